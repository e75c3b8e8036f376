/*
 * Shows a countdown on a TextView. Each one-second tick writes the time left through
 * Format.formatHhMmSs with a leading minus sign, and "Wake Up!!" replaces it when the timer
 * finishes.
 */
package org.dorbelia.alarmclock.viewcontroller.main.task;

import android.os.CountDownTimer;
import android.widget.TextView;

import org.dorbelia.alarmclock.utils.Format;
import org.dorbelia.alarmclock.utils.log.Logger;

public class CountDownTask extends CountDownTimer {

	private static String TAG = "CountDownTask";
	int countdown = 100;
	TextView tvCountDown;


	public CountDownTask(int segundos, TextView cuentaRegresivaView) {
		// Total length is segundos * 1000 ms with a 1000 ms interval: 90 seconds gives 90000 ms
		// and about 90 ticks.
		super(segundos * 1000, 1000);
		this.countdown = segundos;
		this.tvCountDown = cuentaRegresivaView;
	}

	@Override
	public void onFinish() {
		tvCountDown.setText("Wake Up!!");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		Logger.Debug(TAG, "Seconds left: " + millisUntilFinished);
		// With 65000 ms left, the label reads "-01:05".
		tvCountDown.setText("-" + Format.formatHhMmSs(millisUntilFinished));
	}

}
