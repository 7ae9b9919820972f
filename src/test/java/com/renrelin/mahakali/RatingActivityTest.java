/*
 * Covers the rating prompt: the gallery start that triggers it, the two RatingActivity buttons,
 * and the rated flag that stops later prompts. preferences() opens the same app-wide file the
 * activities use, so the tests both seed the counter and read the flag through it.
 */
package com.renrelin.mahakali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

	static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				Constants.PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	@Test
	public void tenthStartPromptsUntilRated() {
		// With 9 stored, this start brings the counter to 10, where the prompt is expected. commit
		// writes synchronously, so the value is in place before setup runs.
		preferences().edit().putInt(Constants.PREFERENCE_COUNTER, 9).commit();
		GalleryMusicActivity gallery = Robolectric
				.buildActivity(GalleryMusicActivity.class).setup().get();
		Intent prompt = shadowOf(gallery).getNextStartedActivity();
		assertEquals(RatingActivity.class.getName(),
				prompt.getComponent().getClassName());

		RatingActivity rating = Robolectric
				.buildActivity(RatingActivity.class, prompt).setup().get();
		rating.findViewById(R.id.i_love_it).performClick();
		Intent market = shadowOf(rating).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The market URI names this app's own package.
		assertEquals(Uri.parse("market://details?id=com.renrelin.mahakali"),
				market.getData());
		assertTrue(preferences().getBoolean(Constants.PREFERENCE_IS_RATED,
				false));
		// Opening the market does not finish the activity. It finishes only when a result comes
		// back, here RESULT_CANCELED delivered through receiveResult.
		assertFalse(rating.isFinishing());
		shadowOf(rating).receiveResult(market, Activity.RESULT_CANCELED, null);
		assertTrue(rating.isFinishing());

		// 19 makes this the 20th start, but the rated flag is now set, so no prompt is expected.
		preferences().edit().putInt(Constants.PREFERENCE_COUNTER, 19).commit();
		gallery = Robolectric.buildActivity(GalleryMusicActivity.class).setup()
				.get();
		assertNull(shadowOf(gallery).getNextStartedActivity());
	}

	@Test
	public void noMarketAppStillStoresRating() {
		// With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
		// that nothing resolves, as on a device without a market app. The flag is still expected
		// to be stored.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		RatingActivity rating = Robolectric.buildActivity(RatingActivity.class)
				.setup().get();
		rating.findViewById(R.id.i_love_it).performClick();
		assertTrue(preferences().getBoolean(Constants.PREFERENCE_IS_RATED,
				false));
	}

	@Test
	public void maybeLaterFinishes() {
		RatingActivity rating = Robolectric.buildActivity(RatingActivity.class)
				.setup().get();
		// Maybe later only finishes, with no activity started.
		rating.findViewById(R.id.maybe_later).performClick();
		assertTrue(rating.isFinishing());
		assertNull(shadowOf(rating).getNextStartedActivity());
	}
}
