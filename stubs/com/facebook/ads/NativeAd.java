/*
 * Stand-in for Facebook Audience Network, an ad service that can't be had here: only the members
 * that the app calls. A native ad that loads; NativeAdView renders it.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {

    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdError.answer(this, placementId, listener);
    }
}
