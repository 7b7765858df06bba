/*
 * Dismisses the back dialog, then finishes MainActivity; dismissing first keeps the dialog's
 * window from outliving the activity.
 */
package galsavio.photo_warp_funny;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backDialog.dismiss();
        activity.finish();
    }
}
