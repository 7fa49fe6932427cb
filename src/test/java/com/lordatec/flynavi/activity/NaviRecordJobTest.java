package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POISearchResult;
import com.lordatec.flynavi.provider.RouteFacade;
import com.lordatec.flynavi.stubs.server.Users;
import com.lordatec.flynavi.view.dialog.MessageDialog;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** 导航记录：列表、登录后上传到服务器、删除；未登录时上传先去登录。 */
@RunWith(RobolectricTestRunner.class)
public class NaviRecordJobTest {

	/** 一次导航留下的记录（如 NaviProcessor.getCurrentNaviRecord）：天安门到王府井，1409 米，10 分钟 */
	private static void recordTrip() {
		POISearchResult trip = new POISearchResult();
		POI start = new POI(116.3975d, 39.9087d);
		start.setTitle("天安门");
		POI end = new POI(116.4075d, 39.9137d);
		end.setTitle("王府井");
		trip.setDate(String.valueOf(System.currentTimeMillis()));
		trip.setStartPoi(start);
		trip.setEndPoi(end);
		trip.setStartTime(String.valueOf(System.currentTimeMillis() - 600000));
		trip.setUseTimeMillis("600000");
		trip.setDistance(1409);
		trip.setRecordTime(System.currentTimeMillis());
		trip.setSaveSeconds("0");
		new RouteFacade(RuntimeEnvironment.getApplication()).saveRecord(trip);
	}

	@Test
	public void listsUploadsAndDeletesTheTrips() throws Exception {
		final Users.User user = SocialJobs.loginNewUser("记录者");
		recordTrip();
		final NaviRecordActivity records = Robolectric.buildActivity(NaviRecordActivity.class).setup().get();
		final ListView list = (ListView) records.findViewById(R.id.naviRecordListView);
		assertEquals(1, list.getAdapter().getCount());

		records.findViewById(R.id.uploadRecordButton).performClick();
		SocialJobs.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return user.data.get("trips") != null && ((POISearchResult) list.getAdapter().getItem(0)).getUploadState() == 1;
			}
		});
		String uploaded = ((JSONArray) user.data.get("trips")).getJSONObject(0).toString();
		assertTrue(uploaded, uploaded.contains("天安门") && uploaded.contains("王府井"));

		View item = list.getAdapter().getView(0, null, list);
		item.findViewById(R.id.naviRecordDeleteButton).performClick();
		((MessageDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnDialogMsgConfirm).performClick();
		Jobs.idle();
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(new RouteFacade(records).getRecords().isEmpty());
	}

	@Test
	public void uploadWithoutLoginAsksToLogIn() throws Exception {
		PlacesJobs.prepare();
		com.lordatec.flynavi.account.AccountHelper.getInstance(RuntimeEnvironment.getApplication()).removeAccount();
		recordTrip();
		NaviRecordActivity records = Robolectric.buildActivity(NaviRecordActivity.class).setup().get();
		records.findViewById(R.id.uploadRecordButton).performClick();
		assertEquals(com.lordatec.flynavi.account.LoginActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
	}
}
