/*
 * Thin wrapper over one SQLiteDatabase obtained from the open helper. open must be called before
 * insert, rawQuery, update or delete, because db stays null until then. close closes the helper,
 * which also closes the database it handed out.
 */
package org.dorbelia.alarmclock.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseSQLiteManager {
	
	private DataBaseSQLiteOpenHelper dbHelper;
	private SQLiteDatabase db;

	public DataBaseSQLiteManager(Context context) {
		dbHelper = new DataBaseSQLiteOpenHelper(context);
	}
	
	public void open() {
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
	

	public void insert(String table, String nullColumnHack, ContentValues values) {
		// Row ids and affected-row counts from insert, update and delete are discarded.
		db.insert(table, nullColumnHack, values);
	}

	public Cursor rawQuery(String selectQuery, String[] selectionArgs) {
		return db.rawQuery(selectQuery, selectionArgs);
	}

	public void update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		db.update(table, values, whereClause, whereArgs);	
		
	}

	public void delete(String table, String whereClause, String[] whereArgs) {
		db.delete(table, whereClause, whereArgs);	
		
	}
}
