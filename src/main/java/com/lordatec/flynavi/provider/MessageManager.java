package com.lordatec.flynavi.provider;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.http.api.MessageListRequest;
import com.lordatec.flynavi.common.net.response.SummaryListResponse;
import com.lordatec.flynavi.common.storage.MessageDetailCache;
import com.lordatec.flynavi.common.storage.PrefsStore;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.MessageDetail;

import java.util.List;

/**
 * 消息管理
 * <p>
 * 提供消息存取、查询消息提供者。
 * </p>
 * 
 */
public final class MessageManager {

	private Context context = null;
	private MessageDetailCache messageStore;
	private PrefsStore settings = null;
	private LocalBroadcastManager broadcastManager = null;
	/**
	 * 是否有未读信息
	 */
	private final String UNREAD_KEY = "has_un_readed_messge";

	/**
	 * Keeps the application context, so this manager does not hold on to the caller's activity.
	 */
	public MessageManager(final Context context) {
		this.context = context.getApplicationContext();
		this.messageStore = new MessageDetailCache(context);
		this.settings = new PrefsStore(context);
		this.broadcastManager =  LocalBroadcastManager.getInstance(context);
	}

	/**
	 * Codes 301 to 306 each have their own title string. Any other code falls back to the app
	 * name, so a title is always returned.
	 */
	public static String getMessageTitle(final Context context,
			final int messageCode) {
		int string = R.string.app_name;
		switch (messageCode) {
		case 301:
			string = R.string.messag_title_301;
			break;
		case 302:
			string = R.string.messag_title_302;
			break;
		case 303:
			string = R.string.messag_title_303;
			break;
		case 304:
			string = R.string.messag_title_304;
			break;
		case 305:
			string = R.string.messag_title_305;
			break;
		case 306:
			string = R.string.messag_title_306;
			break;
		}

		return context.getString(string);
	}

	public List getMessages() {
		return this.messageStore.getMessages();
	}

	/**
	 * Runs the request and returns its result directly. If the service or network call fails, it
	 * returns null rather than an empty list, so callers must check for null.
	 */
	public List fetchMessages(final String... messageIds) {
		MessageListRequest msgListRequest = new MessageListRequest();
		msgListRequest.setMessageIds(messageIds);
		NetRequestProvider httpProvider = new NetRequestProvider(context);
		// 推送的消息正文
		SummaryListResponse summaryList;
		try {
			summaryList = (SummaryListResponse) httpProvider
					.requestWithAltToken(msgListRequest);
			return summaryList.getSummaries();
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void saveMessages(final List messages) {
		messageStore.saveMessages(messages);
	}

	/**
	 * The flag is stored before the broadcast, so receivers that call hasUnread() see the new
	 * value.
	 */
	public void setHasUnread(final boolean hasUnread) {
		settings.putBoolean(UNREAD_KEY, hasUnread);
		// 通知状态变更
		Intent intent = new Intent("com.lordatec.pushMessagDetailReadedStatusChanged");
		broadcastManager.sendBroadcast(intent);
	}

	/**
	 * Returns null when the cache is null or empty. Otherwise it returns element 0, cast to
	 * MessageDetail.
	 */
	public MessageDetail getFirstMessage() {
		List msgSummaryList;
		msgSummaryList = messageStore.getMessages();
		return (msgSummaryList != null && msgSummaryList.size() > 0) ? (MessageDetail) msgSummaryList
				.get(0) : null;
	}

	public boolean hasUnread() {
		return settings.getBoolean(UNREAD_KEY, false);
	}

}
