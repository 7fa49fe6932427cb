/*
 * Ends a BottomAnimationView show or hide animation: it lays out the first child again, removes
 * all children if the hide animator finished, and then resets the panel height with -2 whichever
 * animator ended.
 */
package com.lordatec.flynavi.view.widget;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class BottomAnimatorListener implements Animator.AnimatorListener {
    final BottomAnimationView owner;

    BottomAnimatorListener(BottomAnimationView bottomAnimationView) {
        owner = bottomAnimationView;
    }

    @Override
	public final void onAnimationCancel(Animator animator) {
    }

    @Override
	public final void onAnimationEnd(Animator animator) {
        if (owner.getChildCount() > 0) {
            View view = owner.getChildAt(0);
            BottomAnimationView.relayoutContent(view);
        }
        // An identity comparison tells the hide animator apart from any other animator that shares
        // this listener.
        if (animator == owner.hideAnimator) {
            owner.removeAllViews();
        }
        BottomAnimationView.setPanelHeight(owner, -2);
    }

    @Override
	public final void onAnimationRepeat(Animator animator) {
    }

    @Override
	public final void onAnimationStart(Animator animator) {
    }
}
