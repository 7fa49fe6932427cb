// Stand-in for AMap SDK com.amap.api.maps.model.Circle (not served): a circle kept in the map's circle list.
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public final class Circle {
	private final List<Circle> layer;
	private final View view;
	private final CircleOptions options;
	private boolean visible = true;

	public Circle(CircleOptions options, List<Circle> layer, View view) {
		this.options = options;
		this.layer = layer;
		this.view = view;
		layer.add(this);
		view.postInvalidate();
	}

	public LatLng getCenter() {
		return options.center;
	}

	public double getRadius() {
		return options.radius;
	}

	public int getFillColor() {
		return options.fillColor;
	}

	public int getStrokeColor() {
		return options.strokeColor;
	}

	public float getStrokeWidth() {
		return options.strokeWidth;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		view.postInvalidate();
	}

	public void remove() {
		layer.remove(this);
		view.postInvalidate();
	}
}
