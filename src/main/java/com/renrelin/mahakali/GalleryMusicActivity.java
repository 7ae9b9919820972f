/*
 * Shows a swipeable pager of 18 bundled images, with buttons to open an info popup, set the
 * current image as wallpaper or save it to the gallery, and share it. onCreate wires the pager and
 * buttons and counts launches in SharedPreferences. It opens RatingActivity every tenth launch
 * until the app is rated, requests an interstitial ad that shows itself once loaded, and adds a
 * banner ad. Each click reads the current pager index and uses it to pick the image resource from
 * pics. Static fields hold the latest activity, typeface, ad layout and banner.
 */
package com.renrelin.mahakali;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

public class GalleryMusicActivity extends Activity implements View.OnClickListener {

	/**
	 * Both static references are overwritten by each onCreate, so they point at the most recently
	 * created activity.
	 */
	public static GalleryMusicActivity instance = null;
	public static GalleryMusicActivity ACTIVE_INSTANCE;
	private static final int DIALOG_WALLPAPER_MESSAGE = 0;
	public static Typeface fraHeavy;
	private ViewPager pager;
	private MyPagerAdapter adapter;
	/**
	 * Must not exceed pics.length (18), since instantiateItem indexes pics by pager position.
	 */
	private static int NUM_VIEWS = 18;
	private ProgressDialog dialog;
	private ImageButton next;
	private Button btnSave;
	private Button btnShare;

	public int songPosition;
	boolean isToPlayFirstSong = true;
	private int imageId = 0;
	/**
	 * Resource IDs in pager order; pager position n in the pager adapter and in every click
	 * handler maps to pics[n].
	 */
	private int[] pics = { R.drawable.b, R.drawable.a, R.drawable.c,
			R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g,
			R.drawable.h, R.drawable.i, R.drawable.j, R.drawable.k,
			R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o,
			R.drawable.p, R.drawable.q, R.drawable.r };

	public static LinearLayout layout;
	private CountDownTimer mCountDownTimer;
	private InterstitialAd mInterstitialAd;
	public static AdView mAdView;
	private AdRequest adRequest;

	private void initTimer() {

		// Counts down 4000 ms in 1000 ms ticks, logging the whole seconds left, then tries to show
		// the interstitial; start is called only from loadInterstitialAd.
		mCountDownTimer = new CountDownTimer(4000, 1000) {
			public void onTick(long millisUnitFinished) {
				Log.i("AT", "seconds remaining: " + millisUnitFinished / 1000);
			}

			public void onFinish() {
				displayInterstitialAd();
			}
		};
	}

	/**
	 * Only prepares the banner and its request; the caller must add mAdView to a layout and call
	 * loadAd with adRequest, as onCreate does. The request marks the emulator as a test device.
	 */
	private void initBannerAd(LinearLayout.LayoutParams layoutParams) {

		mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(getString(R.string.adMobID));
		mAdView.setLayoutParams(layoutParams);
		adRequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
	}

	/**
	 * Creates a fresh InterstitialAd on each call and shows it from onAdLoaded, so the ad appears
	 * as soon as it finishes loading, with no timer involved.
	 */
	private void loadAndShowInterstitialAd() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.InterstitialadMobID));

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});

		AdRequest adRequestInterstitial = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequestInterstitial);
	}

	/**
	 * Needs mInterstitialAd already created by loadAndShowInterstitialAd, otherwise loadAd throws
	 * NullPointerException; the timer then shows the ad after about 4 s if it has loaded by then.
	 */
	private void loadInterstitialAd() {

		// Load Interstitial
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		mCountDownTimer.start();
	}

	private void displayInterstitialAd() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		instance = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_top);

		initTimer();

		ACTIVE_INSTANCE = this;

		adapter = new MyPagerAdapter();

		pager = (ViewPager) GalleryMusicActivity.this
				.findViewById(R.id.mypager);
		pager.setAdapter(adapter);

		next = (ImageButton) findViewById(R.id.button_next);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnShare = (Button) findViewById(R.id.buy_btn);
		btnSave.setOnClickListener(this);
		next.setOnClickListener(this);
		btnShare.setOnClickListener(this);

		fraHeavy = Typeface.createFromAsset(getAssets(),
				"fonts/LCALLIG.TTF");

		TextView topbar = (TextView) findViewById(R.id.topbar);
		topbar.setTypeface(fraHeavy);

		SharedPreferences preSettings = getSharedPreferences(
				Constants.PREFERENCE_NAME, MODE_PRIVATE);
		// The launch count defaults to 0 when absent, so the first launch stores 1.
		int appCounter = preSettings.getInt(Constants.PREFERENCE_COUNTER, 0);
		appCounter = appCounter + 1;
		// Update
		SharedPreferences.Editor prefEditor = preSettings.edit();
		prefEditor.putInt(Constants.PREFERENCE_COUNTER, appCounter);
		prefEditor.commit();

		System.out.println("=====appCounter :" + appCounter);

		//For rate this app events
		boolean isRated = preSettings.getBoolean(
				Constants.PREFERENCE_IS_RATED, false);

		// Opens the rating screen on launches 10, 20, 30 and so on, until isRated is stored as
		// true.
		if (((appCounter % 10 == 0)) && (!isRated)) {
			System.out.println("-----------Rating");
			Intent iRating = new Intent(GalleryMusicActivity.this,
					RatingActivity.class);
			startActivity(iRating);
		}

	
