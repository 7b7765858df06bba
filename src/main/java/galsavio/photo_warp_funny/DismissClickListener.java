/*
 * Closes the dialog held inside a ColorPickerDialog whenever the view this listener is attached to
 * is clicked.
 */
package galsavio.photo_warp_funny;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ColorPickerDialog dialog;

    DismissClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // dismiss is called on the inner dialog field, not on the ColorPickerDialog object itself.
        this.dialog.dialog.dismiss();
    }
}
