/*
 * Shows or hides dialogLayout on each items-button click, keeping the activity's
 * dialogLayoutHidden flag as the toggle state.
 */
package galsavio.photo_warp_funny;

import android.annotation.SuppressLint;
import android.view.View;

class ToggleDialogLayoutListener implements View.OnClickListener {

	final MainActivity activity;

	ToggleDialogLayoutListener(MainActivity activity) {
		this.activity = activity;
	}

	@SuppressLint({ "InlinedApi", "InflateParams" })
	@Override
	public void onClick(View v) {

		// Both image views lose their touch listeners on every click, whether the layout opens or
		// closes.
		activity.imageView.setOnTouchListener(null);
		activity.otherImageView.setOnTouchListener(null);

		// dialogLayoutHidden is the toggle state: true shows dialogLayout and clears it, false
		// hides it and sets it again.
		if (activity.dialogLayoutHidden) {
			activity.dialogLayout.setVisibility(View.VISIBLE);
			activity.dialogLayoutHidden = false;
		} else {
			activity.dialogLayout.setVisibility(View.GONE);
			activity.dialogLayoutHidden = true;
		}

	}
};
