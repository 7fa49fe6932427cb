/*
 * Keeps the app's list of offline map and lane-data items in memory and in sync with a
 * DownloadItemStore database and the files on disk. The single instance loads the stored items on
 * creation, resets stale download states, and merges in lane files found in the lane directory.
 * Callers read a copy of the list, change it through the add, update and remove methods, and each
 * of these persists the change and notifies the registered DataChangeListeners. checkExpiredCross
 * rescans the lane files and asks the server about each lane item, queuing a delete for those it
 * reports as superseded.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.http.api.MapQueryRequest;
import com.lordatec.flynavi.common.http.api.PageQueryRequest;
import com.lordatec.flynavi.common.net.response.PagingResponse;
import com.lordatec.flynavi.common.net.response.TokenResponse;
import com.lordatec.flynavi.common.storage.DownloadItemStore;
import com.lordatec.flynavi.common.storage.PrefsStore;
import com.lordatec.flynavi.common.util.NaviFileUtils;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.common.util.ZipUtils;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.NavInfo;
import com.lordatec.flynavi.service.OfflineMapService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图数据管理类
 * */
public final class OfflineMapProvider {
	/**
	 * Created lazily by getInstance; each later caller shares it.
	 */
	private static OfflineMapProvider instance = null;

	/**
	 * Application context, so the long-lived singleton does not keep an Activity alive.
	 */
	private Context context;// Application context
	private ArrayList listeners;
	/**
	 * In-memory mirror of the database rows, filled by initialize; membership tests use
	 * NavInfo.equals.
	 */
	private ArrayList localMaps;
	private DownloadItemStore mapDb;
	/**
	 * Running total fed by addDownloadedBytes; it is never reset after construction.
	 */
	private long downloadedBytes;

	private OfflineMapProvider(Context context) {
		this.context = null;
		this.listeners = new ArrayList();
		this.mapDb = null;
		this.localMaps = null;
		this.downloadedBytes = 0L;

		// Fields get their real values here; initialize needs context and mapDb to be set first.
		this.context = context.getApplicationContext();
		this.mapDb = new DownloadItemStore(this.context);
		this.downloadedBytes = 0L;
		this.initialize();
	}

	/**
	 * Synchronized so two threads cannot build two instances; the context argument only matters on
	 * the first call.
	 */
	public static synchronized OfflineMapProvider getInstance(Context context) {
		if (instance == null) {
			instance = new OfflineMapProvider(context);
		}
		return instance;
	}

