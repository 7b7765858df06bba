package galsavio.photo_warp_funny;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's interstitial ad (the SDK is not rebuilt here): it fetches nothing, a
 * load reports itself loaded a second later through the main looper, and show() shows nothing.
 */
public class InterstitialAd {
    private AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // This never reports a failure, unlike the real SDK, so onAdFailedToLoad is never called.
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdLoaded, 1000);
    }

    public void show() {
    }
}
