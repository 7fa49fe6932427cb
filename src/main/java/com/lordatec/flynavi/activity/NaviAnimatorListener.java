/*
 * Sets quickenView's tag to Boolean true when the animation starts and back to false when it ends
 * or is cancelled. The tag therefore reads true only while an animation is under way, and repeats
 * leave it unchanged.
 */
package com.lordatec.flynavi.activity;

import com.nineoldandroids.animation.Animator;

final class NaviAnimatorListener
        implements Animator.AnimatorListener {

    final NaviActivity activity;

    NaviAnimatorListener(NaviActivity naviActivity) {
        activity = naviActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        activity.quickenView.setTag(Boolean.valueOf(false));
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.quickenView.setTag(Boolean.valueOf(false));
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        activity.quickenView.setTag(Boolean.valueOf(true));
    }
}
