/*
 * Tests the sticker flow on a photo that is already done warping: the item grid, picking,
 * dragging, pinch scaling, corner-tap delete, choosing the sticker that takes touches, and the
 * panel's done and undo. Stickers are read back from MainActivity's static viewStack, newest last,
 * and positions come from each sticker's imageMatrix. One-finger touches go through the static
 * midLayout, which decides which sticker gets them. The counts asserted assume each @Before start
 * leaves viewStack empty.
 */
package galsavio.photo_warp_funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    MainActivity activity;

    @Before
    public void startAndFinishWarping() throws Exception {
        activity = Photo.startAndFinishWarping();
    }

    /**
     * Opens the grid, taps one sticker in it and returns the last viewStack entry, which is the
     * new sticker as long as picks append to the stack.
     */
    ImageTransformView pick(int id) {
        activity.itemsButton.performClick();
        activity.findViewById(id).performClick();
        Photo.idle();
        return MainActivity.viewStack.get(MainActivity.viewStack.size() - 1);
    }

    /**
     * Returns x translation, y translation and x scale, in that order; index 2 is a scale factor,
     * not a coordinate.
     */
    static float[] translation(ImageTransformView sticker) {
        float[] values = new float[9];
        sticker.imageMatrix.getValues(values);
        return new float[] {values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y], values[Matrix.MSCALE_X]};
    }

    /**
     * Builds a single-pointer event with time 0 and sends it to midLayout, not to a sticker, so
     * the activity's routing is tested too.
     */
    void touch(int action, float x, float y) {
        MainActivity.midLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void itemsButtonShowsAndHidesTheGrid() {
        activity.itemsButton.performClick();
        assertEquals(View.VISIBLE, activity.dialogLayout.getVisibility());
        activity.itemsButton.performClick();
        assertEquals(View.GONE, activity.dialogLayout.getVisibility());
    }

    @Test
    public void twoPickedStickersStandOnThePhoto() {
        ImageTransformView first = pick(R.id.dialog_img_1);
        ImageTransformView second = pick(R.id.dialog_img_2);

        assertEquals(2, MainActivity.viewStack.size());
        assertSame(first, MainActivity.viewStack.get(0));
        // A lower child index is drawn first, so the second sticker lies above the first.
        assertTrue(MainActivity.midLayout.indexOfChild(first) < MainActivity.midLayout.indexOfChild(second));
        assertEquals(0xFFFF0000, first.getImageBitmap().getPixel(48, 48));
        assertEquals(0xFFFFA500, second.getImageBitmap().getPixel(48, 48));
        assertEquals(View.VISIBLE, activity.optionsLayout.getVisibility());
        assertEquals(View.GONE, activity.dialogLayout.getVisibility());
    }

    @Test
    public void oneFingerDragsAndTwoFingersScale() {
        ImageTransformView sticker = pick(R.id.dialog_img_3);
        float[] start = translation(sticker);

        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 180, 170);
        touch(MotionEvent.ACTION_UP, 180, 170);
        float[] moved = translation(sticker);
        assertEquals(start[0] + 30, moved[0], 0.01f);
        assertEquals(start[1] + 20, moved[1], 0.01f);

        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // PointerProperties ids default to 0, so only the second one needs setting.
        ids[1].id = 1;
        sticker.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, ids, 1, 100, 0));
        // Pointer index 1 goes in the action's index bits (shift 8). The fingers stand 100 px
        // apart, at y=100 and y=200, and the move spreads them to 200 px (y=300), so a scale that
        // follows finger spacing doubles from 1 to 2.
        sticker.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), ids, 2, 100, 100));
        sticker.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, ids, 2, 100, 200));
        assertEquals(2f, translation(sticker)[2], 0.01f);
    }

    /**
     * Both pointers sit at x=100, at y0 and y0+gap; count decides whether the event carries one
     * finger or both.
     */
    static MotionEvent pinch(int action, MotionEvent.PointerProperties[] ids, int count, float y0, float gap) {
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[0].y = y0;
        at[1].x = 100;
        at[1].y = y0 + gap;
        return MotionEvent.obtain(0, 0, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aTapOnTheCornerRemovesTheSticker() {
        ImageTransformView sticker = pick(R.id.dialog_img_4);
        float[] corner = translation(sticker);

        // corner is the top-left point the imageMatrix translates to. A tap 40 px in lands inside
        // the sticker but away from the corner zone that a tap 5 px in hits.
        touch(MotionEvent.ACTION_DOWN, corner[0] + 40, corner[1] + 40);
        touch(MotionEvent.ACTION_UP, corner[0] + 40, corner[1] + 40);
        assertEquals("a tap inside is no delete", 1, MainActivity.viewStack.size());

        touch(MotionEvent.ACTION_DOWN, corner[0] + 5, corner[1] + 5);
        touch(MotionEvent.ACTION_MOVE, corner[0] + 35, corner[1] + 25);
        touch(MotionEvent.ACTION_UP, corner[0] + 35, corner[1] + 25);
        assertEquals("a drag by the corner is no delete", 1, MainActivity.viewStack.size());
        // The drag moved the sticker, so the corner is read again before the tap that deletes.
        corner = translation(sticker);

        touch(MotionEvent.ACTION_DOWN, corner[0] + 5, corner[1] + 5);
        touch(MotionEvent.ACTION_UP, corner[0] + 5, corner[1] + 5);
        assertTrue(MainActivity.viewStack.isEmpty());
        assertEquals(-1, MainActivity.midLayout.indexOfChild(sticker));
    }

    @Test
    public void seekBarPicksTheStickerThatTakesTouches() {
        ImageTransformView bottom = pick(R.id.dialog_img_6);
        ImageTransformView top = pick(R.id.dialog_img_7);
        float[] topStart = translation(top);

        activity.stickerSeekBar.setProgress(0);
        assertEquals(0, activity.activeStickerIndex);
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 160, 150);

        // Read as: bottom's x equals top's start x plus 10. This requires both stickers to start
        // at the same x, with the 10 px drag moving only the bottom one.
        assertEquals(translation(bottom)[0], topStart[0] + 10, 0.01f);
        assertEquals(topStart[0], translation(top)[0], 0.01f);
    }

    @Test
    public void panelDoneKeepsStickersAndUndoRemovesTheTop() {
        ImageTransformView first = pick(R.id.dialog_img_8);
        activity.findViewById(R.id.stickerDoneButton).performClick();
        assertEquals(View.VISIBLE, activity.bottomPanel.getVisibility());
        assertEquals(View.INVISIBLE, activity.optionsLayout.getVisibility());
        assertEquals(1, MainActivity.viewStack.size());
        // After done the sticker returns false, so it no longer consumes touches.
        assertFalse("done stickers take no touches", first.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 150, 0)));

        ImageTransformView second = pick(R.id.dialog_img_9);
        activity.findViewById(R.id.stickerUndoButton).performClick();
        assertEquals(-1, MainActivity.midLayout.indexOfChild(second));
        assertEquals(1, MainActivity.viewStack.size());
        assertEquals(View.VISIBLE, activity.bottomPanel.getVisibility());

        activity.findViewById(R.id.stickerUndoButton).performClick();
        assertEquals(-1, MainActivity.midLayout.indexOfChild(first));
        // Undo on an empty stack must not throw, and it leaves the options panel hidden.
        activity.findViewById(R.id.stickerUndoButton).performClick();
        assertTrue("an empty stack stays empty", MainActivity.viewStack.isEmpty());
        assertEquals(View.INVISIBLE, activity.optionsLayout.getVisibility());
    }
}
