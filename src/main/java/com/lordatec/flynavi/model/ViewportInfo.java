/*
 * Mutable snapshot of a position along a route: a float longitude and latitude plus a segment
 * index, point index and remaining distance, the same index and distance fields that ShapePoint
 * carries.
 */
package com.lordatec.flynavi.model;

public final class ViewportInfo
{

	private float longitude;
	private float latitude;
	private int segmentIndex;
	private int pointIndex;
	private int remainDistance;

	/**
	 * Every field starts at zero, so an unset viewport reads as longitude 0, latitude 0, segment 0
	 * and point 0, with no remaining distance.
	 */
	public ViewportInfo()
	{
		longitude = 0.0F;
		latitude = 0.0F;
		segmentIndex = 0;
		pointIndex = 0;
		remainDistance = 0;
	}

	public final float getLongitude()
	{
		return longitude;
	}

	public final void setLongitude(float longitude)
	{
		this.longitude = longitude;
	}

	public final void setSegmentIndex(int segmentIndex)
	{
		this.segmentIndex = segmentIndex;
	}

	public final float getLatitude()
	{
		return latitude;
	}

	public final void setLatitude(float latitude)
	{
		this.latitude = latitude;
	}

	public final void setPointIndex(int pointIndex)
	{
		this.pointIndex = pointIndex;
	}

	public final int getSegmentIndex()
	{
		return segmentIndex;
	}

	public final void setRemainDistance(int remainDistance)
	{
		this.remainDistance = remainDistance;
	}

	public final int getPointIndex()
	{
		return pointIndex;
	}

	public final int getRemainDistance()
	{
		return remainDistance;
	}
}
