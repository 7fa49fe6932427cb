/*
 * Turns a coordinate into a displayable POI by reverse-geocoding it over the network and checking
 * how close the nearest named place is. queryGeocode hides network and service failures by
 * returning null; findPoiAt treats that like an empty result and answers with a plain point titled
 * by a localized default name. Otherwise the distance to the nearest usable address picks one of
 * three results: the real nearby place, a custom point annotated with the distance to that place,
 * or a plain custom point.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.protocol.response.AddressRepMessage;
import com.lordatec.flynavi.common.util.GeoUtils;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTGeoPoint;

import java.util.List;

public final class PoiLocator {
    private Context context = null;
    private NetRequestProvider2 addressSearcher = null;

    public PoiLocator(Context context) {
        this.context = context.getApplicationContext();
        addressSearcher = new NetRequestProvider2(context);
    }

    private AddressRepMessage queryGeocode(double lng, double lat) {
        try {
            // Longitude goes first, matching the lookup's argument order.
            return addressSearcher.queryNearbyInfo(lng, lat);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据指定的坐标，查找最近的POI
     * 
     * @param point POI的坐标
     * @param poiType POI类型
     */
    public final POI findPoiAt(RTGeoPoint point, int poiType) {

        double lat = point.getLatitude();
        double lng = point.getLongitude();
        // POI默认名称
        String defaultName;
        // Type 1 uses the my-location string as its fallback title; any other type uses the
        // map-point string.
        if (poiType == 1) {
            defaultName = context.getString(R.string.console_my_location);
        } else {
            defaultName = context.getString(R.string.console_map_point);
        }
        // 查找附近的POI
        AddressRepMessage repsonse = queryGeocode(lng, lat);
        List<Address> addresses = repsonse == null ? null : repsonse.getResults();

        if (addresses == null || addresses.isEmpty()) {
            // 查询结果为空或服务错误，按默认名称，降级显示
            POI poi = new POI(lng, lat);
            poi.setTitle(defaultName);
            poi.setPoiType(poiType);
            return poi;
        } else {
            final int size = addresses.size();
            int minIndex = 0;
            int index = 0;
            // -1 marks that no usable address has been measured yet.
            int minDistance = -1;
            for (index = 0; index < size; index++) {
                Address addr = addresses.get(index);
                // Addresses without a feature name, or missing either coordinate, are skipped
                // because they could not be titled or measured.
                if (!TextUtils.isEmpty(addr.getFeatureName()) && addr.hasLatitude()
                    && addr.hasLongitude()) {
                    // Distance is truncated to whole meters; the lng, lat argument order matches
                    // the call above.
                    int distance = (int)GeoUtils.calcDistanceMeters(lng, lat,
                        addr.getLongitude(), addr.getLatitude());
                    // The first measured address always sets the minimum, and later ones replace
                    // it only when strictly closer, so ties keep the earlier address: distances
                    // 40, 30, 30 leave minIndex on the second address at 30.
                    if (minDistance >= 0 && minDistance <= distance) {
                        // pass
                    } else {
                        minDistance = distance;
                        minIndex = index;
                    }
                }
            }

            // A minimum of -1 (results exist, but none are usable) fails both range tests and
            // falls through to the plain custom point.
            if (minDistance < 25 && minDistance >= 0) {
                // 25米范围内，显示为附近POI
                Address addr = addresses.get(minIndex);
                POI nearPoi = new POI(addr.getLongitude(), addr.getLatitude());
                nearPoi.setTitle(addr.getFeatureName());
                nearPoi.setTel(addr.getPhone());
                nearPoi.setSnippet(addr.getAddressLine(0));
                nearPoi.setTel(addr.getPhone());
                // Type 0 marks an actual nearby place, replacing the caller's requested type.
                nearPoi.setPoiType(0);
                nearPoi.setCityCode(repsonse.getDisplayName());
                return nearPoi;
            } else if (minDistance >= 25 && minDistance <= 100) {
                // 25-100米范围内，显示为自定义点，并带“距XXX约XXX米”
                POI customPoi = new POI(lng, lat);
                customPoi.setTitle(defaultName);
                Address addr = addresses.get(minIndex);
                // For a nearest place 30 m away, the snippet is the pin-detail template filled
                // with that place's name and 30.
                String formatName = String.format(
                        context.getString(R.string.global_pin_detail), addr.getFeatureName(),
                        minDistance);
                customPoi.setSnippet(formatName);
                customPoi.setPoiType(poiType);
                customPoi.setCityCode(repsonse.getDisplayName());
                return customPoi;
            } else {
                // 超过100米，显示为自定义点
                POI customPoi = new POI(lng, lat);
                customPoi.setTitle(defaultName);
                customPoi.setPoiType(poiType);
                customPoi.setCityCode(repsonse.getDisplayName());
                return customPoi;
            }
        }
    }
}
