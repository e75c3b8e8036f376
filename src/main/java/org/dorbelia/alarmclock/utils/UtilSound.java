/*
 * Starts and stops the alarm's sound and vibration together. Sound plays only when audio is
 * enabled in the preferences, but vibration always runs. Stopping also calls AlarmClockDAO.Delete
 * after the player and vibrator are halted.
 */
package org.dorbelia.alarmclock.utils;

import android.content.Context;
import android.os.Vibrator;

import org.dorbelia.alarmclock.database.AlarmClockDAO;
import org.dorbelia.alarmclock.model.PlayerSingleton;
import org.dorbelia.alarmclock.model.preferences.AppPreferences;

public class UtilSound {

	public static void PlayAlarm(AppPreferences appPreferences, Context context) {
		if (appPreferences.isAudioEnable()) {
			PlayerSingleton.getInstance().getPlayerController()
					.Play(context, appPreferences.getCurrentAlarm(), true);
		}

		// Android reads this pattern as alternating wait and on times, beginning with a wait. Here
		// that is a 1 s wait followed by three 1 s pulses. The repeat index of -1 plays it once.
		long[] pattern = { 1000, 1000, 1000, 1000, 1000, 1000 };
		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(pattern, -1);
	}

	public static void StopAlarm(Context context) {
		PlayerSingleton.getInstance().getPlayerController().Stop();
		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		v.cancel();
		AlarmClockDAO.Delete(context);
	}
}
