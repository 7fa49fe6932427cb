/*
 * Shares a place by WeChat or SMS. start passes a POI under "poi"; onCreate finishes when it is
 * missing, otherwise converts it to a FlySharePOI and fills the title, address and message fields.
 * Each share button logs a user action and calls submitShare with type 2 (WeChat) or 1 (SMS);
 * submitShare validates the input, copies it into sharePoi and runs FlyShareTask with that type.
 * sendSms and shareByWeChat deliver a finished text. An invalid-session receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.InputValidator;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.FlySharePOI;
import com.lordatec.flynavi.model.MessageTemplate;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.provider.NavigationHelper;
import com.lordatec.flynavi.provider.PoiShareProvider;
import com.lordatec.flynavi.provider.WeChatShare;

import java.util.ArrayList;

/**
 * 分享地点
 */
public class FlyShareActivity extends AbsActivity implements View.OnClickListener {

	private EditText titleEdit, addressEdit, messageEdit;
	private ImageButton weixinButton, smsButton;

	private ArrayList items = null;

	PoiShareProvider shareProvider;

	FlySharePOI sharePoi;

	WeChatShare messageProvider = null;
	
	/**
	 * 分享地点
	 * @param context
	 * @param p
	 */
	public static void start(Context context,POI p) {
		Intent intent = new Intent(context, FlyShareActivity.class);
		intent.putExtra("poi", p);
		context.startActivity(intent);
	}

	/**
	 * 打开短信界面发送分享内容
	 * @param body
	 */
	void sendSms(String body) {
		// Opens the messaging app with the text prefilled through the "sms_body" extra and the
		// SMS/MMS type; nothing is sent automatically.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.putExtra("sms_body", body);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setType("vnd.android-dir/mms-sms");
		startActivity(intent);
	}

	/**
	 * 通过微信分享
	 * @param message
	 */
	void shareByWeChat(String message) {
		// messageProvider is created in onCreate, so this must not be called before then.
		messageProvider.shareText(message);
	}

	@Override
	protected final void releaseResources() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fly_share);
		shareProvider = new PoiShareProvider(this);
		messageProvider = new WeChatShare(this);

		String title = getString(R.string.fly_share);

		TextView titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(title);

		titleEdit = (EditText) findViewById(R.id.etTite);
		addressEdit = (EditText)findViewById(R.id.etAddress);
		messageEdit = (EditText) findViewById(R.id.etMsg);
		weixinButton = (ImageButton) findViewById(R.id.ibWeixin);
		smsButton = (ImageButton) findViewById(R.id.ibSms);

		
		POI p=getIntent().getParcelableExtra("poi");
		if (p==null) {
			// finish() does not return, so the listeners and receiver below are still set up; that
			// keeps the unregister call in onDestroy paired with a registration.
			finish();
		}else {
			sharePoi=FlySharePOI.fromPoi(p);
			titleEdit.setText(sharePoi.getTitle());
			addressEdit.setText(sharePoi.getSnippet());
			NavigationHelper helper = new NavigationHelper(this);
			// The message field starts with the share template text.
			String template = helper.getUrlTemplate(MessageTemplate.FlyShareMessge);
			messageEdit.setText(template);
		}

		weixinButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		registerInvalidSessionReceiver();
	}

	@Override
	protected void onDestroy() {
		unregisterInvalidSessionReceiver();
		super.onDestroy();
	}

	/**
	 * Returns true once the input passes, even for type 3, which only updates sharePoi and starts
	 * no task.
	 */
	private boolean submitShare(int type) {
		if (TextUtils.isEmpty(titleEdit.getText())) {
			titleEdit.setError(getString(R.string.fly_name_error));
			titleEdit.requestFocus();
			return false;
		}

		// The message may be empty (lower bound 0, upper 140); a blank message is replaced by the
		// template below.
		if (InputValidator.checkLength(messageEdit, 0, 140,
				getString(R.string.leave_message))) {
			sharePoi.setTitle(titleEdit.getText().toString());
			sharePoi.setSnippet(addressEdit.getText().toString());
			String msg = messageEdit.getText().toString();
			if (StringUtils.isBlank(msg.trim())) {
				NavigationHelper helper = new NavigationHelper(this);
				msg = helper.getUrlTemplate(MessageTemplate.FlyShareMessge);
			}
			sharePoi.setLeaveMessage(msg);
			// Friend ids are cleared before each share.
			sharePoi.clearFriendIds();
			
			if (type!=3) {
				// 创建分享
				FlyShareTask task = new FlyShareTask(this, this,
						getString(R.string.loading_create_fly_share));
				task.execute(type);
			}

			return true;
		}

		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibWeixin:
			//微信
			UserAction.getInstance(this)
			.getUserAction()
			.uaShare(this, "微信");
			submitShare(2);
			break;
		case R.id.ibSms:
			//短信
			UserAction.getInstance(this)
			.getUserAction()
			.uaShare(this, "短信");
			submitShare(1);
			break;
		default:
			break;
		}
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
