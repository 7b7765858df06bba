/*
 * Drives MainActivity through startup as the system would. Robolectric runs its lifecycle, and the
 * helper reads the pick intent that onCreate started and answers it with a file URI. file() writes
 * the test photo; start() delivers it and idles the looper so the layout listener runs;
 * startAndFinishWarping() also clicks warp's Done button. idle() is shared by the tests to let
 * posted work finish.
 */
package galsavio.photo_warp_funny;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Test helper: starts MainActivity and answers its photo pick as the system would. */
final class Photo {
    private Photo() {
    }

    /** A 200x200 photo, left half red, right half blue, written as a PNG file. */
    static Uri file() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Columns 100 to 199 become blue, leaving 0 to 99 red.
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        File file = File.createTempFile("photo", ".png");
        // Deleted when the JVM exits, so test runs leave no files behind.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static MainActivity start(Uri photo) {
        // setup() runs create, start and resume, so onCreate has already launched the pick.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK with the file URI as data lets onActivityResult decode the photo.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Idling lets the global-layout listener and any posted work run before the activity is
        // returned.
        idle();
        return activity;
    }

    /** Starts with a photo and presses Done in warp mode: the bottom panel is up. */
    static MainActivity startAndFinishWarping() throws Exception {
        MainActivity activity = start(file());
        // Done in warp mode; idling lets its effects finish.
        activity.findViewById(R.id.warpDoneButton).performClick();
        idle();
        return activity;
    }

    /** Lets posted work, layout passes and timers run. */
    static void idle() {
        // Advances the main looper's clock by 100 ms, running whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
