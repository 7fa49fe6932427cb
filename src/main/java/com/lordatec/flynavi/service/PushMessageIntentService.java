/*
 * Turns a batch of push messages into stored message details. enqueueMessages queues the list in
 * an intent. onHandleIntent fetches the details for every message id, copies each push's content
 * into the matching detail, and saves them. It may post a system notification for the last push,
 * then marks messages as unread and broadcasts the last detail locally. The manager and local
 * broadcaster are created in onCreate, before any intent is handled.
 */
package com.lordatec.flynavi.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.HomeActivity;
import com.lordatec.flynavi.common.util.AppVersionUtil;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.model.MessageDetail;
import com.lordatec.flynavi.provider.MessageManager;
import com.lordatec.flynavi.push.MessageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PushMessageIntentService extends IntentService {

    private LocalBroadcastManager localBroadcast;
    
    private MessageManager messageManager;

    public PushMessageIntentService() {
        super("PushMessageIntentService");
    }

    /**
     * IntentService handles queued intents one at a time on its worker thread, so batches never
     * overlap.
     */
    public static void enqueueMessages(Context context, ArrayList<MessageInfo> messages) {
        Intent intent = new Intent(context, PushMessageIntentService.class);
        intent.putParcelableArrayListExtra("messageInfoList", messages);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        localBroadcast = LocalBroadcastManager.getInstance(this);
        messageManager = new MessageManager(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<MessageInfo> messages = intent.getParcelableArrayListExtra("messageInfoList");
        if (messages != null && messages.size() > 0) {
            // The last message in the list supplies the notification's text, type, time and show
            // flag.
            MessageInfo info = messages.get(messages.size() - 1);

            String[] messageIds = new String[messages.size()];
            for (int i = 0; i < messages.size(); i++) {
                messageIds[i] = messages.get(i).getMessageId();
            }

            List<MessageDetail> details = messageManager.fetchMessages(messageIds);
            if (details != null && details.size() > 0) {
                // 用推送消息中的内容更新详情
                for (MessageDetail messageDetail : details) {
                    String messageId = String.valueOf(messageDetail.getId());
                    String content = null;
                    if (messages != null && messageId != null) {
                        for (MessageInfo message : messages) {
                            if (messageId.equals(message.getMessageId())) {
                                content = message.getContent();
                                break;
                            }
                        }
                    }
                    messageDetail.setSimpleDescribe(content);
                }
                
                messageManager.saveMessages(details);
                
                // The detail broadcast is the last one in the order fetchMessages returned.
                MessageDetail lastDetail = details.get(details.size() - 1);
                if (!AppVersionUtil.isRunningForeground(this) && info.getStatus()==1) {// 前台运行时不发通知栏；消息要求展示时才发通知
                	//情况原有notifycation
                	NotificationManager mNotificationManager 
                		= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                	// A fixed id is reused, so each new push replaces the previous push
                	// notification instead of stacking.
                	mNotificationManager.cancel(305419896);
                	
                	RemoteViews myNotificationView = new RemoteViews(this.getPackageName(),R.layout.view_push_message_notify);
			         myNotificationView.setImageViewResource(R.id.image, R.drawable.app_icon);
			         myNotificationView.setTextViewText(R.id.contentTextView, info.getContent());
			         String title = MessageManager.getMessageTitle(this, info.getType());
			         myNotificationView.setTextViewText(R.id.titleTextView, title);
			          
			         Date msgDate = info.getCreateTime();
			         // A message without a create time shows the current time, as month/day and
			         // hour:minute.
			         if(msgDate==null){
			        	 msgDate = new Date();
			         }
			         String msgDay = DateUtils.format(msgDate, "MM/dd");
			         String msgTime = DateUtils.format(msgDate, "HH:mm发布");
			         myNotificationView.setTextViewText(R.id.dayText, msgDay);
			         myNotificationView.setTextViewText(R.id.timeText, msgTime);

			         Notification mNotification = new Notification(R.drawable.app_icon, info.getContent(), System.currentTimeMillis());
			         mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
			         mNotification.contentView = myNotificationView; 
			         
			         //是否传递参数给前台
			         Intent mIntent = new Intent(this, HomeActivity.class);
			         // The extra marks the launch as coming from this notification. Request code 0
			         // with FLAG_UPDATE_CURRENT makes the newest extras replace those of any
			         // earlier pending intent.
			         mIntent.putExtra("isNotifycation", true);
			         mNotification.contentIntent = PendingIntent.getActivity(this, 0, mIntent,  PendingIntent.FLAG_UPDATE_CURRENT);
					
					// 把Notification传递给NotificationManager
					mNotificationManager.notify(305419896, mNotification);
					
					Log.d("PushMessageIntentService", "显示系统notifycation");
                }else{
                	 Log.d("PushMessageIntentService", "客户端在前台，不显示系统notifycation");
				}

				// Unread marking and the broadcast happen whether or not a notification was shown.
				messageManager.setHasUnread(true);
				Intent messageIntent = new Intent("com.lordatec.pushMessagDetail");
				messageIntent.putExtra("pushMessagDetail", lastDetail);
				localBroadcast.sendBroadcast(messageIntent);
				Log.d("PushMessageIntentService", "已经发送获取到新路况广播"+lastDetail);
                
            } else {
                // When no details come back, nothing is saved or broadcast.
                Log.e("PushMessageIntentService", "获取详情失败  " + Arrays.toString(messageIds));
            }
        }
    }
}
