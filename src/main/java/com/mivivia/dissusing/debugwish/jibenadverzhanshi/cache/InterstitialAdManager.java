/*
 * Keeps a list of loaded Facebook interstitials that preload fills and show drains; AdRouter calls
 * show for source "1" of its chain. preload feeds itself: each successful load puts the ad at the
 * head of the list and starts another load, until the list reaches the configured cache limit.
 * show takes the head ad, displays it and records the show time that AdRouter's gap check reads.
 * It refills the list once it is empty. When ads are not allowed, the network is switched off or
 * nothing is cached, it passes the request to the next chain position.
 */
package com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdTracker;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdUtils;
import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdManager {
    private static InterstitialAdManager instance = null;
    /**
     * The head of the list holds the most recently loaded ad. Load callbacks add to the list and
     * show removes from it.
     */
    private List<InterstitialAd> ads = new ArrayList<>();

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void preload(final Context context) {
        try {
            if (AdUtils.isAdAllowed(context, 0) && !TextUtils.isEmpty(AdConfig.getInterstitialPlacementId(context))) {
                // Example: with a limit of "3" and two cached ads, one more load starts; once it
                // lands the size is 3 and the next preload call stops here.
                if (!TextUtils.isEmpty(AdConfig.getInterstitialPlacementId(context)) && this.ads.size() < Integer.parseInt(AdConfig.getInterstitialCacheLimit())) {
                    final InterstitialAd interstitialAd = new InterstitialAd(context, AdConfig.getInterstitialPlacementId(context));
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        public void onInterstitialDismissed(Ad ad) {
                        }

                        // A failed load adds nothing and starts no new load, so refilling stops
                        // until preload is called again.
                        public void onError(Ad ad, AdError adError) {
                        }

                        public void onAdLoaded(Ad ad) {
                            if (interstitialAd != null) {
                                // The ad is added at index 0, then preload runs again to top the
                                // list up one ad at a time.
                                InterstitialAdManager.this.ads.add(0, interstitialAd);
                                InterstitialAdManager.this.preload(context);
                            }
                        }

                        public void onAdClicked(Ad ad) {
                        }

                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    // loadAd returns at once; the ad reaches the list only through onAdLoaded.
                    interstitialAd.loadAd();
                }
            }
        } catch (Exception e) {
        }
    }

    public void show(final Context context, int i, final String placement) {
        if (!AdUtils.isAdAllowed(context, 0)) {
            // Example: with the order "1,2,3", a request at position 0 moves on to position 1,
            // while one at position 2, the last, ends here.
            if (i != AdConfig.getInterstitialOrder(context).split(",").length - 1) {
                AdRouter.getInstance().showInterstitialChain(context, i + 1, placement);
            }
        } else if (AdUtils.canShowAds(context)) {
            if ("0".equals(AdConfig.getFacebookSwitch(context))) {
                if (i != AdConfig.getInterstitialOrder(context).split(",").length - 1) {
                    AdRouter.getInstance().showInterstitialChain(context, i + 1, placement);
                }
            } else if (this.ads == null || this.ads.size() <= 0 || this.ads.get(0) == null) {
                if (i < AdConfig.getInterstitialOrder(context).split(",").length - 1) {
                    AdRouter.getInstance().showInterstitialChain(context, i + 1, placement);
                }
            } else {
                final InterstitialAd interstitialAd = this.ads.get(0);
                // The result is kept so the show time is written only when show() reported
                // success.
                boolean shown = interstitialAd.show();
                // The preload listener is replaced so that later events for this ad are tracked
                // under the caller's placement.
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                        AdTracker.track(context, AdTracker.FACEBOOK_INTERSTITIAL, placement, "displayed");
                    }

                    public void onInterstitialDismissed(Ad ad) {
                        AdTracker.track(context, AdTracker.FACEBOOK_INTERSTITIAL, placement, "dismissed");
                    }

                    public void onError(Ad ad, AdError adError) {
                        AdTracker.track(context, AdTracker.FACEBOOK_INTERSTITIAL, placement, "error" + adError.getErrorMessage());
                    }

                    public void onAdLoaded(Ad ad) {
                        AdTracker.track(context, AdTracker.FACEBOOK_INTERSTITIAL, placement, "load");
                    }

                    public void onAdClicked(Ad ad) {
                        AdTracker.track(context, AdTracker.FACEBOOK_INTERSTITIAL, placement, "click");
                    }

                    public void onLoggingImpression(Ad ad) {
                        AdTracker.track(context, AdTracker.FACEBOOK_INTERSTITIAL, placement, "impression");
                    }
                });
                // The ad is removed whether or not it showed, so an ad that failed to show is not
                // tried again.
                this.ads.remove(0);
                // AdRouter reads show_time from this file to keep the minimum gap between
                // interstitials from every source, so it is recorded only when the ad showed.
                if (shown) {
                    SharedPreferences.Editor edit = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE).edit();
                    edit.putLong("show_time", System.currentTimeMillis());
                    edit.apply();
                }
                // The list is refilled only after it is emptied, not after each show.
                if (this.ads.isEmpty()) {
                    preload(context);
                }
            }
        }
    }
}
