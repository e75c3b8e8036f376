/*
 * When clicked, opens MusicActivity from the held activity.
 */
package org.dorbelia.alarmclock.viewcontroller.main.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.dorbelia.alarmclock.viewcontroller.music.MusicActivity;

public class ShowSoundSelectorListener implements View.OnClickListener {
	private Activity activty;

	public ShowSoundSelectorListener(Activity activty) {
		this.activty = activty;
	}

	@Override
	public void onClick(View view) {
		// The held activity is the launching context, so no extra task flag is needed.
		Intent in = new Intent(this.activty, MusicActivity.class);
		activty.startActivity(in);
	}

}
