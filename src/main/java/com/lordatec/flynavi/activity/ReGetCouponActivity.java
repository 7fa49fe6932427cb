/*
 * Shows a screen for receiving a coupon again. The coupon arrives as a parcelable under
 * "key_value", put there by start. onCreate binds the views and the button listener. Each onResume
 * checks that an account exists, fills in a masked phone number, and reloads the coupon so the
 * button is enabled only while its business count is above zero. onGetCouponResult turns a server
 * response into a success dialog or an error toast.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.net.response.CouponReceiveResponse;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.Coupon;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.view.dialog.MessageDialog;

public class ReGetCouponActivity extends AbsActivity {

	private EditText phoneEditText;

	Button reGetButton;

	Coupon coupon;
	
	Handler handler;
	
	Context context;

	public ReGetCouponActivity() {
		super();
		reGetButton = null;
		phoneEditText = null;
		
		context = null;
		coupon = null;
		handler = null;
	}

	/**
	 * Throws before building the intent when the coupon is null, so a launch through this method
	 * always puts a non-null coupon under "key_value".
	 */
	public static void start(Context context, Coupon coupon) {
		if (coupon == null) {
			throw new RuntimeException("coupon is null");
		}
		Intent intent = new Intent(context, ReGetCouponActivity.class);
		intent.putExtra("key_value", coupon);
		context.startActivity(intent);
	}
	
	@Override
	protected final void releaseResources() {}

	/**
	 * A null result is ignored. On success the dialog text prefers the server message and falls
	 * back to CouponDetailActivity.buildNotifyText when that message is blank. A failure shows the
	 * response's error message resource as a toast.
	 */
	public final void onGetCouponResult(CouponReceiveResponse result) {
		if (result != null) {
			if (result.isSuccess()) {
				String tips = !StringUtils.isBlank(result.getMessage()) ? result
						.getMessage() : CouponDetailActivity.buildNotifyText(
						this, coupon);
				View contentView = LayoutInflater.from(this).inflate(
						R.layout.dialog_get_coupon_result, null);
				TextView textView = (TextView) contentView
						.findViewById(R.id.resultTextView);
				textView.setText(tips);

				MessageDialog dialog = MessageDialog.newWithView(this,
						contentView, null,
						new ReGetCouponDialogClickListener(this));
				dialog.setTitleText(getString(R.string.coupon_get_success))
						.show();
			} else {
				ToastUtils.showToast(context,
						result.getErrorMessageRes());
			}
		}
	}
	
	/**
	 * Depends on onCreate having created handler; before onCreate the field is still null.
	 */
	protected final void postRefresh() {
		handler.post(new ReGetCouponCountdown(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// context and handler are set here, not in the constructor, because the activity is not
		// usable as a context until onCreate.
		context = this;
		handler = new Handler();
		
		setContentView(R.layout.layout_re_get_coupon);

		reGetButton = (Button) findViewById(R.id.reGetCouponButton);
		phoneEditText = (EditText) findViewById(R.id.cellPhoneNumEditText);

		String title = getString(R.string.coupon_default_re_get_header);
		TextView tv = (TextView) findViewById(R.id.tvTitle);
		tv.setVisibility(View.VISIBLE);
		tv.setText(title);

		reGetButton.setOnClickListener(new ReGetCouponClickListener(this));
		
		registerInvalidSessionReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unregisterInvalidSessionReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without an account the screen closes at once and skips the prefill, since the rest needs
		// the stored user info.
		if (!AccountHelper.getInstance(this).hasAccount()) {
			finish();
			return;
		}

		UserInfo userInfo = AccountHelper.getInstance(context).getUserInfo();
		if (userInfo != null) {
			String phoneNum = userInfo.getMobile();
			// Only an 11-character number is masked: 12345678901 becomes 123****8901. A number of
			// any other length is shown unchanged.
			if (!StringUtils.isBlank(phoneNum)) {
				// 隐藏手机号中间四位
				phoneEditText.setText(phoneNum != null && phoneNum.length() == 11
						? phoneNum.substring(0, 3) + "****" + phoneNum.substring(7)
						: phoneNum);
			}
		}
		// The coupon is read again from the launching intent on every resume.
		this.coupon = (Coupon) getIntent().getParcelableExtra("key_value");
		// A business count of 0 or less disables the button.
		reGetButton.setEnabled(coupon.getBusinessCount() > 0 ? true : false);
	}
}
