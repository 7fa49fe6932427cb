package com.lordatec.flynavi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.common.util.NaviFileUtils;
import com.lordatec.flynavi.common.util.ZipUtils;
import com.lordatec.flynavi.model.NavInfo;
import com.lordatec.flynavi.provider.OfflineMapProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A city's offline map: the server gives its link, OfflineMapService downloads and unpacks it. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapServiceTest {

	@Test
	public void cityMapDownloadsToItsFileAndIsMarkedDownloaded() throws Exception {
		TestServers.api();
		Application app = RuntimeEnvironment.getApplication();
		NavInfo city = new NavInfo(); // as CityDownloadTask adds a city
		city.setItemKey("110000");
		city.setDisplayName("北京市");
		city.setType("map");
		city.setNeedUnzip(true);
		city.setStatus(-1);
		OfflineMapService.startActionWithItem(app, city, "com.lordatec.offlinemap.start");
		Robolectric.buildService(OfflineMapService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

		NavInfo stored = null;
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<?> maps = OfflineMapProvider.getInstance(app).getLocalMaps();
			stored = (NavInfo) maps.get(maps.indexOf(city));
			if (stored.getStatus() == 1) {
				break;
			}
			Thread.sleep(50);
		}
		assertEquals(1, stored.getStatus());
		assertEquals(100, stored.getPercent());
		File unpacked = new File(NaviFileUtils.getTypeDir("map"), "110000/110000.dat");
		assertTrue(unpacked.getPath(), unpacked.isFile());
		assertEquals(4096, unpacked.length());
	}

	@Test
	public void mapInAFolderWithoutItsOwnEntryIsUnpackedAndABrokenOneFails() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("120000/120000.dat"));
		byte[] map = new byte[4096];
		new Random(1).nextBytes(map);
		zip.write(map);
		zip.close();
		File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "map");
		assertEquals(1, ZipUtils.unzip(new ByteArrayInputStream(bytes.toByteArray()), target.getPath()).size());
		assertTrue(new File(target, "120000/120000.dat").isFile());
		assertNull(ZipUtils.unzip(new ByteArrayInputStream(bytes.toByteArray(), 0, 1000), target.getPath())); // a cut-off download
	}
}
