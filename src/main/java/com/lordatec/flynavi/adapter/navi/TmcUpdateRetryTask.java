/*
 * Timer task that calls the dispatcher's tmcUpdate again, used for the 2-second retry while routes
 * are not loaded.
 */
package com.lordatec.flynavi.adapter.navi;

import java.util.TimerTask;

/**
 * TMC更新重试任务
 */
final class TmcUpdateRetryTask extends TimerTask {

    final NaviEventDispatcher owner;
    
    TmcUpdateRetryTask(NaviEventDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.tmcUpdate();
    }

}
