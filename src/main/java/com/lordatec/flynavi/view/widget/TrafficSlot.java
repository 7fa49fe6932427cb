/*
 * Holds one time slot with a label, start and end times and a speed, and orders slots by start
 * time.
 */
package com.lordatec.flynavi.view.widget;

public final class TrafficSlot implements Comparable {
    private String label;
    private long startTime;
    private long endTime;
    private float speed;

    public final String getLabel() {
        return label;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final float getSpeed() {
        return speed;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final int compareTo(Object object) {
        long other = ((TrafficSlot)object).startTime;
        // Sorts by start time, earliest first: a slot starting at 100 compared with one starting
        // at 200 returns -1. Any argument that is not a TrafficSlot throws ClassCastException.
        return other < startTime ? 1 : (other == startTime ? 0 : -1);
    }

    public final long getEndTime() {
        return endTime;
    }
}
