package com.lordatec.flynavi.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.lordatec.flynavi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdUtilsTest {

	private static int[] resolve(int arrayId) {
		Context context = RuntimeEnvironment.getApplication();
		int[] ids = ResourceIdUtils.getDrawableResourceIds(context, arrayId);
		for (int id : ids) {
			assertTrue(id > 0);
		}
		return ids;
	}

	@Test
	public void everyDrawableNameOfTheArraysResolves() {
		Context context = RuntimeEnvironment.getApplication();
		// 转向图按 TBT 转向类型取，且要解码为位图
		int[] turns = resolve(R.array.route_guide_turn_image);
		assertEquals(17, turns.length);
		assertEquals(turns.length + 1, resolve(R.array.route_turn_image).length);
		assertTrue(BitmapFactory.decodeResource(context.getResources(), turns[9]).getWidth() > 0);
		assertEquals(context.getResources().getStringArray(R.array.search_type_text).length, resolve(R.array.search_type_image).length);
		assertEquals(context.getResources().getStringArray(R.array.poi_favorites_type_text).length, resolve(R.array.poi_favorites_type_image).length);
		assertEquals(context.getResources().getStringArray(R.array.course_title).length, resolve(R.array.course_icon).length);
	}
}
