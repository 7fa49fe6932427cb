/*
 * Hosts the AMap MapView inside a fragment and exposes it to the app as an RTMapFragment.
 * onCreateView inflates the layout, starts the MapView with the saved bundle and builds the
 * AMapController. The lifecycle callbacks then forward destroy, pause, resume and state saving to
 * the MapView, as MapView requires. Methods that touch mapView or controller need onCreateView to
 * have run first.
 */
package com.lordatec.flynavi.adapter.map.amap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.MapView;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapCallbacks;
import com.lordatec.flynavi.adapter.map.core.MapCore;
import com.lordatec.flynavi.adapter.map.core.RTMapFragment;

public class RTAMapFragment extends RTMapFragment {
    private MapView mapView;
    private MapCore controller;

    private MapCallbacks presenter;

    @Override
    public final MapCore getMapCore() {
        return this.controller;
    }

    @Override
    public final void setMapSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = this.mapView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        this.mapView.setLayoutParams(layoutParams);
    }

    @Override
    public final void setMapTools(MapCallbacks mapCallbacks) {
        // The callbacks get the controller and are also added to its listener list, the one
        // CameraChangeListener reads on camera changes.
        this.presenter = mapCallbacks;
        this.presenter.setMapCore(this.controller);
        this.controller.addListener(this.presenter);
    }

    @Override
    public final int getMapWidth() {
        // Returns 0 until the view has been laid out.
        return this.mapView.getWidth();
    }

    @Override
    public final int getMapHeight() {
        return this.mapView.getHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragView = inflater.inflate(R.layout.fragment_rt_map, container, false);
        this.mapView = (MapView) fragView.findViewById(R.id.map);
        this.mapView.onCreate(savedInstanceState);
        // getActivity supplies the Context that OverlayManager later uses to build the info-window
        // group.
        this.controller = new AMapController(this.mapView, getActivity());
        return fragView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
