/*
 * Stand-in for Google Mobile Ads (not served on Maven Central): the app only names this type.
 */
package com.google.android.gms.ads;

public class AdView {
}
