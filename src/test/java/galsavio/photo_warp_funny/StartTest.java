/*
 * Checks the two ways the app can start: a picked photo ends up shown with warp mode open and the
 * pinch tool chosen, and a cancelled pick closes the activity.
 */
package galsavio.photo_warp_funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void pickedPhotoIsShownAndWarpModeOpens() throws Exception {
        MainActivity activity = Photo.start(Photo.file());

        // This throws ClassCastException, failing the test, unless the image view holds a
        // BitmapDrawable.
        Bitmap shown = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(150, 100));
        assertEquals(1, activity.warpLayout.getChildCount());
        // It must be the same instance: the warp engine itself is warpLayout's only child.
        assertSame(activity.warpEngine, activity.warpLayout.getChildAt(0));
        assertEquals(View.VISIBLE, activity.wrapLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.warpSeekBarLayout.getVisibility());
        assertEquals(WarpTool.PINCH, MainActivity.selectedTool);
    }

    @Test
    public void cancelledPickEndsTheActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs the lifecycle to resumed, so the pick must be launched by then; otherwise
        // this returns null and .intent throws.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Delivers a cancelled result with no data intent, as when the user backs out of the
        // picker.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);

        assertTrue(activity.isFinishing());
    }
}
