/*
 * Closes the activity's back dialog and leaves the activity running, unlike the exit listener,
 * which also finishes it.
 */
package galsavio.photo_warp_funny;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissDialogClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backDialog.dismiss();
    }
}
