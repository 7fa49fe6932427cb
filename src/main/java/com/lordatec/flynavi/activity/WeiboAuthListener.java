/*
 * Callbacks for the three outcomes of Weibo authorization: cancel, success with values, and error
 * with a message.
 */
package com.lordatec.flynavi.activity;

import android.os.Bundle;

public interface WeiboAuthListener {

	public void onCancel();

	public void onSuccess(Bundle values);

	public void onError(String msg);
}
