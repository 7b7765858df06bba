/*
 * Leaves warp mode. It captures the warped picture from warpLayout into sourceBitmap and removes
 * the warp view. Both image views then show that bitmap with a reset matrix. Finally the warp
 * controls slide away, and the main panel and the text and items buttons come back.
 */
package galsavio.photo_warp_funny;

import android.view.View;

class ResetImageClickListener implements View.OnClickListener {
    final MainActivity activity;

    ResetImageClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stickerCounter = 0;
        // The brush circle is hidden and redrawn before the capture, so it is not baked into
        // sourceBitmap.
        activity.warpEngine.showCircle = false;
        activity.warpEngine.invalidate();

        // isDirty is set just before the check, so the capture always runs here and the flag ends
        // false.
        activity.isDirty = true;
        activity.warpRadiusSeekBar.setVisibility(View.GONE);

        if (activity.isDirty) {
            activity.sourceBitmap = MainActivity.captureView(activity.warpLayout);
            activity.isDirty = false;
        }

        activity.warpLayout.removeAllViews();
        activity.transformMatrix.reset();
        activity.otherImageView.setImageBitmap(activity.sourceBitmap);
        activity.otherImageView.setImageMatrix(activity.transformMatrix);

        activity.imageView.setImageBitmap(activity.sourceBitmap);

        activity.wrapLayout.setAnimation(activity.slideDownAnim);
        activity.wrapLayout.setVisibility(View.INVISIBLE);

        activity.warpSeekBarLayout.setAnimation(activity.slideDownAnim);
        activity.warpSeekBarLayout.setVisibility(View.INVISIBLE);

        activity.bottomPanel.setAnimation(activity.slideUpAnim);
        activity.bottomPanel.setVisibility(View.VISIBLE);

        activity.textButton.setClickable(true);
        activity.itemsButton.setClickable(true);
        activity.textButton.setAlpha(255);
        activity.itemsButton.setAlpha(255);
    }
}
