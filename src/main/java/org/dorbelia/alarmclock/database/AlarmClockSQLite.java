/*
 * Maps Alarm objects to rows of the alarm table through a DataBaseSQLiteManager that the caller
 * has already opened and will close. Dates are stored as text in UtilDate.DATE_FORMAT_TIMESTAMP
 * and parsed back with the same format when read. Reads go through rawQuery and writes through
 * insert and delete.
 */
package org.dorbelia.alarmclock.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import org.dorbelia.alarmclock.model.data.Alarm;
import org.dorbelia.alarmclock.utils.UtilDate;

public class AlarmClockSQLite {
	
	private DataBaseSQLiteManager dbManager;
	/**
	 * The order matters: create and consult use positions 0, 1 and 2 as id, end time and start
	 * time.
	 */
	private String[] columns = {
		Constantes_DB.COLUMN_ID_ALARM,
		Constantes_DB.COLUMN_ALARM_TIME_END,
		Constantes_DB.COLUMN_ALARM_TIME_START
	};
	
	public AlarmClockSQLite(DataBaseSQLiteManager manager) {
		dbManager = manager;
	}
	
	public boolean create(Alarm alarm) {
		ContentValues values = new ContentValues();
		
		values.put(columns[0], alarm.getId());
		// timeLeft is stored in the TIME_END column.
		values.put(columns[1], UtilDate.dateToString(alarm.getTimeLeft(), UtilDate.DATE_FORMAT_TIMESTAMP));
		values.put(columns[2], UtilDate.dateToString(alarm.getTimeStart(), UtilDate.DATE_FORMAT_TIMESTAMP));
		
		// The insert result is not checked, so this returns true even if no row was written.
		dbManager.insert(Constantes_DB.TABLE_ALARM, null, values);
		
		return true;
		
	}
	
	public ArrayList<Alarm> consult() {
		ArrayList<Alarm> lst = new ArrayList<Alarm>();
		String selectQuery = "SELECT ";
		for (int i = 0; i < columns.length; i++) {
			selectQuery += columns[i];
			if (i != columns.length - 1)
				selectQuery += ",";
		}
		
		// The finished query reads "SELECT ID_ALARM,TIME_END,TIME_START  FROM ALARM_CLOCK ORDER BY
		// ID_ALARM DESC". The double space comes from the trailing space in the start-column name.
		selectQuery += " FROM " + Constantes_DB.TABLE_ALARM + " ORDER BY " + Constantes_DB.COLUMN_ID_ALARM + " DESC";
		
		Cursor cursor = dbManager.rawQuery(selectQuery, null);
		
        if (cursor.moveToFirst()) {
            do {
            	// A row is turned into an Alarm only when all three selected columns are present.
            	// Otherwise it is skipped silently.
            	if(cursor.getColumnCount() == 3) {
            		String id = cursor.getString(0);
            		String timeLeft = cursor.getString(1);
            		String timeStart = cursor.getString(2);
            		
            		lst.add(new Alarm(id, UtilDate.stringToDate(timeLeft, UtilDate.DATE_FORMAT_TIMESTAMP), UtilDate.stringToDate(timeStart, UtilDate.DATE_FORMAT_TIMESTAMP)));
                }
            } while (cursor.moveToNext());
        }
        // The cursor must be closed before returning. The list it fills is independent of the
        // cursor.
        cursor.close();
     
        return lst;
	}

	public boolean exists(String id) {
		boolean result = false;
		String selectQuery = "SELECT ";
		for (int i = 0; i < columns.length; i++) {
			selectQuery += columns[i];
			if (i != columns.length - 1)
				selectQuery += ",";
		}
		
		// The id is bound as a "?" argument rather than concatenated into the SQL. A match on any
		// one row is enough.
		selectQuery += " FROM " + Constantes_DB.TABLE_ALARM + " WHERE " + Constantes_DB.COLUMN_ID_ALARM + " = ?";
		Cursor cursor = dbManager.rawQuery(selectQuery, new String[]{id});
	
        if (cursor.moveToFirst()) {
        	result = true;            
        }     
        cursor.close();
        return result;
	}
	
	public void deleteAll() {
		String whereClause = Constantes_DB.COLUMN_ID_ALARM + " > ?";
		// The comparison runs against the text "0". A millisecond id such as "1000" starts with a
		// digit from 1 to 9 and so matches.
		String[] whereArgs = new String[]{"0"};
		
		dbManager.delete(Constantes_DB.TABLE_ALARM, whereClause, whereArgs);
	}
}
