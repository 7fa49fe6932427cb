/*
 * Manages offline map data: two lists show the downloaded city maps and lane images that
 * OfflineMapPorcessor reports, and a context menu and dialogs drive the actions on them. Download
 * actions (startDownloads, resumeDownloads, restartDownloads, downloadCities) first pass
 * checkStorageAndNetwork, then confirmNetworkThen, which runs the given Runnable at once or, on a
 * mobile connection, only after the user confirms. Pause and delete requests go to
 * OfflineMapService as named actions. onResume registers the processor's data listener and a "no
 * SD space" local broadcast receiver, then reloads both lists through refreshData; onPause closes
 * the menu and undoes both registrations.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.model.NavInfo;
import com.lordatec.flynavi.processor.OfflineMapPorcessor;
import com.lordatec.flynavi.service.OfflineMapService;
import com.lordatec.flynavi.view.adapter.OfflineMapAdapter;
import com.lordatec.flynavi.view.dialog.CityDialog;
import com.lordatec.flynavi.view.dialog.DismissCallback;
import com.lordatec.flynavi.view.dialog.MessageDialog;
import com.lordatec.flynavi.view.widget.RoundCornerListView;
import com.lordatec.flynavi.view.widget.menu.MenuController;
import com.lordatec.flynavi.view.widget.menu.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 项目名称：flynaviproject
 * 类名称：离线地图
 */
public class OfflineMapActivity extends AbsActivity {

	private RoundCornerListView selectedMapsList = null;// 已下载的城市地图列表
	OfflineMapAdapter selectedMapAdapter = null;// 已选城市adapter
	private RoundCornerListView laneList = null;// 路口放大图列表
	private OfflineMapAdapter laneAdapter = null;
	/**
	 * Reused buffer: showCityDialog clears it and refills it from downloadedMapItems on each call
	 * before handing it to the dialog.
	 */
	List mapItems = new ArrayList();// 城市选择对话框的数据
	NavInfo selectedItem = null;// 当前选中的地图数据
	/**
	 * Replaced by refreshData on every resume; isCityDownloaded and showCityDialog read whatever
	 * was loaded last.
	 */
	List downloadedMapItems = null;// 已下载地图的集合
	private List downloadedLaneItems = null;// 下载路口放大图的集合
	OfflineMapPorcessor processor = null;// 离线地图下载辅助类
	Context context = null;// 上下文对象
	/**
	 * Non-null only between onResume and onPause; the null checks in both methods keep
	 * registration to one receiver at a time.
	 */
	private BroadcastReceiver sdReceiver = null;// 存储空间不足广播的接收器
	private LocalBroadcastManager broadcastManager = null;// 本地广播操作对象
	private TextView selectCitysText = null;// 选择城市文本
	MenuController operationMenu = null;// 操作菜单
	private View listTopSplitView = null;// 离线map的listview上面分隔线
	/**
	 * Created on first use in showCityDialog and kept for later calls.
	 */
	CityDialog citySelectDialog = null;// 城市选择对话框

	public static void start(Activity from) {
		from.startActivity(new Intent(from, OfflineMapActivity.class));
	}

	/**
	 * 关闭正在显示的操作菜单
	 */
	static void dismissMenu(OfflineMapActivity activity) {
		if (activity.operationMenu != null && activity.operationMenu.isShowing()) {
			activity.operationMenu.dismiss();
		}
	}

	/**
	 * 检查SD卡与网络后下载所选城市
	 */
	static void downloadCities(OfflineMapActivity activity, List cities, DismissCallback callback) {
		// Both checks must pass; confirmNetworkThen may still hold the task behind a dialog on a
		// mobile connection.
		if (activity.checkStorageAndNetwork()) {
			activity.confirmNetworkThen(new CityDownloadTask(activity, cities, callback));
		}
	}

