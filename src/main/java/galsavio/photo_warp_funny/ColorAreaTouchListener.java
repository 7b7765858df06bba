/*
 * Maps a touch in the saturation/brightness square to the dialog's saturation and brightness. It
 * then refreshes the cursor, the preview and the overlay so they all show the new colour.
 */
package galsavio.photo_warp_funny;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the saturation/brightness square: x picks the saturation, y the brightness.
 */
class ColorAreaTouchListener implements View.OnTouchListener {
    final ColorPickerDialog host;

    ColorAreaTouchListener(ColorPickerDialog dialog) {
        this.host = dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float width = host.viewSatBri.getMeasuredWidth();
        float height = host.viewSatBri.getMeasuredHeight();
        // Both coordinates are clamped to the square, so a drag outside it pins the value at 0 or
        // 1.
        float x = Math.max(0f, Math.min(event.getX(), width));
        float y = Math.max(0f, Math.min(event.getY(), height));
        host.setSaturation(x / width);
        // Example: in a 300×200 square, a touch at (75, 50) gives saturation 0.25 and brightness 1
        // - 0.25 = 0.75.
        host.setBrightness(1f - y / height);
        // The cursor and preview are updated after both values are set, so getColor already holds
        // the new pair.
        host.positionSatBriCursor();
        host.newColorView.setBackgroundColor(host.getColor());
        host.updateOverlay();
        return true;
    }
}
