/*
 * Dispatches each SocketMessage that ConnectTask broadcasts, by its service code. 3002 carries a
 * Request whose content must be "1" to keep the service running. 3003 carries a Batch of messages,
 * which are converted to MessageInfo and handed to PushMessageIntentService. 3005 stops the
 * service outright. Unknown codes and parse failures are only logged.
 */
package com.lordatec.flynavi.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatec.flynavi.service.PushMessageIntentService;
import com.lordatec.message.Batch;
import com.lordatec.message.MsgInfo;
import com.lordatec.message.Request;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SocketMessage message = intent.getParcelableExtra("socketMessage");
		if (message != null) {
			int serviceCode = message.getServiceCode();
			byte[] data = message.getData();

			switch (serviceCode) {
			case 3002:
				try {
					Request list = Request.parseFrom(data);
					String content = list.getContent();
					// Any content other than "1", including empty, stops the service through a
					// type-2 start, which also prevents its automatic restart.
					if (!"1".equals(content)) {
						// 停止服务
						PushService.stopPushService(context);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3003:
				try {
					Batch batch = Batch.parseFrom(data);
					List<MsgInfo> infos = batch.getItemsList();
					ArrayList<MessageInfo> list = new ArrayList<MessageInfo>();

					for (MsgInfo info : infos) {
						MessageInfo mi = new MessageInfo();
						mi.setMessageId(info.getMsgId());
						mi.setContent(info.getMsgDigest());
						mi.setType(info.getMsgType());
						mi.setStatus(info.getPriority());

						long time = info.getTransferTime();
						// A transfer time of 0 leaves createTime null.
						if (time != 0) {
							Date date = new Date(time);
							mi.setCreateTime(date);
						}
						list.add(mi);
					}
					/*
					 * 放到service里面处理
					 */
					PushMessageIntentService.enqueueMessages(context, list);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3005:
				// 停止服务
				PushService.stopPushService(context);
				break;
			default:
				break;
			}
		}
	}
}
