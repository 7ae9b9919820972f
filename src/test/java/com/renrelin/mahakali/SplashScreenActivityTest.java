/*
 * Tests splash timing with real sleeps. waitAndIdle lets the splash thread run for the given time,
 * then runs whatever it posted to the main looper. So the asserts expect the background within
 * 2500 ms, and the gallery start and finish within 4000 ms. A back press before then is expected
 * to cancel the gallery start.
 */
package com.renrelin.mahakali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	// Lets the splash thread's messages reach the main looper
	static void waitAndIdle(long millis) throws InterruptedException {
		// A real sleep, because the splash thread runs on wall-clock time, not on the paused
		// looper's clock.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherShowsSplashThenOpensGallery() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName());
		assertEquals(SplashScreenActivity.class.getName(),
				launch.getComponent().getClassName());

		SplashScreenActivity splash = Robolectric
				.buildActivity(SplashScreenActivity.class, launch).setup().get();
		// No background is set until the first wait passes.
		assertNull(splash.findViewById(R.id.splash_layout).getBackground());

		waitAndIdle(2500);
		assertEquals(R.drawable.appy_splash, shadowOf(splash.findViewById(
				R.id.splash_layout).getBackground()).getCreatedFromResId());

		waitAndIdle(1500);
		assertEquals(GalleryMusicActivity.class.getName(), shadowOf(splash)
				.getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringSplashOpensNoGallery() throws Exception {
		SplashScreenActivity splash = Robolectric
				.buildActivity(SplashScreenActivity.class).setup().get();
		// onKeyDown is called directly, without dispatching the key through the window.
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		// 4000 ms covers both stages of the first test, so a gallery start would already have been
		// recorded.
		waitAndIdle(4000);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
