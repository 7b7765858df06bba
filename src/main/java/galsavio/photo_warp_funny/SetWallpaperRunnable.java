/*
 * Sets a captured bitmap as the device wallpaper. It first suggests the screen's pixel size as the
 * desired wallpaper dimensions, then reports success or failure with a toast.
 */
package galsavio.photo_warp_funny;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.Toast;

class SetWallpaperRunnable implements Runnable {
    final SetWallpaperClickListener owner;
    final Bitmap bitmap;

    SetWallpaperRunnable(SetWallpaperClickListener owner, Bitmap bitmap) {
        super();
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null capture does nothing and shows no message.
        if (bitmap != null) {
            try {
                final DisplayMetrics metrics = new DisplayMetrics();
                owner.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                final int height = metrics.heightPixels;
                final int width = metrics.widthPixels;

                WallpaperManager wallManager = WallpaperManager.getInstance(owner.activity.getApplicationContext());
                // The screen width and height are only a hint to WallpaperManager; setBitmap can
                // throw, for example without the wallpaper permission, and the catch reports that
                // with a toast.
                wallManager.suggestDesiredDimensions(width, height);
                wallManager.setBitmap(bitmap);

                Toast.makeText(owner.activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(owner.activity, "Error setting Wallpaper", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
