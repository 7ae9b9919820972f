/*
 * Drives GalleryMusicActivity through Robolectric and checks the pager, the start counter in
 * shared preferences, where the ads go, and the save, share and bio buttons. The ad classes write
 * each load and show to the "Ads" log tag, so adLogs turns their call order into a list that the
 * tests compare, and Launcher reuses it. galleryOnFourthPage and chooseSaveRow build the state
 * that the save and share tests share: the pager on index 3 and one row chosen in the save dialog.
 */
package com.renrelin.mahakali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryMusicActivityTest {

	/**
	 * Keeps the order of logging, so the lists compared below depend on the order of the ad calls.
	 */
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
		// Pages are indexed 0 to 17.
		assertEquals(18, pager.getAdapter().getCount());
		// The banner below leaves the pictures room to show
		assertTrue(pager.getHeight() > 0);
		// 17 is the last index, so this checks that the pager reaches its end.
		pager.setCurrentItem(17);
		assertEquals(17, pager.getCurrentItem());

		// A second activity starts on the same preferences file, so after two setups the counter
		// is expected to be 2. That means each start adds one.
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
		// The banner is expected as the first child of ad_layout.
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
		String interstitial = "interstitial shown: "
				+ gallery.getString(R.string.InterstitialadMobID);
		// List.of fixes the order: the interstitial is shown before the banner logs its load, each
		// with the unit id taken from resources.
		assertEquals(List.of(interstitial, "banner SMART_BANNER loaded: "
				+ gallery.getString(R.string.adMobID)), adLogs());

		// destroy runs onDestroy, which is expected to show the interstitial again as the third
		// "Ads" entry, index 2.
		controller.destroy();
		assertEquals(interstitial, adLogs().get(2));
	}

	// The gallery turned to its fourth page, whose picture is pics[3], d
	static GalleryMusicActivity galleryOnFourthPage() {
		GalleryMusicActivity gallery = Robolectric
				.buildActivity(GalleryMusicActivity.class).setup().get();
		((ViewPager) gallery.findViewById(R.id.mypager)).setCurrentItem(3);
		return gallery;
	}

	/**
	 * Clicks btnSave, then clicks the given row in the newest dialog, giving row as both position
	 * and id. The helper also asserts that the dialog closes, so every caller checks this too.
	 */
	static void chooseSaveRow(GalleryMusicActivity gallery, int row) {
		gallery.findViewById(R.id.btnSave).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView rows = (ListView) dialog.findViewById(R.id.lvForSaveDialog);
		// The row view comes straight from the adapter, so the click does not depend on the
		// ListView having laid out its children.
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row,
				row);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void firstSaveRowSetsCurrentPictureAsWallpaper() {
		GalleryMusicActivity gallery = galleryOnFourthPage();
		chooseSaveRow(gallery, 0);
		// Robolectric's WallpaperManager shadow records the resource id, and d is the picture on
		// index 3.
		assertTrue(WallpaperManager.getInstance(gallery).hasResourceWallpaper(
				R.drawable.d));
		assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void secondSaveRowInsertsCurrentPictureIntoMediaStore() {
		GalleryMusicActivity gallery = galleryOnFourthPage();
		chooseSaveRow(gallery, 1);
		ShadowContentResolver resolver = shadowOf(gallery.getContentResolver());
		ShadowContentResolver.InsertStatement insert = resolver
				.getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				insert.getUri());
		assertEquals("Wallpaper1", insert.getContentValues().getAsString(
				MediaStore.Images.Media.DISPLAY_NAME));
		// insertImage deletes the row again when the picture can't be written
		assertTrue(resolver.getDeleteStatements().isEmpty());
		assertEquals("Image Saved In Gallery", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsCurrentPicture() {
		GalleryMusicActivity gallery = galleryOnFourthPage();
		gallery.findViewById(R.id.buy_btn).performClick();
		// The started activity is the chooser, and the actual send intent travels inside it as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals("Share Image Using",
				chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The stream is an android.resource URI made from the package name and the resource id of
		// d.
		assertEquals(Uri.parse("android.resource://com.renrelin.mahakali/"
				+ R.drawable.d), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void nextOpensBioPopupThatCloses() throws Exception {
		GalleryMusicActivity gallery = galleryOnFourthPage();
		gallery.findViewById(R.id.button_next).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		WebView bio = (WebView) popup.findViewById(R.id.bioView);
		assertEquals("file:///android_asset/bio.html",
				shadowOf(bio).getLastLoadedUrl());
		// The WebView shadow only records the URL, so opening the asset checks that bio.html is
		// really packaged; open throws if it is missing.
		gallery.getAssets().open("bio.html").close();
		// The font size is held as a string resource and parsed to an int.
		assertEquals(Integer.parseInt(gallery.getString(R.string.fontSize)),
				bio.getSettings().getDefaultFontSize());

		popup.findViewById(R.id.close).performClick();
		assertFalse(popup.isShowing());
	}
}
