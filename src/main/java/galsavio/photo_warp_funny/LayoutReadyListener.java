/*
 * Runs once, after contentLayout's first global layout, when view sizes are known. It derives the
 * image area from contentLayout minus bottomPanel and sizes midLayout and the sticker params from
 * it. It then shows the warp controls with the pinch tool selected, snapshots midLayout and gives
 * that bitmap to a new MeshWarpView added to warpLayout.
 */
package galsavio.photo_warp_funny;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity activity;

    LayoutReadyListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this setup run only once; later layouts would
        // otherwise rebuild the params and add another MeshWarpView.
        activity.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        final int maxWidth = activity.contentLayout.getMeasuredWidth();
        final int maxHeight = activity.contentLayout.getMeasuredHeight();

        activity.layoutGap = activity.bottomPanel.getHeight();

        activity.imageWidth = maxWidth;
        // Example: a 1080 by 1920 content area with a 200 pixel bottomPanel gives a 1080 by 1720
        // image area.
        activity.imageHeight = maxHeight - activity.layoutGap;

        activity.bottomMargin = activity.optionsLayout.getHeight();

        // With a 150 pixel optionsLayout, stickers get 1080 by 1570 with a 150 pixel bottom
        // margin.
        activity.stickerLayoutParams = new RelativeLayout.LayoutParams(activity.imageWidth, activity.imageHeight - activity.bottomMargin);
        activity.stickerLayoutParams.setMargins(0, 0, 0, activity.bottomMargin);

        activity.midLayoutParams = new RelativeLayout.LayoutParams(activity.imageWidth, activity.imageHeight);
        // midLayout keeps the full image area, and its bottom margin places it above both
        // bottomPanel and dialogLayout.
        activity.midLayoutParams.setMargins(0, 0, 0, activity.layoutGap + activity.dialogLayout.getHeight());

        MainActivity.midLayout.setLayoutParams(activity.midLayoutParams);
        MainActivity.midLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        activity.warpRadiusSeekBar.setVisibility(View.VISIBLE);

        activity.warpSeekBarLayout.setAnimation(activity.slideUpAnim);
        activity.warpSeekBarLayout.setVisibility(View.VISIBLE);

        activity.wrapLayout.setAnimation(activity.slideUpAnim);
        activity.wrapLayout.setVisibility(View.VISIBLE);

        // Only zoom-out is dimmed, to 100 of 255, matching PINCH set below; the reset listener
        // likewise dims the button of the tool it selects.
        activity.warpClockwiseButton.setAlpha(255);
        activity.warpAntiClockwiseButton.setAlpha(255);
        activity.warpZoomOutButton.setAlpha(100);
        activity.warpZoomInButton.setAlpha(255);
        activity.warpResetButton.setAlpha(255);

        // The drawing cache supplies midLayout as currently rendered, which becomes the bitmap the
        // warp view edits.
        MainActivity.midLayout.buildDrawingCache();
        final Bitmap screenCapture = MainActivity.midLayout.getDrawingCache();

        MainActivity.selectedTool = WarpTool.PINCH;
        activity.warpEngine = new MeshWarpView(activity.getApplicationContext(), screenCapture, activity.warpLayout.getWidth(), activity.warpLayout.getHeight());
        activity.warpLayout.addView(activity.warpEngine);
    }
}
