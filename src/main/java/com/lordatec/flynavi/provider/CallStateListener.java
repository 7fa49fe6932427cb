/*
 * Sets the owner monitor's appForeground flag to true while a call rings or is off-hook, and to
 * false once the line goes idle; any other state leaves the flag unchanged.
 */
package com.lordatec.flynavi.provider;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener {
    final NaviStatusMonitor owner;

    CallStateListener(NaviStatusMonitor view) {
        owner = view;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE :
                owner.appForeground = false;
                break;
            case TelephonyManager.CALL_STATE_RINGING :
            case TelephonyManager.CALL_STATE_OFFHOOK :
                owner.appForeground = true;
                break;
        }
    }
}
