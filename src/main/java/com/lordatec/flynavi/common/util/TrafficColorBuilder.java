/*
 * Splits a bar of a given total length into colored pieces, one for each traffic status entry,
 * each sized by its share of the summed travel time.
 */
package com.lordatec.flynavi.common.util;

import com.lordatec.flynavi.model.RouteStatusInfo;
import com.lordatec.flynavi.model.RouteSummary;
import com.lordatec.flynavi.model.TmcItem;

import java.util.ArrayList;
import java.util.List;

public final class TrafficColorBuilder {

    /**
     * Indexed directly by status, so a status outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] colors = new int[]{0xffc7c7c7, 0xff1de822, 0xffffde00,
            0xffda1e10};

    public static List buildColoredSegments(RouteSummary routeInfo, int totalLength) {

        List<RouteStatusInfo> trafficInfoDetails = routeInfo.getTrafficInfoDetail();
        float addUpTime = 0;
        boolean emptyTrafficInfos = trafficInfoDetails == null || trafficInfoDetails.isEmpty();
        if (!emptyTrafficInfos) {
            int trafficInfoDetailLength = trafficInfoDetails.size();
            for (int i = 0; i < trafficInfoDetailLength; i++) {
                addUpTime += trafficInfoDetails.get(i).getTotalTime();
            }
        }

        float segLength = 0;
        List tmcItems = new ArrayList();
        if (trafficInfoDetails != null && !trafficInfoDetails.isEmpty()) {
            int statusInfosCount = trafficInfoDetails.size();
            for (int i = 0; i < statusInfosCount; i++) {
                RouteStatusInfo trafficStatusInfo = trafficInfoDetails.get(i);
                int status = trafficStatusInfo.getStatus();
                int segTime = trafficStatusInfo.getTotalTime();
                // Length is proportional to time: times of 30, 10 and 60 (sum 100) over a length
                // of 500 give 150, 50 and 300. If every time is 0, the lengths become NaN.
                segLength = segTime / addUpTime * totalLength;
                TmcItem item = new TmcItem();
                item.setColor(colors[status]);
                item.setLength(segLength);
                tmcItems.add(item);
            }
        }
        // Returns an empty list, not null, when the route has no detail entries.
        return tmcItems;
    }

}
