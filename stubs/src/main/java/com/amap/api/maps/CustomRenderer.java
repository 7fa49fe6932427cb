// Stand-in for AMap SDK com.amap.api.maps.CustomRenderer (not served): GL drawing hooked into the map's frame.
package com.amap.api.maps;

import android.opengl.GLSurfaceView;

public interface CustomRenderer extends GLSurfaceView.Renderer {
	void OnMapReferencechanged();
}
