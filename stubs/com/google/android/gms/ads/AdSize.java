// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here:
// only the members that GalleryMusicActivity calls.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");

	private final String name;

	private AdSize(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
