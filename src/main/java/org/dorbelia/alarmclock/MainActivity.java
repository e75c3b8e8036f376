package org.dorbelia.alarmclock;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

import org.dorbelia.alarmclock.ads.AdsController;
import org.dorbelia.alarmclock.conf.Constantes;
import org.dorbelia.alarmclock.database.AlarmClockDAO;
import org.dorbelia.alarmclock.model.DataSingleton;
import org.dorbelia.alarmclock.model.data.Alarm;
import org.dorbelia.alarmclock.model.preferences.AppPreferences;
import org.dorbelia.alarmclock.utils.UtilDate;
import org.dorbelia.alarmclock.utils.UtilSound;
import org.dorbelia.alarmclock.utils.font.FontLoader;
import org.dorbelia.alarmclock.utils.log.Logger;
import org.dorbelia.alarmclock.utils.log.LoggerChannel;
import org.dorbelia.alarmclock.viewcontroller.main.adapter.TimeSpinnerAdapter;
import org.dorbelia.alarmclock.viewcontroller.main.listener.ChangeSoundEnableListener;
import org.dorbelia.alarmclock.viewcontroller.main.listener.ShowSoundSelectorListener;
import org.dorbelia.alarmclock.viewcontroller.main.receiver.AlarmBroadcastReceiver;
import org.dorbelia.alarmclock.viewcontroller.main.task.CountDownTask;

/**
 * Actividad encargada de crear la alarma
 */
public class MainActivity extends Activity{

	private static String TAG = "MainActivity";
	private static LoggerChannel CHANNEL = LoggerChannel.C_MAIN;

	private LinearLayout ly_spinner;
	private LinearLayout ly_left_time;

	private TextView tv_left_time;

	private Button btn_alarm;
	private ImageButton ib_sound;
	private ImageButton ib_play_music;
	private Spinner spnHours;
	private Spinner spnMinutes;
	private TextView tv_advice_to_me;
	private TextView lb_hour;
	private TextView lb_minutes;
	
	// Spinners adapters
	private TimeSpinnerAdapter adapterHours;
	private TimeSpinnerAdapter adapterMinutes;

	private DataSingleton dataSingleton;
	
	private AdsController adsController;
	
	CountDownTask countDownTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// We get the components
		btn_alarm = (Button) findViewById(R.id.btn_alarm);
		ib_sound = (ImageButton) findViewById(R.id.ib_sound);
		ib_play_music = (ImageButton) findViewById(R.id.ib_play_music);
		spnHours = (Spinner) findViewById(R.id.spnHours);
		spnMinutes = (Spinner) findViewById(R.id.spnMinutes);

		ly_spinner = (LinearLayout) findViewById(R.id.ly_spinner);
		tv_advice_to_me = (TextView) findViewById(R.id.tv_advice_to_me);

		ly_left_time = (LinearLayout) findViewById(R.id.ly_left_time);
		tv_left_time = (TextView) findViewById(R.id.tv_left_time);
		
		lb_hour = (TextView) findViewById(R.id.lb_hour);
		lb_minutes = (TextView) findViewById(R.id.lb_minutes);

		tv_advice_to_me
				.setText(getResources().getString(R.string.lbl_advice_to_me)
						+ "...");

		tv_advice_to_me.setTypeface(FontLoader.getTypeface(this,
				FontLoader.DEFAULT));
		
		lb_hour.setTypeface(FontLoader.getTypeface(this,
				FontLoader.DEFAULT));
		
		lb_minutes.setTypeface(FontLoader.getTypeface(this,
				FontLoader.DEFAULT));
		
		adsController = new AdsController(this);
		adsController.LoadBanner();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// In this moment we have our time values. 
		dataSingleton = DataSingleton.getInstance();

		// We Create the Spiner adapters
		adapterHours = new TimeSpinnerAdapter(this, dataSingleton.getHours());
		adapterMinutes = new TimeSpinnerAdapter(this, dataSingleton.getMinutes());

		// We assign the proper adapters
		spnHours.setAdapter(adapterHours);
		spnMinutes.setAdapter(adapterMinutes);

