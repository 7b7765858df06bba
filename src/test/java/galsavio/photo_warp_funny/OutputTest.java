/*
 * Exercises save, share and set-wallpaper on the red-and-blue photo once warp mode is done. Each
 * test clicks a button and lets posted work run with Photo.idle. It then checks the external
 * picture folder, the toasts, the broadcasts, the started chooser or the shadow wallpaper. The
 * photo's left half is red and its right half blue, so a pixel a quarter of the way across should
 * be red and one three quarters across should be blue.
 */
package galsavio.photo_warp_funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OutputTest {
    MainActivity activity;

    @Before
    public void startAndFinishWarping() throws Exception {
        // Runs before every test, so each starts from a fresh activity with the bottom panel up.
        activity = Photo.startAndFinishWarping();
    }

    @Test
    public void saveWritesThePictureAsPng() {
        activity.findViewById(R.id.saveButton).performClick();
        // Idling lets the work posted by the click finish before the checks.
        Photo.idle();

        // listFiles returns null for a missing folder, so a save that created nothing fails here.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Photo Warp Funny").listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image must be the size of midLayout, the layer the stickers are added to.
        assertEquals(MainActivity.midLayout.getWidth(), png.getWidth());
        assertEquals(MainActivity.midLayout.getHeight(), png.getHeight());
        assertEquals(Color.RED, png.getPixel(png.getWidth() / 4, png.getHeight() / 2));
        assertEquals("Image is saved", ShadowToast.getTextOfLatestToast());
        // The first broadcast must be the media scan for the saved file's path.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getPath(), scan.getData().getPath());
    }

    @Test
    public void saveReplacesNoEarlierImage() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Warp Funny");
        folder.mkdirs();
        // Creates Image-0 to Image-9999, so a saver that replaced an existing name would leave the
        // count at 10000.
        for (int n = 0; n < 10000; n++) {
            new File(folder, "Image-" + n + ".png").createNewFile();
        }
        activity.findViewById(R.id.saveButton).performClick();
        Photo.idle();

        assertEquals(10001, folder.listFiles().length);
        assertEquals("Image is saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSaveIsNotToldAsSaved() throws Exception {
        // A plain file where the folder belongs stops the folder from being made, so the save has
        // to fail.
        new File(Environment.getExternalStorageDirectory(), "Photo Warp Funny").createNewFile();
        activity.findViewById(R.id.saveButton).performClick();
        Photo.idle();

        assertEquals("Error saving Image", ShadowToast.getTextOfLatestToast());
        // A failed save must send no media-scan broadcast.
        assertEquals(0, shadowOf(activity.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void nothingToSaveSavesNothing() {
        // Run directly with a null bitmap, as happens when nothing could be captured.
        new SaveImageRunnable(new CaptureSaveClickListener(activity), null).run();

        assertFalse(new File(Environment.getExternalStorageDirectory(), "Photo Warp Funny").exists());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void shareSendsTheStoredPicture() {
        activity.findViewById(R.id.shareButton).performClick();
        Photo.idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The shared picture is expected as a content URI, not a file URI.
        assertEquals(ContentResolver.SCHEME_CONTENT, picture.getScheme());
    }

    @Test
    public void wallpaperTakesThePicture() {
        activity.findViewById(R.id.wallpaperButton).performClick();
        Photo.idle();

        // The shadow keeps the bitmap set for the system wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(MainActivity.midLayout.getWidth(), wallpaper.getWidth());
        // Three quarters of the way across lies in the photo's blue half.
        assertEquals(Color.BLUE, wallpaper.getPixel(wallpaper.getWidth() * 3 / 4, wallpaper.getHeight() / 2));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }
}
