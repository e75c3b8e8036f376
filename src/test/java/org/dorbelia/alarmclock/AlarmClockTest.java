/*
 * Drives the app's screens under Robolectric and judges each job by what the views, the stored
 * alarm, AlarmManager, the media players, the vibrator and the logs show. setUp registers each raw
 * sound with the media player shadow and records every MediaPlayer the app creates, so a test
 * reads the newest one. Helpers pick an offset and press the alarm button, fire the next scheduled
 * alarm and return the screen it opened, and read the ad calls from the log. Time moves only when
 * a test idles the main looper, and only then does the countdown tick.
 */
package org.dorbelia.alarmclock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.dorbelia.alarmclock.ads.AdsController;
import org.dorbelia.alarmclock.conf.Constantes;
import org.dorbelia.alarmclock.database.AlarmClockDAO;
import org.dorbelia.alarmclock.model.preferences.AppPreferences;
import org.dorbelia.alarmclock.utils.font.FontLoader;
import org.dorbelia.alarmclock.viewcontroller.music.MusicActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** The app's jobs, run from its screens as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		// Each sound is registered as 400 ms long with no prepare delay, so the media player
		// shadow knows these data sources when the app opens them.
		for (int id : new int[] { R.raw.sonido1, R.raw.sonido2, R.raw.sonido3 }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source(id)), new MediaInfo(400, 0));
		}
		// The listener runs for every new MediaPlayer, so players holds them in creation order and
		// stays empty if no sound is ever opened.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/**
	 * The shadow matches data sources by this exact string, so a test passes only if the app opens
	 * its sounds by the same package and raw resource id URI.
	 */
	private static String source(int id) {
		return "android.resource://org.dorbelia.alarmclock/" + id;
	}

	/**
	 * Gives the drawable resource id that the background was created from, which is how the tests
	 * tell a button's states apart.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Moves the looper's clock forward and runs every posted task that falls due in that span,
	 * which is what makes the countdown advance.
	 */
	private static void idle(int seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Selects positions, not texts; the lists start at 00, so the position equals the hour or
	 * minute offset. The idle() call runs whatever the click posted.
	 */
	private MainActivity setAlarm(MainActivity main, int hours, int minutes) {
		((Spinner) main.findViewById(R.id.spnHours)).setSelection(hours);
		((Spinner) main.findViewById(R.id.spnMinutes)).setSelection(minutes);
		main.findViewById(R.id.btn_alarm).performClick();
		shadowOf(getMainLooper()).idle();
		return main;
	}

	/**
	 * Gives null when nothing is scheduled, which the cancel checks rely on.
	 */
	private ScheduledAlarm scheduled() {
		return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
	}

	/** Sets an alarm on the main screen and lets AlarmManager fire it; returns what it opened. */
	private Intent fireAlarm() throws Exception {
		setAlarm(Robolectric.setupActivity(MainActivity.class), 0, 5);
		// The shadow sends the alarm's PendingIntent at once, without waiting for its time;
		// whatever screen the app starts in response is read back as the next started activity.
		shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(scheduled());
		shadowOf(getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Throws IndexOutOfBoundsException if no player has been created yet.
	 */
	private MediaPlayer lastMediaPlayer() {
		return players.get(players.size() - 1);
	}

	private ShadowMediaPlayer lastPlayer() {
		return shadowOf(lastMediaPlayer());
	}

	/**
	 * Only the ad classes log under this tag, so this is the order of ad calls since the last
	 * ShadowLog.clear().
	 */
	private static List<String> adSteps() {
		List<String> steps = new ArrayList<>();
		ShadowLog.getLogsForTag("StandInAds").forEach(l -> steps.add(l.msg));
		return steps;
	}

	private boolean vibrationCancelled() {
		return shadowOf(app.getSystemService(Vibrator.class)).isCancelled();
	}

	/**
	 * Keeps every text the view takes from now on, so a test can check each countdown value shown
	 * and not only the last. The other two callbacks are only there because the interface requires
	 * them.
	 */
	private static List<String> record(TextView view) {
		List<String> texts = new ArrayList<>();
		view.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				texts.add(s.toString());
			}
		});
		return texts;
	}

	@Test
	public void mainScreenShowsPickersAdviceAndButtons() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		Spinner hours = main.findViewById(R.id.spnHours);
		Spinner minutes = main.findViewById(R.id.spnMinutes);
		// Zero-padded hours 00 to 23 and minutes 00 to 59.
		assertEquals(24, hours.getAdapter().getCount());
		assertEquals("00", hours.getAdapter().getItem(0));
		assertEquals("23", hours.getAdapter().getItem(23));
		assertEquals(60, minutes.getAdapter().getCount());
		assertEquals("07", minutes.getAdapter().getItem(7));
		assertEquals("59", minutes.getAdapter().getItem(59));
		TextView item = (TextView) hours.getAdapter().getView(5, null, hours);
		assertEquals("05", item.getText().toString());
		// assertSame passes only if FontLoader hands back the same cached Typeface object that the
		// picker rows use.
		assertSame(FontLoader.getTypeface(main, FontLoader.DEFAULT), item.getTypeface());

		assertEquals(main.getString(R.string.lbl_advice_to_me) + "...", text(main, R.id.tv_advice_to_me));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ly_spinner).getVisibility());
		assertEquals(R.drawable.icon_alarm_start, background(main.findViewById(R.id.btn_alarm)));
		assertEquals(R.drawable.icon_sound, background(main.findViewById(R.id.ib_sound)));
		// The app's banner listener is expected to log onAdLoaded under its own tag; the AdView
		// shown here calls that listener inside loadAd.
		assertTrue(ShadowLog.getLogsForTag("AlarmClock").stream().anyMatch(l -> l.msg.contains("onAdLoaded")));
	}

	@Test
	public void settingAnAlarmStoresSchedulesAndCountsDown() throws Exception {
		long before = System.currentTimeMillis();
		MainActivity main = setAlarm(Robolectric.setupActivity(MainActivity.class), 1, 1);
		long after = System.currentTimeMillis();

		// The stored id is the ring time in epoch milliseconds. An offset of 1 h 1 min is
		// 3,660,000 ms, so the id must lie that far after a time between the two clock readings.
		long id = Long.parseLong(AlarmClockDAO.GetLastAlarm(app).getId());
		assertTrue(id >= before + 3660000 && id <= after + 3660000);
		ScheduledAlarm alarm = scheduled();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The alarm is exact: RTC_WAKEUP at the id with no window. Its intent carries the same id
		// under Constantes.ID_ALARMA, so a fired alarm can be matched to the stored one.
		assertEquals(id, alarm.triggerAtTime);
		assertEquals(0, alarm.getWindowLengthMs());
		assertEquals(id, shadowOf(alarm.operation).getSavedIntent().getLongExtra(Constantes.ID_ALARMA, 0));

		String shown = text(main, R.id.tv_left_time);
		// Right after the click it shows -01:00:59 or close to it, possibly still -01:01:00. Two
		// idle seconds must change the text and leave it at -01:00:ss.
		assertTrue(shown, shown.matches("-01:0[01]:\\d\\d"));
		idle(2);
		assertNotEquals(shown, text(main, R.id.tv_left_time));
		assertTrue(text(main, R.id.tv_left_time).matches("-01:00:\\d\\d"));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.ly_spinner).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_advice_to_me).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ly_left_time).getVisibility());
		assertEquals(R.drawable.icon_alarm_end, background(main.findViewById(R.id.btn_alarm)));
	}

	@Test
	public void alarmPastMidnightRingsOnTheNextDay() {
		Calendar now = Calendar.getInstance();
		setAlarm(Robolectric.setupActivity(MainActivity.class), 23, 59);

		Calendar ring = Calendar.getInstance();
		ring.setTimeInMillis(Long.parseLong(AlarmClockDAO.GetLastAlarm(app).getId()));
		// The picker sets an offset, so 1439 minutes added to the start time must give the stored
		// ring time's day, hour and minute. Seconds are left out because the clock moves between
		// the two readings.
		now.add(Calendar.MINUTE, 23 * 60 + 59);
		assertEquals(now.get(Calendar.DAY_OF_YEAR), ring.get(Calendar.DAY_OF_YEAR));
		assertEquals(now.get(Calendar.HOUR_OF_DAY), ring.get(Calendar.HOUR_OF_DAY));
		assertEquals(now.get(Calendar.MINUTE), ring.get(Calendar.MINUTE));
	}

	@Test
	public void reopenedMainScreenResumesAStoredAlarmAndDropsAnExpiredOne() {
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		setAlarm(first.get(), 0, 10);
		// Destroying the first screen leaves the alarm stored, so the next screen must rebuild the
		// countdown from the stored alarm.
		first.pause().stop().destroy();

		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(View.VISIBLE, main.findViewById(R.id.ly_left_time).getVisibility());
		// Ten minutes less the time already spent: -10:00 or -09:5x.
		assertTrue(text(main, R.id.tv_left_time).matches("-(09:5\\d|10:00)"));

		// The stored alarm is replaced with one a minute in the past, which a newly opened screen
		// must treat as expired, showing the pickers again.
		AlarmClockDAO.Delete(app);
		Calendar past = Calendar.getInstance();
		past.add(Calendar.MINUTE, -1);
		AlarmClockDAO.Create(app, past);
		main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(View.VISIBLE, main.findViewById(R.id.ly_spinner).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.ly_left_time).getVisibility());
		assertEquals(R.drawable.icon_alarm_start, background(main.findViewById(R.id.btn_alarm)));
	}

	@Test
	public void onlyTheStoredAlarmsCountdownRuns() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Sets a 2-minute alarm, cancels it and sets a 10-minute one. After 125 s, past the first
		// alarm's time, every recorded text must still be in -07:xx to -10:xx (10:00 less 125 s is
		// 07:55), so no timer left over from the cancelled alarm writes to the view.
		MainActivity main = setAlarm(controller.get(), 0, 2);
		main.findViewById(R.id.btn_alarm).performClick();
		List<String> shown = record(main.findViewById(R.id.tv_left_time));
		setAlarm(main, 0, 10);
		idle(125);
		for (String text : shown) {
			assertTrue(text, text.matches("-(0[7-9]|10):\\d\\d"));
		}

		// Restarting the screen must not add a second timer. Ten idle seconds at one update a
		// second give at most 11 texts.
		controller.pause().stop().start().resume();
		shown.clear();
		idle(10);
		assertTrue(shown.toString(), shown.size() <= 11);
	}

	@Test
	public void pressingTheButtonAgainCancelsTheAlarm() {
		MainActivity main = setAlarm(Robolectric.setupActivity(MainActivity.class), 0, 5);
		main.findViewById(R.id.btn_alarm).performClick();

		// A second press cancels: vibration is stopped, no alarm stays active and the countdown
		// text stays frozen.
		assertTrue(vibrationCancelled());
		assertFalse(AlarmClockDAO.IsAnyAlarmActive(app));
		String shown = text(main, R.id.tv_left_time);
		idle(3);
		assertEquals(shown, text(main, R.id.tv_left_time));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ly_spinner).getVisibility());
		assertEquals(R.drawable.icon_alarm_start, background(main.findViewById(R.id.btn_alarm)));
	}

	@Test
	public void firedAlarmOpensTheRingingScreenOnlyWhileStored() throws Exception {
		Intent opened = fireAlarm();
		assertEquals(AlarmEndActivity.class.getName(), opened.getComponent().getClassName());

		// Cancelled on the main screen (the rung one first, then a new one), an alarm is
		// unscheduled and no longer stored if it fires.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btn_alarm).performClick();
		setAlarm(main, 0, 7);
		// The 7-minute alarm's PendingIntent is kept before cancelling, so it can be sent by hand
		// once it is unscheduled.
		PendingIntent operation = scheduled().operation;
		main.findViewById(R.id.btn_alarm).performClick();
		assertNull(scheduled());
		// Drops the ringing screen that fireAlarm started, so the check below sees only what this
		// send starts.
		shadowOf(app).clearNextStartedActivities();
		operation.send();
		shadowOf(getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		// The next alarm fires with its own id and rings.
		setAlarm(main, 0, 9);
		scheduled().operation.send();
		shadowOf(getMainLooper()).idle();
		assertEquals(AlarmEndActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ringingScreenPlaysVibratesPausesAndStops() throws Exception {
		// Opens the ringing screen with the intent that the fired alarm produced.
		ActivityController<AlarmEndActivity> ringing = Robolectric.buildActivity(AlarmEndActivity.class, fireAlarm()).setup();

		ShadowMediaPlayer player = lastPlayer();
		// With default preferences it loops sonido1 and vibrates in six steps of 1000 ms.
		assertEquals(DataSource.toDataSource(source(R.raw.sonido1)), player.getDataSource());
		assertEquals(State.STARTED, player.getState());
		assertTrue(lastMediaPlayer().isLooping());
		assertArrayEquals(new long[] { 1000, 1000, 1000, 1000, 1000, 1000 }, shadowOf(app.getSystemService(Vibrator.class)).getPattern());

		// Pausing the screen pauses the player. After the resume the test reads lastPlayer()
		// again, since the screen may have created a new player.
		ringing.pause();
		assertEquals(State.PAUSED, player.getState());
		ringing.stop().start().resume();
		assertEquals(State.STARTED, lastPlayer().getState());

		// Stop leaves the player stopped, the vibration cancelled, no active alarm and the screen
		// finishing. The intent it starts must open a main screen that shows the pickers.
		ringing.get().findViewById(R.id.ib_stop).performClick();
		assertEquals(State.STOPPED, lastPlayer().getState());
		assertTrue(vibrationCancelled());
		assertFalse(AlarmClockDAO.IsAnyAlarmActive(app));
		assertTrue(ringing.get().isFinishing());
		Intent back = shadowOf(app).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.ly_spinner).getVisibility());
	}

	@Test
	public void soundButtonTurnsTheSoundOffAndTheRingingScreenOnlyVibrates() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.ib_sound).performClick();

		// The choice is kept in AppPreferences, so a newly created main screen must still show the
		// sound-off icon.
		assertFalse(new AppPreferences(app).isAudioEnable());
		assertEquals(R.drawable.icon_sound_off, background(main.findViewById(R.id.ib_sound)));
		main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(R.drawable.icon_sound_off, background(main.findViewById(R.id.ib_sound)));

		Intent opened = fireAlarm();
		Robolectric.buildActivity(AlarmEndActivity.class, opened).setup();
		// With audio off no MediaPlayer is ever created, yet the vibrator still gets a pattern.
		assertTrue(players.isEmpty());
		assertTrue(shadowOf(app.getSystemService(Vibrator.class)).getPattern().length > 0);
	}

	@Test
	public void musicScreenPreviewsSavesAndTheRingingScreenPlaysTheChoice() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.ib_play_music).performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(MusicActivity.class.getName(), open.getComponent().getClassName());

		ActivityController<MusicActivity> music = Robolectric.buildActivity(MusicActivity.class, open).setup();
		MusicActivity screen = music.get();
		// The saved sound, sonido1 by default, is shown with the hover icon.
		assertEquals(R.drawable.icon_alarm_v1_hover, background(screen.findViewById(R.id.btn_alarm_1)));
		screen.findViewById(R.id.btn_alarm_2).performClick();
		// A preview plays once, not on a loop, and the highlight moves from the first button to
		// the chosen one.
		assertEquals(DataSource.toDataSource(source(R.raw.sonido2)), lastPlayer().getDataSource());
		assertEquals(State.STARTED, lastPlayer().getState());
		assertFalse(lastMediaPlayer().isLooping());
		assertEquals(R.drawable.icon_alarm_v1, background(screen.findViewById(R.id.btn_alarm_1)));
		assertEquals(R.drawable.icon_alarm_v2_hover, background(screen.findViewById(R.id.btn_alarm_2)));
		// Save stores the raw resource id and goes back to the main screen.
		screen.findViewById(R.id.btn_save).performClick();
		assertEquals(R.raw.sonido2, new AppPreferences(app).getCurrentAlarm());
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		music.pause().stop().destroy();

		music = Robolectric.buildActivity(MusicActivity.class, open).setup();
		// A fresh music screen highlights the saved sonido2.
		assertEquals(R.drawable.icon_alarm_v2_hover, background(music.get().findViewById(R.id.btn_alarm_2)));
		music.get().findViewById(R.id.btn_alarm_3).performClick();
		ShadowMediaPlayer preview = lastPlayer();
		// Back leaves the saved choice at sonido2, and the preview of sonido3 pauses along with
		// the screen.
		music.get().findViewById(R.id.ib_back).performClick();
		assertEquals(R.raw.sonido2, new AppPreferences(app).getCurrentAlarm());
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		music.pause();
		assertEquals(State.PAUSED, preview.getState());

		// The ringing screen then plays the saved sonido2.
		Robolectric.buildActivity(AlarmEndActivity.class, fireAlarm()).setup();
		assertEquals(DataSource.toDataSource(source(R.raw.sonido2)), lastPlayer().getDataSource());
	}

	@Test
	public void screensDriveTheirBannersAndTheControllerLoadsOtherAds() {
		// Each screen must start ads with ADMOB_ID, load its banner and pass its lifecycle on in
		// order: setup gives the first resume, then pause, resume and pause again, and destroy
		// ends it.
		for (Class<? extends Activity> screen : List.of(MainActivity.class, AlarmEndActivity.class, MusicActivity.class)) {
			ShadowLog.clear();
			Robolectric.buildActivity(screen).setup().pause().resume().pause().stop().destroy();
			assertEquals(screen.getName(), List.of("initialized: " + app.getString(R.string.ADMOB_ID), "banner loaded",
					"banner resumed", "banner paused", "banner resumed", "banner paused", "banner destroyed"), adSteps());
		}

		Activity activity = Robolectric.setupActivity(MainActivity.class);
		AdsController ads = new AdsController(activity);
		// The constructor's logs are cleared, so the two calls must log exactly one load and then
		// one show of the interstitial unit.
		ShadowLog.clear();
		ads.ShowInterstitial();
		ads.ShowInterstitial();
		String unit = app.getString(R.string.ADMOB_INTERSTITIAL_ID);
		assertEquals(List.of("interstitial loaded: " + unit, "interstitial shown: " + unit), adSteps());

		// A one-element array lets the lambda set a flag. The rewarded video here reports its load
		// inside loadAd, so the check can follow right away.
		boolean[] loaded = { false };
		ads.LoadVideoRewarded(() -> loaded[0] = true);
		assertTrue(loaded[0]);
	}
}
