/*
 * Preloads Facebook native ads into a list and renders one into a given layout as one position of
 * AdRouter's native chain. load requests an ad from a non-empty id while the list is under the
 * Facebook native limit, and puts the ad at the front once loaded. showNative takes the front ad
 * and swaps its listener for one that reports errors, loads, clicks and impressions. It renders
 * the ad with NativeAdView into the slot and records the show time under ntv_adver. With no slot
 * or no network it stops. With Facebook off or nothing loaded, it passes the slot on.
 */
package com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdTracker;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdUtils;
import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of loaded Facebook native ads, native order "1". Index 0 is the newest and is
 * shown first.
 */
public class NativeCache1 {
    private static NativeCache1 instance = null;
    /**
     * Private, but each instance, AdShowHelper's included, has its own list.
     */
    private List<NativeAd> ads = new ArrayList<>();

    public static NativeCache1 getInstance() {
        if (instance == null) {
            instance = new NativeCache1();
        }
        return instance;
    }

    protected String primaryId(Context context) {
        return AdConfig.getFacebookNativePrimaryId(context);
    }

    protected String secondaryId(Context context) {
        return AdConfig.getFacebookNativeSecondaryId(context);
    }

    public void loadPrimary(Context context) {
        load(context, primaryId(context));
    }

    public void loadSecondary(Context context) {
        load(context, secondaryId(context));
    }

    /**
     * Loads one ad from the given id while the list is below its cache limit.
     */
    private void load(Context context, String id) {
        // Only ads that have arrived are counted, not requests in flight. A missing or non-numeric
        // limit makes parseInt throw.
        if (TextUtils.isEmpty(id) || this.ads.size() >= Integer.parseInt(AdConfig.getFacebookNativeCacheLimit())) {
            return;
        }
        final NativeAd nativeAd = new NativeAd(context, id);
        nativeAd.setAdListener(new AdListener() {
            // A failed load is dropped without tracking, and the ad never joins the list.
            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                NativeCache1.this.ads.add(0, nativeAd);
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * i is this source's position in the native order. With nothing to show, the chain moves on
     * to i + 1 when a later position exists.
     */
    public void showNative(final Context context, RelativeLayout relativeLayout, int i, final String placement) {
        // A null slot or no connection ends the call without passing on to later sources.
        if (relativeLayout == null || !AdUtils.canShowAds(context)) {
            return;
        }
        // Facebook is network 0 in isAdAllowed, so this source follows facebook_switch.
        if (!AdUtils.isAdAllowed(context, 0) || this.ads.isEmpty()) {
            // Example: with the order "1,2,3" and i = 0, 0 < 2, so position 1 is tried next. At i
            // = 2 the chain ends and the slot keeps whatever it had.
            if (i < AdConfig.getNativeOrder(context).split(",").length - 1) {
                AdRouter.getInstance().showNativeChain(context, relativeLayout, i + 1, placement);
            }
            return;
        }
        // Taking the ad out first means each loaded ad is rendered at most once.
        NativeAd nativeAd = this.ads.remove(0);
        // After this swap, events are tracked under the caller's placement. An error event appends
        // the SDK message directly after "error".
        nativeAd.setAdListener(new AdListener() {
            public void onError(Ad ad, AdError adError) {
                AdTracker.track(context, AdTracker.FACEBOOK_NATIVE, placement, "error" + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                AdTracker.track(context, AdTracker.FACEBOOK_NATIVE, placement, "load");
            }

            public void onAdClicked(Ad ad) {
                AdTracker.track(context, AdTracker.FACEBOOK_NATIVE, placement, "click");
            }

            public void onLoggingImpression(Ad ad) {
                AdTracker.track(context, AdTracker.FACEBOOK_NATIVE, placement, "impression");
            }
        });
        // Clearing first leaves the rendered ad as the slot's only child, so repeated shows never
        // stack views.
        relativeLayout.removeAllViews();
        relativeLayout.addView(NativeAdView.render(context, nativeAd));
        relativeLayout.setVisibility(View.VISIBLE);
        AdTracker.track(context, AdTracker.FACEBOOK_NATIVE, placement, "show");
        // Both native caches write this same key, so it holds the time of the last native show
        // from either source.
        SharedPreferences.Editor edit = context.getSharedPreferences("ntv_adver", Context.MODE_PRIVATE).edit();
        edit.putLong("ntv_ad_time", System.currentTimeMillis());
        edit.apply();
    }
}
