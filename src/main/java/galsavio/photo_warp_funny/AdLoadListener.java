/*
 * Handles ad load results for MainActivity: a loaded ad is shown at once, and a failed load is
 * ignored.
 */
package galsavio.photo_warp_funny;

class AdLoadListener extends AdListener {
    final MainActivity activity;

    AdLoadListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
        // A load that arrives while the activity is not resumed is neither shown nor recorded in
        // adState.
        if (activity.isResumed) {
            activity.interstitialAd.show();
            activity.adState = 1;
        }
    }
}
