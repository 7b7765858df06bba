/*
 * Maps a touch on the hue bar to a hue. It then updates the square's hue, the hue cursor, the
 * preview and the overlay, in that order.
 */
package galsavio.photo_warp_funny;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the hue bar: the top is hue 360 and the bottom 0.
 */
class HueTouchListener implements View.OnTouchListener {
    final ColorPickerDialog host;

    HueTouchListener(ColorPickerDialog dialog) {
        this.host = dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float height = host.viewHue.getMeasuredHeight();
        // Clamping the bottom to height - 0.001 keeps y off the very bottom, so the hue there
        // stays just above 0.
        float y = Math.max(0f, Math.min(event.getY(), height - 0.001f));
        float hue = 360f - 360f / height * y;
        // Only y 0 gives 360, which folds to 0, so hues stay in [0, 360). With a 360-pixel bar, y
        // 90 gives 270.
        if (hue == 360f) {
            hue = 0f;
        }
        ColorPickerDialog.updateHue(host, hue);
        // The square takes the hue back from the dialog, so both use the same stored value.
        host.viewSatBri.setHue(host.getHue());
        host.positionHueCursor();
        host.newColorView.setBackgroundColor(host.getColor());
        host.updateOverlay();
        return true;
    }
}
