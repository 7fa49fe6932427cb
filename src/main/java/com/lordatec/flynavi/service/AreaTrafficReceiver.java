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
            int gridX = -1;
            int gridY = -1;
            try {
                gridX = Integer.valueOf(area.getCityCode());
                gridY = Integer.valueOf(area.getProvinceCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.backgroundService.cityTrafficManager.requestRoute(gridX, gridY);
            if ((gridX != -1) && (gridY != -1)) {
                this.backgroundService.trafficEventManager.start(gridX, gridY);
                this.backgroundService.trafficIndexManager.start(gridX, gridY);
            }
            return;
        }
    }
}
