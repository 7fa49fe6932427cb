package com.lordatec.flynavi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.common.util.NaviFileUtils;
import com.lordatec.flynavi.model.NavInfo;
import com.lordatec.flynavi.provider.OfflineMapProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** A city's offline map: the server gives its link, OfflineMapService downloads and unpacks it. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapServiceTest {

	@Test
	public void cityMapDownloadsToItsFileAndIsMarkedDownloaded() throws Exception {
		TestServers.api();
		Application app = RuntimeEnvironment.getApplication();
		NavInfo city = new NavInfo(); // as CityDownloadTask adds a city
		city.setName("110000");
		city.setUrl("北京市");
		city.setNote("map");
		city.setEnabled(true);
		city.setLevel(-1);
		OfflineMapService.startActionWithItem(app, city, "com.lordatec.offlinemap.start");
		Robolectric.buildService(OfflineMapService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

		NavInfo stored = null;
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<?> maps = OfflineMapProvider.getInstance(app).getLocalMaps();
			stored = (NavInfo) maps.get(maps.indexOf(city));
			if (stored.getLevel() == 1) {
				break;
			}
			Thread.sleep(50);
		}
		assertEquals(1, stored.getLevel());
		assertEquals(100, stored.getCount());
		File unpacked = new File(NaviFileUtils.getTypeDir("map"), "110000/110000.dat");
		assertTrue(unpacked.getPath(), unpacked.isFile());
		assertEquals(4096, unpacked.length());
	}
}
