/*
 * Passes each animated value from the slide-in animator to quickenView.setProgress, so the view's
 * progress follows the animation frame by frame. The animator must produce Float values or the
 * cast fails.
 */
package com.lordatec.flynavi.activity;

import com.nineoldandroids.animation.ValueAnimator;

final class NaviSlideInListener
        implements ValueAnimator.AnimatorUpdateListener {

    final NaviActivity activity;

    NaviSlideInListener(NaviActivity naviActivity) {
        activity = naviActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Float aFloat = (Float) valueAnimator.getAnimatedValue();
        activity.quickenView.setProgress(aFloat.floatValue());
    }
}
