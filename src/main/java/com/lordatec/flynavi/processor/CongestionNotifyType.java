/*
 * Kinds of congestion notice, with None as the default held by CongestionNotify.
 */
package com.lordatec.flynavi.processor;

public enum CongestionNotifyType {
	AlreadyIn, WillIn, MayIn, None
}
