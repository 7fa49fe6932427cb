package com.lordatec.flynavi.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.lordatec.flynavi.model.MessageDetail;
import com.lordatec.flynavi.provider.MessageManager;
import com.lordatec.flynavi.service.PushMessageIntentService;
import com.lordatec.flynavi.TestServers;
import com.lordatec.message.MsgInfo;
import com.lordatec.stubs.push.PushServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
	private PushServer push;

	/** 推送服务器的地址由 API 服务器（/system/getPushServer.do）给出 */
	@Before
	public void startServers() throws Exception {
		push = TestServers.api().push;
	}

	@Test
	public void messageQueuedForTheCityIsSavedAndBroadcast() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		push.queue("110000", MsgInfo.newBuilder().setMsgId("1").setMsgType(1).setMsgDigest("前方施工，请绕行")
				.setTransferTime(1418227200000L).setPriority(1).build());
		final MessageDetail[] broadcast = new MessageDetail[1];
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcast[0] = intent.getParcelableExtra("pushMessagDetail");
			}
		}, new IntentFilter("com.lordatec.pushMessagDetail"));

		Intent start = new Intent(app, PushService.class).putExtra("type", 1).putExtra("cityCode", "110000");
		ServiceController<PushService> service = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

		// 登录、收到 3003 后，PushMessageReceiver 把消息交给 PushMessageIntentService
		Intent delivered = null;
		long end = System.currentTimeMillis() + 10000;
		while (delivered == null) {
			assertTrue("no message delivered", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(app).getNextStartedService();
			if (started != null && PushMessageIntentService.class.getName().equals(started.getComponent().getClassName())) {
				delivered = started;
			}
			Thread.sleep(20);
		}
		Robolectric.buildIntentService(PushMessageIntentService.class, delivered).create().handleIntent();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1L, broadcast[0].getId());
		assertEquals("前方施工，请绕行", broadcast[0].getSimpleDescribe());
		MessageManager messages = new MessageManager(app);
		boolean saved = false; // the store may hold other tests' messages too
		for (Object m : messages.getMessages()) {
			saved |= ((MessageDetail) m).getId() == 1L;
		}
		assertTrue(saved);
		assertTrue(messages.hasUnread());

		service.withIntent(new Intent(app, PushService.class).putExtra("type", 2)).startCommand(0, 2).destroy();
	}
}
