/*
 * Confirms the color picker: it reports the dialog's current color to its listener, then dismisses
 * the dialog.
 */
package galsavio.photo_warp_funny;

import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {
    final ColorPickerDialog host;

    ConfirmDialogClickListener(ColorPickerDialog dialog) {
        super();
        this.host = dialog;
    }

    @Override
    public void onClick(View view) {
        host.listener.onColorChanged(host, host.getColor());
        host.dialog.dismiss();
    }
}
