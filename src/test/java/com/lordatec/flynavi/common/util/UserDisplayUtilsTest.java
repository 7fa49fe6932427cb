package com.lordatec.flynavi.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDisplayUtilsTest {

	@Test
	public void formatsDistanceWithUnitStrings() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("800米", UserDisplayUtils.formatDistance(context, 800));
		assertEquals("1.5公里", UserDisplayUtils.formatDistance(context, 1460));
		assertEquals("2公里", UserDisplayUtils.formatDistance(context, 2000));
		assertNull(UserDisplayUtils.formatDistance(context, -1));
	}

	@Test
	public void userLevelImageComesFromTheTypedArray() {
		Context context = RuntimeEnvironment.getApplication();
		assertNotNull(UserDisplayUtils.getUserLevelDrawable(context, 1));
		assertNull(UserDisplayUtils.getUserLevelDrawable(context, 0));
	}
}
