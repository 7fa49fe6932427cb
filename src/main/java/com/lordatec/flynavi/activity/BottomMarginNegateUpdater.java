/*
 * Animation listener that moves a view group by setting its bottom margin to the negated animated
 * value on each frame.
 */
package com.lordatec.flynavi.activity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

final class BottomMarginNegateUpdater implements ValueAnimator.AnimatorUpdateListener {

    final NaviActivity activity;

    final ViewGroup group;

    BottomMarginNegateUpdater(NaviActivity naviActivity, ViewGroup viewGroup) {
        this.activity = naviActivity;
        this.group = viewGroup;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        // The animated value is parsed from its string form, so it must be an integer; a value of
        // 40 gives a bottom margin of -40.
        int margin = -Integer.valueOf(valueanimator.getAnimatedValue().toString()).intValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) group.getLayoutParams();
        params.bottomMargin = margin;
        group.setLayoutParams(params);
    }
}
