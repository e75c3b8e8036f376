/*
 * Shows a screen that starts the alarm sound and lets the user stop it with one button. Each
 * onStart plays the alarm through UtilSound using the current AppPreferences, then wires the
 * button. Pressing it stops the sound, calls AlarmBroadcastReceiver.Remove, opens MainActivity and
 * finishes this screen. A banner ad is loaded in onCreate and follows the lifecycle. The player
 * held by PlayerSingleton, if present, is paused on pause and released on destroy.
 */
package org.dorbelia.alarmclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import org.dorbelia.alarmclock.ads.AdsController;
import org.dorbelia.alarmclock.model.PlayerSingleton;
import org.dorbelia.alarmclock.model.preferences.AppPreferences;
import org.dorbelia.alarmclock.utils.UtilSound;
import org.dorbelia.alarmclock.utils.log.Logger;
import org.dorbelia.alarmclock.utils.log.LoggerChannel;
import org.dorbelia.alarmclock.viewcontroller.main.receiver.AlarmBroadcastReceiver;

/**
 * Actividad encargada de detener la alarma.
 */
public class AlarmEndActivity extends Activity {

	private static String TAG = "AlarmEndActivity";
	private static LoggerChannel CHANNEL = LoggerChannel.C_ALARM_END;

	private ImageButton ib_stop;
	private AdsController adsController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_end);

		ib_stop = (ImageButton) findViewById(R.id.ib_stop);

		// Created here because onPause, onResume and onDestroy call adsController without a null
		// check; LoadBanner needs setContentView to have run first.
		adsController = new AdsController(this);
		adsController.LoadBanner();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every onStart, so PlayAlarm is called again whenever the activity returns after
		// being stopped, not only on first creation.
		InitAlarm();

		ib_stop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StopAlarma();

			}
		});
	}

	/**
	 * Inicia la alarma.
	 */
	private void InitAlarm() {

		Logger.Debug(TAG, "Init alarm", CHANNEL);

		AppPreferences appPreferences = new AppPreferences(this);
		UtilSound.PlayAlarm(appPreferences, this);
	}

	/**
	 * Detiene la alarma.
	 */
	private void StopAlarma() {

		Logger.Debug(TAG, "Stop alarm", CHANNEL);

		UtilSound.StopAlarm(this);
		AlarmBroadcastReceiver.Remove(getApplicationContext());

		Intent i = new Intent(this, MainActivity.class);
		// Limpiamos el historial para evitar que quede en la pila.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);

		// Removes this screen so Back does not return to a stopped alarm.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adsController.DestroyBanner();

		// getPlayerController may return null, in which case Release is skipped.
		if (PlayerSingleton.getInstance().getPlayerController() != null) {
			PlayerSingleton.getInstance().getPlayerController().Release();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		adsController.PauseBanner();

		// The shared player, if any, is paused whenever this activity leaves the foreground.
		if (PlayerSingleton.getInstance().getPlayerController() != null) {
			PlayerSingleton.getInstance().getPlayerController().Pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		adsController.ResumeBanner();
	}
}
