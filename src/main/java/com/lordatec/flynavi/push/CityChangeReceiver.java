/*
 * Reacts to a city-change broadcast carrying an Area by storing that area's city code as the push
 * city and asking PushService to connect. A change while a connection is up only takes effect on
 * the next connection, because connectIfReady acts only in the Disconnection state.
 */
package com.lordatec.flynavi.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lordatec.flynavi.model.Area;

final class CityChangeReceiver extends BroadcastReceiver {
	final PushService service;

	CityChangeReceiver(PushService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Area changedArea = (Area) bundle.getParcelable("intent_area");
			// -1 marks a failed parse: a null area or a non-numeric code throws into the catch,
			// and the broadcast is then ignored.
			int cityCode = -1;
			int provinceCode = -1;
			try {
				cityCode = Integer.valueOf(changedArea.getCityCode());
				provinceCode = Integer.valueOf(changedArea.getProvinceCode());
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (cityCode != -1 && provinceCode != -1) {
				// The code is stored in parsed form, so "0110" is saved as "110".
				service.areaProvider.setLastPushCityCode(String.valueOf(cityCode));
				service.hasCity = true;
				service.connection.setCityCode(String.valueOf(cityCode));
				service.connectIfReady();
			}
		}
	}
}
