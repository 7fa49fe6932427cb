/*
 * Converts route and route segment models into RouteSummary objects with traffic entries per
 * section. parseRouteTrafficWithOptions sends each segment through parseSectionTrafficAt, passing
 * the distance left from that segment's start to the route's end. It then joins all resulting
 * entries and can merge runs of equal status through mergeTrafficSegments. Every summary is built
 * by createTrafficInfo, which also derives a route level from average speed and stamps the current
 * time text. The methods hold no state.
 */
package com.lordatec.flynavi.common.util;

import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteDistanceInfo;
import com.lordatec.flynavi.model.RouteSegment;
import com.lordatec.flynavi.model.RouteStatusInfo;
import com.lordatec.flynavi.model.RouteSummary;
import com.lordatec.flynavi.model.TrafficSegment;

import java.util.ArrayList;
import java.util.List;

public final class TrafficInfoParser {

    /**
     * The level comes from average speed, length divided by time as a float; a time of 0 gives an
     * infinite or NaN speed rather than an exception.
     */
    private static RouteSummary createTrafficInfo(int routeLength, long routeTime, List trafficInfoDetail) {
        RouteSummary routeInfo = new RouteSummary();
        routeInfo.setRouteType(LevelUtils.speedToLevel(routeLength / (float) routeTime));
        routeInfo.setTotalDistance(routeLength);
        routeInfo.setTotalTime(routeTime);
        routeInfo.setLabel(DateUtils.getCurrentTimeText());
        routeInfo.setTrafficInfoDetail(trafficInfoDetail);
        return routeInfo;

    }

    /**
     * Returns route totals only, with no detail list.
     */
    public static RouteSummary parseRouteTraffic(Route route) {
        int routeLength = route.getTotalLength();
        int routeTime = route.getTotalTime();
        String message = "TrafficInfoParser:getRouteTrafficInfo--routeLength=" + routeLength + " " + "routeTime = " + routeTime;
        PathConfig.init();
        return createTrafficInfo(routeLength, routeTime, null);
    }

    public static RouteSummary parseRouteTrafficWithOptions(Route route, boolean reverse, boolean addUp) {
        int addUpDistance = 0;
        int routeLength = route.getTotalLength();
        int routeTime = route.getTotalTime();
        long addUpTime = 0;
        List addUpTrafficDetail = new ArrayList();

        // Total route length, the starting point for each segment's remaining distance.
        int segmentLength = route.getTotalLength();

        //如果分段信息不为空则解析路段信息
        if (route.getSegments() != null && !route.getSegments().isEmpty()) {
            int sectionStartDist = 0;
            int segmentCount = route.getSegments().size();
            for (int currentSeg = 0; currentSeg < segmentCount; currentSeg++) {
                RouteSegment currentRouteSegment = (RouteSegment) route.getSegments().get(currentSeg);
                // Remaining distance is measured from the segment's start. For a 1000 m route with
                // segments of 300 and 700, the first gets 1000 and the second 700.
                addUpTrafficDetail.add(parseSectionTrafficAt(currentRouteSegment, segmentLength - sectionStartDist));
                sectionStartDist += currentRouteSegment.getDistance();
            }
        }

        List trafficInfoDetail = new ArrayList();
        if (addUpTrafficDetail != null && !addUpTrafficDetail.isEmpty()) {
            // Sums each section's own distance and time, which come from its traffic items when it
            // has any. These totals can therefore differ from the route's.
            for (int i = 0; i < addUpTrafficDetail.size(); i++) {
                RouteSummary currentRouteSummary = (RouteSummary) addUpTrafficDetail.get(i);
                addUpDistance += currentRouteSummary.getTotalDistance();
                addUpTime += currentRouteSummary.getTotalTime();
                trafficInfoDetail.addAll(currentRouteSummary.getTrafficInfoDetail());
            }
        }

        // When reverse is set, adjacent entries with the same status are merged into one.
        if (reverse) {
            trafficInfoDetail = mergeTrafficSegments(trafficInfoDetail);
        }

        // The summed section totals replace the route totals only when addUp is set and they add
        // up to a positive distance.
        return !addUp || addUpDistance <= 0 ? createTrafficInfo(routeLength, routeTime, trafficInfoDetail)
                : createTrafficInfo(addUpDistance, addUpTime, trafficInfoDetail);
    }

