/*
 * Home-screen panel that shows traffic indices and the newest push message. init inflates the
 * layout, creates its providers and sets one shared click listener on both the message area and
 * the traffic view. While attached, the view shows MessageManager's first message and listens for
 * a local broadcast action through PushMessageReceiver. The receiver is unregistered on detach, so
 * registration follows the attach lifecycle. The static helpers let the listener classes, which
 * are given this view, show messages and log user actions.
 */
package com.lordatec.flynavi.view.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.MessageDetail;
import com.lordatec.flynavi.provider.MessageManager;
import com.lordatec.flynavi.provider.NavigationHelper;

import java.util.Date;

/**
 * 主页首屏,显示交通指数和推送消息
 * 
 */
public class MainTopFirstPageView extends FrameLayout {
	/**
	 * 上下文
	 */
	Context context = null;
	/**
	 * 交通信息指数提供器
	 */
	NavigationHelper trafficIndexProvider = null;
	/**
	 * 广播管理,兼容版本
	 */
	private LocalBroadcastManager broadcastManager = null;
	/**
	 * 消息管理
	 */
	private MessageManager messageProvider = null;
	/**
	 * 交通信息指数自定义控件
	 */
	TrafficIndices trafficIndicesView = null;
	/**
	 * 推送消息显示布局
	 */
	private RelativeLayout pushLayout = null;
	/**
	 * 推送消息标题
	 */
	private TextView pushTitleView = null;
	/**
	 * 推送消息摘要
	 */
	private TextView pushContentView = null;
	/**
	 * 推送消息时间
	 */
	private TextView pushTimeView = null;
	/**
	 * 推送消息Receiver
	 */
	private BroadcastReceiver pushReceiver = new PushMessageReceiver(this);
	/**
	 * 点击事件(最新消息的跳转和交通指数)
	 */
	private OnClickListener clickListener = new TopFirstPageClickListener(this);

	/**
	 * 构造函数
	 */
	public MainTopFirstPageView(Context context) {
		super(context);
		// All three constructors go through init, so every way of creating the view builds the
		// same children.
		this.init(context);
	}

	/**
	 * 构造函数
	 */
	public MainTopFirstPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	/**
	 * 构造函数
	 */
	public MainTopFirstPageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	/**
	 * 初始化控件
	 */
	private void init(Context context) {
		this.context = context;
		this.trafficIndexProvider = new NavigationHelper(context);
		this.broadcastManager = LocalBroadcastManager.getInstance(context);
		this.messageProvider = new MessageManager(context);
		// Because attachToRoot is true, the layout's views become children of this FrameLayout and
		// the returned view is this frame itself.
		View view = LayoutInflater.from(this.context).inflate(R.layout.view_main_cover_top_first, this, true);
		// 获取交通指数控件
		this.trafficIndicesView = (TrafficIndices) view.findViewById(R.id.trafficIndicesView);

		// 获取推送消息布局
		this.pushLayout = (RelativeLayout) view.findViewById(R.id.pushMessageRelativeLayout);
		// 获取推送消息标题控件
		this.pushTitleView = this.pushContentView = (TextView) view.findViewById(R.id.pushMessageTitleTextView);
		// 获取推送消息摘要控件
		this.pushContentView = (TextView) view.findViewById(R.id.pushMessageTextView);
		// 获取推送消息时间控件
		this.pushTimeView = (TextView) view.findViewById(R.id.pushMessageTimeTextView);

		// 绑定点击事件
		this.pushLayout.setOnClickListener(this.clickListener);
		// One listener serves both views; it was created holding a reference to this view.
		this.trafficIndicesView.setOnClickListener(this.clickListener);
	}

	/**
	 * 显示推送消息
	 */
	private void showPushMessage(MessageDetail message) {
		// 如果消息不为空
		if (message != null) {
			// 设置消息标题
			String messageTitle = MessageManager.getMessageTitle(context, message.getType());
			// A null message leaves the previous text in place. The title is looked up from the
			// message type through MessageManager.getMessageTitle.
			Date messageTime = message.getCreateTime();
			// 设置消息摘要
			String messageContent = message.getDetail();
			this.pushTitleView.setText(messageTitle);
			this.pushContentView.setText(messageContent);
			// The time is shown as two-digit month/day followed by 24-hour hour:minute.
			this.pushTimeView.setText(DateUtils.format(messageTime, "MM/dd HH:mm"));
		}
	}

	/**
	 * 供监听器显示推送消息
	 */
	static void updatePushMessage(MainTopFirstPageView view, MessageDetail message) {
		// Static so that classes given this view can reach the private showPushMessage.
		view.showPushMessage(message);
	}

	/**
	 * 记录查看交通指数的用户行为
	 */
	static void logTrafficIndexClick(MainTopFirstPageView view) {
		// Records a main-page user action with a fixed label through the UserAction singleton.
		UserAction.getInstance(view.context).getUserAction().uaMainPage(view.context, "\u67e5\u770b\u7545\u884c\u6307\u6570");
	}

	/**
	 * 记录查看公告板的用户行为
	 */
	static void logNoticeBoardClick(MainTopFirstPageView view) {
		UserAction.getInstance(view.context).getUserAction().uaMainPage(view.context, "\u67e5\u770b\u516c\u544a\u677f");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// 更新推送消息
		MessageDetail message = this.messageProvider.getFirstMessage();
		// The stored first message is shown on attach, because broadcasts are received only while
		// the receiver is registered.
		this.showPushMessage(message);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.lordatec.pushMessagDetail");
		// The receiver is registered with LocalBroadcastManager, so only broadcasts sent inside
		// the app reach it; onDetachedFromWindow removes it again.
		this.broadcastManager.registerReceiver(this.pushReceiver, intentFilter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// This pairs with the registration in onAttachedToWindow, so the manager does not keep
		// holding this view after detach.
		this.broadcastManager.unregisterReceiver(this.pushReceiver);
	}
}
