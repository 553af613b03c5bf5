/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that can't be had here: only the members
 * that the app calls. show tells the listener that the ad is displayed (onAdOpened), on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Nothing appears on screen, unlike AdMob's full-screen ad, and the context passed in is ignored.
 */
public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(adUnitId, adListener);
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
    }
}
