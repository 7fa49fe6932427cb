// Stand-in for AMap SDK com.amap.api.maps.AMap (not served): keeps the camera, markers and circles of a MapView, moves the
// camera (animations are immediate), fires the click / long-click / marker / camera-change listeners and hands the
// CustomRenderer to the view's frame.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
	private final MapView view;
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923d, 116.397428d), 10.0f, 0.0f, 0.0f);
	private final UiSettings uiSettings = new UiSettings();
	final List<Marker> markers = new ArrayList<Marker>();
	final List<Circle> circles = new ArrayList<Circle>();
	CustomRenderer renderer;
	boolean trafficEnabled;
	private OnCameraChangeListener cameraListener;
	private OnMapClickListener clickListener;
	private OnMapLongClickListener longClickListener;
	private OnMarkerClickListener markerListener;

	AMap(MapView view) {
		this.view = view;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Projection getProjection() {
		return new Projection(camera, view.getWidth(), view.getHeight(), getMaxZoomLevel());
	}

	public float getMaxZoomLevel() {
		return 20.0f;
	}

	public float getMinZoomLevel() {
		return 3.0f;
	}

	public void moveCamera(CameraUpdate update) {
		CameraPosition p = update.apply(camera);
		camera = new CameraPosition(p.target, Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), p.zoom)), p.tilt, p.bearing);
		if (cameraListener != null) {
			cameraListener.onCameraChange(camera);
			cameraListener.onCameraChangeFinish(camera);
		}
		view.postInvalidate();
	}

	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
		view.postInvalidate();
	}

	public void runOnDrawFrame() {
		view.postInvalidate();
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setCustomRenderer(CustomRenderer renderer) {
		this.renderer = renderer;
	}

	public Marker addMarker(MarkerOptions options) {
		return new Marker(options, markers, view);
	}

	public Circle addCircle(CircleOptions options) {
		return new Circle(options, circles, view);
	}

	public void setOnCameraChangeListener(OnCameraChangeListener l) {
		cameraListener = l;
	}

	public void setOnMapClickListener(OnMapClickListener l) {
		clickListener = l;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener l) {
		longClickListener = l;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener l) {
		markerListener = l;
	}

	/** A tap at a view point: the topmost visible marker whose icon covers it (anchored bottom centre), else the map. */
	void click(int x, int y) {
		Projection projection = getProjection();
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker m = markers.get(i);
			if (!m.isVisible() || m.getIcon() == null) {
				continue;
			}
			Bitmap icon = m.getIcon().getBitmap(view.getContext());
			Point p = projection.toScreenLocation(m.getPosition());
			int w = icon != null ? icon.getWidth() : 0;
			int h = icon != null ? icon.getHeight() : 0;
			if (x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y) {
				if (markerListener != null && markerListener.onMarkerClick(m)) {
					return;
				}
				break;
			}
		}
		if (clickListener != null) {
			clickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
		}
	}

	void longClick(int x, int y) {
		if (longClickListener != null) {
			longClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point(x, y)));
		}
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
