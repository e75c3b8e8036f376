/*
 * Plays one sound at a time through a single MediaPlayer field, from either a Uri or a raw
 * resource id. Each Play sets the music stream to its maximum volume and can loop the sound. Any
 * exception is caught and logged, never thrown to the caller.
 */
package org.dorbelia.alarmclock.logic.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;

import org.dorbelia.alarmclock.utils.log.Logger;
import org.dorbelia.alarmclock.utils.log.LoggerChannel;

public class PlayerController {
	
	private static String TAG = "PlayerController";
	
	private static LoggerChannel CHANNEL = LoggerChannel.C_PLAYER;
	
	/**
	 * Null until a Play succeeds, and null again after Release.
	 */
	private MediaPlayer player;
	
	public void Play(Context context, Uri uriAudio, boolean loop) {

		try {
			// Stops and releases any previous sound before the new one starts.
			Stop();
			Release();
			AudioManager am = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			// Sets the music stream to its maximum volume for the whole device with no UI flags,
			// and leaves it there after playback.
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

			// MediaPlayer.create returns an already prepared player, or null on failure. A null
			// makes the next line throw, and the catch below logs it.
			player = MediaPlayer.create(context, uriAudio);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Holds a partial wake lock while playing so the CPU keeps running with the screen
			// off. This requires the WAKE_LOCK permission.
			player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
			player.setLooping(loop);
			player.start();
		} catch (Exception e) {
			Logger.Error(TAG, "Play Uri: " + e.getMessage());
		}
	}
	
	/**
	 * Same sequence as the Uri overload, using a raw resource id.
	 */
	public void Play(Context context, int resID, boolean loop) {

		try {
			Stop();
			Release();
			AudioManager am = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

			player = MediaPlayer.create(context, resID);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
			player.setLooping(loop);
			player.start();
		} catch (Exception e) {
			Logger.Error(TAG, "Play ResID: " + e.getMessage());
		}
	}
	
	public void Pause() {
		try {
			// Pauses only a player that is playing. Calls in any other state do nothing.
			if (player != null && player.isPlaying()) {
				player.pause();
			}
		} catch (IllegalStateException e) {
			Logger.Error(TAG, "Pause: " + e.getMessage());
		}
	}
	
	public void Stop() {
		try {
			if (player != null && player.isPlaying()) {
				// Stopped but not released: the field stays set until Release or the next Play.
				player.stop();
			}
		} catch (IllegalStateException e) {
			Logger.Error(TAG, "Stop: " + e.getMessage());
		}
	}
	
	/**
	 * Releases the player in any state; the next Play creates a new one.
	 */
	public void Release() {
		try {
			if (player != null) {
				player.release();
				player = null;
			}
		} catch (IllegalStateException e) {
			Logger.Error(TAG, "Release: " + e.getMessage());
		}
	}
}
