/*
 * Preloads AdMob interstitials into a list and shows one at a time as one position of AdRouter's
 * interstitial chain. loadPrimary or loadSecondary requests an ad, which joins the front of the
 * list when it loads. showInterstitial takes the front ad and gives it a listener that reports
 * open, close and click to AdTracker. It then shows the ad and stamps the show time in shared
 * preferences. When AdMob is switched off or the list is empty, it hands the placement to the next
 * position of the chain instead.
 */
package com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdTracker;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdUtils;
import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of loaded AdMob interstitials, interstitial order "2". Index 0 is the newest and
 * is shown first.
 */
public class InterstitialCache2 {
    private static InterstitialCache2 instance = null;
    /**
     * Private to this class. Each subclass instance still gets its own list through its own
     * instance.
     */
    private List<InterstitialAd> ads = new ArrayList<>();

    public static InterstitialCache2 getInstance() {
        if (instance == null) {
            instance = new InterstitialCache2();
        }
        return instance;
    }

    protected String primaryId(Context context) {
        return AdConfig.getAdmobInterstitialPrimaryId(context);
    }

    protected String secondaryId(Context context) {
        return AdConfig.getAdmobInterstitialSecondaryId(context);
    }

    public void loadPrimary(Context context) {
        load(context, primaryId(context));
    }

    public void loadSecondary(Context context) {
        load(context, secondaryId(context));
    }

    private void load(Context context, String id) {
        // The limit comes from admob_interstitial_cache_limit, not from interstitial_cache_limit.
        // A missing or non-numeric value makes parseInt throw.
        if (TextUtils.isEmpty(id) || this.ads.size() >= Integer.parseInt(AdConfig.getAdmobInterstitialCacheLimit())) {
            return;
        }
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(id);
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                // Ads that fail to load never reach the list, because only onAdLoaded adds to it.
                InterstitialCache2.this.ads.add(0, interstitialAd);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * i is this source's position in the interstitial order. With nothing to show, the chain
     * moves on to i + 1 when a later position exists.
     */
    public void showInterstitial(final Context context, int i, final String placement) {
        // With no connection it returns without passing on, so no later source in the chain is
        // tried.
        if (!AdUtils.canShowAds(context)) {
            return;
        }
        if (!AdUtils.isAdAllowed(context, 1) || this.ads.isEmpty()) {
            // Example: the order "1,2,3" splits into 3 entries. At i = 0 or 1 the next position is
            // tried. At i = 2, the last, the chain ends with nothing shown.
            if (i < AdConfig.getInterstitialOrder(context).split(",").length - 1) {
                AdRouter.getInstance().showInterstitialChain(context, i + 1, placement);
            }
            return;
        }
        // Removing the ad before showing it means each ad is shown at most once. The list refills
        // only through later loads.
        InterstitialAd interstitialAd = this.ads.remove(0);
        // Replaces the listener set in load, so this ad's events are tracked under the caller's
        // placement.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdOpened() {
                AdTracker.track(context, AdTracker.ADMOB_INTERSTITIAL, placement, "displayed");
            }

            public void onAdClosed() {
                AdTracker.track(context, AdTracker.ADMOB_INTERSTITIAL, placement, "dismissed");
            }

            public void onAdLeftApplication() {
                AdTracker.track(context, AdTracker.ADMOB_INTERSTITIAL, placement, "click");
            }
        });
        interstitialAd.show();
        // AdRouter reads show_time to keep the gap between interstitials from every source.
        SharedPreferences.Editor edit = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE).edit();
        edit.putLong("show_time", System.currentTimeMillis());
        edit.apply();
    }
}
