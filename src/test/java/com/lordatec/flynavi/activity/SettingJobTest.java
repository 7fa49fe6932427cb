package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.iflytek.tts.TtsService.Tts;
import com.lordatec.flynavi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;

/** 设置：每个开关都记住；导航读取它，关掉测速摄像头提醒后导航时不再提醒。 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {
	private static final int[][] SWITCHES = { { R.id.orientationLayout, R.id.orientationCheckBox },
			{ R.id.cameraPointLayout, R.id.cameraPointCheckBox }, { R.id.speedWarningLayout, R.id.speedWarningCheckBox },
			{ R.id.naviRecordsLayout, R.id.naviRecordsCheckBox }, { R.id.soundEffectLayout, R.id.soundEffectCheckBox },
			{ R.id.recivePushMsgLayout, R.id.recivePushMsgCheckBox } };

	@Test
	public void switchesAreKeptAndCameraAlertsOffSilenceNavigation() throws Exception {
		ShadowLocationManager gps = NaviJobTest.prepare();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		boolean[] before = new boolean[SWITCHES.length];
		for (int i = 0; i < SWITCHES.length; i++) {
			before[i] = ((CheckBox) settings.findViewById(SWITCHES[i][1])).isChecked();
			settings.findViewById(SWITCHES[i][0]).performClick();
		}
		assertTrue(before[1]); // 测速摄像头提醒默认开
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		for (int i = 0; i < SWITCHES.length; i++) {
			assertEquals(!before[i], ((CheckBox) again.findViewById(SWITCHES[i][1])).isChecked());
		}

		Intent naviIntent = NaviJobTest.planAndStart(gps);
		ActivityController<NaviActivity> controller = Robolectric.buildActivity(NaviActivity.class, naviIntent).setup();
		NaviActivity navi = controller.get();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick(); // 免责声明
		View screen = navi.getWindow().getDecorView();
		int start = Tts.getSpoken().size();
		for (int i = 0; i < 10 && NaviJobTest.text(screen, R.id.tvNaviNextRoadName).length() == 0; i++) {
			NaviJobTest.fix(gps, 116.3975d, 39.9087d);
		}
		for (int i = 1; i <= 6; i++) {
			NaviJobTest.fix(gps, 116.3975d + i * 0.001d, 39.9087d); // 驶过摄像头（116.4025）
		}
		List<String> spoken = Tts.getSpoken();
		spoken = spoken.subList(start, spoken.size());
		assertTrue(spoken.toString(), spoken.contains("前方853米左转进入王府井大街"));
		assertFalse(spoken.toString(), NaviJobTest.cameraAlert(spoken));
		screen.findViewById(R.id.naviMenuExitButton).performClick(); // 结束导航
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick();
		assertTrue(navi.isFinishing());
		controller.pause().stop().destroy();
	}
}
