/*
 * Names the database file, its schema version and the single alarm table with three NOT NULL text
 * columns.
 */
package org.dorbelia.alarmclock.database;

public class Constantes_DB {
	public static String NAME_DATABASE = "org.dorbelia.alarmclock.ALARM_CLOCK";
	/**
	 * Raising this number makes the open helper drop and recreate the table, which loses every
	 * stored alarm.
	 */
	public static int VERSION_DATABASE = 2;
	// Alarm
	public static String TABLE_ALARM = "ALARM_CLOCK";
	public static String COLUMN_ID_ALARM = "ID_ALARM";
	public static String COLUMN_ALARM_TIME_START = "TIME_START ";
	public static String COLUMN_ALARM_TIME_END = "TIME_END";
	
	public static final String CREATE_ALARM = "CREATE TABLE " + TABLE_ALARM
			+ "(" + COLUMN_ID_ALARM + " TEXT NOT NULL, "
			+ COLUMN_ALARM_TIME_START + " TEXT NOT NULL, "
			+ COLUMN_ALARM_TIME_END + " TEXT NOT NULL );";
}
