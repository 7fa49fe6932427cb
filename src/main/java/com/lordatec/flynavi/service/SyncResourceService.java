/*
 * Reads a CrossImageType from the "KEY_SYNC_TYPE" extra on a worker thread. For CrossImg it asks
 * the OfflineMapProvider singleton to check expired cross data; any other type does nothing.
 */
package com.lordatec.flynavi.service;

import android.app.IntentService;
import android.content.Intent;

import com.lordatec.flynavi.provider.OfflineMapProvider;

public class SyncResourceService extends IntentService {

	public SyncResourceService() {
		super("SyncResourceService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		CrossImageType type = (CrossImageType) intent
				.getSerializableExtra("KEY_SYNC_TYPE");
		switch (type) {
		case CrossImg:
			OfflineMapProvider.getInstance(this).checkExpiredCross();
			break;

		default:
			break;
		}
	}

}
