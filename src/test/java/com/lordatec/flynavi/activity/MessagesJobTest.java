package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.push.MessageInfo;
import com.lordatec.flynavi.service.PushMessageIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** 消息：运行中收到推送消息，微路显示未读，首页也是；消息中心列出它后都清除，链接打开详情。 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

	@Test
	public void pushedMessageIsUnreadUntilListedAndItsLinkOpensTheDetail() throws Exception {
		SocialJobs.loginNewUser("收消息的人");
		Application app = RuntimeEnvironment.getApplication();
		WeiluActivity weilu = Robolectric.buildActivity(WeiluActivity.class).setup().get();
		View unread = weilu.findViewById(R.id.ivSystemMsg);
		assertEquals(View.GONE, unread.getVisibility());
		View homeUnread = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.mainNewMessageImageView);
		assertEquals(View.INVISIBLE, homeUnread.getVisibility());

		MessageInfo pushed = new MessageInfo();
		pushed.setMessageId("2");
		pushed.setType(302);
		pushed.setContent("长安街周末交通管制 <a href=\"flynavi://message?id=2\">详情</a>");
		ArrayList<MessageInfo> list = new ArrayList<MessageInfo>();
		list.add(pushed);
		Robolectric.buildIntentService(PushMessageIntentService.class,
				new Intent(app, PushMessageIntentService.class).putParcelableArrayListExtra("messageInfoList", list))
				.create().handleIntent();
		Jobs.idle();
		assertEquals(View.VISIBLE, unread.getVisibility());
		assertEquals(View.VISIBLE, homeUnread.getVisibility());

		weilu.findViewById(R.id.ibSystemMsg).performClick();
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
				shadowOf(weilu).getNextStartedActivity()).setup().get();
		Jobs.idle();
		assertEquals(View.GONE, unread.getVisibility());
		assertEquals(View.INVISIBLE, homeUnread.getVisibility());
		ListView items = (ListView) messages.findViewById(android.R.id.list);
		shadowOf(items).populateItems();
		TextView text = (TextView) items.getChildAt(0).findViewById(R.id.tvSystemMsg);
		URLSpan link = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0];
		link.onClick(text);
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.parse("flynavi://message?id=2"), view.getData());

		MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, view).setup().get();
		Jobs.idle();
		String html = shadowOf(detail.webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("长安街部分路段交通管制"));
	}
}
