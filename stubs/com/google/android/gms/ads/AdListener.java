// Stand-in for the ads library's AdListener (not served here); no ad service is reached.
package com.google.android.gms.ads;

/** Callbacks of an interstitial ad; each does nothing unless overridden. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
