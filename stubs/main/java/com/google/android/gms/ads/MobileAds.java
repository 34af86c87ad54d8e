/*
 * Stand-in for Google Mobile Ads (not served on Maven Central): an ad service with no ads.
 * Initialising it does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
