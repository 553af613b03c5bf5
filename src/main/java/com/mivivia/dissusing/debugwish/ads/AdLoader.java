/*
 * Loads AdMob native express ads and keeps each loaded view, with its load time, in a list where
 * index 0 is the newest. loadPrimary and loadSecondary choose which unit id load requests from.
 * load makes one 320x250 request, and its listener adds the item once the ad arrives. Subclasses
 * change the ids by overriding primaryId and secondaryId, and they read the list through the
 * protected field. Each instance, subclass instances included, has its own list.
 */
package com.mivivia.dissusing.debugwish.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.model.NativeAdItem;
import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads AdMob native express ads into a list, newest first, while the list is below the AdMob
 * native cache limit.
 */
public class AdLoader {
    private static AdLoader instance = null;
    /**
     * Filled only by the onAdLoaded callback below. Readers take items from index 0.
     */
    protected List<NativeAdItem> ads = new ArrayList<>();

    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    protected String primaryId(Context context) {
        return AdConfig.getAdLoaderPrimaryId(context);
    }

    protected String secondaryId(Context context) {
        return AdConfig.getAdLoaderSecondaryId(context);
    }

    public void loadPrimary(Context context) {
        load(context, primaryId(context));
    }

    public void loadSecondary(Context context) {
        load(context, secondaryId(context));
    }

    private void load(Context context, String id) {
        // Only ads that have already arrived are counted, not requests still in flight. A limit
        // that is missing or not a number makes parseInt throw here.
        if (TextUtils.isEmpty(id) || this.ads.size() >= Integer.parseInt(AdConfig.getAdmobNativeCacheLimit())) {
            return;
        }
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdUnitId(id);
        adView.setAdSize(new AdSize(320, 250));
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                NativeAdItem item = new NativeAdItem();
                item.setAdView(adView);
                item.setLoadTime(System.currentTimeMillis());
                // Inserting at 0 keeps the newest first, so a show that removes index 0 gets the
                // most recently loaded ad.
                AdLoader.this.ads.add(0, item);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
