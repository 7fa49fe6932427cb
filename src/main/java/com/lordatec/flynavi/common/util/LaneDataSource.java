/*
 * Resolves lane data through the offline map provider, keyed by the item's version, and caches
 * size values and readiness from the response.
 */
package com.lordatec.flynavi.common.util;

import android.content.Context;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.net.response.PagingResponse;
import com.lordatec.flynavi.model.NavInfo;
import com.lordatec.flynavi.provider.OfflineMapProvider;

final class LaneDataSource implements DataSource {
	
	final Context context;
	
	final NavInfo item;
	
	private int width;
	
	private int height;
	
	private boolean ready;
	
	LaneDataSource(final Context context, final NavInfo item) {
		this.context = context;
		this.item = item;
		this.ready = false;
	}
	
	@Override
	public String resolvePath() throws ServiceException {
		// The version string must parse as an integer, otherwise Integer.valueOf throws
		// NumberFormatException.
		final PagingResponse response = OfflineMapProvider.getInstance(context).fetchMapInfo(Integer.valueOf(item.getVersion()));
		String keyword = null;
		if (response != null && response.getResultCode() == 1) {
			// Only a result code of 1 updates width (from page size) and height (from page index).
			// On failure they keep their earlier values, which are 0 before any success, and null
			// is returned.
			width = response.getPageSize();
			height = response.getPageIndex();
			keyword = response.getKeyword();
			ready = true;
		}else{
			ready = false;
		}
		return keyword;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public boolean isReady() {
		return ready;
	}

}
