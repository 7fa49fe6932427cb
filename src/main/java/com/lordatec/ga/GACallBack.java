/*
 * Callback pair receiving either a typed result or an error message.
 */
package com.lordatec.ga;

public interface GACallBack<T> {
	public void onResponseOK(T t);

	public void onResponseError(String errorResult);
}
