/*
 * Holds one navigation route: a start POI, end POIs, ordered segments whose shape points are
 * stored per zoom level, plus links, road-class counts and cameras. parseRoute builds a Route from
 * JSON: start_ends gives the start and then the ends, and each segment's comma-separated "lng,lat"
 * points are thinned level by level through buildLevelPoints and simplifyPoints. toJson writes
 * back the start, the last end and the max-zoom points in the same "segments" string form that
 * parseRoute reads. clipSegmentRange cuts out the stretch of shape around the junction of two
 * neighbouring segments. queryVisibleRoute passes the map camera and screen bounds to the
 * RouteClusterCache made in the constructor, and the link queries walk every segment's links in
 * order.
 */
package com.lordatec.flynavi.model;

import android.graphics.Point;

import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.lordatec.flynavi.adapter.map.core.MapCore;
import com.lordatec.flynavi.common.config.ScaleTable;
import com.lordatec.flynavi.common.util.ArrayUtils;
import com.lordatec.flynavi.common.util.GeoUtils;
import com.lordatec.flynavi.common.util.ShapePointInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Route
{
  /**
   * Seeded from the current time so ids from separate runs are unlikely to repeat; nextId
   * increments it under the class lock.
   */
  private static long      idSeed            = System.currentTimeMillis();
  private int              trafficLightCount = 0;
  /**
   * Either null or at least 11 entries, as setRoadClassNums enforces; getExpresswayCount reads
   * entry 0 and getMajorRoadCount sums entries 2-5 and 8-10.
   */
  private int              roadClassNums[]   = null;
  /**
   * Bound to this route at construction; queryVisibleRoute delegates the visible-group lookup to
   * it.
   */
  private RouteClusterCache segmentCache     = null;
  private POI              start             = null;
  /**
   * Waypoints followed by the final destination; toJson writes only the last element.
   */
  private POI[]            endPois           = null;
  private int              sourceId          = -1;
  private int              routeStrategy     = -1;
  private List<RouteSegment> segments        = null;
  private int              totalTime         = 0;
  private int              totalLength       = 0;
  private long             routeId           = 0L;
  private List<ShapePoint> cameras           = null;

  /**
   * 构造
   * @param routeSourceId 线路来源ID
   */
  public Route(int routeSourceId)
  {
    this.sourceId = routeSourceId;
    this.segmentCache = new RouteClusterCache(this);
    // parseRoute replaces this generated id with the "route_id" from JSON.
    this.routeId = nextId();
  }

  /**
   * Keeps the first and last points and keeps a middle point only if it lies at least
   * ScaleTable.scaleOf(level) meters from the last kept point. Example with scale 50: A, B 30 m
   * from A, C 60 m from A gives A, C, because B is dropped and C is measured from A. Null input
   * returns null.
   */
  private static List simplifyPoints(int level, List<ShapePoint> points)
  {
    List simplifiedPoints = null;
    if (points != null) {
      simplifiedPoints = new ArrayList();

      int nSize = points.size();
      ShapePoint prevPoint = null;
      for (int i = 0; i < nSize; i++) {
        ShapePoint curPoint = points.get(i);

        if (i == 0) {
          simplifiedPoints.add(curPoint);
        } else if (i == (nSize - 1))
        {
          simplifiedPoints.add(curPoint);
        } else {
          int scale = ScaleTable.scaleOf(level);
          if (GeoUtils.calcDistanceMeters(
            prevPoint.getX(), prevPoint.getY(), 
            curPoint.getX(), curPoint.getY()) >= scale) {
            simplifiedPoints.add(curPoint);
          }
          else
            curPoint = prevPoint;
        }
        prevPoint = curPoint;
      }
    }
    return simplifiedPoints;
  }

  /**
   * Turns a flat lng,lat array into ShapePoints tagged with segment index, point index and type (4
   * for the first point, 5 for the last, 0 otherwise; a single point gets 4). An empty array
   * yields a null map.
   */
  private static Map<Integer, List<ShapePoint>> buildLevelPoints(int segmentIndex, double[] coords)
  {
    Map levelMap = null;
    int len = coords.length / 2;
    List<ShapePoint> pts = new ArrayList();
    for (int i = 0; i < len; i++) {
      ShapePoint pt = new ShapePoint((float)coords[(i * 2)], (float)coords[(i * 2 + 1)]);
      int pointType = 0;
      // 起点为4，终点为5
      if (i == 0)
        pointType = 4;
      else if (i == len - 1) {
        pointType = 5;
      }
      pt.setSegmentIndex(segmentIndex);
      pt.setPointIndex(i);
      pt.setPointType(pointType);
      pts.add(pt);
    }

    if (!pts.isEmpty()) {
      levelMap = new HashMap();

      // MAX_ZOOM has no level above it, so it gets every point. Each lower level is simplified
      // from the level above it, so thinning builds up as zoom decreases.
      for (int level = MapCore.MAX_ZOOM; 
        level >= MapCore.MIN_ZOOM; 
        level--)
      {
        List prevPts = (List)levelMap.get(Integer.valueOf(level + 1));
        if (prevPts == null) {
          levelMap.put(Integer.valueOf(level), pts);
        } else {
          List simplified = simplifyPoints(level, prevPts);
          levelMap.put(Integer.valueOf(level), simplified);
        }
      }
    }

    return levelMap;
  }

  /**
   * 根据JSONObject解析出Route
   */
  public static Route parseRoute(JSONObject jsonRoute) throws JSONException
  {
    if (jsonRoute == null) {
      throw new NullPointerException("json route obj can not be null!");
    }
    Route route = new Route(-1);
    route.routeId = jsonRoute.getLong("route_id");

    // 取得起终点
    JSONArray jsonStartEnds = jsonRoute.getJSONArray("start_ends");
    int nStartEndCount = jsonStartEnds.length();
    // 取得终点数量
    POI[] arrayEndPois = new POI[nStartEndCount - 1];
    POI startPoi = null;
    for (int i = 0; i < nStartEndCount; i++) {
      JSONObject joFeatureItem = jsonStartEnds.getJSONObject(i);
      double lng = joFeatureItem.getDouble("lng");
      double lat = joFeatureItem.getDouble("lat");
      POI tmpPoi = new POI(lng, lat);
      tmpPoi.setTitle(joFeatureItem.getString("name"));
      // 第0个目标是起点
      if (i == 0) {
        startPoi = tmpPoi;
      } else {
        // 以后的为经由点和终点
        arrayEndPois[(i - 1)] = tmpPoi;
      }
    }

    route.setStart(startPoi);
    route.setEndPois(arrayEndPois);

    // Segments arrive as a JSON string that is parsed again, which matches toJson storing
    // segments.toString().
    String segments = jsonRoute.getString("segments");
    JSONArray jsonSegments = new JSONArray(segments);
    int segmentCount = jsonSegments.length();
    // 解析segment
    if (segmentCount > 0) {
      List<RouteSegment> rSegments = new ArrayList(segmentCount);

      for (int i = 0; i < segmentCount; i++) {
        RouteSegment segment = new RouteSegment();
        JSONObject jSegment = (JSONObject)jsonSegments.get(i);
        // [0]   经度,纬度
        String strPoints = jSegment.getString("points");

        // Splitting gives alternating longitude and latitude strings, so a valid list has an even
        // count.
        String[] arrayPoints = strPoints.split(",");
        Map leveledPoints;
        if (arrayPoints != null) {
          double[] doubleCoords = ArrayUtils.toDoubleArray(arrayPoints);

          boolean valid = ArrayUtils.isValidCoords(doubleCoords);
          // A segment with invalid coordinates or an odd count gets no points, but it is still
          // added with its index so indices stay aligned.
          if (valid && (doubleCoords.length % 2 == 0))
          {
            leveledPoints = buildLevelPoints(i, doubleCoords);
            segment.setPointsByLevel(leveledPoints);
          }
        }

        segment.setIndex(i);
        rSegments.add(segment);
      }
      route.setSegments(rSegments);
    }
    return route;
  }

  /**
   * Convert route to json
   */
  public static JSONObject toJson(Route route)
    throws JSONException
  {
    JSONObject obj = new JSONObject();

    if (route == null) {
      throw new NullPointerException("route can not be null");
    }

    // Put route id
    obj.put("route_id", route.routeId);

    // Put names--start and end
    JSONArray startEnds = new JSONArray();
    // Only the start and the final end are written, so intermediate waypoints are lost and a round
    // trip through parseRoute yields one end POI. endPois must be non-empty.
    POI[] endPois = { 
      route.start, 
      route.endPois[(route.endPois.length - 1)] };
    for (POI curPoi : endPois) {
      JSONObject startEnd = new JSONObject();
      startEnd.put("name", curPoi.getTitle());
      startEnd.put("lng", curPoi.getLongitude());
      startEnd.put("lat", curPoi.getLatitude());

      startEnds.put(startEnd);
    }
    obj.put("start_ends", startEnds);

    // Put points
    List<RouteSegment> routeSegments = route.segments;
    JSONArray segments = new JSONArray();
    for (RouteSegment segment : routeSegments) {
      // Only full-detail points are written; parseRoute rebuilds the lower levels. A segment with
      // no points is skipped, so segment positions can shift after a round trip.
      List<ShapePoint> segPts = segment.getPointsAtLevel(MapCore.MAX_ZOOM);

      if (segPts != null && !segPts.isEmpty()) {
        JSONObject curSeg = new JSONObject();

        StringBuilder builder = new StringBuilder();
        for (ShapePoint point : segPts) {
          builder.append(point.getLongitude()).append(",").append(point.getLatitude()).append(",");
        }
        // Removes the trailing comma left by the loop.
        builder.delete(builder.length() - 1, builder.length());
        curSeg.put("points", builder.toString());
        segments.put(curSeg);
      }
    }

    String ret = segments.toString();
    obj.put("segments", ret);

    return obj;
  }

  private static synchronized long nextId()
  {
    return ++idSeed;
  }

  public final int getTrafficLightCount()
  {
    return this.trafficLightCount;
  }

  /**
   * Walks backward from the end of segment startSegIndex until beginFlag meters have added up,
   * then forward from the start of the next segment until endFlag meters. It returns the points in
   * travel order with an interpolated point at each cut. Returns null when startSegIndex is the
   * last segment or beyond. Step distances are truncated to whole meters.
   */
  public final List clipSegmentRange(int startSegIndex, int beginFlag, int endFlag)
  {
    if (startSegIndex >= this.segments.size() - 1)
      return null;
    int frontLength = 0;
    ArrayList front = new ArrayList();
    List points = this.segments.get(startSegIndex).getPointsAtLevel(MapCore.MAX_ZOOM);
    int size = points.size();
    ShapePoint curPoint = null;
    ShapePoint lastPoint = null;
    boolean start = false;
    ArrayList back = new ArrayList();
    int backLength = 0;
    List backPoints = this.segments.get(startSegIndex + 1).getPointsAtLevel(MapCore.MAX_ZOOM);
    int backsize = backPoints.size();
    ShapePoint backPoint = null;
    ShapePoint backLastPoint = null;
    boolean backFinish = false;
    for (int i = size - 1; i >= 0; i--) {
      curPoint = (ShapePoint)points.get(i);
      // Once the cut point is added, the remaining earlier points are ignored while the loop runs
      // on.
      if (start != true) {
        if (lastPoint == null) {
          front.add(curPoint);
          lastPoint = curPoint;
        } else {
          frontLength = frontLength + 
            (int)GeoUtils.calcDistanceMeters(curPoint.getX(), curPoint.getY(), 
              lastPoint.getX(), lastPoint.getY());
          if (frontLength >= beginFlag) {
            // Example with beginFlag 100 and points 0, 60 and 130 m back from the end: at 130 the
            // overshoot is 30 and the last step is 70, and both are passed to the interpolator
            // along with curPoint's remaining distance less 30.
            int preLength = frontLength - beginFlag;
            int newLength = (int)GeoUtils.calcDistanceMeters(curPoint.getX(), curPoint.getY(), 
              lastPoint.getX(), lastPoint.getY());

            start = true;
            ShapePoint lanePoint = ShapePointInterpolator.interpolatePoint(curPoint, lastPoint, preLength, newLength, curPoint.getRemainDistance() - preLength);
            front.add(lanePoint);
          }
          else {
            front.add(curPoint);
          }
          lastPoint = curPoint;
        }
      }
    }
    for (int i = 0; i <= backsize - 1; i++) {
      backPoint = (ShapePoint)backPoints.get(i);

      if (backFinish != true) {
        if (backLastPoint == null) {
          back.add(backPoint);
          backLastPoint = backPoint;
        } else {
          backLength = backLength + 
            (int)GeoUtils.calcDistanceMeters(backPoint.getX(), backPoint.getY(), 
              backLastPoint.getX(), backLastPoint.getY());
          if (backLength >= endFlag) {
            int preLength = backLength - endFlag;
            int newLength = (int)GeoUtils.calcDistanceMeters(backPoint.getX(), backPoint.getY(), 
              backLastPoint.getX(), backLastPoint.getY());
            // lanePoint is the distance from backLastPoint to the cut. With endFlag 50 and steps
            // of 40 and 30 m, backLength is 70, the overshoot is 20 and lanePoint is 10.
            int lanePoint = newLength - preLength;
            ShapePoint interpolat = ShapePointInterpolator.interpolatePoint(backLastPoint, backPoint, lanePoint, newLength, backLastPoint.getRemainDistance() - lanePoint);

            back.add(interpolat);
            backFinish = true;
          } else {
            back.add(backPoint);
          }
          backLastPoint = backPoint;
        }
      }
    }
    List clipPoints = new ArrayList();

    if (!front.isEmpty()) {
      // front was collected backward from the junction, so it is reversed to run in travel order
      // before the back points are appended.
      for (int i = front.size() - 1; i >= 0; i--) {
        clipPoints.add(front.get(i));
      }
    }
    if (!back.isEmpty()) {
      clipPoints.addAll(back);
    }
    return clipPoints;
  }

  /**
   * The zoom is truncated to an int level. The four screen corners are projected to geo points,
   * and the cache chooses the groups for that level, center and bounds.
   */
  public final List queryVisibleRoute(MapView mapView)
  {
    RouteClusterCache sc = this.segmentCache;

    int width = mapView.getWidth();
    int height = mapView.getHeight();

    int level = (int)mapView.getMap().getCameraPosition().zoom;
    Projection proj = mapView.getMap().getProjection();
    RTGeoPoint cur = new RTGeoPoint(mapView.getMap().getCameraPosition().target);

    Point topLeft = new Point(0, 0);
    Point bottomLeft = new Point(0, height);
    Point topRight = new Point(width, 0);
    Point bottomRight = new Point(width, height);
    RTGeoPoint[] boundsPointCorners = { 
      new RTGeoPoint(proj.fromScreenLocation(topLeft)), 
      new RTGeoPoint(proj.fromScreenLocation(bottomLeft)), 
      new RTGeoPoint(proj.fromScreenLocation(topRight)), 
      new RTGeoPoint(proj.fromScreenLocation(bottomRight)) };

    return sc.queryGroups(level, cur, boundsPointCorners);
  }

  public final void setTrafficLightCount(int trafficLightCount)
  {
    this.trafficLightCount = trafficLightCount;
  }

  public final void setStart(POI start)
  {
    this.start = start;
  }

  public final void setSegments(List segments)
  {
    this.segments = segments;
  }

  /**
   * Null is accepted and makes both road-count getters return 0; a shorter non-null array throws.
   */
  public final void setRoadClassNums(int[] roadClassNums) {
    if ((roadClassNums != null) && 
      (roadClassNums.length < 11)) {
      throw new RuntimeException("roadClassNum.length <11");
    }

    this.roadClassNums = roadClassNums;
  }

  public final void setEndPois(POI[] endPois)
  {
    this.endPois = endPois;
  }

  /**
   * Returns the branch flag of one link, or false when either index is out of range.
   */
  public final boolean isSegmentFlagged(int segIndex, int linkIndex)
  {
    if ((segIndex >= this.segments.size()) || (segIndex < 0)) {
      return false;
    }
    RouteSegment routeSegment = this.segments.get(segIndex);
    List links = routeSegment.getLinks();

    if ((linkIndex >= 0) && (linkIndex < links.size())) {
      RouteSegment2 link = (RouteSegment2)links.get(linkIndex);
      return link.isHasBranch();
    }
    return false;
  }

  /**
   * Returns 0 until road-class counts are set.
   */
  public final int getMajorRoadCount()
  {
    int nMajorRoadCount = 0;
    if (this.roadClassNums == null) {
      return nMajorRoadCount;
    }
    nMajorRoadCount += this.roadClassNums[2];
    nMajorRoadCount += this.roadClassNums[3];
    nMajorRoadCount += this.roadClassNums[4];
    nMajorRoadCount += this.roadClassNums[5];
    nMajorRoadCount += this.roadClassNums[8];
    nMajorRoadCount += this.roadClassNums[9];
    nMajorRoadCount += this.roadClassNums[10];
    return nMajorRoadCount;
  }

  public final void setRouteStrategy(int routeStrategy)
  {
    this.routeStrategy = routeStrategy;
  }

  public final void setCameras(List cameras)
  {
    this.cameras = cameras;
  }

  /**
   * Tracks the distance at the end of each link and returns true at the first branching link whose
   * end lies within [startPos, endPos]. Example: links of 100, 200 and 150 m end at 100, 300 and
   * 450, so for 250..320 only the second link's flag counts.
   */
  public final boolean hasFlaggedSpan(int startPos, int endPos)
  {
    boolean result = false;
    if ((endPos <= startPos) || (startPos < 0) || (endPos <= 0)) {
      return false;
    }

    List<RouteSegment2> allLinks = getAllLinks();
    int delta = 0;
    for (RouteSegment2 link : allLinks) {
      int length = link.getLength();
      delta += link.getLength();
      if ((delta >= startPos) && (delta <= endPos) && 
        (link.isHasBranch())) {
        result = true;
        break;
      }
    }

    return result;
  }

  /**
   * Aligns both segment lists at their ends and compares names backward. Example: with 3 segments
   * here and 5 in other, it pairs 2 with 4 and 1 with 3. Index 0 of this route is never compared,
   * and a longer route is never a continuation.
   */
  public final boolean isContinuationOf(Route other)
  {
    List others = other.segments;
    int otherCount = others.size();
    int selfCount = this.segments.size();
    if (selfCount > otherCount) {
      return false;
    }
    int delta = otherCount - selfCount;

    for (int i = selfCount - 1; i > 0; i--) {
      RouteSegment curSeg = this.segments.get(i);
      RouteSegment otherSeg = (RouteSegment)others.get(i + delta);
      if (!curSeg.getName().equals(otherSeg.getName())) {
        return false;
      }
    }

    return true;
  }

  public final int getExpresswayCount()
  {
    int nExpresswayCount = 0;
    if (this.roadClassNums == null) {
      return nExpresswayCount;
    }
    nExpresswayCount = this.roadClassNums[0];
    return nExpresswayCount;
  }

  public final void setTotalTime(int totalTime)
  {
    this.totalTime = totalTime;
  }

  public final long getRouteId()
  {
    return this.routeId;
  }

  public final void setTotalLength(int totalLength)
  {
    this.totalLength = totalLength;
  }

  public final int getSourceId()
  {
    return this.sourceId;
  }

  /**
   * Concatenates every segment's points at one level in segment order, skipping segments without
   * points. Returns null when there are no segments.
   */
  public final List collectPointsAtLevel(int level)
  {
    List segPoints = null;
    if (this.segments != null && !this.segments.isEmpty()) {
      segPoints = new ArrayList();
      for (RouteSegment segment : this.segments) {
        List pointsOfSegment = segment.getPointsAtLevel(level);
        if (pointsOfSegment == null || pointsOfSegment.isEmpty()) {
          continue;
        }

        segPoints.addAll(segment.getPointsAtLevel(level));
      }
    }

    return segPoints;
  }

  public final int getRouteStrategy()
  {
    return this.routeStrategy;
  }

  public final List getSegments()
  {
    return this.segments;
  }

  /**
   * Links of all segments concatenated in segment order. Returns null when segments is null or
   * empty, not an empty list.
   */
  public final List getAllLinks()
  {
    List allLinks = null;
    if (this.segments != null)
    {
      boolean empty = this.segments.isEmpty();
      if (!empty)
      {
        allLinks = new ArrayList();

        for (RouteSegment segment : this.segments) {
          List links = segment.getLinks();
          allLinks.addAll(links);
        }
      }
    }

    return allLinks;
  }

  public final POI getStart()
  {
    return this.start;
  }

  public final POI[] getEndPois()
  {
    return this.endPois;
  }

  public final int getTotalTime()
  {
    return this.totalTime;
  }

  public final int getTotalLength()
  {
    return this.totalLength;
  }

  public final List getCameras()
  {
    return this.cameras;
  }
}
