/*
 * Custom AMap renderer that keeps a list of overlays and draws them in insertion order on every
 * map frame. Adding, removing and drawing are synchronized on the renderer, so the list cannot
 * change during a frame.
 */
package com.lordatec.flynavi.adapter.map.amap.overlay;

import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.MapView;
import com.lordatec.flynavi.adapter.map.core.overlay.MapOverlay;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class OverlayRenderer implements CustomRenderer {
	private MapView mapView = null;
	private ArrayList<MapOverlay> overlays = null;
	
	public OverlayRenderer(MapView mapView) {
		this.mapView = mapView;
		this.overlays = new ArrayList<MapOverlay>();
	}
	
	@Override
	public void OnMapReferencechanged() {

	}

	/**
	 * The overlay is attached before it joins the list, so draw never reaches it without a map,
	 * and then a redraw is requested.
	 */
	public synchronized void addOverlay(MapOverlay overlay) {
		if (overlay != null) {
			overlay.attach(this.mapView);
			this.overlays.add(overlay);
			
			this.mapView.getMap().runOnDrawFrame();
		}
	}
	
	/**
	 * The overlay is removed before clear, so no later frame draws it after its map is nulled.
	 */
	public synchronized void removeOverlay(MapOverlay overlay) {
		if (overlay != null) {
			this.overlays.remove(overlay);
			overlay.clear();
			
			this.mapView.getMap().runOnDrawFrame();
		}
	}
	
	@Override
	public synchronized void onDrawFrame(GL10 gl) {
		// The matrix is saved and restored around all overlays, so their transforms do not leak
		// into the map's own drawing.
		gl.glPushMatrix();
		for (MapOverlay l : overlays) {
			l.draw(gl);
		}
		gl.glPopMatrix();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

	}

}
