package com.lordatec.flynavi.model;

public final class ViewportInfo
{

	private float originX;
	private float originY;
	private int width;
	private int height;
	private int zoom;

	public ViewportInfo()
	{
		originX = 0.0F;
		originY = 0.0F;
		width = 0;
		height = 0;
		zoom = 0;
	}

	public final float getOriginX()
	{
		return originX;
	}

	public final void setOriginX(float f)
	{
		originX = f;
	}

	public final void setWidth(int i)
	{
		width = i;
	}

	public final float getOriginY()
	{
		return originY;
	}

	public final void setOriginY(float f)
	{
		originY = f;
	}

	public final void setHeight(int i)
	{
		height = i;
	}

	public final int getWidth()
	{
		return width;
	}

	public final void setZoom(int i)
	{
		zoom = i;
	}

	public final int getHeight()
	{
		return height;
	}

	public final int getZoom()
	{
		return zoom;
	}
}
