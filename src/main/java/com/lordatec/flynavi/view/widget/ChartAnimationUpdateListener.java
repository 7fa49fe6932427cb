/*
 * Turns an animator's absolute values into step-by-step scrolls of a ChartView.
 */
package com.lordatec.flynavi.view.widget;

import com.nineoldandroids.animation.ValueAnimator;

final class ChartAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ChartView owner;
    float lastValue = 0;

    ChartAnimationUpdateListener(ChartView view) {
        owner = view;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f = Float.valueOf(valueAnimator.getAnimatedValue().toString()).floatValue();
        // Scrolls by the change since the last frame, so values 0, 10, 25 scroll 10 and then 15;
        // lastValue starts at 0 and is never reset.
        owner.scrollChart(f - lastValue);
        lastValue = f;
    }
}
