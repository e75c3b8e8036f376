/*
 * Lets the user choose one of three alarm sounds. Tapping a button plays that sound as a preview
 * and highlights it, and Save writes the choice to preferences and returns to the main screen. The
 * field resID links these steps: onStart loads it from preferences, each preview overwrites it,
 * UpdateCurrent draws from it and Save stores it. Lifecycle callbacks pause, resume and destroy
 * the banner, and pause or stop playback when a player controller exists.
 */
package org.dorbelia.alarmclock.viewcontroller.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import org.dorbelia.alarmclock.MainActivity;
import org.dorbelia.alarmclock.R;
import org.dorbelia.alarmclock.ads.AdsController;
import org.dorbelia.alarmclock.model.DataSingleton;
import org.dorbelia.alarmclock.model.PlayerSingleton;
import org.dorbelia.alarmclock.model.preferences.AppPreferences;

public class MusicActivity extends Activity{

	private Button btn_alarm_1;
	private Button btn_alarm_2;
	private Button btn_alarm_3;
	private Button btn_save;
	private ImageButton ib_back;
	
	private AppPreferences appPreferences;
	private PlayerSingleton playerSingleton;
	
	/**
	 * Raw resource id of the selected sound. Previews change it right away, but it only reaches
	 * preferences when Save is pressed.
	 */
	private int resID;
	
	private AdsController adsController;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_music_selecctor );
		btn_alarm_1 = (Button)findViewById(R.id.btn_alarm_1);
		btn_alarm_2 = (Button)findViewById(R.id.btn_alarm_2);
		btn_alarm_3 = (Button)findViewById(R.id.btn_alarm_3);
		btn_save = (Button)findViewById(R.id.btn_save);
		ib_back = (ImageButton)findViewById(R.id.ib_back);
		
		adsController = new AdsController(this);
        adsController.LoadBanner();
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		appPreferences = new AppPreferences(this);
		playerSingleton = new PlayerSingleton();
		// Reloaded on every start, so returning to this screen drops any previewed but unsaved
		// pick.
		resID = appPreferences.getCurrentAlarm();
		
		btn_alarm_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PlaySong(R.raw.sonido1);
			}
		});
		
		btn_alarm_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PlaySong(R.raw.sonido2);
			}
		});
		
		btn_alarm_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PlaySong(R.raw.sonido3);
			}
		});
		
		btn_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Save();
			}
		});
		
		ib_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Back();
			}
		});
		// Runs after resID is loaded so the highlight shows the stored alarm.
		UpdateCurrent();
		DataSingleton.getInstance().setCurrentActivity(this);
	}
	
	private void PlaySong(int resId)
	{
		// A preview also selects the sound, so the last one played is the one Save stores.
		resID = resId;
		playerSingleton.getPlayerController().Play(this, resID, false);
		UpdateCurrent();
	}
	
	void UpdateCurrent()
	{
		// All three icons are reset before the switch, so only one is highlighted at a time. A
		// resID matching none of the three sounds leaves all of them plain.
		btn_alarm_1.setBackgroundResource(R.drawable.icon_alarm_v1);
		btn_alarm_2.setBackgroundResource(R.drawable.icon_alarm_v2);
		btn_alarm_3.setBackgroundResource(R.drawable.icon_alarm_v3);
		
		switch(resID)
		{
		case R.raw.sonido1:
			btn_alarm_1.setBackgroundResource(R.drawable.icon_alarm_v1_hover);
			break;
		case R.raw.sonido2:
			btn_alarm_2.setBackgroundResource(R.drawable.icon_alarm_v2_hover);
			break;
		case R.raw.sonido3:
			btn_alarm_3.setBackgroundResource(R.drawable.icon_alarm_v3_hover);
			break;
		default:
			break;
		}
	}
	
	private void Save()
	{
		// The setter alone does not persist the value; Save() on the next line writes it out.
		appPreferences.setCurrentAlarm(resID);
		appPreferences.Save();
		Back();
	}
	
	private void Back()
	{
		Intent intent = new Intent( this, MainActivity.class );
		// If a MainActivity is already in the stack, the activities above it are cleared rather
		// than a copy being stacked on top.
		intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK );
		startActivity( intent );
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adsController.DestroyBanner();
		// Skips the call when the player has no controller.
		if(PlayerSingleton.getInstance().getPlayerController() != null)
			PlayerSingleton.getInstance().getPlayerController().Stop();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		adsController.PauseBanner();
		if(PlayerSingleton.getInstance().getPlayerController() != null)
			PlayerSingleton.getInstance().getPlayerController().Pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adsController.ResumeBanner();
	}
}
