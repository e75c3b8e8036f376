/*
 * Creates the alarm table on first open. On any version change it drops and recreates the table,
 * so an upgrade discards all stored rows.
 */
package org.dorbelia.alarmclock.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseSQLiteOpenHelper extends SQLiteOpenHelper {
	
	public DataBaseSQLiteOpenHelper (Context context) {
		super(context, Constantes_DB.NAME_DATABASE, null, Constantes_DB.VERSION_DATABASE);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(Constantes_DB.CREATE_ALARM);	
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// IF EXISTS lets the drop succeed even when the table is absent.
		db.execSQL("DROP TABLE IF EXISTS " + Constantes_DB.TABLE_ALARM);
		
		onCreate(db);
	}
}
