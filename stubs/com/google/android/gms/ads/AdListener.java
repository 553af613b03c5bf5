/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that can't be had here: only the members
 * that the app calls. Callbacks of an ad view or interstitial; every one does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
