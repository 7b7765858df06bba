/*
 * Tests text stickers made through the text dialog: stamping typed text in the chosen font and
 * colour, blank input and cancel, the colour picker, editing the top sticker, and the text panel's
 * done and undo. Each stamp adds an ImageTransformView in text mode to MainActivity's static
 * viewStack and midLayout, and the panel buttons act on the newest one.
 */
package galsavio.photo_warp_funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    MainActivity activity;

    @Before
    public void startAndFinishWarping() throws Exception {
        activity = Photo.startAndFinishWarping();
    }

    /** Types the text, picks the font and presses OK or Cancel in the open text dialog. */
    void answer(String text, int font, int button) {
        Photo.idle();
        ((EditText) activity.textDialog.findViewById(R.id.textInput)).setText(text);
        ((Spinner) activity.textDialog.findViewById(R.id.fontSpinner)).setSelection(font);
        // button is textOkButton or textCancelButton; the dialog must already be open, so callers
        // press the text or edit button first.
        activity.textDialog.findViewById(button).performClick();
        Photo.idle();
    }

    /**
     * Returns the top of viewStack, which is the new sticker only if the text was not blank.
     */
    ImageTransformView stamp(String text, int font) {
        activity.textButton.performClick();
        answer(text, font, R.id.textOkButton);
        return MainActivity.viewStack.get(MainActivity.viewStack.size() - 1);
    }

    /**
     * Measures the text with a fresh Paint at its default size and only the sticker's typeface, so
     * a different width means a different font.
     */
    static float width(ImageTransformView sticker) {
        Paint paint = new Paint();
        paint.setTypeface(sticker.typeface);
        return paint.measureText(sticker.text);
    }

    @Test
    public void okStampsTheTextInTheChosenFontAndColour() {
        ImageTransformView mono = stamp("Hello", 2);
        activity.findViewById(R.id.textDoneButton).performClick();
        // Set straight on the field: the next sticker takes the activity's colour at stamping
        // time. The first sticker keeps -1, which as an ARGB int is 0xFFFFFFFF, opaque white.
        activity.textColor = 0xFF00FF00;
        ImageTransformView serif = stamp("Hello", 3);

        assertEquals(2, MainActivity.viewStack.size());
        assertSame(serif, MainActivity.midLayout.getChildAt(MainActivity.midLayout.getChildCount() - 1));
        assertTrue(mono.textMode);
        assertEquals("Hello", serif.text);
        assertEquals(-1, mono.textColor);
        assertEquals(0xFF00FF00, serif.textColor);
        // The widths must differ by more than 1 px for the two fonts to count as different.
        assertNotEquals(width(mono), width(serif), 1f);
        assertEquals(View.VISIBLE, activity.bottomPanelTwo.getVisibility());
        assertFalse(activity.textDialog.isShowing());
    }

    @Test
    public void blankTextOrCancelStampsNothing() {
        activity.textButton.performClick();
        // Three spaces count as blank, so OK adds nothing yet still closes the dialog.
        answer("   ", 0, R.id.textOkButton);
        assertTrue(MainActivity.viewStack.isEmpty());
        assertFalse(activity.textDialog.isShowing());

        activity.textButton.performClick();
        answer("Hi", 0, R.id.textCancelButton);
        assertTrue(MainActivity.viewStack.isEmpty());
        assertFalse(activity.textDialog.isShowing());
        assertEquals(View.INVISIBLE, activity.bottomPanelTwo.getVisibility());
    }

    /**
     * Sends only ACTION_DOWN, at coordinates local to the view.
     */
    static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void colourPickerHandsOnTheTouchedColour() {
        activity.textButton.performClick();
        activity.textDialog.findViewById(R.id.colorButton).performClick();
        Photo.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        View hue = picker.findViewById(R.id.ambilwarna_viewHue);
        View square = picker.findViewById(R.id.ambilwarna_viewSatBri);
        View alpha = picker.findViewById(R.id.ambilwarna_alphaCheckered);

        // The hue bar at mid height gives hue 180, the square's top-right corner gives full
        // saturation and brightness, and the alpha bar at mid height gives about half alpha.
        // Together they make 0x8000FFFF, half-transparent cyan.
        touch(hue, 5, hue.getMeasuredHeight() / 2f);
        touch(square, square.getMeasuredWidth(), 0);
        touch(alpha, 5, alpha.getMeasuredHeight() / 2f);
        // button1 accepts the picked colour and closes the picker.
        picker.findViewById(R.id.button1).performClick();
        assertEquals(0x8000FFFF, activity.textColor);
        assertFalse(picker.isShowing());

        activity.textDialog.findViewById(R.id.colorButton).performClick();
        Photo.idle();
        picker = ShadowDialog.getLatestDialog();
        touch(picker.findViewById(R.id.ambilwarna_viewHue), 5, 0);
        // button2 cancels, so the hue touched just before is dropped.
        picker.findViewById(R.id.button2).performClick();
        assertEquals("cancel keeps the colour", 0x8000FFFF, activity.textColor);
        assertFalse(picker.isShowing());
    }

    @Test
    public void editReplacesTheTopStickersText() {
        ImageTransformView sticker = stamp("One", 0);

        // Edit changes the top sticker's text in place, so the stack size stays 1.
        activity.findViewById(R.id.textEditButton).performClick();
        answer("Two", 0, R.id.textOkButton);
        assertEquals(1, MainActivity.viewStack.size());
        assertEquals("Two", sticker.text);

        activity.findViewById(R.id.textEditButton).performClick();
        answer("Three", 0, R.id.textCancelButton);
        assertEquals("Two", sticker.text);
        assertEquals(View.VISIBLE, activity.bottomPanelTwo.getVisibility());
        assertEquals(View.INVISIBLE, activity.bottomPanel.getVisibility());
    }

    @Test
    public void textPanelDoneKeepsAndUndoRemovesTheTop() {
        ImageTransformView first = stamp("One", 0);
        activity.findViewById(R.id.textDoneButton).performClick();
        assertEquals(View.VISIBLE, activity.bottomPanel.getVisibility());
        assertEquals(View.INVISIBLE, activity.bottomPanelTwo.getVisibility());
        // (5,5) is in the sticker's own coordinates; false means the done sticker no longer takes
        // touches.
        assertFalse(first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        ImageTransformView second = stamp("Two", 1);
        activity.findViewById(R.id.textUndoButton).performClick();
        assertEquals(1, MainActivity.viewStack.size());
        assertEquals(-1, MainActivity.midLayout.indexOfChild(second));
        assertEquals(View.VISIBLE, activity.bottomPanel.getVisibility());
        assertTrue("the new top takes touches again", first.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
    }
}
