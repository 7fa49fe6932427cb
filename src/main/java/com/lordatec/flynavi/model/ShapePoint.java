package com.lordatec.flynavi.model;

public class ShapePoint extends RTGeoPoint
{

	private int index;
	private TrafficSegment link;
	private int kind;
	private int level;
	private int width;
	private int lane;
	private boolean flag;

	public ShapePoint(float f, float f1)
	{
		super(f, f1);
		index = 0;
		link = null;
		kind = 0;
		level = 0;
		width = 0;
		lane = 0;
		flag = false;
	}

	public final int getLevel()
	{
		return level;
	}

	public final void setLevel(int i)
	{
		level = i;
	}

	public final void setLink(TrafficSegment trafficsegment)
	{
		link = trafficsegment;
	}

	public final void setFlag(boolean flag1)
	{
		flag = flag1;
	}

	public final float getX()
	{
		return (float)getLongitude();
	}

	public final void setKind(int i)
	{
		kind = i;
	}

	public final float getY()
	{
		return (float)getLatitude();
	}

	public final void setIndex(int i)
	{
		index = i;
	}

	public final int getRoadClass()
	{
		int i;
		if (link == null)
			i = 0;
		else
			i = link.getStatus();
		return i;
	}

	public final void setWidth(int i)
	{
		width = i;
	}

	public final TrafficSegment getLink()
	{
		return link;
	}

	public final void setLane(int i)
	{
		lane = i;
	}

	public final int getKind()
	{
		return kind;
	}

	public final int getIndex()
	{
		return index;
	}

	public final int getWidth()
	{
		return width;
	}

	public final int getLane()
	{
		return lane;
	}

	public final boolean isFlag()
	{
		return flag;
	}
}
