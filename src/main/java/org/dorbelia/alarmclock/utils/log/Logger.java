/*
 * Writes to the Android log under one shared tag, with the caller's tag in brackets in front of
 * the message. Debug and Info are gated by channel, while Error is always written. The
 * two-argument Debug uses C_DEFAULT.
 */
package org.dorbelia.alarmclock.utils.log;

import android.util.Log;

public class Logger {
	public static String GENERAL_TAG = "AlarmClock";

	public static void Debug(String CLASS_TAG, String msg) {
		Debug(CLASS_TAG, msg, LoggerChannel.C_DEFAULT);
	}

	public static void Debug(String CLASS_TAG, String msg, LoggerChannel channel) {
		if (!isChannelEnable(channel))
			return;
		Log.d(GENERAL_TAG, "[" + CLASS_TAG + "] ***" + msg);
	}

	public static void Error(String CLASS_TAG, String msg) {
		Log.e(GENERAL_TAG, "[" + CLASS_TAG + "] " + msg);
	}

	public static void Info(String CLASS_TAG, String msg, LoggerChannel channel) {
		if (!isChannelEnable(channel))
			return;
		Log.i(GENERAL_TAG, "[" + CLASS_TAG + "] " + msg);
	}

	/**
	 * Only C_ADS is enabled. Every other channel returns false, so its Debug and Info messages are
	 * dropped, and any channel added later falls to the default and stays off.
	 */
	private static boolean isChannelEnable(LoggerChannel channel) {
		switch (channel) {
		case C_DEFAULT:
			return false;
		case C_MAIN:
			return false;
		case C_ALARM_END:
			return false;
		case C_SQLITE_ALARM:
			return false;
		case C_PLAYER:
			return false;
		case C_PREFERENCES:
			return false;
		case C_ADS:
			return true;
		default:
			return false;
		}
	}

}
