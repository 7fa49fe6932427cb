/*
 * Groups a run of route shape points and tracks the latitude and longitude box that they cover.
 * RouteClusterCache fills clusters in order, linking each one to its neighbours through firstPoint
 * and lastPoint, and tests them against the view with overlaps. Clusters sort by index so runs of
 * neighbouring clusters can be found.
 */
package com.lordatec.flynavi.model;

import java.util.ArrayList;
import java.util.List;

final class RouteCluster
  implements Comparable
{
  final RouteClusterCache owner;
  /**
   * The last point of the previous cluster and the first point of the next one; they are shared
   * with the neighbours and are not in points.
   */
  ShapePoint firstPoint;
  ShapePoint lastPoint;
  List<ShapePoint> points;
  int index;
  private int minX;
  private int maxX;
  private int minY;
  private int maxY;

  RouteCluster(RouteClusterCache owner, int index)
  {
    this.minX = 0;
    this.maxX = 0;
    this.minY = 0;
    this.maxY = 0;
    this.index = 0;
    this.firstPoint = null;
    this.lastPoint = null;
    this.points = new ArrayList();
    this.owner = owner;
    this.index = index;
  }

  /**
   * Zero marks an unset bound, so the first point sets each bound; despite the X and Y names, the
   * X bounds hold latitudes and the Y bounds hold longitudes.
   */
  private void updateGeoBound(int latitude, int longitude) {
    this.minX = (this.minX == 0 ? latitude : Math.min(this.minX, latitude));
    this.maxX = (this.maxX == 0 ? latitude : Math.max(this.maxX, latitude));
    this.minY = (this.minY == 0 ? longitude : Math.min(this.minY, longitude));
    this.maxY = (this.maxY == 0 ? longitude : Math.max(this.maxY, longitude));
  }

  final void setFirstPoint(ShapePoint first) {
    this.firstPoint = first;
    updateGeoBound(first.getLatitudeE6(), first.getLongitudeE6());
  }

  /**
   * True when the box center lies within half of (box size plus delta) of center on both axes, so
   * a larger delta lets clusters farther from the view pass.
   */
  final boolean overlaps(RTGeoPoint center, int deltaX, int deltaY) {
    int middleLat = (this.minX + this.maxX) >> 1;
    int middleLon = (this.minY + this.maxY) >> 1;

    deltaX = this.maxX - this.minX + deltaX;
    deltaY = this.maxY - this.minY + deltaY;

    return (Math.abs(middleLat - center.getLatitudeE6()) <= (deltaX >> 1)) && (Math.abs(middleLon - center.getLongitudeE6()) <= (deltaY >> 1));
  }

  final void setEndPoint(ShapePoint end)
  {
    this.lastPoint = end;
    updateGeoBound(end.getLatitudeE6(), end.getLongitudeE6());
  }

  final void addPoint(ShapePoint point)
  {
    this.points.add(point);
    updateGeoBound(point.getLatitudeE6(), point.getLongitudeE6());
  }

  @Override
  public final int compareTo(Object another) {
    RouteCluster anotherCluster = (RouteCluster)another;
    return this.index < anotherCluster.index ? -1 : this.index == anotherCluster.index ? 0 : 1;
  }
}
