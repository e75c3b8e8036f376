/*
 * Handles the alarm broadcast. It reads the alarm id from the intent and, only if AlarmClockDAO
 * still has that id, opens AlarmEndActivity. Remove is a separate static call that cancels the
 * notification with NOTIFICATION_ID through the system NotificationManager.
 */
package org.dorbelia.alarmclock.viewcontroller.main.receiver;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.dorbelia.alarmclock.AlarmEndActivity;
import org.dorbelia.alarmclock.conf.Constantes;
import org.dorbelia.alarmclock.database.AlarmClockDAO;
import org.dorbelia.alarmclock.utils.log.Logger;
import org.dorbelia.alarmclock.utils.log.LoggerChannel;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

	private static String TAG = "AlarmBroadcastReceiver";
	private static final int NOTIFICATION_ID = 9289;
	private static LoggerChannel CHANNEL = LoggerChannel.C_MAIN;
	
	@SuppressLint("NewApi")
	public void createNotificationPush(Context context) {
		Logger.Debug(TAG, "Create notificaction pending", CHANNEL);
		// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity, and
		// Android refuses startActivity from such a context without it.
		final Intent alarmEndIntent = new Intent(context, AlarmEndActivity.class);
		alarmEndIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(alarmEndIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.Debug(TAG, "Receiving broadcast service");

		// A missing extra becomes 0. The id is passed to Exist as text, so 0 is checked as "0".
		long id = intent.getLongExtra(Constantes.ID_ALARMA, 0);
		if (AlarmClockDAO.Exist(context, "" + id)) {
			createNotificationPush(context);
		}
	}

	/**
	 * Any NoSuchMethodError from the cancel call is caught and logged instead of being passed on
	 * to the caller.
	 */
	public static void Remove(Context context) {
		try {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(NOTIFICATION_ID);
		} catch (NoSuchMethodError e) {
			Logger.Error(TAG, e.getMessage());
		}

	}
}
