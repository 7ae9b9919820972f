package com.renrelin.mahakali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryMusicActivityTest {

	static List<String> adLogs() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void galleryHoldsEighteenPagesAndCountsItsStarts() {
		GalleryMusicActivity gallery = Robolectric
				.buildActivity(GalleryMusicActivity.class).setup().get();
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.mypager);
		assertEquals(18, pager.getAdapter().getCount());
		pager.setCurrentItem(17);
		assertEquals(17, pager.getCurrentItem());

		Robolectric.buildActivity(GalleryMusicActivity.class).setup();
		assertEquals(2, gallery.getSharedPreferences(Constants.PREFERENCE_NAME,
				Context.MODE_PRIVATE).getInt(Constants.PREFERENCE_COUNTER, 0));
	}

	@Test
	public void bannerSitsInAdLayoutAndInterstitialShowsAtStartAndDestroy() {
		ActivityController<GalleryMusicActivity> controller = Robolectric
				.buildActivity(GalleryMusicActivity.class).setup();
		GalleryMusicActivity gallery = controller.get();
		LinearLayout adLayout = (LinearLayout) gallery
				.findViewById(R.id.ad_layout);
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
		String interstitial = "interstitial shown: "
				+ gallery.getString(R.string.InterstitialadMobID);
		assertEquals(List.of(interstitial, "banner SMART_BANNER loaded: "
				+ gallery.getString(R.string.adMobID)), adLogs());

		controller.destroy();
		assertEquals(interstitial, adLogs().get(2));
	}
}
