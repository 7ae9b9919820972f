// Stand-in for the SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager
// names in its methods: android-all 15 lacks it, and without it no shadow of
// WallpaperManager can be read on SDK 35.
package android.app.wallpaper;

/**
 * No members: only the type name has to resolve for the shadow.
 */
public final class WallpaperDescription {
}
