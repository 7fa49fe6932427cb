/*
 * Downloads an app upgrade inside a started Android service and reports it through the
 * notification bar. Callers use startUpgrade to put an UpgradeInfo into an intent. onStartCommand
 * then starts a download, replaces a running one with a newer version, or only shows a toast. The
 * download runs in an UpgradeDownloadTask that is given this service. The static helpers take the
 * service as a parameter and use its notification fields, which onCreate must set up first.
 * Progress and failure both use notification id 18, so a failure replaces the progress view, while
 * the install prompt uses id 19.
 */
package com.lordatec.flynavi.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.UpgradeInfo;

import java.io.File;

public class UpgradeService extends Service {

    private UpgradeInfo upgradeInfo = null;
    private UpgradeDownloadTask downloadTask = null;

    Notification notification = null;
    NotificationManager notificationManager = null;

    /**
     * Cancels only a task that has not finished, then drops the reference so the next
     * startDownload builds a fresh task. It locks on the service, as startDownload does, so the
     * two do not interleave.
     */
    private synchronized void cancelDownload() {
        if (downloadTask != null && downloadTask.getStatus() != AsyncTask.Status.FINISHED) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }

    public static void startUpgrade(Context context, UpgradeInfo upgradeInfo) {
        Intent intent = new Intent(context, UpgradeService.class);
        intent.putExtra("upgradeInfo", upgradeInfo);
        context.startService(intent);
    }

    /**
     * The progress value is a percentage against a bar maximum of 100; for example, 42 fills the
     * bar to 42 and shows "42%". Reposting under id 18 updates the same notification in place.
     */
    static void updateProgress(UpgradeService service, int progress) {
        service.notification.contentView.setProgressBar(R.id.pbDownloadNotify, 100, progress, false);
        service.notification.contentView.setTextViewText(R.id.tvDownloadNotifyTitle,
                service.getString(R.string.downloading, service.getString(R.string.global_prompt)));
        service.notification.contentView.setTextViewText(R.id.tvDownloadNotifyPercent, progress + "%");
        service.notificationManager.notify(18, service.notification);
    }

    /**
     * The info is recorded even when a task is still running, but a new task starts only if none
     * exists or the last one has finished.
     */
    private synchronized void startDownload(UpgradeInfo info) {
        this.upgradeInfo = info;
        if (downloadTask == null || downloadTask.getStatus() == AsyncTask.Status.FINISHED) {
            downloadTask = new UpgradeDownloadTask(this);
            downloadTask.execute(info.getUrl());
        }
    }

    static void showDownloadFailed(UpgradeService service) {
        Notification failedNotification = new Notification(R.drawable.app_icon, service.getString(R.string.global_prompt),
                System.currentTimeMillis());
        failedNotification.setLatestEventInfo(service, service.getString(R.string.global_prompt),
                service.getString(R.string.download_failed), null);
        // Auto-cancel clears the failure notice once the user taps it.
        failedNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        failedNotification.contentIntent = PendingIntent.getActivity(service, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        service.notificationManager.notify(18, failedNotification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the reusable progress notification once for each service instance, starting at
        // 0%.
        notification = new Notification(android.R.drawable.stat_sys_download, getString(R.string.global_prompt), System.currentTimeMillis());
        notification.contentView = new RemoteViews(this.getPackageName(), R.layout.view_download_notify);
        notification.contentView.setProgressBar(R.id.pbDownloadNotify, 100, 0, false);
        notification.contentView.setTextViewText(R.id.tvDownloadNotifyPercent, "0%");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UpgradeInfo info = null;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                info = (UpgradeInfo) bundle.getSerializable("upgradeInfo");
            }
        }

        // upgradeInfo is never reset, so it holds the first accepted request. For example, with
        // version 5 recorded, a request for 6 cancels and restarts, while 5 or 4 only shows the
        // toast. That includes a repeat after a finished download.
        if (info != null) {
            if (upgradeInfo == null) {
                startDownload(info);
                ToastUtils.showToast(this, R.string.download_prepare);
            } else if (info.getVersionId().intValue() > upgradeInfo.getVersionId().intValue()) {
                cancelDownload();
                startDownload(info);
            } else {
                ToastUtils.showToast(this, R.string.download_loading);
            }
        }
        // If the process is killed, the system does not restart the service with a null intent.
        return START_NOT_STICKY;
    }

    public final void installApk(File apkFile) {
        Intent intent = new Intent();
        // The read grant lets the package installer open the content URI from ApkProvider, and
        // NEW_TASK is needed because the activity starts from outside an activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(ApkProvider.getUri(this, apkFile), "application/vnd.android.package-archive");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new Notification(R.drawable.app_icon, getString(R.string.download_finish, getString(R.string.global_prompt)), System.currentTimeMillis());
        notification.setLatestEventInfo(this, getString(R.string.download_finish, getString(R.string.global_prompt)), getString(R.string.touch_to_install), pendingIntent);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(19, notification);
    }


}
