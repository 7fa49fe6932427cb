/*
 * Sends an RTMessage to the server by wrapping it in a MessageDetailRequest and sending that
 * through NetRequestProvider with the alternate token.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.http.api.MessageDetailRequest;
import com.lordatec.flynavi.common.net.response.RtMessageResponse;
import com.lordatec.flynavi.common.storage.ContextHolder;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.RTMessage;

import java.util.LinkedList;
import java.util.List;

/**
 * 推送消息处理器
 * <p>
 * 发送消息
 * </p>
 * 
 */
public final class PushMessageManager {

	/**
	 * Static, so these two lists are shared by every instance in the process.
	 */
	public static List incomingMessages = new LinkedList();
	public static List outgoingMessages = new LinkedList();

	private Context context = null;
	private ContextHolder settings = null;
	private NetRequestProvider sender;

	public PushMessageManager(final Context context) {
		this.context = context.getApplicationContext();
		sender = new NetRequestProvider(this.context);
		this.settings = new ContextHolder(this.context);

	}

	public RtMessageResponse sendMessage(final RTMessage rtMessage) throws ServiceException {
		MessageDetailRequest detailRequest = new MessageDetailRequest();
		detailRequest.setMessage(rtMessage);
		// The response is cast to RtMessageResponse; a ServiceException from the request passes
		// straight to the caller.
		return (RtMessageResponse) sender.requestWithAltToken(detailRequest);
	}

}
