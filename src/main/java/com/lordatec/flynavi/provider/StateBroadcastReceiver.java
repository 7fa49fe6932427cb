/*
 * Receiver that turns screen on/off and the app's start/end-navigation actions into flags on its
 * NaviStatusMonitor, which StateCheckTask later reads; each handled action also calls
 * LogUtils.reset().
 */
package com.lordatec.flynavi.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatec.flynavi.common.util.LogUtils;

final class StateBroadcastReceiver extends BroadcastReceiver {
    
    final NaviStatusMonitor owner;
    
    StateBroadcastReceiver(NaviStatusMonitor monitor){
        owner = monitor;
    }

    StateBroadcastReceiver(NaviStatusMonitor monitor, byte unused){
        this(monitor);
    }

    @Override
    public final void onReceive(Context context, Intent intent){
        String action = intent.getAction();
        // Screen on clears naviStarted and screen off sets it, so StateCheckTask reports not
        // visible while the screen is off.
        if (Intent.ACTION_SCREEN_ON.equals(action)){
        	owner.naviStarted = false;
        	LogUtils.reset();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)){
        	owner.naviStarted = true;
        	LogUtils.reset();
        } else if ("com.lordatec.startNavi".equals(action)){
        	owner.naviRunning = true;
        	LogUtils.reset();
        } else if ("com.lordatec.endNavi".equals(action)){
        	owner.naviRunning = false;
        	LogUtils.reset();
        }
    }
    
}
