// Stand-in for AMap SDK com.amap.api.maps.model.Marker (not served): a marker kept in the map's marker list.
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public final class Marker {
	private final List<Marker> layer;
	private final View view;
	private LatLng position;
	private BitmapDescriptor icon;
	private boolean visible = true;
	private Object object;

	public Marker(MarkerOptions options, List<Marker> layer, View view) {
		this.position = options.position;
		this.icon = options.icon;
		this.layer = layer;
		this.view = view;
		layer.add(this);
		view.postInvalidate();
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		view.postInvalidate();
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		view.postInvalidate();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		view.postInvalidate();
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void remove() {
		layer.remove(this);
		view.postInvalidate();
	}
}
