/*
 * Enumerates configuration keys, each pairing a string value with a numeric code, and maps a code
 * back to its key through fromCode.
 */
package com.lordatec.flynavi.model;

public enum ConfigKey {
	/**
	 * The first argument is the key's value string and the second its code, e.g. TrafficIndices
	 * carries value "-1" and code 3.
	 */
	TmcType("0", 1), TrafficEventReqFrequency("2", 2), TrafficIndices("-1", 3), IsShowPOIType(
			"1", 4), TrafficIndicesReqFrequency("2", 5), IsPayAPP("1", 6),

	;

	private String value;
	private int code;

	private ConfigKey(final String value, final int code) {
		this.value = value;
		this.code = code;
	}

	/**
	 * Codes 1 to 6 map to the six constants in declaration order, so fromCode(5) gives
	 * TrafficIndicesReqFrequency; any other code, including 0 or negatives, returns null.
	 */
	public static ConfigKey fromCode(int code) {
		ConfigKey configKey = null;
		switch (code) {
		case 1:
			configKey = TmcType;
			break;
		case 2:
			configKey = TrafficEventReqFrequency;
			break;
		case 3:
			configKey = TrafficIndices;
			break;
		case 4:
			configKey = IsShowPOIType;
			break;
		case 5:
			configKey = TrafficIndicesReqFrequency;
			break;
		case 6:
			configKey = IsPayAPP;
			break;
		default:
			break;
		}
		if (null != configKey) {
			configKey.code = code;
		}
		return configKey;
	}

	public final String getValue() {
		return value;
	}

	public final int getCode() {
		return code;
	}

}
