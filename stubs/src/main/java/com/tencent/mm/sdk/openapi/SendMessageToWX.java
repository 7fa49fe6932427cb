/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), which no registry serves. Only the members FlyNavi calls.
 */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

	public static final class Req extends BaseReq {
		public WXMediaMessage message;
		/** 0 会话，1 朋友圈 */
		public int scene;
	}
}
