/*
 * A support Fragment base that hosts a map and sizes it. It initializes the map core once the
 * activity has been created.
 */
package com.lordatec.flynavi.adapter.map.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 地图容器片断
 * 
 */
public abstract class RTMapFragment extends Fragment {

	public abstract MapCore getMapCore();
	
	public abstract void setMapTools(MapCallbacks mapCallbacks);
	
	public abstract void setMapSize(int width,int height);

	public abstract int getMapWidth();
	
	public abstract int getMapHeight();

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// If getMapCore returns null, initialize is skipped and nothing else in this method
		// retries it.
		MapCore mapCore = getMapCore();
		if (mapCore != null) {
			mapCore.initialize();
		}
	}
	
}
