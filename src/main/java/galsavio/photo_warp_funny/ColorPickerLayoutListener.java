/*
 * Finishes the picker's first layout. Cursor positions depend on measured view sizes, which are
 * zero until layout has run.
 */
package galsavio.photo_warp_funny;

import android.view.ViewTreeObserver;

/**
 * Runs once after the colour picker's first layout pass, when the views have their sizes: it
 * places the cursors and paints the alpha overlay.
 */
class ColorPickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ColorPickerDialog host;

    ColorPickerLayoutListener(ColorPickerDialog dialog) {
        this.host = dialog;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run only for the first layout pass, not on every later
        // one.
        host.dialogView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        host.positionHueCursor();
        // The alpha cursor is placed only when the dialog shows the alpha bar.
        if (host.showAlpha) {
            host.positionAlphaCursor();
        }
        host.positionSatBriCursor();
        host.updateOverlay();
    }
}
