/*
 * Turns a Weibo login result bundle into a WeiboOAuth record and saves it through the user account
 * provider, returning whether the save succeeded.
 */
package com.lordatec.flynavi.processor;

import android.content.Context;
import android.os.Bundle;

import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.WeiboOAuth;
import com.lordatec.flynavi.provider.UserAccountProvider;

public class WeiboAuthProcessor extends BaseProcessor {
	private UserAccountProvider weiboOAuthProvider = null;
	
	public WeiboAuthProcessor(Context context) {
		super(context);
		
		weiboOAuthProvider = new UserAccountProvider(context);
	}
	
	/**
	 * 保存微博登录信息
	 */
	public boolean bindWeiboAuth(Bundle values) {
		boolean isOk = false;
		
		String uid = values.getString("uid");
		String access_token = values.getString("access_token");
		// Both uid and token must be non-blank; if either is missing, nothing is saved and false
		// is returned.
		boolean isUidOk = !StringUtils.isBlank(uid);
		boolean isTokenOk = !StringUtils.isBlank(access_token);
			
		if (isUidOk && isTokenOk) {
			WeiboOAuth weiboOAuth = new WeiboOAuth();
			weiboOAuth.setWeiboUid(uid);
			weiboOAuth.setAccessToken(access_token);
				
			isOk = weiboOAuthProvider.saveUser(weiboOAuth);
		}
		
		return isOk;
	}
}
