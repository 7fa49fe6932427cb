// Stand-in for AMap SDK com.amap.api.maps.Projection (not served): plain Web-Mercator projection for the current camera
// (256-pixel tiles; bearing and tilt are not applied). OpenGL units are world pixels at the maximum zoom, relative to the
// camera target, y upwards.
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
	private final CameraPosition camera;
	private final int width;
	private final int height;
	private final float maxZoom;

	Projection(CameraPosition camera, int width, int height, float maxZoom) {
		this.camera = camera;
		this.width = width;
		this.height = height;
		this.maxZoom = maxZoom;
	}

	static double worldX(double lng, double zoom) {
		return (lng + 180.0d) / 360.0d * 256.0d * Math.pow(2, zoom);
	}

	static double worldY(double lat, double zoom) {
		double r = Math.toRadians(lat);
		return (1.0d - Math.log(Math.tan(r) + 1.0d / Math.cos(r)) / Math.PI) / 2.0d * 256.0d * Math.pow(2, zoom);
	}

	public Point toScreenLocation(LatLng p) {
		LatLng c = camera.target;
		return new Point((int) Math.round(worldX(p.longitude, camera.zoom) - worldX(c.longitude, camera.zoom) + width / 2.0d),
				(int) Math.round(worldY(p.latitude, camera.zoom) - worldY(c.latitude, camera.zoom) + height / 2.0d));
	}

	public LatLng fromScreenLocation(Point p) {
		double size = 256.0d * Math.pow(2, camera.zoom);
		double x = worldX(camera.target.longitude, camera.zoom) + p.x - width / 2.0d;
		double y = worldY(camera.target.latitude, camera.zoom) + p.y - height / 2.0d;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0d - 2.0d * y / size))));
		return new LatLng(lat, x / size * 360.0d - 180.0d);
	}

	public PointF toOpenGLLocation(LatLng p) {
		LatLng c = camera.target;
		return new PointF((float) (worldX(p.longitude, maxZoom) - worldX(c.longitude, maxZoom)),
				(float) (worldY(c.latitude, maxZoom) - worldY(p.latitude, maxZoom)));
	}

	public float toOpenGLWidth(int pixels) {
		return (float) (pixels * Math.pow(2, maxZoom - camera.zoom));
	}
}
