/*
 * Converts between text and Date with SimpleDateFormat patterns and measures the gap between two
 * dates in seconds. Each call builds its own formatter from the given pattern.
 */
package org.dorbelia.alarmclock.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.dorbelia.alarmclock.utils.log.Logger;

public class UtilDate {
	public static final String DATE_FORMAT_TIMESTAMP = "yyyy-MM-dd HH:mm:ss";

	private static String TAG = "UtilDate";

	/**
	 * If parsing fails, the error is logged and null is returned, so callers must check for null.
	 */
	public static Date stringToDate(String text, String format) {
		Date retDate = null;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			retDate = sdf.parse(text);
		} catch (ParseException e) {
			Logger.Error(TAG, "Not parser string: " + text + ", format: " + format);
			e.printStackTrace();
		}
		return retDate;
	}

	public static String dateToString(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	/**
	 * The millisecond gap is divided as a long before it becomes a double, so only whole seconds
	 * remain: 2500 ms gives 2.0. If d2 is earlier than d1, the result is negative.
	 */
	public static double diferenceBetweenDate(Date d1, Date d2) {
		long diff = d2.getTime() - d1.getTime();
		return diff / 1000;
	}

}
