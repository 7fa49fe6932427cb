/*
 * Process-wide entry point that reads the app key and channel id from the manifest meta-data and
 * hands them to TokenManger. A token listener keeps the upload strategy in step: a non-empty token
 * builds a SerialUploadStrategy, and anything else drops it. Each event is handed off on a new
 * thread. There, getting the token comes first, because a fresh login fires that listener and
 * creates the strategy that the next step reads.
 */
package com.lordatec.ga;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

public class GAManager {

	private static final Object mLock = new Object();
	private static GAManager mInstance;

	private final Context mAppContext;
	private TokenManger mTokenManger;

	private UploadStrategy uploadStrategy = null;

	private GAManager(Context context) {
		mAppContext = context;
		mTokenManger = TokenManger.getInstance(context);

		init();
	}

	private void init() {
		// Clears the stored token before the listener is registered, so the first getToken call
		// logs in again.
		mTokenManger.invalidateLocalToken();

		String ga_appKey = null;
		String ga_channelId = null;
		String packageName = mAppContext.getPackageName();
		try {
			PackageManager pm = mAppContext.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			Log.i("morn", "-----" + bundle);
			ga_appKey = bundle.getString("GA_APPKEY");
			// String.valueOf accepts whatever type the meta-data value was parsed as, such as an
			// Integer for a numeric channel id.
			ga_channelId = String.valueOf(bundle.get("GA_CHANNELID"));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// A missing package or meta-data key leaves these null, so construction fails here.
		if (TextUtils.isEmpty(ga_appKey) || TextUtils.isEmpty(ga_channelId)) {
			throw new IllegalArgumentException("ga_appKey or ga_channelId is null !!!");
		}

		mTokenManger.setAppKey(ga_appKey);
		mTokenManger.setChannelId(ga_channelId);

		mTokenManger.setOnTokenChangeListener(new OnTokenChangeListenerImpl());
	}

	public static GAManager getInstance(Context context) {
		synchronized (mLock) {
			if (mInstance == null) {
				mInstance = new GAManager(context.getApplicationContext());
			}
			return mInstance;
		}
	}

	private UploadStrategy getUploadStrategy() {
		return uploadStrategy;
	}

	public void handleEvent(final Bundle extras, final GACallBack<?> callBack) {

		final Thread thread = new Thread() {
			@Override
			public void run() {

				if (extras != null) {
					// May block on a login request; on success the token listener has already set
					// uploadStrategy before it is read below.
					String token = mTokenManger.getToken();
					if (!TextUtils.isEmpty(token)) {
						UploadStrategy strategy = getUploadStrategy();
						if (strategy != null) {
							strategy.handleEvent(extras, callBack);
						}
					} else {
						// The token failure is reported on the main thread; with a null callback,
						// as the post methods pass, it is dropped.
						Handler handler = new Handler(mAppContext.getMainLooper());
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (callBack != null) {
									callBack.onResponseError("token is null");
								}
							}
						});
					}
				}
			}
		};
		thread.start();
	}

	class OnTokenChangeListenerImpl implements TokenManger.OnTokenChangeListener {

		@Override
		public void onChange(String token, int strategyType) {
			if (!TextUtils.isEmpty(token)) {
				uploadStrategy = new SerialUploadStrategy(mAppContext, token);
			} else {
				uploadStrategy = null;
			}
		}

	}

}
