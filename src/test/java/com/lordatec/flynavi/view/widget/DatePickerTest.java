package com.lordatec.flynavi.view.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

	@Test
	public void dayWheelFollowsMonthAndLeapYear() {
		DatePicker picker = new DatePicker(RuntimeEnvironment.getApplication(), null);
		picker.setDate(2024, 1, 31);
		assertEquals(31, picker.getDay());

		// 闰年二月: 31日收到29日
		picker.monthWheel.setCurrentItem(1);
		assertEquals(2, picker.getMonth());
		assertEquals(29, picker.getDay());

		// 平年二月只有28日
		picker.yearWheel.setCurrentItem(2023 - DatePicker.minYear);
		assertEquals(2023, picker.getYear());
		assertEquals(28, picker.getDay());

		// 换到三月又可以选31日
		picker.monthWheel.setCurrentItem(2);
		picker.dayWheel.setCurrentItem(40);
		assertEquals(31, picker.getDay());
	}
}