		// Listeners
		btn_alarm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CreateAlarmListener();

			}
		});

		ib_sound.setOnClickListener(new ChangeSoundEnableListener(this, ib_sound));

		ib_play_music.setOnClickListener(new ShowSoundSelectorListener(this));

		CheckAlarm();

		CheckAudioEnable();
		
		// This is set on every start so the singleton refers to the instance currently on screen.
		DataSingleton.getInstance().setCurrentActivity(this);
	}

	/**
	 * Comprueba si existe una alarma activa y la muestra.
	 */
	private void CheckAlarm() {
		// An alarm counts as active only if the DAO reports one and its stored time is still in
		// the future. An expired alarm shows the time pickers again.
		boolean alarmActive = false;
		// Only the countdown of the stored alarm runs: an earlier one stops here.
		if (countDownTask != null) countDownTask.cancel();
		
		if (AlarmClockDAO.IsAnyAlarmActive(this)) {
			Alarm alarm = AlarmClockDAO.GetLastAlarm(this);

			if (alarm.getTimeLeft().after(Calendar.getInstance().getTime())){
				alarmActive = true;

				// Creamos una cuenta atrás con el tiempo restante
				int timeLeft = (int) UtilDate.diferenceBetweenDate(
						Calendar.getInstance().getTime(), alarm.getTimeLeft());

				Logger.Debug(TAG, "timeLeft: " + timeLeft);
				countDownTask = new CountDownTask(timeLeft, tv_left_time);
				countDownTask.start();
			}
		}

		// While an alarm is active, the pickers and advice text are hidden but keep their layout
		// space, and the same button shows the end icon.
		if (alarmActive) {
			ly_spinner.setVisibility(View.INVISIBLE);
			tv_advice_to_me.setVisibility(View.INVISIBLE);
			ly_left_time.setVisibility(View.VISIBLE);

			btn_alarm.setBackgroundResource(R.drawable.icon_alarm_end);
		} else {
			ly_spinner.setVisibility(View.VISIBLE);
			tv_advice_to_me.setVisibility(View.VISIBLE);
			ly_left_time.setVisibility(View.INVISIBLE);

			btn_alarm.setBackgroundResource(R.drawable.icon_alarm_start);
		}
	}

	/**
	 * Actualiza la imagen del botón de audio dependiendo si el audio está
	 * activo o no.
	 */
	private void CheckAudioEnable() {
		AppPreferences appPreferences = new AppPreferences(this);
		if (appPreferences.isAudioEnable()) {
			ib_sound.setBackgroundResource(R.drawable.icon_sound);
		} else {
			ib_sound.setBackgroundResource(R.drawable.icon_sound_off);
		}
	}

	/**
	 * Crea una alarma nueva si no hay ninguna activa o detiene la actual.
	 */
	private void CreateAlarmListener() {
		
		// The button toggles. With no active alarm it schedules one; otherwise it stops the sound,
		// the countdown and the schedule.
		if (!AlarmClockDAO.IsAnyAlarmActive(this)) {
			//Se guarda la alarma
			Logger.Debug(TAG, "Saving new alarm", CHANNEL);

			// Spinner items must be numeric strings; anything else makes parseInt throw
			// NumberFormatException.
			int hours = Integer.parseInt((String)spnHours.getSelectedItem());
			int minutes = Integer.parseInt((String)spnMinutes.getSelectedItem());
			
			// Calculamos la hora en base a la actual.
			
			Calendar cal = Calendar.getInstance();
			
			int currentMinutes = cal.get(Calendar.MINUTE);
			int currentHours = cal.get(Calendar.HOUR_OF_DAY);
			
			// For example, at 22:50 with 1 h 20 min chosen, minutes 70 become 10 and hours 22 + 1
			// + 1 = 24 become 0 on the next day, giving 00:10.
			int alarmMinutes = currentMinutes+minutes;
			int alarmHours = currentHours + hours;
			
			if(alarmMinutes>=60) {
				alarmMinutes-=60;
				alarmHours+=1;
			}
			
			// Si se pasa de medianoche la alarma salta al día siguiente
			if(alarmHours> 23) {
				alarmHours-=24;
				// Adding to DAY_OF_MONTH rolls over month and year ends, since Calendar normalizes
				// the date.
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
			
			// Seconds and milliseconds keep their current values; only the hour and minute are
			// replaced.
			cal.set(Calendar.MINUTE, alarmMinutes);
			cal.set(Calendar.HOUR_OF_DAY, alarmHours);
			
			// The alarm is stored before scheduling so that CheckAlarm below finds it active.
			AlarmClockDAO.Create(this, cal);

			// Creamos la alarma haciendo que salte el receiver.
			Intent intent = new Intent(this, AlarmBroadcastReceiver.class);
			// The alarm time in milliseconds is passed as the extra under this key.
			intent.putExtra(Constantes.ID_ALARMA, cal.getTimeInMillis());

			// Request code 0 with the same intent yields the same PendingIntent each time, so
			// AlarmManager replaces any earlier schedule instead of adding another;
			// FLAG_UPDATE_CURRENT puts this alarm's time in its extra.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
					0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

			// RTC_WAKEUP uses wall-clock time and wakes the device when it fires; setExact keeps
			// the system from batching it later.
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
					pendingIntent);
		} else {
			Logger.Debug(TAG, "Removing current alarm", CHANNEL);
			UtilSound.StopAlarm(this);
			if(countDownTask != null) countDownTask.cancel();
			// The schedule is matched by the same receiver intent and request code, extras aside.
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(PendingIntent.getBroadcast(this, 0,
					new Intent(this, AlarmBroadcastReceiver.class), 0));
		}

		// This runs after both branches to refresh visibility, the button icon and the countdown.
		CheckAlarm();
	}

	@Override
	public void onPause() {
		super.onPause();
		adsController.PauseBanner();
	}

	@Override
	public void onResume() {
		super.onResume();
		adsController.ResumeBanner();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adsController.DestroyBanner();
		if (countDownTask != null) countDownTask.cancel();
	}
}
