/*
 * Receives both routes on success, or a code from a segment change.
 */
package com.lordatec.flynavi.provider;

import com.lordatec.flynavi.model.Route;

public interface RouteCallback {

    public void onSuccess(Route startRoute, Route destinationRoute);

    public void onFailed(int code);
}
