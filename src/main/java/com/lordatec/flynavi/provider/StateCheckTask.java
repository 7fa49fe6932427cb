/*
 * Periodic check for NaviStatusMonitor: each run works out whether the app is visible, tells the
 * monitor whether that changed, notifies all listeners, and posts a new task five seconds later.
 */
package com.lordatec.flynavi.provider;

final class StateCheckTask implements Runnable {
    
    final NaviStatusMonitor owner;
    
    StateCheckTask(NaviStatusMonitor monitor){
        owner = monitor;
    }

    @Override
    public final void run(){
        boolean visible = !owner.naviStarted && owner.isAppInForeground();
        // handleStateChange runs before screenOn is updated, so it still sees the previous value.
        if (owner.screenOn != visible){
        	owner.handleStateChange();
        	owner.screenOn = visible;
		} else {
			owner.handleStateUnchanged();
		}
        
        StateListener[] cps;
        synchronized (owner.listeners){
            cps = new StateListener[owner.listeners.size()];
            owner.listeners.toArray(cps);
        }
        for (StateListener l : cps){
        	l.onStateChanged(owner.screenOn, owner.idleMillis);
        }
                
        owner.locationHandler.postDelayed(new StateCheckTask(owner), 5L * 1000L);
    }
    
}
