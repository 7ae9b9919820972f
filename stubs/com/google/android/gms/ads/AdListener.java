// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here:
// only the members that GalleryMusicActivity calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