//		for adMob implemetation
		if (appCounter >= 1) {
			// The count was just incremented from a stored value that starts at 0, so on a normal
			// launch this requests an interstitial that shows itself when loaded.
			loadAndShowInterstitialAd();
		}

		
		layout = (LinearLayout) findViewById(R.id.ad_layout);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		// initBannerAd must run first: it creates mAdView and adRequest, which the next two lines
		// use.
		initBannerAd(layoutParams);
		layout.addView(mAdView);
		mAdView.loadAd(adRequest);
		
	}

	@Override
	public void onClick(View v) {
		// Read once per click; the save dialog's item listener captures this value, so it acts on
		// the page shown when Save was pressed, not when a row is tapped.
		int currentItemPosition = pager.getCurrentItem();
		switch (v.getId()) {
		case R.id.button_next:

			this.initiatePopupWindow();

			break;

		case R.id.btnSave:

			final Dialog dialog = new Dialog(GalleryMusicActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.save_custom_dialog);

			TextView tvTitle = (TextView) dialog
					.findViewById(R.id.tvConfirmTitle);
			tvTitle.setTypeface(fraHeavy);

			ListView lvSaveCustomDialog = (ListView) dialog
					.findViewById(R.id.lvForSaveDialog);

			// Row positions 0 and 1 from this adapter match the cases in the item-click switch
			// below.
			lvSaveCustomDialog
					.setAdapter(new MyAdapterForSaveCustomDilog());

			lvSaveCustomDialog
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int pos, long id) {
							System.out
									.println("-----------------setOnItemClickListener");
							switch (pos) {

							case 0:
								System.out.println("==============");
								dialog.dismiss();
								// setResource decodes the drawable and replaces the system
								// wallpaper; an IOException shows an Error toast instead of the
								// success toast.
								WallpaperManager wallpaperManager = WallpaperManager
										.getInstance(GalleryMusicActivity.this);
								try {
									wallpaperManager
											.setResource(pics[currentItemPosition]);
									Toast.makeText(getBaseContext(),
											"Wallpaper Set",
											Toast.LENGTH_SHORT).show();
								} catch (IOException e) {
									Toast.makeText(getBaseContext(), "Error",
											Toast.LENGTH_SHORT).show();
									e.printStackTrace();
								}
								System.out.println("==============");
								dialog.dismiss();
								break;

							case 1:

								System.out
										.println("==============Image Saved In Gallary");
								dialog.dismiss();
								// Decodes the raw image resource into a Bitmap and inserts it into
								// MediaStore with a fixed title, which makes it visible to gallery
								// apps.
								InputStream inps = getResources()
										.openRawResource(
												pics[currentItemPosition]);

								Bitmap bmp = BitmapFactory.decodeStream(inps);
								MediaStore.Images.Media.insertImage(
										getContentResolver(), bmp,
										"Wallpaper1", "Description");
								Toast.makeText(getBaseContext(),
										"Image Saved In Gallery",
										Toast.LENGTH_SHORT).show();
								System.out
										.println("==============Image Saved in Gallary");
								dialog.dismiss();

								break;
							}
						}

					});

			dialog.show();

			break;
		case R.id.buy_btn:

			System.out
					.println("-----------currentItemPosition :"
							+ currentItemPosition);
			String path = "android.resource://" + getPackageName() + "/"
					+ pics[currentItemPosition];
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			Uri screenshotUri = Uri.parse(path);
			System.out.println("--------path :" + path);
			System.out.println("--------screenshotUri :" + screenshotUri);

			sharingIntent.setType("image/png");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			startActivity(Intent.createChooser(sharingIntent, "Share Image Using"));
			System.out
					.println("=========================================after share image");
			break;

		}
	}

	/**
	 * Supplies the two rows of the save dialog from parallel arrays; iconsIds and rowTitles must
	 * stay the same length, because getCount uses only iconsIds.
	 */
	public class MyAdapterForSaveCustomDilog extends BaseAdapter {

		int[] iconsIds = { R.drawable.wallpaper_row_icon,
				R.drawable.save_row_icon };
		String[] rowTitles = { "Set As Wallpaper", "Save In Gallery" };

		@Override
		public int getCount() {
			return iconsIds.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View row = View.inflate(GalleryMusicActivity.this,
					R.layout.save_custom_dialog_row, null);

			TextView tv = (TextView) row
					.findViewById(R.id.tvSaveCustomDialogRowTitle);

			tv.setText(rowTitles[position]);
			tv.setTypeface(fraHeavy);
			ImageButton imgBtn = (ImageButton) row
					.findViewById(R.id.imgBtnSaveDialogRowIcon);

			imgBtn.setBackgroundResource(iconsIds[position]);

			// Non-focusable children let a tap on the row reach the ListView's OnItemClickListener
			// instead of being taken by the ImageButton.
			tv.setFocusable(false);
			imgBtn.setFocusable(false);

			return row;

		}

	}

	private void initiatePopupWindow() {

		// PopUpDialog builds its content in its own onCreate during show, so the no-title feature
		// is requested before show.
		Dialog dialog = new PopUpDialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
		System.out.println("-----------Rating");

	}

	class PopUpDialog extends Dialog {
		private WebView biotext;

		Context c;

		public PopUpDialog(Context context) {
			super(context);
			c = context;
		}

		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.window);

			TextView topbar = (TextView) findViewById(R.id.topbar);

			topbar.setTypeface(fraHeavy);

			Button close = (Button) findViewById(R.id.close);

			biotext = (WebView) findViewById(R.id.bioView);
			biotext.getSettings().setJavaScriptEnabled(true);
			biotext.setBackgroundColor(Color.TRANSPARENT);
			// Shows the bundled bio.html page with JavaScript on and a transparent background, so
			// the dialog layout shows through.
			biotext.loadUrl("file:///android_asset/bio.html");
			WebSettings webSettings = biotext.getSettings();
			// The default font size comes from a string resource, so it must parse as an integer
			// or parseInt throws NumberFormatException.
			webSettings.setDefaultFontSize(Integer
					.parseInt(getString(R.string.fontSize)));

			close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					dismiss();
				}
			});

		}
	}

	private class MyPagerAdapter extends PagerAdapter {

		public int getCount() {
			return NUM_VIEWS;
		}

		/**
		 * Each page is a new ImageView added to the pager and returned as the page key, which is
		 * why isViewFromObject matches by identity.
		 */
		public Object instantiateItem(View collection, int position) {

			ImageView view = new ImageView(GalleryMusicActivity.this);
			view.setImageResource(pics[position]);
			((ViewPager) collection).addView(view, 0);
			return view;
		}

		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView((ImageView) view);

		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Returns null, so the adapter adds nothing of its own to the pager's saved state.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	/**
	 * Builds the dialog for the only known id, DIALOG_WALLPAPER_MESSAGE, and returns null for any
	 * other id. Yes sets the wallpaper from imageId and finishes the activity on success; No does
	 * nothing beyond the dialog closing.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_WALLPAPER_MESSAGE:
			dialog = new AlertDialog.Builder(GalleryMusicActivity.this)
					.setTitle("Set as wallpaper")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									WallpaperManager wallpaperManager = WallpaperManager
											.getInstance(GalleryMusicActivity.this);
									wallpaperManager.getDrawable();

									try {
										wallpaperManager.setResource(imageId);
										finish();
									} catch (IOException e) {
										e.printStackTrace();
									}

								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

								}
							})

					.create();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public Handler dialogHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (dialog.isShowing()) {

				dialog.dismiss();

			}
		}
	};

	/**
	 * Each destruction requests one more interstitial, which shows itself from onAdLoaded if the
	 * load finishes.
	 */
	public void onDestroy() {

		super.onDestroy();
		loadAndShowInterstitialAd();
	}
}
