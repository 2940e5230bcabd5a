/*
 * Stand-in for Google Analytics (com.google.android.gms.analytics), which no served registry holds:
 * each hit is written to the log with android.util.Log, and nothing leaves the machine.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
