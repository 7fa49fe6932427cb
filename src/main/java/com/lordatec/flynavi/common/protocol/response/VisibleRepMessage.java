/*
 * Holds a visible flag, false by default; getErrorResId throws.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class VisibleRepMessage extends BaseRepMessage {
	
	private boolean visible;

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

}
