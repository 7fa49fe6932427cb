/*
 * Counts of unread personal messages, system messages and system notices, which can be read here
 * through toString.
 */
package com.lordatec.flynavi.model;

public final class UnreadMessageCount {

	private int personalMessageNumber = 0;
	private int systemMessageNumber = 0;
	private int systemNoticeNumber = 0;

	public final void setPersonalMessageNumber(int personalMessageNumberI) {
		this.personalMessageNumber = personalMessageNumberI;
	}

	public final void setSystemMessageNumber(int systemMessageNumberI) {
		this.systemMessageNumber = systemMessageNumberI;
	}

	/**
	 * systemNoticeNumber has no setter and prints as 0; the labels in the output differ from the
	 * field names.
	 */
	@Override
	public final String toString() {
		return "UnReadMessageNum [" + "personalMessageNumbers="
				+ personalMessageNumber + ", " + "systemMessageNumbers="
				+ systemMessageNumber + ", "
				+ "systemNoticeNumbers=" + systemNoticeNumber + "]";
	}
}
