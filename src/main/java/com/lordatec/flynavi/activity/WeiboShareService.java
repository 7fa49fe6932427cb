/*
 * Posts a text message with an image to Weibo in the background, one share at a time. Each start
 * command carrying both Msg and ImagePath extras launches a WeiboShareAsyncTask unless one is
 * RUNNING, in which case the command is dropped. An ExitReceiver listens for the com.lordatec.exit
 * broadcast. On destroy the receiver is unregistered and a running task is cancelled.
 */
package com.lordatec.flynavi.activity;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.IBinder;

import com.lordatec.flynavi.provider.UserAccountProvider;
import com.lordatec.flynavi.provider.WeiboShare;

/**
 * 微博飞享
 */
public class WeiboShareService extends Service {
    
    private WeiboShareAsyncTask shareTask = null;
    private BroadcastReceiver receiver = null;
    
    WeiboShare weiboSettingProvider = null;
    UserAccountProvider weiboProvider = null;
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        weiboSettingProvider = new WeiboShare(this);
        weiboProvider = new UserAccountProvider(this);
        receiver = new ExitReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lordatec.exit");
        registerReceiver(receiver, filter);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null){
            unregisterReceiver(receiver);
        }
        // Only a RUNNING task is cancelled here; the field is cleared with it.
        if (shareTask != null && shareTask.getStatus() == AsyncTask.Status.RUNNING){
            shareTask.cancel(true);
            shareTask = null;
        }
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Only a RUNNING task blocks a new share; a PENDING or FINISHED one does not. Commands
        // missing either extra are ignored.
        if (intent != null && (shareTask == null || shareTask.getStatus() != AsyncTask.Status.RUNNING)){
            String content = intent.getStringExtra("Msg");
            String imgPath = intent.getStringExtra("ImagePath");
            if (content != null && imgPath != null){
                shareTask = new WeiboShareAsyncTask(WeiboShareService.this);
                shareTask.execute(content,imgPath);
            }
        }
    }

}
