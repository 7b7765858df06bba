/*
 * Tests warp mode: how each tool moves the mesh's centre vertex, the no-tool toast, the
 * brush-radius seek bar, done flattening the warp into the photo, and warping again after a
 * sticker. Moves are read from MainActivity's static meshVerts, an array of x,y pairs, and the
 * tool from the static selectedTool, so tests set and check them directly.
 */
package galsavio.photo_warp_funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WarpTest {
    // The centre vertex of the 21x21 mesh.
    static final int CENTRE = (10 * 21 + 10) * 2;
    MainActivity activity;
    /**
     * Where the centre vertex stood after start, before any touch: index (10*21+10)*2 = 440 holds
     * x and 441 holds y.
     */
    float vx, vy;

    @Before
    public void start() throws Exception {
        activity = Photo.start(Photo.file());
        vx = MainActivity.meshVerts[CENTRE];
        vy = MainActivity.meshVerts[CENTRE + 1];
    }

    /** Touches the warp view 10 or 11 px right of the centre vertex and returns its new place. */
    float[] touch(int dx) {
        // The test relies on a lone ACTION_MOVE, with no DOWN first, being enough for the engine
        // to apply the tool.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, vx + dx, vy, 0);
        activity.warpEngine.dispatchTouchEvent(event);
        return new float[] {MainActivity.meshVerts[CENTRE] - vx, MainActivity.meshVerts[CENTRE + 1] - vy};
    }

    @Test
    public void eachToolMovesTheMeshItsWay() {
        activity.warpClockwiseButton.performClick();
        assertEquals(WarpTool.TWIRL_CLOCKWISE, MainActivity.selectedTool);
        // Only the y offset is checked for the twirls and only x for pinch and bulge; 0.5 px
        // separates a real move from none.
        assertTrue("clockwise turns the left vertex up", touch(10)[1] < -0.5f);

        activity.warpResetButton.performClick();
        assertEquals(WarpTool.RESTORE, MainActivity.selectedTool);
        // RESTORE must put the vertex back exactly, with zero tolerance. The later restore touches
        // give each tool an unwarped mesh to start from.
        assertEquals(0f, touch(11)[1], 0f);

        activity.warpAntiClockwiseButton.performClick();
        assertTrue("anticlockwise turns it down", touch(10)[1] > 0.5f);
        activity.warpResetButton.performClick();
        touch(11);

        activity.warpZoomOutButton.performClick();
        assertEquals(WarpTool.PINCH, MainActivity.selectedTool);
        assertTrue("zoom out pulls it toward the touch", touch(10)[0] > 0.5f);
        activity.warpResetButton.performClick();
        touch(11);

        activity.warpZoomInButton.performClick();
        assertEquals(WarpTool.BULGE, MainActivity.selectedTool);
        assertTrue("zoom in pushes it away", touch(10)[0] < -0.5f);
        // The chosen button is dimmed to alpha 100 of 255.
        assertEquals(100, activity.warpZoomInButton.getImageAlpha());
    }

    @Test
    public void withNoToolATouchOnlyAsksForOne() {
        // 0 means no tool; it is set straight on the static field.
        MainActivity.selectedTool = 0;

        assertFalse(activity.warpEngine.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, vx + 10, vy, 0)));

        assertEquals(" Select Tool ", ShadowToast.getTextOfLatestToast());
        assertEquals(vx, MainActivity.meshVerts[CENTRE], 0f);
    }

    @Test
    public void seekBarSetsTheBrushRadius() {
        // Two points of the mapping: progress 0 gives radius 40 and 50 gives 70, that is 30 more
        // for 50 steps.
        activity.warpRadiusSeekBar.setProgress(0);
        assertEquals(40, MainActivity.brushRadius);
        activity.warpRadiusSeekBar.setProgress(50);
        assertEquals(70, MainActivity.brushRadius);
    }

    @Test
    public void doneFlattensTheWarpAndBringsBackTheBottomPanel() {
        int width = activity.warpLayout.getWidth();
        activity.findViewById(R.id.warpDoneButton).performClick();

        assertEquals(0, activity.warpLayout.getChildCount());
        assertEquals(View.VISIBLE, activity.bottomPanel.getVisibility());
        assertEquals(View.INVISIBLE, activity.wrapLayout.getVisibility());
        assertTrue(activity.textButton.isClickable());
        assertEquals(255, activity.itemsButton.getImageAlpha());
        Bitmap flat = activity.sourceBitmap;
        assertSame(flat, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap());
        // The flat bitmap is as wide as warpLayout. With no touches it still shows red in the left
        // quarter and blue in the right.
        assertEquals(width, flat.getWidth());
        assertEquals(Color.RED, flat.getPixel(width / 4, flat.getHeight() / 2));
        assertEquals(Color.BLUE, flat.getPixel(width * 3 / 4, flat.getHeight() / 2));
    }

    @Test
    public void warpAgainFlattensTheStickersAndReopensWarpMode() {
        activity.findViewById(R.id.warpDoneButton).performClick();
        Photo.idle();
        activity.itemsButton.performClick();
        activity.findViewById(R.id.dialog_img_5).performClick();
        Photo.idle();
        ImageTransformView sticker = MainActivity.viewStack.get(0);
        float[] centre = {48, 48};
        // Maps the sticker bitmap's point (48,48) into midLayout coordinates; the test relies on
        // warpLayout using the same ones.
        sticker.imageMatrix.mapPoints(centre);

        activity.findViewById(R.id.applyWarpButton).performClick();
        Photo.idle();

        assertTrue(MainActivity.viewStack.isEmpty());
        assertEquals(-1, MainActivity.midLayout.indexOfChild(sticker));
        assertSame(activity.warpEngine, activity.warpLayout.getChildAt(0));
        assertEquals(View.VISIBLE, activity.wrapLayout.getVisibility());
        assertFalse(activity.textButton.isClickable());
        assertEquals(100, activity.itemsButton.getImageAlpha());
        Bitmap warped = MainActivity.captureView(activity.warpLayout);
        // Green 0xFF008000 at that point shows the sticker went into the warped image, and a
        // different colour near the left edge shows the photo still shows there.
        assertEquals(0xFF008000, warped.getPixel((int) centre[0], (int) centre[1]));
        assertNotEquals(0xFF008000, warped.getPixel(5, warped.getHeight() / 2));
    }
}
