package galsavio.photo_warp_funny;

import android.annotation.SuppressLint;
import android.view.View;

class ToggleOverlayListener implements View.OnClickListener {

	final MainActivity activity;

	ToggleOverlayListener(MainActivity activity) {
		this.activity = activity;
	}

	@SuppressLint({ "InlinedApi", "InflateParams" })
	@Override
	public void onClick(View v) {

		activity.imageView.setOnTouchListener(null);
		activity.otherImageView.setOnTouchListener(null);

		// hasNewSticker doubles as the toggle state: true shows dialogLayout and clears it, false
		// hides it and sets it again.
		if (activity.hasNewSticker) {
			activity.dialogLayout.setVisibility(View.VISIBLE);
			activity.hasNewSticker = false;
		} else {
			activity.dialogLayout.setVisibility(View.GONE);
			activity.hasNewSticker = true;
		}

	}
};
