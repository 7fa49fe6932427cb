/*
 * Base for reply messages: keeps a resultCode, defaulting to -1, and a static table from shared
 * error codes to string resource ids. Subclasses either override getErrorResId, returning 0 or
 * reading a table of their own, or inherit the version that throws.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.R;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRepMessage {
	
	/**
	 * Codes -1, 5 and 6 share net_error_net; the table is filled once at class load and only read
	 * after.
	 */
	private static final Map errorResMap = new HashMap();
	static {
		errorResMap.put(-2, Integer.valueOf(R.string.net_error_service));
		errorResMap.put(-1, Integer.valueOf(R.string.net_error_net));
		errorResMap.put(5, Integer.valueOf(R.string.net_error_net));
		errorResMap.put(6, Integer.valueOf(R.string.net_error_net));
		errorResMap.put(7, Integer.valueOf(R.string.net_error_sysbusy));
		errorResMap.put(8, Integer.valueOf(R.string.net_error_past_due_session));
		errorResMap.put(9, Integer.valueOf(R.string.net_error_invalidate_session));
		errorResMap.put(10, Integer.valueOf(R.string.net_error_no_permission));
	}
	
	private int errorCode = -1;
	
	private int resultCode = -1;

	/**
	 * Reads only this shared table, so an unlisted code such as 3 gives req_unknow_error.
	 */
	public static int resolveErrorResId(int errorCode) {
		return errorResMap.containsKey(errorCode) ? (Integer)errorResMap.get(errorCode) : R.string.req_unknow_error;
	}

    public int getErrorResId(int errorCode){
        throw new RuntimeException("UnSupportFaMethod !!!");
    }

	public final void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public final int getResultCode() {
		return resultCode;
	}


}
