/*
 * Closes the given dialog when the countdown ends; ticks do nothing, so millisInFuture is just the
 * delay before dismissal.
 */
package galsavio.photo_warp_funny;

import android.app.AlertDialog;
import android.os.CountDownTimer;

class DismissCountdownTimer extends CountDownTimer {
    final MainActivity activity;
    final AlertDialog dialog;

    DismissCountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval, AlertDialog dialog) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    /**
     * Runs once, after millisInFuture has elapsed, unless the timer is cancelled first.
     */
    @Override
    public void onFinish() {
        dialog.dismiss();
    }
}
