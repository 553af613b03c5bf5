/*
 * Gives InterstitialCache2's load and show logic a different pair of AdMob unit ids. Being a
 * separate instance, it keeps its own list of loaded interstitials.
 */
package com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache;

import android.content.Context;

import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;

/**
 * AdMob interstitial source, interstitial order "3": works as InterstitialCache2, with its own
 * ids and its own list.
 */
public class InterstitialCache3 extends InterstitialCache2 {
    /**
     * Hides the parent's instance so getInstance here returns an InterstitialCache3.
     */
    private static InterstitialCache3 instance = null;

    public static InterstitialCache3 getInstance() {
        if (instance == null) {
            instance = new InterstitialCache3();
        }
        return instance;
    }

    @Override
    protected String primaryId(Context context) {
        return AdConfig.getAdmobInterstitial3PrimaryId(context);
    }

    @Override
    protected String secondaryId(Context context) {
        return AdConfig.getAdmobInterstitial3SecondaryId(context);
    }
}
