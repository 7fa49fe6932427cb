/*
 * Finds congested stretches in a route summary's traffic entries. setRouteInfo scans the entries
 * in order and treats each unbroken run of status 3 or higher as one jam. It records a
 * TrafficJamSegment for every run whose summed distance is at least 200. getSegments then returns
 * that list.
 */
package com.lordatec.flynavi.common.util;

import com.lordatec.flynavi.model.RouteStatusInfo;
import com.lordatec.flynavi.model.RouteSummary;

import java.util.ArrayList;
import java.util.List;

public final class TrafficSegmentBuilder {

    private RouteSummary routeInfo;
    private ArrayList segments = null;

    public final ArrayList getSegments() {
        // Null when no summary is set or the summary has no entries; otherwise the internal list
        // itself.
        return routeInfo == null || segments == null ? null : segments;
    }

    public final void setRouteInfo(RouteSummary routeSummary) {
        // A null summary leaves the previous list in place, but getSegments still reports null
        // because routeInfo is null.
        routeInfo = routeSummary;
        RouteSummary routeInfo = this.routeInfo;
        if (routeInfo != null) {
            List trafficInfoDetail = routeInfo.getTrafficInfoDetail();
            if (trafficInfoDetail == null || trafficInfoDetail.isEmpty()) {
                segments = null;
                return;
            }

            ArrayList segmentList = new ArrayList();
            List statusInfos = routeInfo.getTrafficInfoDetail();
            int listLength = statusInfos.size();
            int addUpDistance = 0;
            int addUpJamDistance = 0;
            int addUpJamTime = 0;
            int currentDistance;
            int currentStatus;
            int currentTime;
            boolean duringJam = false;

            for (int i = 0; i < listLength; i++) {
                RouteStatusInfo statusInfo = (RouteStatusInfo) statusInfos.get(i);
                currentDistance = statusInfo.getDistanceDescribe().getDistance();
                currentStatus = statusInfo.getStatus();
                currentTime = statusInfo.getTotalTime();
                // Running distance up to and including this entry's end.
                addUpDistance += currentDistance;

                if (!duringJam) {
                    if (currentStatus >= 3) {
                        duringJam = true;
                        addUpJamTime += currentTime;
                        addUpJamDistance += currentDistance;
                    }
                } else {
                    if (currentStatus >= 3) {
                        addUpJamTime += currentTime;
                        addUpJamDistance += currentDistance;
                    } else {
                        // Runs shorter than 200 are dropped; the counters reset either way.
                        if (addUpJamDistance >= 200) {
                            TrafficJamSegment trafficJamSegment = new TrafficJamSegment();
                            // Start offset of the jam. For entries of 500 (status 1), 150 (3), 100
                            // (4) and 300 (1), the run closes at the fourth entry with
                            // addUpDistance 1050. That gives 1050 - 300 - 250 = 500, with a length
                            // of 250.
                            trafficJamSegment.fromStartDis = addUpDistance - currentDistance - addUpJamDistance;
                            trafficJamSegment.continuityDis = addUpJamDistance;
                            trafficJamSegment.duration = addUpJamTime;
                            segmentList.add(trafficJamSegment);
                        }
                        duringJam = false;
                        addUpJamDistance = 0;
                        addUpJamTime = 0;
                    }
                }

                // A jam still open at the last entry is closed here. The current entry belongs to
                // the run, so its distance is not subtracted.
                if (i == statusInfos.size() - 1) {
                    if (duringJam) {
                        if (addUpJamDistance >= 200) {
                            TrafficJamSegment trafficJamSegment = new TrafficJamSegment();
                            trafficJamSegment.fromStartDis = addUpDistance - addUpJamDistance;
                            trafficJamSegment.continuityDis = addUpJamDistance;
                            trafficJamSegment.duration = addUpJamTime;
                            segmentList.add(trafficJamSegment);
                            duringJam = false;
                            addUpJamDistance = 0;
                        }
                    }
                }

            }
            segments = segmentList;
        }
    }

}
