package galsavio.photo_warp_funny;

import galsavio.photo_warp_funny.AdListener;

class AdLoadListener extends AdListener {
    final MainActivity activity;

    AdLoadListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Load failures are ignored.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void a() {
        // Acts only while the activity is resumed; otherwise adState stays unchanged.
        if (activity.isResumed) {
            activity.interstitialAd.b();
            activity.adState = 1;
        }
    }
}