    public static RouteSummary parseSectionTraffic(RouteSegment routeSegment) {
        // A remaining distance of -1 makes every computed remain clamp to 0.
        return parseSectionTrafficAt(routeSegment, -1);

    }

    /**
     * Emits one entry for each traffic item, or a single status-0 entry covering the whole segment
     * when there are no items. Every entry's start and end index is the segment's own index.
     */
    private static RouteSummary parseSectionTrafficAt(RouteSegment routeSegment, int remainDistance) {
        int segmentLength = routeSegment.getDistance();
        int segmentTime = routeSegment.getTime();
        int segID = routeSegment.getIndex();
        List segments = routeSegment.getItems();
        List trafficStatusInfos = new ArrayList();

        boolean emptySegments = segments == null || segments.isEmpty();

        if (!emptySegments) {
            int segCount = segments.size();
            // segmentLengthCount and sectionLengthInSeg accumulate the same item lengths.
            int segmentLengthCount = 0, segmentTimeCount = 0, sectionLengthInSeg = 0;
            for (int i = 0; i < segCount; i++) {
                TrafficSegment currentSegment = (TrafficSegment) segments.get(i);

                int currentSegmentLength = currentSegment.getLength();
                int currentSegmentTime = currentSegment.getTime();
                segmentLengthCount += currentSegmentLength;
                sectionLengthInSeg += currentSegmentLength;
                segmentTimeCount += currentSegmentTime;

                // Remaining distance at the item's end, floored at 0. With 1000 passed in and
                // items of 200 and 300, the item ends get 800 and 500.
                int currentRemain = remainDistance - segmentLengthCount;
                currentRemain = currentRemain < 0 ? 0 : currentRemain;

                RouteDistanceInfo details = createSegment(segID, segID, currentSegmentLength, 0);
                details.setEndRouteRemainDistance(currentRemain);
                RouteStatusInfo routeStatusInfo = new RouteStatusInfo();
                routeStatusInfo.setStatus(currentSegment.getStatus());
                routeStatusInfo.setTotalTime(currentSegmentTime);
                routeStatusInfo.setDistanceDescribe(details);
                trafficStatusInfos.add(routeStatusInfo);
            }

            // Totals come from the items' summed length and time, not from the segment's own
            // distance and time.
            return createTrafficInfo(sectionLengthInSeg, segmentTimeCount, trafficStatusInfos);
        }

        // Without items, the remain is also stored as the end offset, whereas item entries use an
        // offset of 0.
        int currentRemain = remainDistance - segmentLength;
        currentRemain = currentRemain < 0 ? 0 : currentRemain;
        RouteDistanceInfo details = createSegment(segID, segID, segmentLength, currentRemain);
        RouteStatusInfo routeStatusInfo = new RouteStatusInfo();
        routeStatusInfo.setStatus(0);
        routeStatusInfo.setTotalTime(segmentTime);
        routeStatusInfo.setDistanceDescribe(details);
        details.setEndRouteRemainDistance(currentRemain);
        trafficStatusInfos.add(routeStatusInfo);

        return createTrafficInfo(segmentLength, segmentTime, trafficStatusInfos);

    }

    /**
     * The end offset is stored as given; callers pass 0 except for segments without items.
     */
    private static RouteDistanceInfo createSegment(int startSegIndex, int endSegIndex, int distance, int endSegOffset) {
        RouteDistanceInfo details = new RouteDistanceInfo();
        details.setStartSegIndex(startSegIndex);
        details.resetPendingValue();
        details.setEndSegIndex(endSegIndex);
        details.setEndSegOffset(endSegOffset);
        details.setDistance(distance);
        details.resetLastValue();
        return details;
    }

