/*
 * Switches the engine's TMC, traffic radio and traffic panel together. A regional state turns all
 * three on. A non-regional state with an expire of 900000 or more turns them off. Anything else
 * leaves them unchanged.
 */
package com.lordatec.flynavi.adapter.navi;

import com.lordatec.flynavi.provider.StateListener;

final class NaviStateListener implements StateListener {

    final NaviEngine adapter;

    NaviStateListener(NaviEngine adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onStateChanged(boolean isRegional, long expire) {
        if (isRegional) {
            adapter.setTmcEnabled(true);
            adapter.setTrafficRadioEnabled(true);
            adapter.setTrafficPanelEnabled(true);
            return;
        }
        if (expire >= 900000) {
            adapter.setTmcEnabled(false);
            adapter.setTrafficRadioEnabled(false);
            adapter.setTrafficPanelEnabled(false);
        }
    }

}
