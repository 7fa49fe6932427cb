/*
 * Animation listener that sets a view group's bottom margin to the animated value, shifted down by
 * the activity's menuRemainHeight.
 */
package com.lordatec.flynavi.activity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

final class BottomOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final NaviActivity activity;

    final ViewGroup group;

    private int       offset;

    BottomOffsetUpdateListener(NaviActivity n, ViewGroup group) {
        this.activity = n;
        this.group = group;
        // The offset is read once here, so later changes to menuRemainHeight do not reach this
        // listener. With a height of 120 and a value of 30, the margin becomes -90.
        this.offset = -this.activity.menuRemainHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int i = offset + Integer.valueOf(animator.getAnimatedValue().toString()).intValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) group.getLayoutParams();
        params.bottomMargin = i;
        group.setLayoutParams(params);
    }
}
