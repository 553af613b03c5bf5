/*
 * Stand-in for Facebook Audience Network, an ad service that can't be had here: only the members
 * that the app calls. An ad that can be loaded.
 */
package com.facebook.ads;

public interface Ad {

    void loadAd();
}
