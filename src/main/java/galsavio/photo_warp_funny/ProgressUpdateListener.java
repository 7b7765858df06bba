/*
 * Any progress change on the attached slider, whether from the user or from code, calls the
 * activity's updateActiveIndex; touch start and stop are ignored.
 */
package galsavio.photo_warp_funny;

import android.widget.SeekBar;

class ProgressUpdateListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    ProgressUpdateListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.updateActiveIndex();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