    /**
     * Collapses each run of consecutive entries with the same status into one entry, summing
     * distances and times. Lists of zero or one entries are returned as the same list. For
     * statuses 1, 1, 2 with distances 100, 50, 30 and times 10, 5, 3, the result is status 1 over
     * 150 in 15, then status 2 over 30 in 3.
     */
    private static List mergeTrafficSegments(List trafficStatusInfos) {

        if (trafficStatusInfos == null || trafficStatusInfos.size() <= 1) {
            return trafficStatusInfos;
        }

        List retInfos = new ArrayList();
        RouteStatusInfo saveStatusInfo = null;
        RouteStatusInfo currentRouteStatusInfo;
        int status;
        int segmentTime;
        int segmentDistance;
        int addUpTime = 0;
        int addUpDistance = 0;
        int statusInfosCount = trafficStatusInfos.size();

        for (int i = 0; i < statusInfosCount; i++) {
            currentRouteStatusInfo = (RouteStatusInfo) trafficStatusInfos.get(i);
            segmentTime = currentRouteStatusInfo.getTotalTime();
            segmentDistance = currentRouteStatusInfo.getDistanceDescribe().getDistance();

            // The first entry only opens a run; nothing is emitted until the status changes or the
            // list ends.
            if (saveStatusInfo == null) {
                saveStatusInfo = currentRouteStatusInfo;
                addUpTime = segmentTime;
                addUpDistance = segmentDistance;
                continue;
            }

            // The previous entry, which is the last one of the run being closed when the status
            // changes.
            RouteStatusInfo lastTrafficStatusInfo = (RouteStatusInfo) trafficStatusInfos.get(i - 1);

            if (saveStatusInfo.getStatus() == currentRouteStatusInfo.getStatus()) {
                addUpDistance += segmentDistance;
                addUpTime += segmentTime;

                // A run that reaches the end of the list is emitted here with remain 0. Its end
                // index is the last list position, not a segment index.
                if (i == statusInfosCount - 1) {
                    RouteDistanceInfo details = createSegment(saveStatusInfo.getDistanceDescribe().getStartSegIndex(), statusInfosCount - 1, addUpDistance, 0);
                    details.setEndRouteRemainDistance(0);
                    status = currentRouteStatusInfo.getStatus();
                    segmentTime = addUpTime;

                    RouteStatusInfo routeStatusInfo = new RouteStatusInfo();
                    routeStatusInfo.setStatus(status);
                    routeStatusInfo.setTotalTime(segmentTime);
                    routeStatusInfo.setDistanceDescribe(details);
                    retInfos.add(routeStatusInfo);
                }
            } else if (saveStatusInfo.getStatus() != currentRouteStatusInfo.getStatus()) {
                RouteDistanceInfo details = createSegment(saveStatusInfo.getDistanceDescribe().getStartSegIndex(),
                        lastTrafficStatusInfo.getDistanceDescribe().getEndSegIndex(), addUpDistance, 0);
                details.setEndRouteRemainDistance(lastTrafficStatusInfo.getDistanceDescribe().getEndRouteRemainDistance());
                RouteStatusInfo routeStatusInfo = new RouteStatusInfo();
                routeStatusInfo.setStatus(lastTrafficStatusInfo.getStatus());
                routeStatusInfo.setTotalTime(addUpTime);
                routeStatusInfo.setDistanceDescribe(details);
                retInfos.add(routeStatusInfo);

                // When the status changes on the last entry, that entry becomes its own one-item
                // run, indexed by its list position, with remain 0.
                if (i == statusInfosCount - 1) {
                    RouteDistanceInfo saveDetails = createSegment(statusInfosCount - 1, statusInfosCount - 1, currentRouteStatusInfo.getDistanceDescribe().getDistance(), 0);
                    saveDetails.setEndRouteRemainDistance(0);
                    status = currentRouteStatusInfo.getStatus();
                    segmentTime = currentRouteStatusInfo.getTotalTime();
                    RouteStatusInfo saveInfo = new RouteStatusInfo();
                    saveInfo.setStatus(status);
                    saveInfo.setTotalTime(segmentTime);
                    saveInfo.setDistanceDescribe(saveDetails);
                    retInfos.add(saveInfo);

                }
                // Restarts accumulation from the current entry, which opens the next run.
                addUpDistance = currentRouteStatusInfo.getDistanceDescribe().getDistance();
                addUpTime = currentRouteStatusInfo.getTotalTime();
                saveStatusInfo = currentRouteStatusInfo;
            }
        }

        return retInfos;

    }

    /**
     * Segment totals only, with no detail list.
     */
    public static RouteSummary createBaseTrafficInfo(RouteSegment routeSegmentInfo) {
        return createTrafficInfo(routeSegmentInfo.getDistance(), routeSegmentInfo.getTime(), null);
    }

}
