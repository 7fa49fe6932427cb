/*
 * Posts a Weibo status for WeiboShareService in the background, attaching a picture when a
 * non-blank image URL is given. When the post is done it clears the stored Weibo user on result
 * code 2, broadcasts that sharing finished and stops the service. Cancellation stops the service
 * without the broadcast.
 */
package com.lordatec.flynavi.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.lordatec.flynavi.common.util.StringUtils;

final class WeiboShareAsyncTask extends AsyncTask {

	final WeiboShareService service;

	private String content = null;
	private String imageUrl = null;

	WeiboShareAsyncTask(WeiboShareService service) {
		this.service = service;
	}

	@Override
	public final Object doInBackground(Object[] params) {
		String[] args = java.util.Arrays.copyOf(params, params.length, String[].class);
		// params[0] is the status text and params[1] the optional image URL; a missing value stays
		// null.
		if (args != null && args.length > 0) {
			this.content = args[0];
			if (args.length > 1) {
				this.imageUrl = args[1];
			}
		}
		boolean hasImage = !StringUtils.isBlank(this.imageUrl);

		// The picture variant is used only when the image URL is non-blank.
		int result = hasImage ? this.service.weiboSettingProvider
				.sendStatusWithPicture(this.content, this.imageUrl)
				: this.service.weiboSettingProvider.sendStatus(this.content);
		return Integer.valueOf(result);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		this.service.stopSelf();
	}

	@Override
	protected final void onPostExecute(Object result) {
		int resultCode = ((Integer) result).intValue();
		super.onPostExecute(resultCode);

		if (resultCode == 2) {
			this.service.weiboProvider.clearUser();
		}
		this.service.sendBroadcast(new Intent("com.lordatec.share.weibo.finished"));
		this.service.stopSelf();
	}
}
