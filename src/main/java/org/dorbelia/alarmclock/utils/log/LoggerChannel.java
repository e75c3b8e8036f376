/*
 * Channels that Logger checks to decide whether a Debug or Info message is written.
 */
package org.dorbelia.alarmclock.utils.log;

public enum LoggerChannel {
	C_DEFAULT,
	C_MAIN,
	C_ALARM_END,
	C_SQLITE_ALARM,
	C_PLAYER,
	C_PREFERENCES,
	C_ADS
}
