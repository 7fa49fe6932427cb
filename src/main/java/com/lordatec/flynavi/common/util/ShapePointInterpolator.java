/*
 * Linearly interpolates between two shape points and returns a generated point that carries the
 * start point's traffic segment.
 */
package com.lordatec.flynavi.common.util;

import com.lordatec.flynavi.model.ShapePoint;

public final class ShapePointInterpolator {

    public static ShapePoint interpolatePoint(ShapePoint start, ShapePoint end, int step, int totalSteps, int score) {
        double xInterval = end.getX() - start.getX();
        double yInterval = end.getY() - start.getY();
        // For start (0,0), end (10,20) and step 1 of 4, the ratio is 0.25 and the point is (2.5,
        // 5). A totalSteps of 0 gives an infinite or NaN ratio instead of throwing.
        double ratio = (double) step / totalSteps;
        ShapePoint interpolated = new ShapePoint((float) (xInterval * ratio + start.getX()),
                (float) (yInterval * ratio + start.getY()));
        interpolated.setPointType(1);
        interpolated.setTrafficSegment(start.getTrafficSegment());
        interpolated.setRemainDistance(score);
        return interpolated;
    }

}
