/*
 * Builds, once, the two-digit strings that the hour and minute pickers show, and keeps the
 * activity set as current, all in one instance that getInstance creates on the first call and
 * hands out afterwards.
 */
package org.dorbelia.alarmclock.model;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.dorbelia.alarmclock.utils.Format;

/**
 * Datos comunes de la aplicación: los valores de los selectores de tiempo y la actividad en
 * pantalla.
 */
public class DataSingleton {

	private static DataSingleton instance;

	private List<String> hours = new ArrayList<String>();
	private List<String> minutes = new ArrayList<String>();

	private Activity currentActivity;

	private DataSingleton() {
		// "00" to "23" and "00" to "59", numeric so that MainActivity can parse the selection.
		for (int i = 0; i < 60; i++) {
			if (i < 24) {
				hours.add(Format.doubleCharValues(i));
			}
			minutes.add(Format.doubleCharValues(i));
		}
	}

	public static DataSingleton getInstance() {
		if (instance == null) {
			instance = new DataSingleton();
		}
		return instance;
	}

	/**
	 * Returns the list itself, not a copy, so every caller shares the same entries and any change
	 * a caller makes.
	 */
	public List<String> getHours() {
		return hours;
	}

	public List<String> getMinutes() {
		return minutes;
	}

	public void setCurrentActivity(Activity activity) {
		this.currentActivity = activity;
	}
}
