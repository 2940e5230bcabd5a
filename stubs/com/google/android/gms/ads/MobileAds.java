/*
 * Stand-in for Google's Mobile Ads library (com.google.android.gms.ads), which no served registry
 * holds: no ad is ever fetched or shown, and nothing leaves the machine.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    /** Nothing to set up: the stand-in serves no ads. */
    public static void initialize(Context context, String applicationId) {
    }
}
