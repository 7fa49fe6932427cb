/*
 * Converts the engine's traffic bar items into TmcBar objects of length and status, and maps an
 * index to one of four fixed colors.
 */
package com.lordatec.flynavi.model;

import com.autonavi.tbt.TmcBarItem;

public final class TmcBar {
	/**
	 * Four opaque ARGB colors; getColor indexes straight into this array, so any index outside 0
	 * to 3 throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] colors = { 0xFFC7C7C7, 0xFF1DE822, 0xFFFFDE00,
			0xFFDA1E10 };
	private int length;
	private int status;

	public static int getColor(final int index) {
		return colors[index];
	}

	/**
	 * Null or empty input returns null; otherwise the output keeps the input's order and length
	 * one-to-one, and a null element would throw NullPointerException.
	 */
	public static TmcBar[] fromBarItems(final TmcBarItem[] barItems) {
		TmcBar[] bars = null;
		if (barItems != null && barItems.length > 0) {
			bars = new TmcBar[barItems.length];
			for (int i = 0; i < barItems.length; i++) {
				final TmcBarItem barItem = barItems[i];
				final TmcBar bar = new TmcBar();
				bar.length = barItem.m_Length;
				bar.status = barItem.m_Status;
				bars[i] = bar;
			}
		}
		return bars;
	}

	public final int getLength() {
		return length;
	}

	public final int getStatus() {
		return status;
	}
}
