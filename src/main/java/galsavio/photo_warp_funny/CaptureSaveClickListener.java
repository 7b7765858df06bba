/*
 * Captures midLayout as a bitmap and posts a SaveImageRunnable that writes it on a later pass of
 * midLayout's message queue. dialogLayout is hidden before the capture and shown again after it.
 * When controlsShown is set, the top sticker's controls are hidden around the capture so they stay
 * out of the saved image.
 */
package galsavio.photo_warp_funny;

import android.graphics.Bitmap;
import android.view.View;

class CaptureSaveClickListener implements View.OnClickListener {
    final MainActivity activity;

    CaptureSaveClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Clearing dialogLayoutRestored lets the check after the capture show the layout again; a
        // layout that was already GONE comes back only if the flag was already false.
        if (activity.dialogLayout.getVisibility() == View.VISIBLE) {
            activity.dialogLayoutRestored = false;
            activity.dialogLayout.setVisibility(View.GONE);

        }

        activity.bottomPanel.setAnimation(activity.slideUpAnim);
        activity.dialogLayoutHidden = true;

        Bitmap captureBitmap;
        // The top sticker's controls are hidden and redrawn before captureView and shown again
        // after it; with an empty viewStack both toggles are skipped.
        if (ImageTransformView.controlsShown) {
            if (MainActivity.viewStack.size() > 0) {
                MainActivity.viewStack.get(MainActivity.viewStack.size() - 1).hideControls();
                MainActivity.viewStack.get(MainActivity.viewStack.size() - 1).invalidate();
            }

            captureBitmap = MainActivity.captureView(MainActivity.midLayout);

            if (MainActivity.viewStack.size() > 0) {
                MainActivity.viewStack.get(MainActivity.viewStack.size() - 1).showControls();
                MainActivity.viewStack.get(MainActivity.viewStack.size() - 1).invalidate();
            }

        }
        else {
            captureBitmap = MainActivity.captureView(MainActivity.midLayout);
        }

        // dialogLayout is restored only if it is hidden and dialogLayoutRestored is false.
        if (activity.dialogLayout.getVisibility() == View.GONE && !activity.dialogLayoutRestored) {
            activity.dialogLayout.setVisibility(View.VISIBLE);
            activity.dialogLayoutRestored = true;
        }

        // The save runs after this click handler returns, using the bitmap already captured, so
        // later view changes do not alter the saved image.
        MainActivity.midLayout.post(new SaveImageRunnable(this, captureBitmap));
    }

}
