/*
 * Stand-in for Facebook Audience Network, an ad service that can't be had here: only the members
 * that the app calls. Callbacks of a loading ad.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
