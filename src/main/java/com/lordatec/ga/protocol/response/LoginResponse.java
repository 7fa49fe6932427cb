package com.lordatec.ga.protocol.response;

import android.text.TextUtils;

import com.lordatec.ga.http.exception.ResponseException;

import org.json.JSONException;
import org.json.JSONObject;

/** 登录应答：{"token":"..."} */
public class LoginResponse extends GAResponse {
	private String token;

	@Override
	public void responseString(String data) throws ResponseException {
		if (!TextUtils.isEmpty(data)) {
			try {
				token = new JSONObject(data).optString("token", null);
			} catch (JSONException e) {
				throw new ResponseException(e);
			}
		}
	}

	public String getToken() {
		return token;
	}
}
