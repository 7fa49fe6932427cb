/*
 * Resolves a map item's download location through the offline map provider, keyed by the item key,
 * and falls back to the item's own download URL.
 */
package com.lordatec.flynavi.common.util;

import android.content.Context;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.net.response.TokenResponse;
import com.lordatec.flynavi.model.NavInfo;
import com.lordatec.flynavi.provider.OfflineMapProvider;

final class MapDataSource implements DataSource {
	
	final Context context;
	
	final NavInfo item;
	
	private boolean ready;
	
	MapDataSource(final Context context, final NavInfo item) {
		this.context = context;
		this.item = item;
		this.ready = false;
	}
	
	@Override
	public String resolvePath() throws ServiceException {
		String result = null;
		// The item key must parse as an integer. A result code of 1 yields the token and sets
		// ready to true; otherwise the fallback URL is returned and ready is false.
		final TokenResponse response = OfflineMapProvider.getInstance(context).fetchPageInfo(Integer.valueOf(item.getItemKey()));
		if (response != null && response.getResultCode() == 1) {
			result = response.getToken();
			ready = true;
		}else{
			result = item.getDownloadUrl();
			ready = false;
		}
		return result;
	}

	@Override
	public int getWidth() {
		// Width and height are always 0 for map items.
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public boolean isReady() {
		return ready;
	}

}
