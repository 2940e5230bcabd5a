/*
 * Stand-in for Google's Mobile Ads library (com.google.android.gms.ads), which no served registry
 * holds: no ad is ever fetched or shown, and nothing leaves the machine.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
