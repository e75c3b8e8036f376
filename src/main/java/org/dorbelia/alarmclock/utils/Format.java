package org.dorbelia.alarmclock.utils;

public class Format {

	public static String doubleCharValues(int i) {
		if (i > 9) {
			return i + "";
		}
		return "0" + i;
	}

	/**
	 * Leading zero fields are dropped and hours wrap at 24. For example, 3605000 ms gives
	 * "01:00:05", 65000 ms gives "01:05" and 5000 ms gives "05".
	 */
	public static String formatHhMmSs(long millis) {
		String ret = "";
		int seconds = (int) (millis / (1000L)) % 60;
		int minutes = (int) (millis / (1000L * 60) % 60);
		int hours = (int) (millis / (1000L * 60 * 60) % 24);

		if (hours > 0) {
			ret += doubleCharValues(hours);
		}
		if (hours > 0) {
			ret += ":" + doubleCharValues(minutes);
		} else if (minutes > 0) {
			ret += doubleCharValues(minutes);
		}
		if (hours > 0 || minutes > 0) {
			ret += ":" + doubleCharValues(seconds);
		} else {
			ret += doubleCharValues(seconds);
		}
		return ret;
	}

}
