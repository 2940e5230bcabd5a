/*
 * Stand-in for Google's Mobile Ads library (com.google.android.gms.ads), which no served registry
 * holds: no ad is ever fetched or shown, and nothing leaves the machine.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad is ever filled: the listener, if set by then, hears of it (error 3, no fill) on the main thread. */
    public void loadAd(AdRequest request) {
        // Always fails with no fill (3); the real library requests an ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onAdFailedToLoad(3);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
