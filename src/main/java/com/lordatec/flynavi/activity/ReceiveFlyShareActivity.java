/*
 * Relays any incoming data URI as a sticky "com.lordatec.receiveFlyShare" broadcast after
 * recording an app-start action, with no path check. It then finishes, first starting LogoActivity
 * when the app is not running.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lordatec.flynavi.common.util.AppVersionUtil;
import com.lordatec.flynavi.common.util.ua.UserAction;

public class ReceiveFlyShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Uri uri = intent.getData();
		if (uri != null) {
			UserAction.getInstance(this).getUserAction()
					.uaAppStart(this, "飞享启动");
			Intent flayShare = new Intent("com.lordatec.receiveFlyShare");
			flayShare.putExtra("flayShareUri", uri);
			sendStickyBroadcast(flayShare);
		}
		
		// The activity finishes in both branches; LogoActivity is launched only when isAppRunning
		// returns false.
		if (AppVersionUtil.isAppRunning(this)) {
			finish();
		} else {
			Intent logo = new Intent(this, LogoActivity.class);
			startActivity(logo);
			finish();
		}
		
	}
}
