/*
 * Holds one congested stretch: its offset from the route start, its length and its summed time.
 * TrafficSegmentBuilder fills these in directly through package-private fields; toString shows the
 * offset and length only.
 */
package com.lordatec.flynavi.common.util;

public final class TrafficJamSegment {

    int fromStartDis;
    int continuityDis;
    int duration;

    public final int getDuration() {
        return duration;
    }

    public final int getFromStartDis() {
        return fromStartDis;
    }

    public final int getContinuityDis() {
        return continuityDis;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[fromStartDis]").append(fromStartDis);
        builder.append("[continuityDis]").append(continuityDis);
        return builder.toString();
    }

}
