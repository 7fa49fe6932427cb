/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), which no registry serves. Only the members FlyNavi calls.
 */
package com.tencent.mm.sdk.openapi;

public final class WXTextObject implements IMediaObject {
	public String text;

	public WXTextObject(String text) {
		this.text = text;
	}
}