	/**
	 * When the MAP_VERSION meta-data in the manifest is higher than the stored one, it wipes the
	 * Mapabc folder on external storage and the "map" rows, then saves the new version so this
	 * runs once per bump.
	 */
	private void initialize() {
		try {
			ApplicationInfo ai = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
			PrefsStore sp = new PrefsStore(this.context);

			// A missing preference reads as 0, so any positive manifest version triggers the first
			// wipe.
			int mapVersionOld = sp.getInt("MAP_VERSION", 0);
			int mapVersionNew = ai.metaData.getInt("MAP_VERSION");
			if (mapVersionOld < mapVersionNew) {
				ZipUtils.deleteRecursively(Environment.getExternalStorageDirectory().getPath() + File.separator + "Mapabc");
				mapDb.deleteByType("map");
				sp.putInt("MAP_VERSION", mapVersionNew);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		localMaps =  mapDb.queryAllItems();

		int i, mapCount;
		NavInfo item;
		// First correct item status
		for (i = 0, mapCount = localMaps.size(); i < mapCount; i++) {
			item = (NavInfo) localMaps.get(i);
			// Items left in status 0, 2 or 5 from an earlier run are moved to status 3 and saved.
			if (item.getStatus() == 0 || item.getStatus() == 2 || item.getStatus() == 5) {
				item.setStatus(3);
				mapDb.updateItem(item);
			}
		}

		// Scan lane files
		scanLaneFiles();
	}

	/**
	 * Turns each file in the lane directory into a finished lane item and merges it into localMaps
	 * and the database. A name must be "<key>_<version>" with a positive version, extension
	 * ignored: "abc_12.dat" gives key "lane_abc" and version "12". Files that do not match, such
	 * as "abc.dat" or "abc_0.dat", are deleted; "Cross.dat" is skipped and kept.
	 */
	private void scanLaneFiles() {
		ArrayList laneInfoList = null;
		String laneDir = NaviFileUtils.getTypeDir("lane");
		File laneDirectory = new File(laneDir);
		if (laneDirectory.isDirectory()) {
			File[] laneFiles = laneDirectory.listFiles();
			if (laneFiles != null && laneFiles.length > 0) {
				laneInfoList = new ArrayList();

				NavInfo laneItem;
				String[] splits;
				String itemName;
				for (File laneFile : laneFiles) {
					itemName = laneFile.getName();
					if (laneFile.isFile() && StringUtils.isNotBlank(itemName) && !itemName.equals("Cross.dat")) {
						if (itemName.lastIndexOf(".") != -1) splits = itemName.substring(0, laneFile.getName().lastIndexOf(".")).split("_");
						else splits = itemName.split("_");

						if (splits != null && splits.length == 2 && StringUtils.parseIntOrDefault(splits[1], -1) > 0 && StringUtils.isNotBlank(splits[0])) {
							laneItem = new NavInfo();
							laneItem.setItemKey("lane_" + splits[0]);
							laneItem.setType("lane");
							laneItem.setVersion(splits[1]);
							laneItem.setFileName(laneFile.getName());
							laneItem.setStatus(1);
							laneItem.setDisplayName(this.context.getString(R.string.offline_map_lane_data));
							laneItem.setNeedUnzip(false);
							laneItem.setInnerFiles(new String[]{laneFile.getName()});
							laneItem.setTotalSize(laneFile.length());
							laneItem.setDownloadedSize(laneItem.getTotalSize());
							laneItem.setPercent(100);

							laneInfoList.add(laneItem);
						} else laneFile.delete();
					}
				}
			}
		}

		if (laneInfoList != null && !laneInfoList.isEmpty()) {
			int posLocal;
			NavInfo itemLocal;
			for (NavInfo item : (ArrayList<NavInfo>) laneInfoList) {
				// Merge rules against an equal local item: a lower local version is replaced and
				// its files deleted; a higher local version keeps the local item and deletes the
				// scanned file; an equal version with status 1 is left as is; otherwise the local
				// temp file is dropped and the scanned item replaces it.
				posLocal = localMaps.indexOf(item);
				if (posLocal >= 0) {
					itemLocal = (NavInfo) localMaps.get(posLocal);

					if (StringUtils.parseIntOrDefault(itemLocal.getVersion(), 0) < StringUtils.parseIntOrDefault(item.getVersion(), 0)) {
						mapDb.deleteItem(itemLocal);
						localMaps.remove(posLocal);
						NaviFileUtils.deleteItem(itemLocal);

						// The row id returned by the insert is stored on the item so later updates
						// and deletes can find its row.
						item.setInsertedRowId(mapDb.insertItem(item));
						localMaps.add(item);
					} else if (itemLocal.getStatus() == 1 || StringUtils.parseIntOrDefault(itemLocal.getVersion(), 0) != StringUtils.parseIntOrDefault(item.getVersion(), 0)) {
						if (StringUtils.parseIntOrDefault(itemLocal.getVersion(), 0) > StringUtils.parseIntOrDefault(item.getVersion(), 0)) {
							NaviFileUtils.deleteItem(item);
						}
					} else {
						NaviFileUtils.deleteTmpFile(itemLocal);

						mapDb.deleteItem(itemLocal);
						localMaps.remove(posLocal);

						item.setInsertedRowId(mapDb.insertItem(item));
						localMaps.add(item);
					}
				} else {
					item.setInsertedRowId(mapDb.insertItem(item));
					localMaps.add(item);
				}
			}
		}

		// Removes finished lane items whose files are no longer on disk, from the database and
		// from the list.
		if (localMaps != null && !localMaps.isEmpty()) {
			ArrayList laneInfoListDelete = new ArrayList();
			for (int i = 0; i < this.localMaps.size(); i++) {
				NavInfo item = (NavInfo) this.localMaps.get(i);
				if (item.getStatus() == 1 && "lane".equals(item.getType())) {
					if (!NaviFileUtils.isItemPresent(item)) {
						mapDb.deleteItem(item);
						laneInfoListDelete.add(item);
					}
				}
			}
			if (laneInfoListDelete.size() > 0) {
				localMaps.removeAll(laneInfoListDelete);
			}
		}
	}

	/**
	 * Runs each listener on the calling thread.
	 */
	private synchronized void notifyDataChanged() {
		for (DataChangeListener listener : (ArrayList<DataChangeListener>) listeners) {
			listener.onDataChange();
		}
	}

	public final PagingResponse fetchMapInfo(int mapId) throws ServiceException {
		MapQueryRequest request = new MapQueryRequest();
		request.setMapId(mapId);

		// The reply is cast to PagingResponse; requestWithAltToken can throw ServiceException,
		// which is passed on to the caller.
		return (PagingResponse) new NetRequestProvider(this.context).requestWithAltToken(request);
	}

	public final ArrayList getLocalMaps() {
		// Shallow copy: callers may change the list, but the NavInfo objects are shared.
		return (ArrayList) this.localMaps.clone();
	}

	public final void addDownloadedBytes(long value) {
		this.downloadedBytes += value;
	}

	public final void addListener(DataChangeListener listener) {
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	/**
	 * A null or empty list does nothing and sends no notification.
	 */
	public final void addMaps(List maps) {
		if (!(maps == null || maps.isEmpty())) {
			this.mapDb.insertItems(maps);
			this.localMaps.addAll(maps);
			this.notifyDataChanged();
		}
	}

	public final boolean containsMap(NavInfo item) {
		return this.localMaps.contains(item);
	}

	public final TokenResponse fetchPageInfo(int pageId) throws ServiceException {
		PageQueryRequest request = new PageQueryRequest();
		request.setPageIndex(pageId);

		return (TokenResponse) new NetRequestProvider(this.context).requestWithAltToken(request);
	}

	public final void checkExpiredCross() {
		// 重新遍历数据模型， 调用网络接口－－》返回最新数据
		this.scanLaneFiles();

		MapQueryRequest request = null;
		PagingResponse response = null;
		boolean updated = false;
		// Loops over a copy so changes to localMaps made during the loop do not break iteration.
		for (NavInfo item : (ArrayList<NavInfo>) this.localMaps.clone()) {
			if (item.getStatus() == -1 || !"lane".equals(item.getType())) continue;

			// Items with no download URL and nothing downloaded are skipped.
			if (StringUtils.isBlank(item.getDownloadUrl()) && item.getDownloadedSize() <= 0) {
				continue;
			}

			try {
				// The version doubles as the map id; a non-numeric version throws here and the
				// catch skips that item.
				int mapId = Integer.valueOf(item.getVersion());

				request = new MapQueryRequest();
				request.setMapId(mapId);
				response = (PagingResponse) new NetRequestProvider(this.context).requestWithAltToken(request);
				// A delete is queued only when the result code is 1, the page index is 2 or 4, the
				// keyword is set and the page size exceeds the local version, for example size 13
				// against version "12".
				if (response != null && response.getResultCode() == 1
						&& (response.getPageIndex() == 2 || response.getPageIndex() == 4)
						&& !StringUtils.isBlank(response.getKeyword())
						&& response.getPageSize() > Integer.valueOf(item.getVersion()).intValue()) {
					OfflineMapService.startActionWithItem(this.context, item, "com.lordatec.offlinemap.delete");
					updated = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// One sticky broadcast covers all items queued in this pass.
		if (updated) {
			context.sendStickyBroadcast(new Intent("com.lordatec.cross.expired"));
		}
	}

	public final void removeListener(DataChangeListener listener) {
		if (this.listeners.contains(listener)) this.listeners.remove(listener);
	}

	/**
	 * Only the database is updated; entries in localMaps are left unchanged.
	 */
	public final void updateMaps(List maps) {
		this.mapDb.updateItems(maps);
		this.notifyDataChanged();
	}

	public final boolean updateMap(NavInfo item) {
		int pos = this.localMaps.indexOf(item);
		boolean ok = (pos != -1);
		if (ok) {
			// The new object takes the row id of the entry it replaces, so the database update
			// targets the same row.
			item.setInsertedRowId(((NavInfo) this.localMaps.get(pos)).getInsertedRowId());
			this.localMaps.set(pos, item);
			this.mapDb.updateItem(item);
		}
		// Listeners are notified even when the item was not found and false is returned.
		this.notifyDataChanged();
		return ok;
	}

	public final void removeMap(NavInfo item) {
		// The database delete and the notification run even if the item was not in the list.
		this.localMaps.remove(item);
		this.mapDb.deleteItem(item);
		this.notifyDataChanged();
	}
}
