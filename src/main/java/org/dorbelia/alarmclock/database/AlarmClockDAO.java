/*
 * Static entry points for the alarm table. Every method builds its own DataBaseSQLiteManager,
 * opens it, wraps it in an AlarmClockSQLite, runs one operation and closes the manager before
 * returning. No connection outlives a call. Callers only need a Context.
 */
package org.dorbelia.alarmclock.database;

import android.content.Context;

import java.util.Calendar;
import java.util.List;

import org.dorbelia.alarmclock.model.data.Alarm;
import org.dorbelia.alarmclock.utils.log.Logger;
import org.dorbelia.alarmclock.utils.log.LoggerChannel;

public class AlarmClockDAO {
	
	private static String TAG = "AlarmClockDAO";
	
	private static LoggerChannel CHANNEL = LoggerChannel.C_SQLITE_ALARM;

	public static void Create(Context context, Calendar alarmClock) {
		DataBaseSQLiteManager dbManager = new DataBaseSQLiteManager(context);
		dbManager.open();
		
		// The id is the alarm's epoch milliseconds as text, so a Calendar at 1000 ms gives id
		// "1000". The alarm time goes in as timeLeft and the current time as timeStart.
		Alarm alarm = new Alarm(alarmClock.getTimeInMillis()+"", alarmClock.getTime(), Calendar.getInstance().getTime());
		Logger.Debug(TAG, "Creating alarm: " + alarm.getId() + ", timeLeft: " + alarm.getTimeLeft(), CHANNEL);
		
		AlarmClockSQLite alarmClockSQLite = new AlarmClockSQLite(dbManager);
		alarmClockSQLite.create(alarm);
		
		dbManager.close();		
	}

	public static boolean IsAnyAlarmActive(Context context) {
		DataBaseSQLiteManager dbManager = new DataBaseSQLiteManager(context);
		dbManager.open();
		
		AlarmClockSQLite alarmClockSQLite = new AlarmClockSQLite(dbManager);
		List<Alarm> lst = alarmClockSQLite.consult();
		
		Logger.Debug(TAG, "IsAnyAlarmActive size: " + lst.size(), CHANNEL);
		
		// True as soon as any row is stored, whatever its times are.
		boolean resultado = lst.size() > 0;
		
		dbManager.close();
		
		return resultado;
	}

	public static void Delete(Context context) {
		Logger.Debug(TAG, "DeleteAll", CHANNEL);
		DataBaseSQLiteManager dbManager = new DataBaseSQLiteManager(context);
		dbManager.open();
		
		AlarmClockSQLite alarmClockSQLite = new AlarmClockSQLite(dbManager);
		
		// Removes every row whose id compares above "0", which covers ids made from positive
		// millisecond counts.
		alarmClockSQLite.deleteAll();
		
		dbManager.close();
	}
	
	public static boolean Exist(Context context, String id) {
		DataBaseSQLiteManager dbManager = new DataBaseSQLiteManager(context);
		dbManager.open();
		
		AlarmClockSQLite alarmClockSQLite = new AlarmClockSQLite(dbManager);
		boolean result = alarmClockSQLite.exists(id);
		// The manager is closed before logging, so the log line runs with no connection open.
		dbManager.close();
		
		Logger.Debug(TAG, "Exist: " + id + ", " + result, CHANNEL);
		
		return result;
	}
	
	public static Alarm GetLastAlarm(Context context) {
		DataBaseSQLiteManager dbManager = new DataBaseSQLiteManager(context);
		dbManager.open();
		
		AlarmClockSQLite alarmClockSQLite = new AlarmClockSQLite(dbManager);
		List<Alarm> lst = alarmClockSQLite.consult();
		
		// consult sorts by id descending, comparing the ids as text, so index 0 is the id that
		// sorts last. On an empty table get(0) throws IndexOutOfBoundsException, so check
		// IsAnyAlarmActive first.
		Alarm result = lst.get(0);
		dbManager.close();

		Logger.Debug(TAG, "GetLastAlarm: " + result.getId() + ", " + result.getTimeLeft(), CHANNEL);
		
		return result;
	}

}
