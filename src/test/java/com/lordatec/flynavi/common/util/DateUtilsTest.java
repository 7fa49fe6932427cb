package com.lordatec.flynavi.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;

import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void durationShowsHoursAndMinutes() {
		assertEquals("1小时5分钟", DateUtils.formatDuration(3900));
		assertEquals("2小时", DateUtils.formatDuration(7200));
		assertEquals("45分钟", DateUtils.formatDuration(2700));
		assertEquals("1分钟", DateUtils.formatDuration(20));
		assertEquals("1:05", DateUtils.formatClockTime(3900000L));
	}

	@Test
	public void arriveTimeGetsADayPrefixOnlyAfterMidnight() {
		Calendar now = Calendar.getInstance();
		Calendar tomorrow = (Calendar) now.clone();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		tomorrow.set(Calendar.HOUR_OF_DAY, 8);
		tomorrow.set(Calendar.MINUTE, 30);
		tomorrow.set(Calendar.SECOND, 0);
		tomorrow.set(Calendar.MILLISECOND, 0);
		long remain = tomorrow.getTimeInMillis() - now.getTimeInMillis();
		assertEquals("明天 08:30", DateUtils.formatArriveTime(remain + 10000));
		assertEquals(-1, DateUtils.formatArriveTime(0).indexOf(' '));
	}

	@Test
	public void dateTextRoundTripsAndBadTextIsNull() {
		assertEquals("1985-07-01", DateUtils.format(DateUtils.parseDate("1985-07-01", "yyyy-MM-dd"), "yyyy-MM-dd"));
		assertNull(DateUtils.parseDate("07/01", "yyyy-MM-dd"));
	}
}
