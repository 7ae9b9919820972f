package com.renrelin.mahakali;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class RatingActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rating_screen);

		TextView topbar = (TextView) findViewById(R.id.topbar);
		// The typeface is read from a static field of GalleryMusicActivity, so it is whatever that
		// class holds when this screen opens.
		topbar.setTypeface(GalleryMusicActivity.fraHeavy);

		TextView msg = (TextView) findViewById(R.id.textView1);
		msg.setTypeface(GalleryMusicActivity.fraHeavy);

		findViewById(R.id.i_love_it).setOnClickListener(this);
		findViewById(R.id.maybe_later).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.i_love_it:
			String MARKET_APP_ID = getString(R.string.marketAppId);
			// The store ID comes from a string resource, so the listing this opens can change
			// without changing code.
			String RATING_URL = "market://details?id=" + MARKET_APP_ID;
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(RATING_URL));
			try {
				// Request code 1 is never checked; any return from the store activity finishes
				// this screen.
				startActivityForResult(intent, 1);
			} catch (ActivityNotFoundException e) {
				// no app-store app: the rating is still stored
			}

			// The flag is saved even when the launch above threw, so a device without a store
			// still counts as rated.
			SharedPreferences preSettings = getSharedPreferences(
					Constants.PREFERENCE_NAME, MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = preSettings.edit();
			prefEditor.putBoolean(Constants.PREFERENCE_IS_RATED, true);
			prefEditor.commit();
			break;

		case R.id.maybe_later:
			// Closes the screen without writing the rated flag.
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}

}
