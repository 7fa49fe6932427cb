/*
 * Contract for an overlay that is attached to an AMap MapView, cleared, and drawn with OpenGL.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

import com.amap.api.maps.MapView;

import javax.microedition.khronos.opengles.GL10;

public interface MapOverlay {
	void attach(MapView dp);

	void clear();

	void draw(GL10 gl);
}
