/*
 * Receives the area broadcast that BackgroundService registers for. It reads the Area parcelable
 * under "intent_area" and parses its city and province codes as integers. It then asks the
 * service's route loader for that area and starts the two traffic managers.
 */
package com.lordatec.flynavi.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lordatec.flynavi.model.Area;

final class AreaTrafficReceiver extends BroadcastReceiver {

    final BackgroundService backgroundService;

    AreaTrafficReceiver(BackgroundService service) {
        this.backgroundService = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Area area = (Area) extras.getParcelable("intent_area");
            // -1 marks a code that could not be read. A missing area or non-numeric text ends up
            // here through the catch. A province failure after a good city leaves the city code
            // set.
            int cityCode = -1;
            int provinceCode = -1;
            try {
                cityCode = Integer.valueOf(area.getCityCode());
                provinceCode = Integer.valueOf(area.getProvinceCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The route request runs even when parsing failed, with -1 codes. Only the two
            // managers are guarded by the check below.
            this.backgroundService.cityTrafficManager.requestRoute(cityCode, provinceCode);
            if ((cityCode != -1) && (provinceCode != -1)) {
                this.backgroundService.trafficEventManager.start(cityCode, provinceCode);
                this.backgroundService.trafficIndexManager.start(cityCode, provinceCode);
            }
            return;
        }
    }
}
