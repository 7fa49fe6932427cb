package com.lordatec.flynavi.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 向 AccountManager 提供 FlyAccount 认证器的服务（见 AndroidManifest.xml 与 res/xml/authenticator.xml）
 */
public final class AuthenticatorService extends Service {
	private FlyAccountAuthenticator authenticator;

	@Override
	public void onCreate() {
		super.onCreate();
		authenticator = new FlyAccountAuthenticator(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return authenticator.getIBinder();
	}
}
