/*
 * Click handler that hides the top sticker's controls and closes the dialog layout. It takes a
 * one-time screenshot of midLayout if one is pending, then opens the text dialog through
 * showTextDialog.
 */
package galsavio.photo_warp_funny;

import android.annotation.SuppressLint;
import android.view.View;

class ResetEditListener implements View.OnClickListener {

	final MainActivity activity;

	ResetEditListener(MainActivity activity) {
		this.activity = activity;
	}

	@SuppressLint({ "InlinedApi", "InflateParams" })
	@Override
	public void onClick(View v) {

		MainActivity.isBusy = false;

		if (MainActivity.viewStack.size() > 0) {
			MainActivity.viewStack
					.get(MainActivity.viewStack.size() - 1).hideControls();
			MainActivity.viewStack
					.get(MainActivity.viewStack.size() - 1).invalidate();

		}
		activity.dialogLayout.setVisibility(View.GONE);
		activity.bottomPanel.setAnimation(activity.slideUpAnim);
		activity.dialogLayoutHidden = true;

		// The capture runs before showTextDialog, with the top sticker's controls already hidden.
		// Clearing the flag means later clicks keep this first screenshot.
		if (activity.needsScreenshot) {
			activity.screenshotBitmap = MainActivity.captureView(MainActivity.midLayout);
			activity.needsScreenshot = false;
		}
		activity.showTextDialog();

	}
};
