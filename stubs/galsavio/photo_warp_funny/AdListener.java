package galsavio.photo_warp_funny;

/**
 * Stand-in for the ad SDK's listener (the SDK is not rebuilt here): onAdLoaded reports a loaded
 * ad, onAdFailedToLoad a failed one.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
