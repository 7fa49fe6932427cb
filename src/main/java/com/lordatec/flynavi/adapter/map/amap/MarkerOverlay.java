/*
 * Draws one MapMarker on an AMap as a marker, plus a circle when the marker's icon width is
 * positive, and keeps both handles so later calls can move, hide or restyle them. addToMap must
 * run first, because the other methods use the stored marker directly. The AMap marker carries the
 * MapMarker as its object, which is how OverlayManager.handleMarkerClick maps a click back to the
 * app's marker.
 */
package com.lordatec.flynavi.adapter.map.amap;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.adapter.map.core.MapOverlay;
import com.lordatec.flynavi.model.RTGeoPoint;

/**
 * Marker Overlay
 *
 */
public final class MarkerOverlay extends MapOverlay {
	private Marker marker;
	private Circle circle;
	private AMap map;
	public MarkerOverlay(MapMarker mMarker,AMap map) {
		super(mMarker);
		this.map = map;
	
	}
	public void addToMap() {
		// The locals stay null when no map is set, which leaves the fields null too.
		Marker marker = null;
		Circle circle = null;
		MapMarker aMarker=this.getMarker();
		if (this.map != null) {
			BitmapDescriptor icon;
			 RTGeoPoint p=aMarker.getPosition();
			 LatLng point=new LatLng(p.getLatitude(), p.getLongitude());
			 // A selected-icon bitmap, when present, is copied with Bitmap.createBitmap; otherwise
			 // getAnchorY is used as a drawable resource id.
			 if (aMarker.getSelectedIcon()!=null) {
				 icon=BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(aMarker.getSelectedIcon()));
			} else {
				icon=BitmapDescriptorFactory.fromResource(aMarker.getAnchorY());
			
			}
			

			MarkerOptions markerOption = new MarkerOptions().position(point)
					.icon(icon);
			marker = this.map.addMarker(markerOption);
			marker.setObject(aMarker);
		}
		this.marker=marker;
		aMarker=this.getMarker();
		// The circle reuses MapMarker values: icon width as radius in metres, icon height as fill
		// color, z-index as stroke color and state as stroke width.
		if (aMarker.getIconWidth()>0) {
			RTGeoPoint p=aMarker.getPosition();
			 LatLng point=new LatLng(p.getLatitude(), p.getLongitude());
			CircleOptions circleOption=new CircleOptions().center(point)
					.radius(aMarker.getIconWidth())
					.fillColor(aMarker.getIconHeight())
					.strokeColor(aMarker.getZIndex())
					.strokeWidth(aMarker.getState());
			circle = this.map.addCircle(circleOption);
		}
		this.circle=circle;
	}
	@Override
	public void setPosition(RTGeoPoint geoPoint) {
		// Updates the app-side MapMarker first, then the AMap marker, so both agree on the
		// position.
		this.getMarker().setPosition(geoPoint);
		this.marker.setPosition(geoPoint.getLatLng());
	}
	@Override
	public void setVisible(boolean status) {
		marker.setVisible(status);
		// For a marker without a circle, only the marker is toggled.
		if (this.circle!=null) {
			this.circle.setVisible(status);
		}
	}
	@Override
	public void show() {
		if (circle!=null) {
			circle.remove();
			}
		if (marker != null) {
			marker.remove();
		}
		
	}
	@Override
	public void hide() {
		 BitmapDescriptor icon;
if (this.getMarker().getIcon()!=null) {
	icon=BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(this.getMarker().getIcon()));
} else {
	icon=BitmapDescriptorFactory.fromResource(this.getMarker().getAnchorX());

}		
		marker.setIcon(icon);
	}
	@Override
	public void remove() {
		 BitmapDescriptor icon;
			if (this.getMarker().getSelectedIcon()!=null) {
				icon=BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(this.getMarker().getSelectedIcon()));
			} else {
				icon=BitmapDescriptorFactory.fromResource(this.getMarker().getAnchorY());
			
			}
			
			marker.setIcon(icon);
		
	}
}
