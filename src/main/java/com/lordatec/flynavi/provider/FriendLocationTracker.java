/*
 * Polls one friend's live location on a private background thread and reports results through a
 * listener on a handler the caller picks. start() creates the thread and its TrackerHandler,
 * requestFriend() queues a query, and each handler pass stores its result in lastLocation and
 * re-queues itself; stop() ends the thread. start() must run before requestFriend(), because
 * workHandler is only created there.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lordatec.flynavi.model.FriendInfo;
import com.lordatec.flynavi.model.FriendLocation;

public final class FriendLocationTracker {

    /**
     * 工作线程
     */
    Handler workHandler;
    /**
     * 结果返回接口
     */
    LocationListener2 listener;
    /**
     * 回调线程
     */
    Handler callbackHandler;
    /**
     * 最后一次查询到好友
     */
    FriendLocation lastLocation;

    private boolean started = false;
    private Looper looper;
    private Context context;

    RouteQuery locationFetcher;
    PoiLocator poiFinder;

    public FriendLocationTracker(Context context) {
        poiFinder = new PoiLocator(context);
        this.context = context.getApplicationContext();
        locationFetcher = new RouteQuery(context);
    }

    /**
     * 启动 FriendLocation.
     */
    public final void start() {
        Log.i("FriendLocation", "onStart  isStaring = " + started);
        // Repeated start calls are ignored, so only one worker thread exists at a time.
        if (started) {
            return;
        }
        started = true;
        HandlerThread thread = new HandlerThread("friendLocationThread");
        thread.start();
        looper = thread.getLooper();
        workHandler = new TrackerHandler(this, looper);
        // stop() keeps lastLocation, so a restart resumes tracking the same friend as a fresh
        // first query.
        if (lastLocation != null && lastLocation.getFriendInfo() != null) {
            requestFriend(lastLocation.getFriendInfo());
        }
    }

    /**
     * 指定查询好友.
     * 
     * @param friend 好友信息.
     */
    public final void requestFriend(FriendInfo friend) {
        // Clearing the last result makes the next worker pass a first query, which shows loading
        // and sends no previous route id.
        lastLocation = null;
        if (friend != null) {
            // Dropping queued what=1 messages cancels any pending two-minute poll, so a new friend
            // replaces the old schedule; a null friend only cancels it.
            workHandler.removeMessages(1);
            Message message = workHandler.obtainMessage();
            message.what = 1;
            message.obj = friend;
            workHandler.sendMessage(message);
        } else {
            workHandler.removeMessages(1);
        }
    }

    /**
     * 设置监听事件
     * 
     * @param listener
     * @param callbackHandler 回调线程
     */
    public final void setListener(LocationListener2 listener, Handler callbackHandler) {
        this.listener = listener;
        this.callbackHandler = callbackHandler;
    }

    /**
     * 停止运行.
     */
    public final void stop() {
        Log.i("FriendLocation", "onStop  isStaring = " + started);
        if (!started) {
            return;
        }
        started = false;
        looper.quit();
    }

}
