/*
 * Passes each animated value from the slide-out animator to quickenView.setTargetProgress, so the
 * target follows the animation frame by frame. The animator must produce Float values or the cast
 * fails.
 */
package com.lordatec.flynavi.activity;

import com.nineoldandroids.animation.ValueAnimator;

final class NaviSlideOutListener
        implements ValueAnimator.AnimatorUpdateListener {

    final NaviActivity activity;

    NaviSlideOutListener(NaviActivity naviActivity) {
        activity = naviActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Float aFloat = (Float)valueAnimator.getAnimatedValue();
        activity.quickenView.setTargetProgress(aFloat.floatValue());
    }
}
