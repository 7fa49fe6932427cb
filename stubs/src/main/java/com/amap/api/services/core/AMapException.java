// Stand-in for AMap search SDK com.amap.api.services.core.AMapException (not served).
package com.amap.api.services.core;

public class AMapException extends Exception {
	public AMapException(String message) {
		super(message);
	}

	public String getErrorMessage() {
		return getMessage();
	}
}
