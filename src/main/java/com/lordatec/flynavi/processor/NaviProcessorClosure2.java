/*
 * Completes and stores a navigation record. It copies the signed-in user's id into the record and
 * looks up fuller start and end POIs where needed. It uploads the record when the save-record
 * setting is on and an account exists, then saves it through RouteFacade.
 */
package com.lordatec.flynavi.processor;

import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.protocol.response.ToggleRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POISearchResult;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.provider.PoiLocator;
import com.lordatec.flynavi.provider.RouteFacade;

class NaviProcessorClosure2 implements Runnable {
	final NaviProcessor processor;
	final POISearchResult record;
	
	NaviProcessorClosure2(NaviProcessor processor, POISearchResult record) {
		this.processor = processor;
		this.record = record;
	}
	public void run() {
		boolean ack = false;
		ack = AccountHelper.getInstance(processor.mContext).hasAccount();

		UserInfo info = AccountHelper.getInstance(processor.mContext).getUserInfo();
		// Without user info the record's user id is set to null.
		record.setRtUid(info == null ? null : info.getRtUid());
		PoiLocator finder = new PoiLocator(processor.mContext);
		POI start = record.getStartPoi();
		// A POI of type 1 or with a blank title is looked up again at its position. If the lookup
		// returns null, the original POI stays in the record.
		if (start.getPoiType() == 1
				|| StringUtils.isBlank(start.getTitle())) {
			start = finder.findPoiAt(start, start.getPoiType());
			if (start != null) {
				record.setStartPoi(start);
			}
		}
		POI end = record.getEndPoi();
		if (end.getPoiType() == 1
				|| StringUtils.isBlank(end.getTitle())) {
			end = finder.findPoiAt(end, end.getPoiType());
			if (end != null) {
				record.setEndPoi(end);
			}
		}

		RouteFacade facade = new RouteFacade(processor.mContext);
		if (processor.mSettingProvider.isSaveNaviRecord() && ack) {
			try {
				ToggleRepMessage message = facade.uploadRecord(record);
				// Upload state becomes 1 only when a reply came back and is enabled, and 0
				// otherwise; only the enabled case refreshes the stored user info.
				record.setUploadState(message != null && message.isEnabled() ? 1
						: 0);
				if (message != null && message.isEnabled()) {
					AccountHelper.getInstance(processor.mContext)
							.refreshUserInfo();
				}
			} catch (Exception e) {
				// Upload errors are printed and swallowed, so the record is still saved below.
				e.printStackTrace();
			}
		}

		// Runs whether or not the upload was attempted or succeeded.
		facade.saveRecord(record);
	}
}
