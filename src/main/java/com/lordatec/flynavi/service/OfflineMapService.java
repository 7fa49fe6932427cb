/*
 * Manages offline map downloads one at a time. Callers send start, pause or delete actions with
 * NavInfo items, and onStartCommand applies them to offlineMapList, which onCreate loads from
 * OfflineMapProvider. Every change is persisted, then startNextDownload runs a DownloadTask for
 * the first waiting item, but only when no task is running. Status 0 means waiting, 2 downloading
 * and 3 paused. Notification 21 shows combined progress and 22 a network error.
 */
package com.lordatec.flynavi.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RemoteViews;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.HomeActivity;
import com.lordatec.flynavi.common.util.AppVersionUtil;
import com.lordatec.flynavi.common.util.NaviFileUtils;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.NavInfo;
import com.lordatec.flynavi.provider.OfflineMapProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineMapService extends Service {

	NotificationManager notificationManager = null;
	private Notification downloadNotification = null;

	Notification netErrorNotification = null;

	OfflineMapProvider offlineMapProvider = null;
	List<NavInfo> offlineMapList = null;
	/**
	 * While true, startNextDownload starts nothing. In this file it is only reset to false, in
	 * onCreate.
	 */
	boolean netErrorOccurred = false;
	private OfflineMapCancelReceiver exitReceiver = null;
	LocalBroadcastManager localBroadcastManager = null;
	/**
	 * Lookups rely on NavInfo equals and hashCode. startNextDownload adds an entry only while the
	 * map is empty.
	 */
	HashMap<NavInfo, DownloadTask> downloadTasks = new HashMap<NavInfo, DownloadTask>();

	/**
	 * 由文件名得到离线地图文件的完整路径，文件名为空时返回null
	 */
	static String getMapFilePath(String fileName) {
		// Example: "a.dat" gives the temp directory path followed by "/a.dat".
		return !StringUtils.isBlank(fileName) ? NaviFileUtils.getTmpDirPath() + "/" + fileName : null;
	}

	/**
	 * 开始单项任务
	 * 
	 * @param context
	 *            上下文对象
	 * @param item
	 *            地图数据对象
	 * @param action
	 *            服务操作，表明对传递进来的地图数据对象具体要进行的操作：【start/pause/delete】
	 */
	public static synchronized void startActionWithItem(Context context,
			NavInfo item, String action) {
		// A null item sends nothing. Otherwise the item is wrapped in a one-element list.
		if (item != null) {
			ArrayList<NavInfo> navInfos = new ArrayList<NavInfo>();
			navInfos.add(item);
			startActionWithList(context, navInfos, action);
		}
	}

	/**
	 * 开始批项任务
	 * 
	 * @param context
	 *            上下文对象
	 * @param items
	 *            地图数据对象队列
	 * @param action
	 *            服务操作，表明对传递进来的地图数据对象队列具体要进行的操作：【start/pause/delete】
	 */
	public static synchronized void startActionWithList(Context context,
			ArrayList<NavInfo> items, String action) {
		Intent intent = new Intent(context, OfflineMapService.class);
		intent.setAction(action);
		// With a null list no extra is set, so onStartCommand finds no extras and changes nothing.
		if (items != null) {
			intent.putExtra("itemList", items);
		}
		context.startService(intent);
	}

	/**
	 * 显示地图下载完成的通知
	 */
	static void notifyDownloadFinished(OfflineMapService service, NavInfo item) {
		// The item's id is used as the notification id, so each finished map gets its own entry,
		// apart from progress notification 21.
		Notification notification = new Notification(
				android.R.drawable.stat_sys_download_done,
				service.getString(R.string.app_name), System.currentTimeMillis());
		notification.contentView = new RemoteViews(service.getPackageName(),
				R.layout.view_download_notify);
		notification.contentView.setTextViewText(
				R.id.tvDownloadNotifyPercent, "100%");
		notification.contentView.setViewVisibility(R.id.pbDownloadNotify,
				View.GONE);
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.contentView.setTextViewText(R.id.tvDownloadNotifyTitle,
				service.getString(R.string.app_name) + "  " + item.getItemKey()
						+ service.getString(R.string.offline_map_finish));
		notification.contentIntent = PendingIntent.getActivity(service, 0,
				new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
		service.notificationManager.notify(item.getId(), notification);
	}

	/**
	 * 开始下载列表中第一个等待下载的地图，已有下载任务或网络出错时不做处理
	 */
	final synchronized void startNextDownload() {
		if (downloadTasks.size() > 0 || netErrorOccurred) {
			return;
		}
		// 选择待下载的地图（状态0：等待下载）
		NavInfo navInfo = null;
		// Items are picked in list order, so maps queued earlier download first.
		for (NavInfo o : offlineMapList) {
			if (o.getStatus() == 0) {
				navInfo = o;
				break;
			}
		}
		// 开始下载第一个地图（状态2：下载中）
		if (navInfo != null) {
			// Status 2 is saved before the task runs, because pauseAllDownloads and the pause
			// action find the running item by that status.
			navInfo.setStatus(2);
			offlineMapProvider.updateMap(navInfo);
			DownloadTask task = new DownloadTask(this);
			downloadTasks.put(navInfo, task);
			// 下载耗时长，不排在应用的串行 AsyncTask 队列里（API 11 起 execute 为串行）
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, navInfo);
		}
	}

	/**
	 * 暂停所有地图数据操作
	 */
	final void pauseAllDownloads() {
		// 找到所有正在下载和等待下载的项，停止并更新为暂停（状态3）
		ArrayList<NavInfo> pauseItems = new ArrayList<NavInfo>();
		// Paused items stay in the list, so a later start action can set them back to waiting.
		for (NavInfo item : offlineMapList) {
			int remoteStatus = item.getStatus();
			if (remoteStatus == 2) {
				DownloadTask task = downloadTasks.remove(item);
				// A finished or already cancelled task is only dropped from the map. cancel(true)
				// may interrupt the thread running the download.
				if (task != null && !task.isCancelled()
						&& task.getStatus() != AsyncTask.Status.FINISHED) {
					task.cancel(true);
				}
				item.setStatus(3);
				pauseItems.add(item);
			} else if (remoteStatus == 0) {
				item.setStatus(3);
				pauseItems.add(item);
			}
		}
		offlineMapProvider.updateMaps(pauseItems);
	}

	/**
	 * 网络出错时暂停所有下载，前台时提示，后台时发出通知
	 */
	static void onNetworkError(OfflineMapService service) {
		// After this no item has status 0, so startNextDownload finds nothing to start.
		service.pauseAllDownloads();
		// The progress notification gives way to a toast when the app is in the foreground.
		// Otherwise it is replaced by notification 22, which is built once and reused.
		service.notificationManager.cancel(21);
		if (AppVersionUtil.isRunningForeground(service)) {
			ToastUtils.showToast(service, R.string.offline_map_net_error);
		} else {
			if (service.netErrorNotification == null) {
				service.netErrorNotification = new Notification();
				service.netErrorNotification.icon = R.drawable.app_icon;
				service.netErrorNotification.tickerText = service.getString(R.string.app_name);
				service.netErrorNotification.flags = Notification.FLAG_AUTO_CANCEL;
				Intent intent = new Intent(service, HomeActivity.class);
				service.netErrorNotification.setLatestEventInfo(service,
						service.getString(R.string.app_name),
						service.getString(R.string.offline_map_net_error),
						PendingIntent.getActivity(service, 0, intent,
								PendingIntent.FLAG_UPDATE_CURRENT));
			}
			service.notificationManager.notify(22, service.netErrorNotification);
		}
	}

	/**
	 * 暂停并清空所有任务后停止服务
	 */
	static void shutdown(OfflineMapService service) {
		// Pausing must come before clearing: with an empty list and map, running tasks would not
		// be cancelled and their paused status would not be saved.
		service.pauseAllDownloads();
		service.offlineMapList.clear();
		service.downloadTasks.clear();
		service.notificationManager.cancel(21);
		service.stopSelf();
	}

	/**
	 * 更新下载通知
	 */
	public final synchronized void updateDownloadNotification() {
		// Example: two items downloading at 40% and 60% plus one waiting give the message followed
		// by "A,B," and the waiting text, with progress (40+60)/2 = 50%.
		if (offlineMapList == null || offlineMapList.isEmpty()) {
			notificationManager.cancel(21);
		} else {
			StringBuffer sb = new StringBuffer(
					getString(R.string.offline_notify_message));
			int all = 0;
			int downloadingCount = 0;
			int waitingCount = 0;
			for (NavInfo navInfo : offlineMapList) {
				switch (navInfo.getStatus()) {
				case 2: // 下载中
					downloadingCount += 1;
					all += navInfo.getPercent();
					sb.append(navInfo.getItemKey()).append(",");
					break;
				case 0: // 等待下载
					waitingCount += 1;
					break;
				default:
					break;
				}
			}
			int process = 0;
			if (waitingCount > 0) {
				sb.append(getString(R.string.offline_waitting_number,
						waitingCount));
			} else {
				// With no waiting items, this drops the comma after the last key.
				sb = new StringBuffer(sb.substring(0, sb.length() - 1));
			}
			if (downloadingCount > 0) {
				process = all / downloadingCount;
				downloadNotification.icon = android.R.drawable.stat_sys_download;
			} else if (waitingCount > 0) {
				process = 0;
				downloadNotification.icon = android.R.drawable.stat_sys_download;
			} else {
				notificationManager.cancel(21);
				return;
			}

			downloadNotification.contentView.setProgressBar(
					R.id.pbDownloadNotify, 100, process, false);
			downloadNotification.contentView.setTextViewText(
					R.id.tvDownloadNotifyPercent, process + "%");
			downloadNotification.contentView.setTextViewText(
					R.id.tvDownloadNotifyTitle, sb.toString());
			notificationManager.notify(21, downloadNotification);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The download notification is built once here; updateDownloadNotification changes its
		// views in place.
		netErrorOccurred = false;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		downloadNotification = new Notification(
				android.R.drawable.stat_sys_download,
				getString(R.string.app_name), System.currentTimeMillis());
		downloadNotification.contentView = new RemoteViews(getPackageName(),
				R.layout.view_download_notify);

		downloadNotification.contentView.setProgressBar(
				R.id.pbDownloadNotify, 100, 0, false);
		downloadNotification.contentView.setTextViewText(
				R.id.tvDownloadNotifyPercent, "0%");

		downloadNotification.flags = Notification.FLAG_AUTO_CANCEL;
		downloadNotification.contentView.setTextViewText(
				R.id.tvDownloadNotifyTitle, getString(R.string.downloading));
		Intent mIntent = new Intent(this, HomeActivity.class);
		downloadNotification.contentIntent = PendingIntent.getActivity(this, 0,
				mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		offlineMapProvider = OfflineMapProvider.getInstance(OfflineMapService.this);
		// This in-memory list is what onStartCommand and startNextDownload work on. Each change to
		// it is also written through the provider.
		offlineMapList = offlineMapProvider.getLocalMaps();
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		exitReceiver = new OfflineMapCancelReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lordatec.exit");
		// Registered on the context rather than the local broadcast manager, so the exit action is
		// received from any broadcast sender.
		registerReceiver(exitReceiver, filter);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		if (exitReceiver != null) {
			unregisterReceiver(exitReceiver);
			exitReceiver = null;
		}
	}

	@Override
	public synchronized int onStartCommand(Intent intent, int flags, int startId) {

		String action = intent.getAction();
		if (intent != null) {
			Bundle navInfos = intent.getExtras();
			if (navInfos != null) {
				@SuppressWarnings("unchecked")
				ArrayList<NavInfo> infoList = (ArrayList<NavInfo>) navInfos
						.getSerializable("itemList");
				// An empty or missing list returns before any state change or download start.
				if (infoList == null || infoList.size() <= 0) {
					return START_NOT_STICKY;
				}
				NavInfo naviItem = null;
				if ("com.lordatec.offlinemap.start".equals(action)) {
					ArrayList<NavInfo> needInsertList = new ArrayList<NavInfo>();
					ArrayList<NavInfo> needUpdateList = new ArrayList<NavInfo>();
					// A start request clears the network error notification.
					notificationManager.cancel(22);
					for (NavInfo item : infoList) {
						// Maps unknown to the provider are inserted as waiting. Known ones found
						// in the list are reset to waiting; for example, a paused item moves from
						// 3 to 0, and startNextDownload then picks it.
						if (!offlineMapProvider.containsMap(item)) {
							item.setStatus(0);
							needInsertList.add(item);
						} else {
							int index = offlineMapList.indexOf(item);
							if (index != -1) {
								naviItem = offlineMapList.get(index);
							} else {
								naviItem = null;
							}
							// 如果已经下载了的话。再点就直接跳过
							if (naviItem != null
									&& naviItem.getStatus() != 1) {
								naviItem.setStatus(0);
								needUpdateList.add(naviItem);
							}
						}

					}
					// New items are appended, so they download after the items already waiting.
					offlineMapList.addAll(needInsertList);
					offlineMapProvider.addMaps(needInsertList);
					offlineMapProvider.updateMaps(needUpdateList);
				} else if ("com.lordatec.offlinemap.pause".equals(action)) {
					ArrayList<NavInfo> needUpdateList = new ArrayList<NavInfo>();
					for (NavInfo item : infoList) {
						int index = offlineMapList.indexOf(item);
						if (index != -1) {
							naviItem = offlineMapList.get(index);
						} else {
							naviItem = null;
						}
						if (naviItem != null) {
							// Removing the task first leaves the map empty, so the
							// startNextDownload call below can move on to the next waiting map.
							DownloadTask task = downloadTasks.remove(naviItem);
							if (task != null
									&& task.getStatus() != AsyncTask.Status.FINISHED) {
								task.cancel(true);
							}
							naviItem.setStatus(3);
							needUpdateList.add(naviItem);
						}
					}
					offlineMapProvider.updateMaps(needUpdateList);
				} else if ("com.lordatec.offlinemap.delete".equals(action)) {
					for (NavInfo item : infoList) {
						int index = offlineMapList.indexOf(item);
						if (index != -1) {
							naviItem = offlineMapList.get(index);
						} else {
							naviItem = null;
						}
						if (naviItem != null) {
							// An item found in the list is removed from both the list and the
							// provider before its task is cancelled. An item not in the list is
							// still removed from the provider using the passed object.
							offlineMapList.remove(naviItem);
							offlineMapProvider.removeMap(naviItem);
							DownloadTask task = downloadTasks.remove(naviItem);
							if (task != null
									&& task.getStatus() != AsyncTask.Status.FINISHED) {
								task.cancel(true);
							}
						} else {
							offlineMapProvider.removeMap(item);
						}
						// 删除所有下载过的文件
						NaviFileUtils.deleteItem(naviItem);
					}
				} else {
					// Unknown actions return without starting a download.
					return START_NOT_STICKY;
				}

				// Runs after every handled action, so pausing or deleting the current download
				// moves straight on to the next waiting map.
				startNextDownload();
			}
		}
		// Without stickiness the system does not recreate the service with a null intent after
		// killing it.
		return START_NOT_STICKY;
	}
}
