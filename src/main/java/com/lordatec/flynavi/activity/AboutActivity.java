/*
 * Builds the about screen. It inflates the layout, attaches one shared click listener to the
 * contact and legal entries, and fills the phone and latest-activity texts from templates supplied
 * by NavigationHelper. The phone number is wrapped in a tel: link and the activity text is parsed
 * as HTML; LinkMovementMethod makes both tappable. Static helpers open fixed pages and compose an
 * email, and the click listener calls them with this activity.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ViewUtils;
import com.lordatec.flynavi.model.MessageTemplate;
import com.lordatec.flynavi.provider.NavigationHelper;

public class AboutActivity extends AbsActivity {
	private View telLayout = null;
	TextView telView = null;
	private View emailLayout = null;
	private TextView emailView = null;
	private View weChatLayout = null;
	private View weiboLayout = null;
	private TextView weiboView = null;
	private View activityLayout = null;
	TextView activityView = null;
	private View flyLayout = null;
	private TextView serviceClauseView = null;
	private TextView disclaimerView = null;
	private View suggestImageButton = null;

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, AboutActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Static and package-visible so that the click listener can call it with the activity; it
	 * opens a fixed page through whichever app handles ACTION_VIEW.
	 */
	static void openWeibo(AboutActivity activity) {
		Intent browserIntent = new Intent();
		browserIntent.setAction(Intent.ACTION_VIEW);
		Uri url = Uri.parse("http://weibo.cn/example");
		browserIntent.setData(url);
		activity.startActivity(browserIntent);
	}

	/**
	 * ACTION_SENDTO with a mailto address limits the offered apps to email clients, shown in a
	 * chooser titled with about_email_prompt.
	 */
	static void sendEmail(AboutActivity activity) {
		Uri uri = Uri.parse("mailto:service@company.example");
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, uri),
				activity.getString(R.string.about_email_prompt)));
	}

	/**
	 * Nothing to release; AbsActivity calls this once when the activity finishes or is destroyed.
	 */
	@Override
	protected final void releaseResources() {
	}

	public final void openWebsite() {
		Intent browserIntent = new Intent();
		browserIntent.setAction(Intent.ACTION_VIEW);
		Uri url = Uri.parse("http://www.company.example");
		browserIntent.setData(url);
		this.startActivity(browserIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_about);
		this.setTitleText(getString(R.string.more_about));

		telView = (TextView) findViewById(R.id.tvTel);
		telLayout = findViewById(R.id.tvTelLayout);
		emailLayout = findViewById(R.id.tvEmailLayout);
		emailView = (TextView) findViewById(R.id.tvEmail);
		weChatLayout = findViewById(R.id.appWeiChatLayout);
		weiboLayout = findViewById(R.id.tvWeiboLayout);
		weiboView = (TextView) findViewById(R.id.tvWeibo);
		activityLayout = findViewById(R.id.tvActivityLayout);
		activityView = (TextView) findViewById(R.id.tvActivity);
		flyLayout = findViewById(R.id.tvFlyLayout);

		serviceClauseView = (TextView) findViewById(R.id.serviceClauseView);
		// setFlags replaces all paint flags with underline only, which also clears anti-aliasing,
		// so the next line turns it back on.
		serviceClauseView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		serviceClauseView.getPaint().setAntiAlias(true);

		disclaimerView = (TextView) findViewById(R.id.disclaimerView);
		disclaimerView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		disclaimerView.getPaint().setAntiAlias(true);

		suggestImageButton = findViewById(R.id.suggestImageButton);

		// One listener instance is shared by every clickable entry on the screen.
		View.OnClickListener clickListener = new AboutClickListener(this);
		weiboLayout.setOnClickListener(clickListener);
		emailLayout.setOnClickListener(clickListener);
		weChatLayout.setOnClickListener(clickListener);
		telLayout.setOnClickListener(clickListener);
		telLayout.setOnClickListener(clickListener);
		activityLayout.setOnClickListener(clickListener);
		flyLayout.setOnClickListener(clickListener);
		serviceClauseView.setOnClickListener(clickListener);
		disclaimerView.setOnClickListener(clickListener);
		suggestImageButton.setOnClickListener(clickListener);

		NavigationHelper navigationHelper = new NavigationHelper(this);

		weiboView.setText(getString(R.string.app_name));

		// 更新电话
		String phone = navigationHelper.getUrlTemplate(MessageTemplate.ServicePhone);
		// Wraps the number in an anchor so it is both shown and dialable; a phone value of 123
		// becomes <a href="tel:123">123</a>.
		StringBuffer buf = new StringBuffer();
		buf.append("<a href=\"");
		buf.append("tel:");
		buf.append(phone);
		buf.append("\">");
		buf.append(phone);
		buf.append("</a>");
		Spanned fromHtml = Html.fromHtml(buf.toString());
		// The parsed spans go through ViewUtils.replaceUrlSpans before display. The movement
		// method is what makes the links respond to taps.
		telView.setText(ViewUtils.replaceUrlSpans(fromHtml));
		telView.setMovementMethod(LinkMovementMethod.getInstance());
		// 更新最新活动
		String activityHelp = navigationHelper.getUrlTemplate(MessageTemplate.ActiveHelp);
		// The activity template is treated as HTML markup and handled the same way as the phone
		// link.
		fromHtml = Html.fromHtml(activityHelp);
		activityView.setText(ViewUtils.replaceUrlSpans(fromHtml));
		activityView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
