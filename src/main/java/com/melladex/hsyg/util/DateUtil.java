/*
 * Static date helpers built on SimpleDateFormat and Calendar in the device's default time zone.
 * Each call creates its own formatter, so no formatter instance is shared between calls or
 * threads.
 */
package com.melladex.hsyg.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

	/** 今天，yyyy-MM-dd */
	public static String get_tody_date() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/** 今天的月-日，MM-dd(与生日 yyyy-MM-dd 的后五位比较) */
	public static String getDate() {
		return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date());
	}

	/**
	 * 比较两个日期(yyyy-M-d)：date1 早于 date2 返回1，晚于返回-1，同一天或无法解析返回0
	 */
	public static int compareDate(String date1, String date2) {
		// The single-letter pattern also parses zero-padded text, so a month written as 3 or as 03
		// gives the same date.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
		try {
			long d1 = df.parse(date1).getTime();
			long d2 = df.parse(date2).getTime();
			return d1 < d2 ? 1 : (d1 > d2 ? -1 : 0);
		} catch (ParseException e) {
			return 0;
		}
	}

	/** 两个日期(yyyy-M-d)相差的天数(入住到离店的晚数)，无法解析返回0 */
	public static int getDiffDay(String startDate, String endDate) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
		try {
			long start = df.parse(startDate).getTime();
			long end = df.parse(endDate).getTime();
			// Rounding absorbs daylight-saving shifts, so a 23-hour span still counts as one day;
			// the result is negative when endDate is earlier.
			return (int) Math.round((end - start) / (24 * 60 * 60 * 1000.0));
		} catch (ParseException e) {
			return 0;
		}
	}

	/** 某年某月(1-12)的天数 */
	public static int getDaysByYearMonth(int year, int month) {
		Calendar a = Calendar.getInstance();
		a.set(Calendar.YEAR, year);
		a.set(Calendar.MONTH, month - 1);
		// The day is set to 1 so that a current day such as the 31st cannot push a shorter month
		// forward; for example, month 2 of a leap year then gives 29.
		a.set(Calendar.DATE, 1);
		return a.getActualMaximum(Calendar.DATE);
	}
}
