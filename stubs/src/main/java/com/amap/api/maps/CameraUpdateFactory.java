// Stand-in for AMap SDK com.amap.api.maps.CameraUpdateFactory (not served).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
	public static CameraUpdate zoomIn() {
		return zoomBy(1);
	}

	public static CameraUpdate zoomOut() {
		return zoomBy(-1);
	}

	private static CameraUpdate zoomBy(final float delta) {
		return new CameraUpdate() {
			CameraPosition apply(CameraPosition c) {
				return CameraPosition.builder(c).zoom(c.zoom + delta).build();
			}
		};
	}

	public static CameraUpdate zoomTo(final float zoom) {
		return new CameraUpdate() {
			CameraPosition apply(CameraPosition c) {
				return CameraPosition.builder(c).zoom(zoom).build();
			}
		};
	}

	public static CameraUpdate newCameraPosition(final CameraPosition position) {
		return new CameraUpdate() {
			CameraPosition apply(CameraPosition c) {
				return position;
			}
		};
	}

	public static CameraUpdate changeLatLng(final LatLng target) {
		return new CameraUpdate() {
			CameraPosition apply(CameraPosition c) {
				return CameraPosition.builder(c).target(target).build();
			}
		};
	}
}
