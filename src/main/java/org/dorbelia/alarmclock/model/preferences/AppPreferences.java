/*
 * Keeps two user settings, audio enabled and the chosen sound, in memory and loads them from
 * SharedPreferences when constructed. The setters change only the fields. Nothing reaches storage
 * until Save writes both values, and Load can be called again to discard unsaved changes.
 */
package org.dorbelia.alarmclock.model.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.dorbelia.alarmclock.R;
import org.dorbelia.alarmclock.utils.log.Logger;
import org.dorbelia.alarmclock.utils.log.LoggerChannel;

public class AppPreferences {
	
	private static String TAG = "AppPreferences";
	
	private static LoggerChannel CHANNEL = LoggerChannel.C_PREFERENCES;
	
	
	private Context context;
	private String _app = null;
	
	private boolean isAudioEnable;
	private int currentAlarm;
	
	
	public AppPreferences(Context context) {
		this.context = context;
		
		Load();
	}
	
	/**
	 * Builds the preferences file name on first use and caches it in _app. The same string
	 * prefixes every key.
	 */
	private String APP_PREFS_ID() {
		if (_app == null)
			_app = "org.dorbelia.alarmclock.AppPreferences";

		return _app;
	}
	
	private String KEY_PREFS_IS_AUDIO_ENABLE() {
		return APP_PREFS_ID() + ".IS_AUDIO_ENABLE";
	}
	
	/**
	 * currentAlarm is persisted under this CURRENT_AUDIO key.
	 */
	private String KEY_PREFS_CURRENT_AUDIO() {
		return APP_PREFS_ID() + ".CURRENT_AUDIO";
	}
	
	public boolean isAudioEnable() {
		return isAudioEnable;
	}

	public void setAudioEnable(boolean audioEnable) {
		this.isAudioEnable = audioEnable;
	}

	public int getCurrentAlarm() {
		return currentAlarm;
	}
	
	public void setCurrentAlarm(int currentAlarm){
		this.currentAlarm = currentAlarm;
	}


	
	public void Save() {
		
		Logger.Debug(TAG, "Saving preferences", CHANNEL);
		
		// MODE_PRIVATE limits the file to this app. Load and Save must use the same name to see
		// each other's values.
		SharedPreferences prefs = context.getSharedPreferences(APP_PREFS_ID(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editorPrefs = prefs.edit();
		
		editorPrefs.putBoolean(KEY_PREFS_IS_AUDIO_ENABLE(), isAudioEnable());
		editorPrefs.putInt(KEY_PREFS_CURRENT_AUDIO(), getCurrentAlarm());

		
		// commit writes synchronously on the calling thread, so the values are stored when this
		// returns.
		editorPrefs.commit();
		
		Logger.Debug(TAG, "Saving preferences end", CHANNEL);
		
	}

	public void Load() {
		Logger.Debug(TAG, "Loading preferences", CHANNEL);
		
		SharedPreferences prefs = context.getSharedPreferences(APP_PREFS_ID(), Context.MODE_PRIVATE);		
		
		
		// When a key is missing, audio defaults to enabled and the sound to R.raw.sonido1.
		setAudioEnable(prefs.getBoolean( KEY_PREFS_IS_AUDIO_ENABLE(), true));
		setCurrentAlarm(prefs.getInt(KEY_PREFS_CURRENT_AUDIO(), R.raw.sonido1));

		Logger.Debug(TAG, "Loading preferences end", CHANNEL);
	}

	
}
