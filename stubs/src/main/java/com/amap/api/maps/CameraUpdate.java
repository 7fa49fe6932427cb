// Stand-in for AMap SDK com.amap.api.maps.CameraUpdate (not served): a change of the camera, applied by AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
	abstract CameraPosition apply(CameraPosition current);
}
