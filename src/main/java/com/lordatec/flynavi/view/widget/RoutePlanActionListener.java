/*
 * Callbacks from the route plan view; most of them carry the current mode value.
 */
package com.lordatec.flynavi.view.widget;

public interface RoutePlanActionListener {
    public void onTabChanged(int mode);
    public void onSaveTimeClick();
    public void onRoadGuideClick(int mode);
    public void onRoadAnalyzeClick(int mode);
    public void onNaviClick(int mode);
}
