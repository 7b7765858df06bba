/*
 * Turns warp radius slider moves into the shared brushRadius and redraws the warp view.
 */
package galsavio.photo_warp_funny;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    ProgressSeekListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps the 0..100 progress onto a 40..100 range
        MainActivity.brushRadius = (40 + ((60 * activity.warpRadiusSeekBar.getProgress()) / 100));
        // Example: progress 50 gives 40 + 3000 / 100 = 70; integer division truncates, so progress
        // 1 still gives 40.
        activity.warpEngine.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
