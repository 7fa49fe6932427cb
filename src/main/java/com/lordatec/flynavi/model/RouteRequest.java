/*
 * Holds a routing request: a start POI and one or more end POIs, with the mode fixed at 5.
 */
package com.lordatec.flynavi.model;

public final class RouteRequest
{
  private int   mode  = 5;
  private POI   start = null;
  private POI[] ends  = null;

  public RouteRequest() {
  }

  public RouteRequest(POI start, POI... ends) {
    this.mode = 5;
    this.start = start;
    this.ends = ends;
  }

  public final int getMode()
  {
    return this.mode; }

  public final POI getStart() {
    return this.start; }

  public final POI[] getEnds()
  {
    return this.ends;
  }

  @Override
  public final String toString()
  {
    // Prints only the start and the last end; it needs a non-null start and at least one end.
    return "[start]" + this.start.toGeoPoint() + 
      "[end]" + 
      this.ends[(this.ends.length - 1)].toGeoPoint();
  }
}
