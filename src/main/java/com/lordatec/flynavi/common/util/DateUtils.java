package com.lordatec.flynavi.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间的格式化：时间点按格式显示，时长(秒)显示为“X小时Y分钟”，到达时间显示为“HH:mm”(不在今天时带“明天 ”等前缀)。
 */
public final class DateUtils {

	public static String format(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 毫秒时间戳按格式显示 */
	public static String format(long millis, String pattern) {
		return format(new Date(millis), pattern);
	}

	/** 解析失败时为 null */
	public static Date parseDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/** 时间戳(毫秒)的钟点 HH:mm */
	public static String formatTime(long millis) {
		return format(millis, "HH:mm");
	}

	/** 当前钟点，路线概况的标签 */
	public static String getCurrentTimeText() {
		return formatTime(System.currentTimeMillis());
	}

	/** 从现在起经过 remainMillis 后到达的钟点；不在今天时前面加“明天 ”“后天 ”或“M月d日 ” */
	public static String formatArriveTime(long remainMillis) {
		Calendar now = Calendar.getInstance();
		Calendar arrive = Calendar.getInstance();
		arrive.setTimeInMillis(now.getTimeInMillis() + remainMillis);
		String time = format(arrive.getTime(), "HH:mm");
		int days = (int) ((startOfDay(arrive) - startOfDay(now)) / (24 * 3600 * 1000L));
		if (days == 1) {
			return "明天 " + time;
		} else if (days == 2) {
			return "后天 " + time;
		} else if (days > 2) {
			return format(arrive.getTime(), "M月d日 ") + time;
		}
		return time;
	}

	private static long startOfDay(Calendar c) {
		Calendar day = (Calendar) c.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day.getTimeInMillis();
	}

	/** 秒数拆为 {小时, 分钟} */
	public static int[] splitHourMinute(long seconds) {
		return new int[]{(int) (seconds / 3600), (int) (seconds % 3600 / 60)};
	}

	/** 秒数换成整分钟，不足一分钟算一分钟 */
	public static int toMinutes(long seconds) {
		return Math.max((int) (seconds / 60), seconds > 0 ? 1 : 0);
	}

	/** 时长(秒)：“X小时Y分钟”，不足一小时为“Y分钟”，不足一分钟算一分钟 */
	public static String formatDuration(long seconds) {
		int[] hm = splitHourMinute(seconds);
		if (hm[0] == 0) {
			return toMinutes(seconds) + "分钟";
		}
		return hm[1] == 0 ? hm[0] + "小时" : hm[0] + "小时" + hm[1] + "分钟";
	}

	/** 时长(毫秒，如路线用时预测)按钟面显示 H:mm，如 1:05 */
	public static String formatClockTime(long millis) {
		int[] hm = splitHourMinute(millis / 1000);
		return String.format(Locale.CHINA, "%d:%02d", hm[0], hm[1]);
	}
}
