/*
 * Stand-in for AdMob's AdListener (com.google.android.gms.ads), which no registry here serves.
 * Only the callbacks that the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
