/*
 * Turns a vertical touch on the alpha bar into an alpha value, then moves the alpha cursor and
 * repaints the preview from the dialog's combined colour.
 */
package galsavio.photo_warp_funny;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the alpha bar: the top is opaque (255) and the bottom transparent (0).
 */
class AlphaTouchListener implements View.OnTouchListener {
    final ColorPickerDialog host;

    AlphaTouchListener(ColorPickerDialog dialog) {
        this.host = dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float height = host.alphaCheckered.getMeasuredHeight();
        float y = Math.max(0f, Math.min(event.getY(), height));
        // Example: a 200-pixel bar touched at y 50 gives 255 - 1.275 × 50 = 191.25, rounded to
        // 191.
        ColorPickerDialog.updateAlpha(host, Math.round(255f - 255f / height * y));
        host.positionAlphaCursor();
        host.newColorView.setBackgroundColor(host.getColor());
        return true;
    }
}
