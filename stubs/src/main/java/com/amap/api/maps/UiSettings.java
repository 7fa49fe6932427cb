// Stand-in for AMap SDK com.amap.api.maps.UiSettings (not served): which map controls are shown (the stand-in draws none).
package com.amap.api.maps;

public final class UiSettings {
	boolean zoomControls = true;
	boolean myLocationButton;
	boolean compass;
	boolean scaleControls;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButton = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public void setScaleControlsEnabled(boolean enabled) {
		scaleControls = enabled;
	}
}
