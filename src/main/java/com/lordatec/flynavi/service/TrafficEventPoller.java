/*
 * One polling round for TrafficEventManager, run on its handler thread. It requests the traffic
 * index for the manager's city and province and the current location, then stores the index,
 * update time and city name back in the manager. It then notifies the listener and schedules the
 * next round.
 */
package com.lordatec.flynavi.service;

import com.lordatec.flynavi.common.net.response.GetRTSystemResByIdResponse;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.ConfigKey;
import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.CityRepository;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.provider.NavigationHelper;

final class TrafficEventPoller implements Runnable {

    final TrafficEventManager manager;

    TrafficEventPoller(TrafficEventManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        NavigationHelper navigationHelper = new NavigationHelper(manager.context);
        try {
            RTLocation location = LocationProvider.getInstance(manager.context).getLocation(false);
            GetRTSystemResByIdResponse response =
                    navigationHelper.requestTrafficInfo(ConfigKey.TrafficIndices,
                            manager.cityCode,
                            manager.provinceCode,
                            location);
            // The city code, as text, is used for the lookup. When no city is found, the previous
            // cityName stays.
            LabeledItem city = CityRepository.getInstance(manager.context).getCityByName(String.valueOf(manager.cityCode));
            if (city != null) {
                manager.cityName = city.getName();
            }
            manager.trafficIndex = response.getValue();
            manager.updateTime = response.getUpdateTime();

            manager.notifyListener();

        } catch (ServiceException e) {
            e.printStackTrace();

        } catch (NetworkException e) {
            e.printStackTrace();
        }

        // A null handler means stop() has run, which ends the loop. Otherwise the next round runs
        // after the configured interval.
        if (manager.handler != null) {
            manager.handler.postDelayed(this, TrafficEventManager.getPollInterval(manager));
        }
    }
}
