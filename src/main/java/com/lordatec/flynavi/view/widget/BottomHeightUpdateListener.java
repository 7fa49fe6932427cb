/*
 * Copies each animated frame value into the owner's currentHeight, logs it and applies it as the
 * panel height.
 */
package com.lordatec.flynavi.view.widget;

import android.util.Log;

import com.nineoldandroids.animation.ValueAnimator;

final class BottomHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BottomAnimationView owner;

    BottomHeightUpdateListener(BottomAnimationView bottomAnimationView) {
        owner = bottomAnimationView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The value is parsed from its string form as an integer, so a float value such as 12.5
        // would throw NumberFormatException.
        owner.currentHeight = Integer.valueOf(valueAnimator.getAnimatedValue().toString());
        Log.i("BottomAnimationView", (new StringBuilder("currentHeight----")).append(owner.currentHeight).toString());
        BottomAnimationView.setPanelHeight(owner, owner.currentHeight.intValue());
    }
}