	/**
	 * 判断城市是否在已下载地图中
	 */
	static boolean isCityDownloaded(OfflineMapActivity activity, LabeledItem city) {
		if (!(activity.downloadedMapItems == null || activity.downloadedMapItems.isEmpty())) {
			Iterator iterator = activity.downloadedMapItems.iterator();
			while (iterator.hasNext()) {
				NavInfo item = (NavInfo) iterator.next();
				// Matches a downloaded map whose item key equals the city code; a null or empty
				// list, or no match, gives false.
				if (item.getItemKey().equals(city.getCode())) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * 弹出删除确认对话框
	 */
	static void confirmDeleteSelected(OfflineMapActivity activity) {
		MessageDialog.showWithMessage(activity, activity.getString(R.string.global_prompt),
				activity.getString(R.string.offline_delete_confirm), new OfflineDeleteCancelListener(activity),
				new OfflineDeleteConfirmListener(activity));
	}

	/**
	 * 用已下载的地图生成城市数据并显示城市选择对话框
	 */
	static void showCityDialog(OfflineMapActivity activity) {
		// Clearing first keeps repeated calls from adding duplicate cities.
		activity.mapItems.clear();
		if (!(activity.downloadedMapItems == null || activity.downloadedMapItems.isEmpty())) {
			for (Object obj : activity.downloadedMapItems) {
				NavInfo item = (NavInfo) obj;
				LabeledItem city = new LabeledItem();
				city.setCode(item.getItemKey());
				city.setText(item.getDisplayName());
				activity.mapItems.add(city);
			}
		}
		if (activity.citySelectDialog == null) {
			activity.citySelectDialog = new CityDialog(activity.context);
			activity.citySelectDialog.setSelectListener(new CitySelectListener(activity));
		}
		// Cities are set after show on every call, so the dialog lists the maps that were loaded
		// at that moment.
		activity.citySelectDialog.show();
		activity.citySelectDialog.setCities(activity.mapItems);
	}

	@Override
	protected final void releaseResources() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.layout_offlinemap);
		processor = new OfflineMapPorcessor(this);
		{
			// 设置title
			String titleText = getString(R.string.offline_map);
			TextView title = (TextView) findViewById(R.id.tvTitle);
			title.setVisibility(View.VISIBLE);
			title.setText(titleText);
		}
		listTopSplitView = findViewById(R.id.listTopSplitView);
		laneList = (RoundCornerListView) findViewById(R.id.lvLaneDatas);
		selectedMapsList = (RoundCornerListView) findViewById(R.id.lvSelectedCitys);
		selectCitysText = (TextView) findViewById(R.id.selectCitysTextView);
		selectCitysText
				.setOnClickListener(new OfflineMapActionClickListener(this));

		operationMenu = new MenuController(this, R.menu.menu_offlinemap);
		// 加载已下载的地图详细信息
		downloadedMapItems = processor.getDownloadedMapItems();
		downloadedLaneItems = processor.getDownloadedLaneItems();
		// 设置已下载的地图
		selectedMapAdapter = new OfflineMapAdapter(this);
		selectedMapAdapter.setList(downloadedMapItems);
		selectedMapsList.setAdapter(selectedMapAdapter);
		// 设置下载的路口放大图
		laneAdapter = new OfflineMapAdapter(this);
		laneAdapter.setList(downloadedLaneItems);
		laneList.setAdapter(laneAdapter);
		selectedMapsList
				.setOnItemClickListener(new OfflineMapItemClickListener(this));
		laneList.setOnItemClickListener(new OfflineMapItemClickListener(this));
		broadcastManager = LocalBroadcastManager.getInstance(context);
		operationMenu.setOnMenuItemClickListener(new OfflineMapMenuListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the menu is open, back only closes it, and the superclass handler is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK && operationMenu != null && operationMenu.isShowing()) {
			if (operationMenu != null && operationMenu.isShowing()) {
				operationMenu.dismiss();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (operationMenu != null && operationMenu.isShowing()) {
			operationMenu.dismiss();
		}
		// 取消绑定
		processor.unRegisterDataListener();
		// Unregistering and nulling the receiver lets onResume create and register a fresh one.
		if (sdReceiver != null) {
			broadcastManager.unregisterReceiver(sdReceiver);
			sdReceiver = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 注册数据监听，解除在onPause()
		processor.registerDataListener();
		// Mirrors the cleanup in onPause, so the receiver is registered only between resume and
		// pause.
		if (sdReceiver == null) {
			sdReceiver = new SdNoSpaceReceiver(this);
			broadcastManager
					.registerReceiver(sdReceiver, new IntentFilter(
							"com.lordatec.offlinemap.sdNoSpace"));
		}
		// 刷新数据
		refreshData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public final void refreshData() {
		// Both adapters receive fresh lists from the processor; the divider above the map list is
		// hidden when no map is downloaded.
		downloadedMapItems = processor.getDownloadedMapItems();
		selectedMapAdapter.setList(downloadedMapItems);
		listTopSplitView
				.setVisibility(downloadedMapItems == null
						|| downloadedMapItems.isEmpty() ? View.GONE
						: View.VISIBLE);// 没有已下载地图时隐藏列表最上方分割线
		downloadedLaneItems = processor.getDownloadedLaneItems();
		laneAdapter.setList(downloadedLaneItems);
	}

	/**
	 * 检查SD卡是否挂载及网络是否连接，网络不可用时提示用户打开设置
	 */
	final boolean checkStorageAndNetwork() {
		// Returns true only when external storage is mounted and an active network is connected;
		// for example, mounted storage with no network shows the network dialog and returns false.
		boolean ready = true;

		String storageState = Environment.getExternalStorageState();
		if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
			// 没有SD卡
			ToastUtils.showToast(this, R.string.global_insert_sd);
			ready = false;
		} else { // 有SD卡，检查网络是否存在
			ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			if (networkInfo == null || !networkInfo.isConnected()) { // 网络不存在
				// The network dialog is built once, kept in networkDialog, and shown again only if
				// it is not already on screen.
				if (networkDialog == null) {
					networkDialog = MessageDialog
							.showWithMessageAndButtons(
									this,
									getString(R.string.global_prompt),
									getString(R.string.net_unused_message),
									new DismissDialogListener2(this),
									new OpenWirelessSettingsListener2(this),
									getString(R.string.global_cancel),
									getString(R.string.global_setting));
				} else if (!networkDialog.isShowing()) {
					networkDialog.show();
				}
				ready = false;
			}
		}
		return ready;
	}
	
	/**
	 * 根据网络类型执行任务：移动网络时先弹出对话框让用户确认，否则提示后直接执行
	 * @param callbackTask
	 */
	private void confirmNetworkThen(final Runnable callbackTask) {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// Confirmation is required only for a connected mobile network; any other case, including
		// no active network, shows the Wi-Fi toast and runs the task straight away on the calling
		// thread.
		boolean needConfirm = networkInfo != null && networkInfo.isConnected() &&networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
		if(needConfirm) {
			String title = getString(R.string.global_prompt);
			String message = getString(R.string.offine_map_confirm_net_type);
			Dialog dialog = MessageDialog.buildWithMessage(this, title,
					message,
					new OfflineMapDialogNoopListener(this),
					new DialogRunnableListener(this, callbackTask),
					null, null);
			dialog.show();
		} else {
			ToastUtils.showToast(this,R.string.offline_map_use_wifi);
			callbackTask.run();
		}
	}
	
	/**
	 * Declared here but shared with checkStorageAndNetwork above; null until the first network
	 * failure.
	 */
	private Dialog networkDialog = null; 

	/**
	 * 检查SD卡与网络后执行下载操作
	 */
	public final void startDownloads() {
		// Runs LoadDownloadedItemsTask only after both checks pass; resumeDownloads and
		// restartDownloads below use the same checks with their own tasks.
		if(checkStorageAndNetwork()) {
			confirmNetworkThen(new LoadDownloadedItemsTask(this));
		}
	}

	/**
	 * 检查SD卡与网络后执行继续下载操作
	 */
	public final void resumeDownloads(){
		if(checkStorageAndNetwork()) {
			confirmNetworkThen(new OfflineMapRestartTask(this));
		}
	}

	/**
	 * 检查SD卡与网络后执行重新下载操作
	 */
	public final void restartDownloads() {
		if(checkStorageAndNetwork()) {
			confirmNetworkThen(new OfflineMapStartTask(this));
		}
	}
	
	/**
	 * 暂停所有状态为0、2、4的下载项
	 */
	public final void pauseAll() {
		// Collects the items whose status is 0, 2 or 4, the same set that makes the stop-all entry
		// visible in updateMenuState, and sends them in one pause action. The action is sent even
		// if none match, as long as the processor returned some items.
		List downloadedList = processor.getDownloadedItems();
		if(!(downloadedList == null || downloadedList.isEmpty())) {
			ArrayList downloadings = new ArrayList();
			Iterator iterator = downloadedList.iterator();
			while (iterator.hasNext()) {
				NavInfo item = (NavInfo) iterator.next();
				if(item.getStatus() == 0 ||
						item.getStatus() == 2 || 
						item.getStatus() == 4) {
					downloadings.add(item);
				}
				
			}
			OfflineMapService.startActionWithList(this, downloadings, "com.lordatec.offlinemap.pause");
		}
		
	}
	
	/**
	 * 暂停当前选中的下载项
	 */
	public final void pauseSelected() {
		OfflineMapService.startActionWithItem(this, selectedItem, "com.lordatec.offlinemap.pause");
	}

	/**
	 * 删除当前选中的下载项
	 */
	public final void deleteSelected() {
		OfflineMapService.startActionWithItem(this, selectedItem,
				"com.lordatec.offlinemap.delete");
	}

	/**
	 * 更新上下文menu的状态
	 */
	public final void updateMenuState() {
		// The menu is closed first, so the show call at the end reopens it with the recomputed
		// item visibility.
		if (operationMenu != null && operationMenu.isShowing()) {
			operationMenu.dismiss();
		}

		// All three per-item entries start visible, and the switch below hides some of them by
		// status. If nothing is selected, they stay visible, and the stop-all and continue-all
		// entries keep their previous state.
		operationMenu.findItem(R.id.offlineMapStop).setVisible(true);
		operationMenu.findItem(R.id.offlineMapContinue).setVisible(true);
		operationMenu.findItem(R.id.offlineMapDelete).setVisible(true);
		
		if (selectedItem != null) {
			int status = selectedItem.getStatus();
			MenuItem isStop = operationMenu
					.findItem(R.id.offlineMapStopAll);
			{
				boolean visible = false;
				// Stop-all is visible when any downloaded item has status 0, 2 or 4.
				List downloadedList = processor.getDownloadedItems();
				if(!(downloadedList == null || downloadedList.isEmpty())) {
					Iterator iterator = downloadedList.iterator();
					while (iterator.hasNext()) {
						NavInfo item = (NavInfo) iterator.next();
						if(item.getStatus() == 0 ||
								item.getStatus() == 2 || 
								item.getStatus() == 4) {
							visible = true;
							break;
						}
					}
				}
				isStop.setVisible(visible);
			}
			MenuItem isContinueAllMenuItem = operationMenu.findItem(R.id.offlineMapContinueAll);
			{
				boolean visible = false;
				// Continue-all is visible when any item has status 3.
				List downloadedList = processor.getDownloadedItems();
				if(!(downloadedList == null || downloadedList.isEmpty())) {
					Iterator iterator = downloadedList.iterator();
					while (iterator.hasNext()) {
						NavInfo item = (NavInfo) iterator.next();
						if(item.getStatus() == 3 ) {
							visible = true;
							break;
						}
					}
				}
				isContinueAllMenuItem.setVisible(visible);
			}

			// Worked case: status 3 hides only Stop, leaving Continue and Delete; statuses -1 and
			// 5 hide all three entries, and values not listed change nothing.
			switch (status) {
			case -1:
				operationMenu.findItem(R.id.offlineMapStop).setVisible(false);
				operationMenu.findItem(R.id.offlineMapDelete).setVisible(false);
				operationMenu.findItem(R.id.offlineMapContinue).setVisible(false);
				break;
			case 0:
				operationMenu.findItem(R.id.offlineMapContinue).setVisible(false);
				break;
			case 1:
				operationMenu.findItem(R.id.offlineMapStop).setVisible(false);
				operationMenu.findItem(R.id.offlineMapContinue).setVisible(false);
				break;
			case 2:
				operationMenu.findItem(R.id.offlineMapContinue).setVisible(false);
				break;
			case 3:
				operationMenu.findItem(R.id.offlineMapStop).setVisible(false);
				break;
			case 4:
				operationMenu.findItem(R.id.offlineMapStop).setVisible(false);
				operationMenu.findItem(R.id.offlineMapContinue).setVisible(false);
				break;
			case 5:
				operationMenu.findItem(R.id.offlineMapStop).setVisible(false);
				operationMenu.findItem(R.id.offlineMapContinue).setVisible(false);
				operationMenu.findItem(R.id.offlineMapDelete).setVisible(false);
				break;
			default:
				break;
			}
		}
		operationMenu.show();
	}

	/**
	 * 记录下载离线地图的用户操作
	 */
	public final void logDownloadMapAction() {
		UserAction.getInstance(this).getUserAction().uaOfflineMap(this, "下载离线地图");
	}

	/**
	 * 记录下载路口放大图的用户操作
	 */
	public final void logDownloadLaneAction() {
		UserAction.getInstance(this).getUserAction().uaOfflineMap(this, "下载路口放大图");
	}
	
}
