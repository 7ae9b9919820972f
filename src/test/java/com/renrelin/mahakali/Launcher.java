/*
 * Starts the app the way a launcher does and prints each stage instead of asserting it. It
 * resolves the launch intent, builds the activity named there, waits for the splash background and
 * for the intent to the gallery, then builds the gallery from that intent and prints its page
 * count, the ad view class and the ad log. It borrows waitAndIdle and adLogs from the other tests,
 * so their timing and log tag apply here too.
 */
package com.renrelin.mahakali;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here, Robolectric, as a launcher would, and
 * prints what it shows: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher activity comes from the manifest; if the package had none, launch would be
		// null and the next line would throw.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName());
		System.out.println("Launcher starts " + launch.getComponent());
		// Loads the class by the name the manifest gives. The cast fails with ClassCastException
		// if that class is not SplashScreenActivity.
		SplashScreenActivity splash = (SplashScreenActivity) Robolectric
				.buildActivity(Class.forName(launch.getComponent()
						.getClassName()).asSubclass(android.app.Activity.class),
						launch).setup().get();
		System.out.println("Splash shows " + app.getResources()
				.getResourceEntryName(splash.findViewById(R.id.splash_layout)
						.getId()));

		// After 2500 ms the background is expected to be set, and 1500 ms more, 4000 in all, is
		// expected to bring the gallery intent.
		SplashScreenActivityTest.waitAndIdle(2500);
		System.out.println("Splash background: "
				+ app.getResources().getResourceEntryName(shadowOf(splash
						.findViewById(R.id.splash_layout).getBackground())
						.getCreatedFromResId()));

		SplashScreenActivityTest.waitAndIdle(1500);
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash finishing: " + splash.isFinishing()
				+ "; opens " + next.getComponent());
		GalleryMusicActivity gallery = Robolectric
				.buildActivity(GalleryMusicActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.mypager);
		System.out.println("Gallery: " + pager.getAdapter().getCount()
				+ " pictures, page " + (pager.getCurrentItem() + 1)
				+ " shown");
		LinearLayout adLayout = (LinearLayout) gallery
				.findViewById(R.id.ad_layout);
		System.out.println("ad_layout holds "
				+ adLayout.getChildAt(0).getClass().getName());
		for (String message : GalleryMusicActivityTest.adLogs()) {
			System.out.println("Ads: " + message);
		}
	}
}
