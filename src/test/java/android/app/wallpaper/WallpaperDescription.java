/*
 * Each call builds a new empty SparseArray, so the shadow gets no crop hints and nothing added to
 * the array is kept between calls.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Host stand-in: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which the
 * SDK 35 jar lacks. The shadow asks only for its crop hints: none.
 */
public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
