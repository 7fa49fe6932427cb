/*
 * Mutable holder pairing a text label with a boxed count, filled through its two setters.
 */
package com.lordatec.flynavi.model;

public final class OptionHolder {
	private String label;
	private Integer count;

	public final void setCount(final Integer count) {
		this.count = count;
	}

	public final void setLabel(final String label) {
		this.label = label;
	}
}
