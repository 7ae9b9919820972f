/*
 * Shows a splash layout, then a background thread waits. After 2 seconds it asks loadSplash to
 * swap in the splash image, and after 1.5 more seconds it asks loadApp to open
 * GalleryMusicActivity and close. Both handlers check flag first, so pressing Back during the wait
 * stops both steps.
 */
package com.renrelin.mahakali;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class SplashScreenActivity extends Activity {
	
	/**
	 * Starts true and is cleared only by Back. Both handlers read it on the main thread.
	 */
	private boolean flag = true;
	protected static final String TAG = "SplashScreenActivity";
	private LinearLayout linearLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.splash);
		linearLayout = (LinearLayout) findViewById(R.id.splash_layout);
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
					// The background change goes through a Handler because views may only be
					// changed on the main thread, where these handlers were created.
					loadSplash.sendMessage(loadSplash.obtainMessage());
					Thread.sleep(1500);
					
				} catch (Exception e) {
				}
				// This call is outside the try, so the gallery still opens if a sleep is
				// interrupted.
				loadApp.sendMessage(loadApp.obtainMessage());
			}
		}).start();
	}

	public Handler loadSplash = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (flag) {
				linearLayout.setBackgroundResource(R.drawable.appy_splash);
			}
		}
	};
	
	private Handler loadApp = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (flag) {
				Intent myIntent = new Intent(SplashScreenActivity.this,
						GalleryMusicActivity.class);
				SplashScreenActivity.this.startActivity(myIntent);
				SplashScreenActivity.this.finish();
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pressed during the splash cancels opening the gallery
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag = false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
