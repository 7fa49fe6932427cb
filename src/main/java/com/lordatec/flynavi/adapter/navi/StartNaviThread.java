/*
 * Calls the engine's startGPSNavi on its own thread once the thread is started.
 */
package com.lordatec.flynavi.adapter.navi;

final class StartNaviThread extends Thread {

    final NaviEngine adapter;

    StartNaviThread(NaviEngine adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.tbt.startGPSNavi();
    }

}
