package com.lordatec.flynavi.view.widget;

public final class TrafficSlot implements Comparable {
    private String label;
    private long startTime;
    private long endTime;
    private float speed;

    public final String getLabel() {
        return label;
    }

    public final void setSpeed(float f) {
        speed = f;
    }

    public final void setStartTime(long l) {
        startTime = l;
    }

    public final void setLabel(String s) {
        label = s;
    }

    public final float getSpeed() {
        return speed;
    }

    public final void setEndTime(long l) {
        endTime = l;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final int compareTo(Object object) {
        long other = ((TrafficSlot)object).startTime;
        return other < startTime ? 1 : (other == startTime ? 0 : -1);
    }

    public final long getEndTime() {
        return endTime;
    }
}
