/*
 * Process-wide holder of the session token, cached in private SharedPreferences. getToken returns
 * the cached token, or logs in with the app key, channel id and device details to get one;
 * invalidateToken clears the token and logs out. Both are synchronized, so logins and logouts do
 * not overlap. Every write of the stored token, including clearing it, is reported to one
 * registered listener, which GAManager uses to rebuild or drop its upload strategy. setAppKey and
 * setChannelId must be called before the first login, as GAManager.init does.
 */
package com.lordatec.ga;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import com.lordatec.ga.http.HttpNetwork;
import com.lordatec.ga.protocol.request.LoginRequest;
import com.lordatec.ga.protocol.request.LogoutRequest;
import com.lordatec.ga.protocol.response.LoginResponse;
import com.lordatec.ga.utils.SystemUtils;

public class TokenManger {

	private static final Object mLock = new Object();
	private static TokenManger mInstance;
	private static final String PREFERENCES = "com.lordatec.gatherAnalyse";
	private static final String PROPERTY_TOKEN = "token";

	private Context mContext;
	private OnTokenChangeListener mOnTokenChangeListener = null;

	private String appKey;
	private String channelId;

	private TokenManger(Context context) {
		mContext = context;
	}

	public static TokenManger getInstance(Context context) {
		synchronized (mLock) {
			if (mInstance == null) {
				mInstance = new TokenManger(context.getApplicationContext());
			}
			return mInstance;
		}
	}

	public synchronized String getToken() {
		String token = getLocalToken();
		// getLocalToken returns an empty string when no token is stored, so that case also
		// triggers a login.
		if (TextUtils.isEmpty(token)) {
			token = createToken();
		}

		return token;
	}

    private String createToken() {
        String token = null;
        try {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setAppKey(appKey);
            loginRequest.setChannelId(channelId);
            loginRequest.setImei(SystemUtils.getIMEIOrMacAddress(mContext));
            loginRequest.setModel(SystemUtils.getModel());
            loginRequest.setPlatform(SystemUtils.getPlatform(mContext));
            loginRequest.setResolution(SystemUtils.getResolution(mContext));
            loginRequest.setVersion(SystemUtils.getAppVersion(mContext));

            // Coordinates are set only when a last location is available; otherwise X and Y stay
            // unset.
            Location lastKnownLocation = SystemUtils.getLastLocation(mContext);
            if (lastKnownLocation != null) {
                loginRequest.setX(lastKnownLocation.getLongitude());
                loginRequest.setY(lastKnownLocation.getLatitude());
            }

            HttpNetwork httpNetwork = new HttpNetwork();
            LoginResponse response = (LoginResponse) httpNetwork.execute(loginRequest);
            token = response.getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stored even when null; SharedPreferences treats putString with null as removing the
        // entry, and the listener is told of a null token.
        setLocalToken(token);
        return token;
    }

	public synchronized void invalidateToken() {

		try {
			String token = getLocalToken();
			// The local copy is cleared first, so the listener drops the strategy even if the
			// logout request then fails.
			invalidateLocalToken();

			if (!TextUtils.isEmpty(token)) {
				LogoutRequest logoutRequest = new LogoutRequest(token);
				HttpNetwork httpNetwork = new HttpNetwork();
				httpNetwork.execute(logoutRequest);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getLocalToken() {
		SharedPreferences prefs = getGAPreferences(mContext);
		String token = prefs.getString(PROPERTY_TOKEN, "");

		return token;
	}

	private void setLocalToken(String token) {
		SharedPreferences prefs = getGAPreferences(mContext);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_TOKEN, token);
		editor.commit();

		if (mOnTokenChangeListener != null) {
			// strategyType is always 0 from here.
			mOnTokenChangeListener.onChange(token, 0);
		}
	}

	public void invalidateLocalToken() {
		setLocalToken("");
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	private static SharedPreferences getGAPreferences(Context context) {
		return context
				.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public void setOnTokenChangeListener(OnTokenChangeListener onTokenChangeListener) {
		mOnTokenChangeListener = onTokenChangeListener;
	}

	public interface OnTokenChangeListener {
		public void onChange(String token, int strategyType);
	}

}
