/*
 * When clicked, flips the audio-enabled preference, saves it and switches the button icon to
 * match.
 */
package org.dorbelia.alarmclock.viewcontroller.main.listener;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import org.dorbelia.alarmclock.R;
import org.dorbelia.alarmclock.model.preferences.AppPreferences;

public class ChangeSoundEnableListener implements View.OnClickListener {
	private Activity activty;
	private ImageButton imageButton;

	public ChangeSoundEnableListener(Activity activty, ImageButton iv_audio) {
		this.activty = activty;
		this.imageButton = iv_audio;
	}

	@Override
	public void onClick(View view) {

		// A new AppPreferences is built on every click, so the toggle starts from the stored value
		// instead of from state kept in this listener.
		AppPreferences ap = new AppPreferences(activty);
		ap.setAudioEnable(!ap.isAudioEnable());
		ap.Save();
		// The icon follows the value just saved: enabled shows icon_sound, disabled shows
		// icon_sound_off.
		if (ap.isAudioEnable()) {
			imageButton.setBackgroundResource(R.drawable.icon_sound);
		} else {
			imageButton.setBackgroundResource(R.drawable.icon_sound_off);
		}

	}

}
