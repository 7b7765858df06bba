/*
 * Feeds a photo file to Photo.start, takes the resulting activity's decor view and renders it
 * through MainActivity.captureView into a PNG. It asserts nothing, so it passes whenever nothing
 * throws.
 */
package galsavio.photo_warp_funny;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command, not a test: starts MainActivity under Robolectric with the photo
 * file given as -Dphoto=PATH as the pick result, and writes the window to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Without -Dphoto the property is null, and new File(null) throws NullPointerException
        // before the activity starts.
        MainActivity activity = Photo.start(Uri.fromFile(new File(System.getProperty("photo"))));
        View window = activity.getWindow().getDecorView();
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws FileNotFoundException.
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            MainActivity.captureView(window).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
