/*
 * Keeps the app's overlays for one AMap: POI overlay managers attached to the shared camera, drawn
 * overlays handed to an OverlayRenderer installed as the map's custom renderer, and a single
 * info-window group. Map taps, long presses and marker clicks from the listener classes arrive
 * here, change the selection in the group and in the POI overlays, and are reported to the
 * OverlayListener. The group exists only after setInfoWindow has been called; until then each step
 * on the group is skipped.
 */
package com.lordatec.flynavi.adapter.map.amap;

import android.content.Context;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.lordatec.flynavi.adapter.map.amap.overlay.OverlayRenderer;
import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.adapter.map.core.MapOverlayManager;
import com.lordatec.flynavi.adapter.map.core.overlay.MapOverlay;
import com.lordatec.flynavi.adapter.map.core.overlay.OverlayListener;
import com.lordatec.flynavi.adapter.map.core.overlay.PoiOverlayManager;
import com.lordatec.flynavi.adapter.map.core.overlay.SinglePoiOverlay;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTGeoPoint;
import com.lordatec.flynavi.view.widget.MapItemCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An implementation of MapOverlayManager
 *
 */
public final class OverlayManager implements MapOverlayManager {
	private MapView mapView;
	private MapEngine camera;
	/**
	 * Raw list holding only PoiOverlayManager instances, added and removed by the addOverlay and
	 * removeOverlay overloads for that type.
	 */
	private List overlays = new ArrayList();
	private Context context;
	SinglePoiOverlay overlayGroup;
	OverlayListener listener;
	public OverlayManager(Context context, AMapCamera camera) {
		super();
		this.context = context;
		this.mapView = camera.getMapView();
		this.camera = camera;
		// The renderer has to exist before any MapOverlay is added or removed, since those calls
		// go straight to it.
		this.renderer = new OverlayRenderer(mapView);
		this.mapView.getMap().setCustomRenderer(this.renderer);
	}
	public void dismissOverlay() {
		// A visible info group takes the dismiss; otherwise show() runs on the first visible POI
		// overlay only, because of the break, and onDismiss fires after either branch.
		if (overlayGroup!=null && overlayGroup.isVisible()) {
			overlayGroup.clearSelection();	
		}else{
			Iterator iterator = overlays.iterator();
			while (iterator.hasNext())  {
				PoiOverlayManager overlay =(PoiOverlayManager)iterator.next();
				if (overlay.isVisible()) {
					overlay.show();
					break;
				}
			}
		}
		if (listener!=null) {
			listener.onDismiss();
		}
	}

	@Override
	public void addOverlay(PoiOverlayManager pathOverlay) {
		// The overlay is attached before it is stored, so each listed overlay is bound to the
		// camera.
		pathOverlay.attach(this.camera);
		this.overlays.add(pathOverlay);
	}
	@Override
	public void addOverlay(MapOverlay mapOverlay) {
		this.renderer.addOverlay(mapOverlay);
	}
	@Override
	public void setOverlayListener(OverlayListener listener) {
		this.listener = listener;
	}
	@Override
	public void removeOverlay(PoiOverlayManager pathOverlay) {
		pathOverlay.detach();
		this.overlays.remove(pathOverlay);
	}
	@Override
	public void showPoi(POI poi) {
		if (overlayGroup != null) {
			overlayGroup.showPoi(poi);
		}
	}

	public void onPointClick(RTGeoPoint geoPoint) {
		if (this.overlayGroup!=null) {
			this.overlayGroup.locatePoint(geoPoint);
		
		}
		Iterator iterator = overlays.iterator();
		while (iterator.hasNext())  {
			PoiOverlayManager overlay =(PoiOverlayManager)iterator.next();
			if (overlay.isVisible()) {
				overlay.show();
				break;
			}
		}

	}
	@Override
	public void setInfoWindow(MapItemCallback mapItemCallback) {
		if (overlayGroup != null) {
			overlayGroup.clearSelection();
			overlayGroup.detach();

		}
		// Any old group is cleared and detached first, so only one group is attached at a time.
		overlayGroup = new SinglePoiOverlay(context);
		overlayGroup.attach(camera);
		overlayGroup.setInfoView(mapItemCallback);
		// Selection changes in the group reach the listener through OverlayEventHandler.
		overlayGroup.setListener(new OverlayEventHandler(this));
	}
	public boolean handleMarkerClick(Marker marker) {
		// Only markers created by MarkerOverlay.addToMap carry a MapMarker object; other markers
		// return false and AMap keeps its own handling.
		Object targetObject = marker.getObject();
		boolean handled;
		if (targetObject!=null &&targetObject instanceof MapMarker) {
			MapMarker mapMarker = (MapMarker) targetObject;
			// This wrapper is never added to the map; it only serves as the lookup key for hasItem
			// and selectItem.
			MarkerOverlay markerOverlay = new MarkerOverlay(mapMarker, this.mapView.getMap());
			if (overlayGroup != null && !overlayGroup.hasItem(markerOverlay)) {
				overlayGroup.clearSelection();
			}
			// Every POI overlay is visited: visible ones get show(), and each one that holds the
			// marker is selected, centred on its bounds' position when it has bounds, and bound to
			// the listener.
			for (PoiOverlayManager overlay : (List<PoiOverlayManager>) overlays) {
				if (overlay.isVisible()) {
					overlay.getBounds();
					overlay.show();
				}
				if (overlay.hasItem(markerOverlay)) {
					overlay.selectItem(markerOverlay);
					if (overlay.getBounds() != null) {
						marker.getObject();
						this.camera.setCenter(overlay.getBounds().getPosition());
					}
					if (listener != null) {
						listener.bind(overlay);
					}
				}
			}
			// true is returned for any MapMarker, whether or not an overlay held it.
			handled = true;
		} else {
			handled = false;
		}
		return handled;

	}

	@Override
	public void clear() {
		// Only the info group is dropped; POI overlays and rendered overlays stay.
		if (this.overlayGroup != null) {
			this.overlayGroup.detach();
			this.overlayGroup=null;
		}
	}
	/**
	 * Field initializers run before the constructor body, so this null is set first and then
	 * replaced by the constructor's renderer.
	 */
	private OverlayRenderer renderer = null;

	@Override
	public void removeOverlay(MapOverlay mapOverlay) {
		this.renderer.removeOverlay(mapOverlay);
	}

	@Override
	public void setLocation(RTGeoPoint geoPoint) {
		// A located point is handled just like a long press.
		this.onPointClick(geoPoint);
	}
}
