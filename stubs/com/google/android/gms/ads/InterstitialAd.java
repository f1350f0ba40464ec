// Stand-in for the ads library's InterstitialAd (not served here); no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that never loads: each load answers onAdFailedToLoad on the main looper, after
 * the caller returns, so a listener set just after loadAd still hears it. isLoaded stays false.
 */
public class InterstitialAd {
    /** The error code reported for every load: there was no ad to fill the request. */
    private static final int NO_FILL = 3;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** Never reached while isLoaded is false; there is no ad to show. */
    public void show() {
    }
}
