package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.http.api.FeedbackRequest;
import com.lordatec.flynavi.exception.ServiceException;

/**
 * 意见反馈的发送
 */
public final class VerifyProvider {
	private Context context;

	public VerifyProvider(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 发送意见反馈（已登录时带上令牌，否则匿名）
	 * 
	 * @return 服务器已收到
	 */
	public final boolean sendFeedback(String content, String contact) throws ServiceException {
		new NetRequestProvider(context).requestWithFallback(new FeedbackRequest(content, contact));
		return true;
	}
}
