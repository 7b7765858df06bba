/*
 * Shows bottomPanel and hides optionsLayout, and hides the overlay when modeIndex is not 0. It
 * also disables every sticker in viewStack and points activeStickerIndex at the top one. It counts
 * one more warp step, resets zoomSteps to 1 and drops backgroundBitmap.
 */
package galsavio.photo_warp_funny;

import android.annotation.SuppressLint;
import android.view.View;

class ResetStateClickListener implements View.OnClickListener {
    final MainActivity activity;

    ResetStateClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {

        activity.bottomPanel.startAnimation(activity.slideUpAnim);
        activity.bottomPanel.setVisibility(View.VISIBLE);

        activity.optionsLayout.startAnimation(activity.slideDownAnim);
        activity.optionsLayout.setVisibility(View.INVISIBLE);

        try {
            // Any exception from the overlay check is swallowed, so the rest of the reset still
            // runs.
            if (activity.modeIndex != 0 && activity.overlayLayout.getVisibility() == View.VISIBLE) {
                activity.overlayLayout.setAnimation(activity.slideDownAnim);
                activity.overlayLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        int lastIndex = MainActivity.viewStack.size();

        if (lastIndex > 0) {
            for (int index = 0; index < lastIndex; index++) {
                MainActivity.viewStack.get(index).setEnabled(false);
            }

            // Example: with three stickers all three are disabled and activeStickerIndex becomes
            // 2; an empty stack gives 0.
            activity.activeStickerIndex = lastIndex - 1;

        } else {
            activity.activeStickerIndex = 0;
        }

        activity.warpSteps++;
        activity.zoomSteps = 1;
        activity.backgroundBitmap = null;
    }
}
