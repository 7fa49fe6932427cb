package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.NaviFileUtils;
import com.lordatec.flynavi.model.NavInfo;
import com.lordatec.flynavi.model.RankingSection;
import com.lordatec.flynavi.provider.OfflineMapProvider;
import com.lordatec.flynavi.service.OfflineMapService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Executors;

/** 离线地图：从城市列表（R.xml.area）选城市，下载服务器上的地图文件并显示进度，暂停、继续、删除；没有存储卡时只提示。 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapJobTest {
	private OfflineMapService service;

	private static void prepare() throws Exception {
		PlacesJobs.prepare();
		ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor()); // 下载在后台
		// 离线地图单例留着前一个测试的 Application：换成这个测试的
		Field instance = OfflineMapProvider.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** 城市对话框里点一个省（直辖市）的下载按钮，确认用移动网络下载 */
	private static void pickCity(OfflineMapActivity offline, String name) {
		offline.findViewById(R.id.selectCitysTextView).performClick();
		ListView cities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvProvincesAndCity);
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			if (name.equals(((RankingSection) cities.getAdapter().getItem(i)).getName())) {
				cities.getAdapter().getView(i, null, cities).findViewById(R.id.downLoadCityButton).performClick();
				break;
			}
		}
		Dialog confirm = ShadowDialog.getLatestDialog();
		if (confirm.findViewById(R.id.btnDialogMsgConfirm) != null) {
			confirm.findViewById(R.id.btnDialogMsgConfirm).performClick();
		}
	}

	/** 界面发给离线地图服务的下一个命令 */
	private static Intent nextCommand() {
		Application app = RuntimeEnvironment.getApplication();
		Intent command;
		do {
			command = shadowOf(app).getNextStartedService();
		} while (command != null && !command.getComponent().getClassName().equals(OfflineMapService.class.getName()));
		return command;
	}

	/** 把界面发给离线地图服务的命令交给它（Robolectric 不自己启动服务） */
	private void deliverCommands() {
		for (Intent command; (command = nextCommand()) != null;) {
			if (service == null) {
				service = Robolectric.buildService(OfflineMapService.class, command).create().get();
			}
			service.onStartCommand(command, 0, 1);
		}
	}

	private static NavInfo city(OfflineMapActivity offline, String code, int status) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Object o : offline.downloadedMapItems) {
				if (((NavInfo) o).getItemKey().equals(code) && ((NavInfo) o).getStatus() == status) {
					return (NavInfo) o;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError(code + " never at status " + status);
	}

	private static String status(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvStatus)).getText().toString();
	}

	private static void menu(OfflineMapActivity offline, ListView list, int position, int item) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowDialog.getLatestDialog().findViewById(item).performClick();
	}

	@Test
	public void downloadsPausesResumesAndDeletesCityMaps() throws Exception {
		prepare();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // 有存储卡
		OfflineMapActivity offline = Robolectric.buildActivity(OfflineMapActivity.class).setup().get();
		ListView list = (ListView) offline.findViewById(R.id.lvSelectedCitys);
		pickCity(offline, "北京市");
		pickCity(offline, "上海市");
		assertEquals(2, list.getAdapter().getCount());
		deliverCommands(); // 北京开始下载，上海等着
		menu(offline, list, 1, R.id.offlineMapStop); // 暂停上海
		deliverCommands();
		assertEquals(100, city(offline, "110000", 1).getPercent()); // 下载进度
		city(offline, "310000", 3);
		assertEquals(offline.getString(R.string.offline_map_finish), status(list, 0));
		assertEquals(offline.getString(R.string.offline_map_pause), status(list, 1));
		assertTrue(new File(NaviFileUtils.getTypeDir("map"), "110000/110000.dat").isFile());
		assertFalse(new File(NaviFileUtils.getTypeDir("map"), "310000/310000.dat").exists());

		menu(offline, list, 1, R.id.offlineMapContinue); // 继续上海
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick(); // 用移动网络下载
		deliverCommands();
		city(offline, "310000", 1);

		menu(offline, list, 0, R.id.offlineMapDelete); // 删除北京
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick();
		deliverCommands();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, OfflineMapProvider.getInstance(offline).getLocalMaps().size());
		assertFalse(new File(NaviFileUtils.getTypeDir("map"), "110000").exists()); // 地图文件也删了
		assertTrue(new File(NaviFileUtils.getTypeDir("map"), "310000/310000.dat").isFile());
	}

	@Test
	public void withoutStorageCardOnlyAsksToInsertOne() throws Exception {
		prepare();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		OfflineMapActivity offline = Robolectric.buildActivity(OfflineMapActivity.class).setup().get();
		pickCity(offline, "北京市");
		assertEquals(offline.getString(R.string.global_insert_sd), ShadowToast.getTextOfLatestToast());
		assertEquals(null, nextCommand());
	}
}
