package galsavio.photo_warp_funny;

import android.view.View;

/**
 * Reset button press: the four warp buttons become fully opaque (255), reset dims to 100 of 255,
 * and the restore tool is selected.
 */
class ResetAlphaClickListener implements View.OnClickListener {
    final MainActivity activity;

    ResetAlphaClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.selectedTool = WarpTool.RESTORE;
        activity.warpClockwiseButton.setAlpha(255);
        activity.warpAntiClockwiseButton.setAlpha(255);
        activity.warpZoomOutButton.setAlpha(255);
        activity.warpZoomInButton.setAlpha(255);
        activity.warpResetButton.setAlpha(100);
    }
}
