/*
 * Declares one recording method per user-action event, plus pause and resume hooks, each marked
 * UserActionAnnotation(needUpload = true). UserActionProxyFactory's handler reads this annotation
 * from the interface method on every call. A call through the proxy goes on to the target only
 * when the factory flag is on and the method carries the annotation with needUpload true. A method
 * added here without the annotation would be dropped silently by the proxy.
 */
package com.lordatec.flynavi.common.util.ua;

import android.content.Context;

public abstract interface UserActionIn {
    @UserActionAnnotation(needUpload = true)
    public abstract void uaActiveLogin(Context context, String type);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaAppStart(Context context, String type);

    /**
     * The three-argument methods take a value paired with the type; UserActionImpl stores the pair
     * as the single entry of a map.
     */
    @UserActionAnnotation(needUpload = true)
    public abstract void uaCarefree(Context context, String type, String value);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaCoupon(Context context, String type);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaMainMapPage(Context context, String type, String value);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaMainPage(Context context, String type);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaMapSelect(Context context, String type);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaMerchantDetail(Context context, String type);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaNavi(Context context, String type, String value);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaNaviRecord(Context context, String type);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaOfflineMap(Context context, String type);

    /**
     * The lifecycle hooks carry the same annotation, so when the factory flag is off they are
     * skipped through the proxy like any event.
     */
    @UserActionAnnotation(needUpload = true)
    public abstract void uaOnPause(Context context);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaOnResume(Context context);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaPOICollect(Context context, String type, String value);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaRoutePlan(Context context, String type, String value);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaSearchPage(Context context, String type);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaSearchResult(Context context, String type);

    @UserActionAnnotation(needUpload = true)
    public abstract void uaShare(Context context, String type);

    /**
     * Every method here returns void, which is why the proxy handler can return null for any call.
     */
    @UserActionAnnotation(needUpload = true)
    public abstract void uaWeiluPage(Context context, String type);
}
