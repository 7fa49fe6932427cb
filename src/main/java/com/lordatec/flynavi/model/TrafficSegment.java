/*
 * Describes one traffic segment by code, length and time given at construction, with status and
 * speed set afterwards through setters.
 */
package com.lordatec.flynavi.model;

public final class TrafficSegment {
	private int code = 0;
	private int length = 0;
	private int time = 0;
	private int status = 0;
	private int speed = 0;

	/**
	 * Reached only through the public three-argument constructor, which then adds the time.
	 */
	private TrafficSegment(final int code, final int length) {
		this.code = code;
		this.length = length;
	}

	public TrafficSegment(final int code, final int length, final int time) {
		this(code, length);
		this.time = time;
	}

	public final int getCode() {
		return code;
	}

	public final void setTime(final int time) {
		this.time = time;
	}

	public final int getLength() {
		return length;
	}

	public final void setStatus(final int status) {
		this.status = status;
	}

	public final int getTime() {
		return time;
	}

	public final void setSpeed(final int speed) {
		this.speed = speed;
	}

	public final int getStatus() {
		return status;
	}

	@Override
	public final String toString() {
		// With code 3, length 120, time 15 and status and speed unset, this returns
		// [code]3[length]120[time]15[status]0[speed]0.
		return "[code]" + code + "[length]" + length + "[time]" + time
				+ "[status]" + status + "[speed]" + speed;
	}
}
