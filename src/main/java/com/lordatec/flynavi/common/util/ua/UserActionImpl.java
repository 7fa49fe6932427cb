/*
 * Implements every UserActionIn method by calling BaseAgent.onEvent with a fixed event-name
 * literal. Type-only actions pass the type string straight through. Type-and-value actions wrap
 * the pair in a new one-entry HashMap keyed by the type. uaOnPause and uaOnResume forward to
 * BaseAgent's onPause and onResume. When this object sits behind a UserActionProxyFactory proxy, a
 * call reaches it only if that factory's flag allows it.
 */
package com.lordatec.flynavi.common.util.ua;

import android.content.Context;

import java.util.HashMap;

/**
 * Package-private, so code outside this package can reach these methods only through the
 * UserActionIn interface.
 */
class UserActionImpl extends BaseAgent implements UserActionIn {
    @Override
    public void uaActiveLogin(Context context, String type) {
        onEvent(context, "ActiveLogin", type);
    }

    @Override
    public void uaAppStart(Context context, String type) {
        onEvent(context, "AppStart", type);
    }

    @Override
    public void uaCarefree(Context context, String type, String value) {
        // A fresh map is built on every call and holds exactly one entry. HashMap accepts a null
        // key or value, so a null type or value is stored as given.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(type, value);
        onEvent(context, "Carefree", map);
    }

    @Override
    public void uaCoupon(Context context, String type) {
        onEvent(context, "Coupon", type);
    }

    @Override
    public void uaMainMapPage(Context context, String type, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(type, value);
        onEvent(context, "MainMapPage", map);
    }

    @Override
    public void uaMainPage(Context context, String type) {
        onEvent(context, "MainPage", type);
    }

    @Override
    public void uaMapSelect(Context context, String type) {
        onEvent(context, "MapSelect", type);
    }

    @Override
    public void uaMerchantDetail(Context context, String type) {
        onEvent(context, "MerchantDetail", type);
    }

    @Override
    public void uaNavi(Context context, String type, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(type, value);
        onEvent(context, "Navi", map);
    }

    @Override
    public void uaNaviRecord(Context context, String type) {
        onEvent(context, "NaviRecord", type);
    }

    @Override
    public void uaOfflineMap(Context context, String type) {
        onEvent(context, "OfflineMap", type);
    }

    @Override
    public void uaOnPause(Context context) {
        // Unlike the event methods, the lifecycle calls carry no event name and go to BaseAgent's
        // own pause and resume methods.
        onPause(context);
    }

    @Override
    public void uaOnResume(Context context) {
        onResume(context);
    }

    @Override
    public void uaPOICollect(Context context, String type, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(type, value);
        onEvent(context, "POICollect", map);
    }

    @Override
    public void uaRoutePlan(Context context, String type, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(type, value);
        onEvent(context, "RoutePlan", map);
    }

    @Override
    public void uaSearchPage(Context context, String type) {
        onEvent(context, "SearchPage", type);
    }

    @Override
    public void uaSearchResult(Context context, String type) {
        onEvent(context, "SearchResult", type);
    }

    @Override
    public void uaShare(Context context, String type) {
        onEvent(context, "Share", type);
    }

    @Override
    public void uaWeiluPage(Context context, String type) {
        // The literal matches UAWeiluPage.EVENT; like every other literal here, it is written out
        // rather than read from the constant.
        onEvent(context, "WeiluPage", type);
    }
}
