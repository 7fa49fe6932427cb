/*
 * Finds the parts of a route near the map view for drawing. On a zoom change it splits the route's
 * points at that level into 50-point clusters; each query keeps the clusters that overlap the
 * view, joins runs of consecutive ones into groups, then refines each group in 5-point clusters.
 * Results are cached and rebuilt only when the zoom changes or the center moves.
 */
package com.lordatec.flynavi.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RouteClusterCache
{
  private Route route = null;

  private int zoom = 0;
  private List<RouteCluster> clusters = null;
  private boolean dirty = false;
  private RTGeoPoint lastCenter = null;
  private List<List<ShapePoint>> groups = null;

  RouteClusterCache(Route route)
  {
    if (this.route != route)
      this.route = route;
  }

  /**
   * Cuts points into chunks of expectedCount. With 3: cluster 0 holds p0 to p2 and ends at p3;
   * cluster 1 starts at p2, holds p3 to p5 and ends at p6; the last cluster has no end point.
   */
  private List<RouteCluster> clusterPoints(List<ShapePoint> points, int expectedCount)
  {
    List clusters = null;
    if (points != null) {
      clusters = new ArrayList();

      RouteCluster curCluster = null;

      int currentCount = 1;
      int clusterIndex = 0;

      ShapePoint prevPoint = null;

      for (ShapePoint curPoint : points) {
        if (currentCount == 1) {
          if (curCluster != null) {
            curCluster.setEndPoint(curPoint);
          }
          curCluster = new RouteCluster(this, clusterIndex++);

          if (prevPoint != null) {
            curCluster.setFirstPoint(prevPoint);
          }

          clusters.add(curCluster);
        }

        currentCount = currentCount < expectedCount ? currentCount + 1 : 1;

        curCluster.addPoint(curPoint);
        prevPoint = curPoint;
      }
    }

    return clusters;
  }

  /**
   * Keeps the clusters that overlap the view, sorts them by index and merges each run of
   * consecutive indexes into one list with the run's first point, its points and its last point.
   * It returns an empty list when none overlap and null when clusters is null.
   */
  private static List<List<ShapePoint>> mergeNearby(List<RouteCluster> clusters, RTGeoPoint point, int deltaX, int deltaY)
  {
    List ret = null;
    if (clusters != null) {
      List srcClusters = new ArrayList();

      for (RouteCluster cluster : clusters) {
        boolean overlaps = cluster.overlaps(point, deltaX, deltaY);
        if (overlaps) {
          srcClusters.add(cluster);
        }
      }

      Collections.sort(srcClusters);

      int lastIndex = -1;

      List nearby = null;
      ret = new ArrayList();

      RouteCluster cluster = null;
      for (RouteCluster cur : (List<RouteCluster>) srcClusters) {
        int curIndex = cur.index;
        if ((lastIndex == -1) || (lastIndex + 1 != curIndex)) {
          if ((nearby != null) && (cluster != null) && (cluster.lastPoint != null)) {
            nearby.add(cluster.lastPoint);
          }

          nearby = new ArrayList();

          if ((cur != null) && (cur.firstPoint != null)) {
            nearby.add(cur.firstPoint);
          }

          ret.add(nearby);
        }
        nearby.addAll(cur.points);
        lastIndex = curIndex;
        cluster = cur;
      }
      if ((nearby != null) && (cluster != null) && (cluster.lastPoint != null)) {
        nearby.add(cluster.lastPoint);
      }
    }
    return ret;
  }

  private List<List<ShapePoint>> collectNearby(List<List<ShapePoint>> groups, RTGeoPoint geoPoint, int deltaX, int deltaY)
  {
    List nearbyGroups = null;

    if (groups != null && !groups.isEmpty()) {
      nearbyGroups = new ArrayList();

      for (List group : groups) {
        if (group == null || group.isEmpty()) {
          continue;
        }
        // The same view test on 5-point clusters trims each coarse group to its parts near the
        // view.
        List clusters = clusterPoints(group, 5);
        List mergedGroup = mergeNearby(clusters, geoPoint, deltaX, deltaY);
        if (mergedGroup != null && !mergedGroup.isEmpty()) {
          nearbyGroups.addAll(mergedGroup);
        }
      }

    }

    return nearbyGroups;
  }

  final List<List<ShapePoint>> queryGroups(int level, RTGeoPoint position, RTGeoPoint[] screenCorners)
  {
    // A level equal to the cached zoom, 0 at first, skips rebuilding, so the clusters come only
    // from a level change.
    if ((this.route != null) && (this.zoom != level)) {
      List points = this.route.collectPointsAtLevel(level);
      this.clusters = clusterPoints(points, 50);
      this.dirty = true;

      if (this.zoom != level)
        this.zoom = level;
    }
    int left = 0;
    int right = 0;
    int bottom = 0;
    int top = 0;
    for (RTGeoPoint corner : screenCorners) {
      int x = corner.getLatitudeE6();
      int y = corner.getLongitudeE6();

      // Zero again means unset; x holds latitude and y longitude.
      right = right == 0 ? x : Math.max(right, x);
      top = top == 0 ? y : Math.max(top, y);
      left = left == 0 ? x : Math.min(left, x);
      bottom = bottom == 0 ? y : Math.min(bottom, y);
    }
    int deltaX = Math.abs(right - left);
    int detaY = Math.abs(top - bottom);

    // Widens each extent by half: an extent of 1000 becomes 1500.
    deltaX += (deltaX >> 1);
    detaY += (detaY >> 1);

    if (this.dirty) {
      List nearby = mergeNearby(this.clusters, position, deltaX, detaY);
      this.groups = collectNearby(nearby, position, deltaX, detaY);
      this.lastCenter = position;
      this.dirty = false;
    } else if (this.lastCenter != null) {
      if ((position.getLatitudeE6() != this.lastCenter.getLatitudeE6()) || (position.getLongitudeE6() != this.lastCenter.getLongitudeE6())) {
        List nearby = mergeNearby(this.clusters, position, deltaX, detaY);
        this.groups = collectNearby(nearby, position, deltaX, detaY);
        this.lastCenter = position;
      }
    }

    return this.groups;
  }
}
