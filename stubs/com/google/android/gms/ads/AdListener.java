/*
 * Stand-in for Google's Mobile Ads library (com.google.android.gms.ads), which no served registry
 * holds: no ad is ever fetched or shown, and nothing leaves the machine.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
