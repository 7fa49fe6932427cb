/*
 * Animation listener that moves a view group by setting its right margin to the negated animated
 * value on each frame.
 */
package com.lordatec.flynavi.activity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

final class RightMarginNegateUpdater implements ValueAnimator.AnimatorUpdateListener {

    final NaviActivity activity;

    final ViewGroup group;

    RightMarginNegateUpdater(NaviActivity naviActivity, ViewGroup viewGroup) {
        this.activity = naviActivity;
        this.group = viewGroup;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        // The animated value is parsed from its string form, so it must be an integer; a value of
        // 25 gives a right margin of -25.
        int marginValue = -Integer.valueOf(valueanimator.getAnimatedValue().toString()).intValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.group.getLayoutParams();
        params.rightMargin = marginValue;
        this.group.setLayoutParams(params);
    }
}
