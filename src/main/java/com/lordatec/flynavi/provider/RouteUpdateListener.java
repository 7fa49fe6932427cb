/*
 * Receives the route mode and the traffic summaries keyed 4 and 0 on arrival.
 */
package com.lordatec.flynavi.provider;

import java.util.Map;

public interface RouteUpdateListener {
    void onUpdate(int mode, Map map);
}
