/*
 * A route shape point: a geographic position from RTGeoPoint plus a point type, bearing, segment
 * and point index, remaining distance, a passed flag and an optional link to a TrafficSegment.
 * getX and getY return the position as float longitude and latitude, and getTrafficStatus reads
 * its value from the linked segment.
 */
package com.lordatec.flynavi.model;

public class ShapePoint extends RTGeoPoint
{

	private int pointType;
	private TrafficSegment trafficSegment;
	private int bearing;
	private int segmentIndex;
	private int pointIndex;
	private int remainDistance;
	private boolean passed;

	/**
	 * All extra fields start at zero, null or false, so a new point has no segment and reports
	 * traffic status 0.
	 */
	public ShapePoint(float longitude, float latitude)
	{
		super(longitude, latitude);
		pointType = 0;
		trafficSegment = null;
		bearing = 0;
		segmentIndex = 0;
		pointIndex = 0;
		remainDistance = 0;
		passed = false;
	}

	public final int getSegmentIndex()
	{
		return segmentIndex;
	}

	public final void setSegmentIndex(int segmentIndex)
	{
		this.segmentIndex = segmentIndex;
	}

	public final void setTrafficSegment(TrafficSegment trafficSegment)
	{
		this.trafficSegment = trafficSegment;
	}

	public final void setPassed(boolean passed)
	{
		this.passed = passed;
	}

	/**
	 * Narrows longitude to a float to use as the x coordinate; getY does the same for latitude.
	 */
	public final float getX()
	{
		return (float)getLongitude();
	}

	public final void setBearing(int bearing)
	{
		this.bearing = bearing;
	}

	public final float getY()
	{
		return (float)getLatitude();
	}

	public final void setPointType(int pointType)
	{
		this.pointType = pointType;
	}

	/**
	 * Returns 0 when no segment is linked, rather than dereferencing null.
	 */
	public final int getTrafficStatus()
	{
		int status;
		if (trafficSegment == null)
			status = 0;
		else
			status = trafficSegment.getStatus();
		return status;
	}

	public final void setPointIndex(int pointIndex)
	{
		this.pointIndex = pointIndex;
	}

	public final TrafficSegment getTrafficSegment()
	{
		return trafficSegment;
	}

	public final void setRemainDistance(int remainDistance)
	{
		this.remainDistance = remainDistance;
	}

	public final int getBearing()
	{
		return bearing;
	}

	public final int getPointType()
	{
		return pointType;
	}

	public final int getPointIndex()
	{
		return pointIndex;
	}

	public final int getRemainDistance()
	{
		return remainDistance;
	}

	public final boolean isPassed()
	{
		return passed;
	}
}
