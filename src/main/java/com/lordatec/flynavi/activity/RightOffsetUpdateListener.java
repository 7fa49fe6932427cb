/*
 * Animation listener that sets a view group's right margin to the animated value, shifted left by
 * the activity's toggleLandMargin.
 */
package com.lordatec.flynavi.activity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

final class RightOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final NaviActivity activity;

    final ViewGroup group;

    private int       offset;

    RightOffsetUpdateListener(NaviActivity naviActivity, ViewGroup viewGroup) {
        this.activity = naviActivity;
        this.group = viewGroup;
        // The offset is read once here, so later changes to toggleLandMargin do not reach this
        // listener. With a margin of 80 and a value of 20, the right margin becomes -60.
        this.offset = -this.activity.toggleLandMargin;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        int i = offset + Integer.valueOf(valueanimator.getAnimatedValue().toString()).intValue();
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) group.getLayoutParams();
        layoutparams.rightMargin = i;
        group.setLayoutParams(layoutparams);
    }
}
