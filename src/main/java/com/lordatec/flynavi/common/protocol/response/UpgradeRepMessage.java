/*
 * Holds an upgrade check reply, a result code and an UpgradeInfo, and maps its error codes to
 * string resources.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.UpgradeInfo;

import java.util.HashMap;
import java.util.Map;

public final class UpgradeRepMessage extends BaseRepMessage {

	private static final Map errorResMap = new HashMap();
	static {
		errorResMap.put(2, Integer.valueOf(R.string.req_cid_error));
		errorResMap.put(3, Integer.valueOf(R.string.req_terminal_type_error));
	}

	/**
	 * result is a primitive that reads 0 until setResult runs, while upgradeInfo stays null when
	 * the reply carries none.
	 */
	private int result;
	
	private UpgradeInfo upgradeInfo;

	public final int getResult() {
		return result;
	}

	@Override
	public final int getErrorResId(int errorCode) {
		// Code 2 gives req_cid_error, 3 gives req_terminal_type_error, and any other code gives
		// req_unknow_error.
		return errorResMap.containsKey(errorCode) ? (Integer) errorResMap.get(errorCode) : R.string.req_unknow_error;
	}

	public final void setUpgradeInfo(UpgradeInfo upgradeInfo) {
		this.upgradeInfo = upgradeInfo;
	}

	public final UpgradeInfo getUpgradeInfo() {
		return upgradeInfo;
	}

	public final void setResult(int result) {
		this.result = result;
	}
}
