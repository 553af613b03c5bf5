/*
 * Stand-in for Facebook Audience Network, an ad service that can't be had here: only the members
 * that the app calls. Callbacks of an interstitial.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
