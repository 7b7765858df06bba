/*
 * A timer task bound to MainActivity whose run() does nothing when the timer fires.
 */
package galsavio.photo_warp_funny;

import java.util.TimerTask;

class IdleTimerTask extends TimerTask {
    final MainActivity activity;

    IdleTimerTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
