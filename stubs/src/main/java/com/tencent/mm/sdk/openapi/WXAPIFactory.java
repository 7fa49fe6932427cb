/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), which no registry serves. Only the members FlyNavi calls.
 * The API it creates keeps every request sent in SENT_REQUESTS instead of handing it to WeChat. WeChat counts as not
 * installed unless a test sets wxAppInstalled; the supported API level is that of WeChat 4.2 (0x21020001).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {
	public static boolean wxAppInstalled = false;
	public static final List<BaseReq> SENT_REQUESTS = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean isWXAppInstalled() {
				return wxAppInstalled;
			}

			public int getWXAppSupportAPI() {
				return wxAppInstalled ? 0x21020001 : 0;
			}

			public boolean sendReq(BaseReq req) {
				SENT_REQUESTS.add(req);
				return true;
			}
		};
	}
}
