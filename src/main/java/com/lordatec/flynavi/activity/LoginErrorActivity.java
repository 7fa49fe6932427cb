/*
 * A dialog-style activity shown when a login is no longer usable, either after a forced password
 * change or when the session is invalid. startWithType passes the type as an extra, and onCreate
 * uses it to pick the message. Either button sends the exit-invalid-session broadcast and
 * finishes. The left button removes the stored account first; the right one opens LoginActivity
 * with an argument that depends on the type.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.account.LoginActivity;

/**
 * 
 * @Description: 登录错误窗口
 *
 */
public class LoginErrorActivity extends Activity implements OnClickListener{

	private TextView contentView;

	private Button leftButton;

	private Button rightButton;

	private AccountHelper accountManager;

	private int type;

	public static final int TYPE_AFTER_FORCE_MODIFICATION = 1;

	public static final int TYPE_INVALID_SESSION = 2;
	
	private static final String EXTRA_TYPE = "type";

	public static void startWithType(Context context, int type){
		Intent intent = new Intent(context,LoginErrorActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		// NEW_TASK lets this start from a Context that is not an Activity, such as a service or
		// the application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Back is swallowed, so the dialog only closes through one of its buttons.
	 */
	@Override
	public void onBackPressed() {
		// doNothing
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			accountManager.removeAccount();
			break;
		case R.id.rightButton:
			// Invalid-session errors open login with 3. Every other type, including the
			// missing-extra value -1, uses 1.
			if (type == TYPE_INVALID_SESSION) {
				LoginActivity.start(this, 3);
			}else{
				LoginActivity.start(this, 1);
			}
			break;
		}
		// This runs for every click this listener receives, so each button press sends exactly one
		// broadcast before the activity closes.
		Intent intent = new Intent("com.lordatec.exit.invalid.session");
        sendBroadcast(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		accountManager = AccountHelper.getInstance(this);

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.view_rt_dialog, null);
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// The window is 80% of the screen width, e.g. 1080 pixels wide gives a dialog 864 pixels
		// wide.
		int dialogWidth = (int) (dm.widthPixels * 0.8);
		setContentView(view,
				new ViewGroup.MarginLayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT));

		contentView = (TextView) findViewById(R.id.contentTextView);
		leftButton = (Button) findViewById(R.id.leftButton);
		leftButton.setText(R.string.global_login_after);
		rightButton = (Button) findViewById(R.id.rightButton);
		rightButton.setText(R.string.global_login_again);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		// The default -1 matches neither case, so the content text stays as the layout defines it.
		type = getIntent().getIntExtra(EXTRA_TYPE, -1);

		switch (type) {
		case TYPE_AFTER_FORCE_MODIFICATION:
			contentView.setText(R.string.global_password_modified);
			break;
		case TYPE_INVALID_SESSION:
			contentView.setText(R.string.global_invalid_session);
			break;
		}
	}
}
