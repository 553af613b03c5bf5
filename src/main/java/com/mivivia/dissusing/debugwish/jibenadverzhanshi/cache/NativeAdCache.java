/*
 * Caches AdMob native express ad views in two lists, banner and feed, each filled by its own load
 * method and used by showNative, which AdRouter calls for source "3". Each kind may load at most
 * once per 20 seconds and only while its list is under a configured limit. A loaded view is
 * wrapped with its load time and put at the head of its list, and then items older than 30 minutes
 * or already shown are dropped. showNative uses a cached banner first, then a feed item, and puts
 * the view inside the caller's layout; when both lists are empty it starts both loads and passes
 * the request on along the chain.
 */
package com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mivivia.dissusing.debugwish.R;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.model.NativeAdItem;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdTracker;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdUtils;
import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import java.util.ArrayList;
import java.util.List;

public class NativeAdCache {
    private static NativeAdCache instance = null;
    /**
     * Static load timestamps for the 20-second throttle; starting at 0 lets the first load of each
     * kind through.
     */
    private static Long lastBannerLoadTime = 0L;
    private static Long lastFeedLoadTime = 0L;
    /**
     * Holds the banner view most recently being loaded; each loadBanner call replaces it.
     */
    NativeExpressAdView bannerView;
    private VideoController bannerVideo;
    /**
     * Newest item first. Pruning assigns a new list, so a reference to this list kept by a caller
     * stops seeing later changes.
     */
    public List<NativeAdItem> bannerAds = new ArrayList<>();
    public List<NativeAdItem> feedAds = new ArrayList<>();
    NativeExpressAdView feedView;
    private VideoController feedVideo;
    /**
     * The view most recently placed on screen from the banner list; its listener is swapped for
     * placement tracking.
     */
    private NativeExpressAdView shownBannerView;
    private NativeExpressAdView shownFeedView;

    public static NativeAdCache getInstance() {
        if (instance == null) {
            instance = new NativeAdCache();
        }
        return instance;
    }

    /**
     * Keeps items loaded at most 1800000 ms (30 minutes) ago; an item loaded 31 minutes ago
     * (1860000 ms) is dropped. A null or empty list is returned as is, otherwise a new list.
     */
    private List<NativeAdItem> removeExpired(List<NativeAdItem> list) {
        if (list != null && list.size() > 0) {
            List<NativeAdItem> kept = new ArrayList<>();
            for (NativeAdItem item : list) {
                if (Math.abs(System.currentTimeMillis() - item.getLoadTime()) <= 1800000) {
                    kept.add(item);
                }
            }
            list = kept;
        }
        return list;
    }

    /**
     * Drops items whose shown flag is set; a null or empty list is returned unchanged.
     */
    private List<NativeAdItem> removeShown(List<NativeAdItem> list) {
        if (list != null && list.size() > 0) {
            List<NativeAdItem> kept = new ArrayList<>();
            for (NativeAdItem item : list) {
                if (!item.isShown()) {
                    kept.add(item);
                }
            }
            list = kept;
        }
        return list;
    }

    public void loadFeed(Context context) {
        String unitId = AdConfig.getNativeFeedUnitId(context);
        if (!TextUtils.isEmpty(unitId)) {
            long currentTimeMillis = System.currentTimeMillis();
            if (lastFeedLoadTime != null) {
                // Example: if the last feed load started 15 s ago, 15000 <= 20000 and the call
                // returns without loading.
                if (Math.abs(currentTimeMillis - lastFeedLoadTime) <= 20000) {
                    return;
                }
            }
            // The timestamp is set before the limit check, so a call blocked by a full list still
            // starts a new 20-second window.
            lastFeedLoadTime = System.currentTimeMillis();
            if (this.feedAds.size() < Integer.parseInt(AdConfig.getNativeFeedCacheLimit())) {
                // The view is built on the application context because it stays in the cache and
                // is later moved into layouts on other screens.
                this.feedView = new NativeExpressAdView(context.getApplicationContext());
                // The listener keeps this local copy so onAdLoaded wraps the view that loaded,
                // even if a later call has replaced feedView.
                final NativeExpressAdView loadingView = this.feedView;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
                // Screen width in dp less a 10 dp margin, kept within 280 to 1200. For a 360 dp
                // screen: 350, then 350 * 159 / 320 = 173 in integer division, less 20 gives 153,
                // which is raised to 250.
                int width = AdUtils.toDp(context, displayMetrics.widthPixels, 0) - 10;
                if (width < 280) {
                    width = 280;
                } else if (width > 1200) {
                    width = 1200;
                }
                int height = ((width * 159) / 320) - 20;
                if (height < 250) {
                    height = 250;
                } else if (height > 1200) {
                    height = 1200;
                }
                AdSize adSize = new AdSize(width, height);
                AdRequest request = new AdRequest.Builder().build();
                this.feedView.setAdUnitId(unitId);
                this.feedView.setAdSize(adSize);
                // Video ads start muted.
                this.feedView.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());
                this.feedVideo = this.feedView.getVideoController();
                this.feedVideo.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
                this.feedView.setAdListener(new AdListener() {
                    // A failed load adds nothing; the next try waits for another loadFeed call
                    // after the throttle window.
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                    public void onAdLoaded() {
                        super.onAdLoaded();
                        NativeAdItem item = new NativeAdItem();
                        item.setAdView(loadingView);
                        item.setShown(false);
                        item.setLoadTime(System.currentTimeMillis());
                        // The new item goes to the head, then expired and shown items are pruned
                        // from the whole list.
                        NativeAdCache.this.feedAds.add(0, item);
                        NativeAdCache.this.feedAds = NativeAdCache.this.removeExpired(NativeAdCache.this.feedAds);
                        NativeAdCache.this.feedAds = NativeAdCache.this.removeShown(NativeAdCache.this.feedAds);
                    }

                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    public void onAdClosed() {
                        super.onAdClosed();
                    }
                });
                // Loading is asynchronous; the list grows only in onAdLoaded.
                this.feedView.loadAd(request);
            }
        }
    }

    public void showNative(final Context context, RelativeLayout relativeLayout, int i, final String placement) {
        // A null layout or canShowAds returning false ends the request without continuing the
        // chain.
        if (relativeLayout != null && AdUtils.canShowAds(context)) {
            if ("0".equals(AdConfig.getAdmobSwitch(context))) {
                if (i < AdConfig.getNativeOrder(context).split(",").length - 1) {
                    AdRouter.getInstance().showNativeChain(context, relativeLayout, i + 1, placement);
                }
            } else {
                // The layout is hidden until an ad is put in, so it stays hidden when both lists
                // are empty.
                relativeLayout.setVisibility(View.GONE);
                // Inflated without attaching, so the frame enters the layout only after it holds
                // the ad view.
                FrameLayout frameLayout = (FrameLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adx_native_view, relativeLayout, false);
                if (this.bannerAds != null && this.bannerAds.size() > 0 && this.bannerAds.get(0) != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    AdTracker.track(context, AdTracker.NATIVE_BANNER, placement, "show");
                    frameLayout.removeAllViews();
                    this.shownBannerView = this.bannerAds.get(0).getAdView();
                    // A view can have only one parent, so it is detached from where it was last
                    // shown before being added here; this clears every child of that old parent.
                    ViewGroup parent = (ViewGroup) this.shownBannerView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    frameLayout.addView(this.shownBannerView);
                    // Replaces the load-time listener so that opens, closes and leaving the app
                    // are tracked under placement.
                    this.shownBannerView.setAdListener(new AdListener() {
                        public void onAdOpened() {
                            super.onAdOpened();
                            AdTracker.track(context, AdTracker.NATIVE_BANNER, placement, "open");
                        }

                        public void onAdClosed() {
                            super.onAdClosed();
                            AdTracker.track(context, AdTracker.NATIVE_BANNER, placement, "close");
                        }

                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            AdTracker.track(context, AdTracker.NATIVE_BANNER, placement, "left");
                        }
                    });
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(frameLayout);
                    // The item is marked and then removed. Unlike the feed branch, this branch
                    // starts no banner reload when the list empties.
                    this.bannerAds.get(0).setShown(true);
                    this.bannerAds.remove(0);
                    // Records the time of the last native ad shown from either list.
                    SharedPreferences.Editor edit = context.getSharedPreferences("ntv_adver", Context.MODE_PRIVATE).edit();
                    edit.putLong("ntv_ad_time", System.currentTimeMillis());
                    edit.apply();
                } else if (this.feedAds == null || this.feedAds.size() <= 0 || this.feedAds.get(0) == null) {
                    loadBanner(context);
                    loadFeed(context);
                    // Example: with the order "3,1", position 0 moves on to position 1, while a
                    // request already at the last position ends with the layout hidden.
                    if (i < AdConfig.getNativeOrder(context).split(",").length - 1) {
                        AdRouter.getInstance().showNativeChain(context, relativeLayout, i + 1, placement);
                    }
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                    AdTracker.track(context, AdTracker.NATIVE_FEED, placement, "show");
                    frameLayout.removeAllViews();
                    this.shownFeedView = this.feedAds.get(0).getAdView();
                    ViewGroup parent = (ViewGroup) this.shownFeedView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    frameLayout.addView(this.shownFeedView);
                    this.shownFeedView.setAdListener(new AdListener() {
                        public void onAdOpened() {
                            super.onAdOpened();
                            AdTracker.track(context, AdTracker.NATIVE_FEED, placement, "open");
                        }

                        public void onAdClosed() {
                            super.onAdClosed();
                            AdTracker.track(context, AdTracker.NATIVE_FEED, placement, "close");
                        }

                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            AdTracker.track(context, AdTracker.NATIVE_FEED, placement, "left");
                        }
                    });
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(frameLayout);
                    this.feedAds.get(0).setShown(true);
                    this.feedAds.remove(0);
                    SharedPreferences.Editor edit = context.getSharedPreferences("ntv_adver", Context.MODE_PRIVATE).edit();
                    edit.putLong("ntv_ad_time", System.currentTimeMillis());
                    edit.apply();
                    // The feed list is reloaded only after its last item is used.
                    if (this.feedAds.isEmpty()) {
                        loadFeed(context);
                    }
                }
            }
        }
    }

    /**
     * Prunes both lists before counting. Example: two banners, one loaded 40 minutes ago, and one
     * unshown feed item give 1 + 1 = 2.
     */
    public int countAds() {
        this.feedAds = removeShown(removeExpired(this.feedAds));
        this.bannerAds = removeShown(removeExpired(this.bannerAds));
        return this.bannerAds.size() + this.feedAds.size();
    }

    /**
     * Works like loadFeed, with its own timestamp, cache limit and list, and a 20 dp width margin
     * instead of 10.
     */
    public void loadBanner(Context context) {
        String unitId = AdConfig.getNativeBannerUnitId(context);
        if (!TextUtils.isEmpty(unitId)) {
            long currentTimeMillis = System.currentTimeMillis();
            if (lastBannerLoadTime != null) {
                if (Math.abs(currentTimeMillis - lastBannerLoadTime) <= 20000) {
                    return;
                }
            }
            lastBannerLoadTime = System.currentTimeMillis();
            if (this.bannerAds.size() < Integer.parseInt(AdConfig.getNativeBannerCacheLimit())) {
                this.bannerView = new NativeExpressAdView(context.getApplicationContext());
                final NativeExpressAdView loadingView = this.bannerView;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
                // With 20 dp less, a 360 dp screen gives 340, which gives a height of 148 that is
                // raised to 250.
                int width = AdUtils.toDp(context, displayMetrics.widthPixels, 0) - 20;
                if (width < 280) {
                    width = 280;
                } else if (width > 1200) {
                    width = 1200;
                }
                int height = ((width * 159) / 320) - 20;
                if (height < 250) {
                    height = 250;
                } else if (height > 1200) {
                    height = 1200;
                }
                AdSize adSize = new AdSize(width, height);
                AdRequest request = new AdRequest.Builder().build();
                this.bannerView.setAdUnitId(unitId);
                this.bannerView.setAdSize(adSize);
                this.bannerView.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());
                this.bannerVideo = this.bannerView.getVideoController();
                this.bannerVideo.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
                this.bannerView.setAdListener(new AdListener() {
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                    public void onAdLoaded() {
                        super.onAdLoaded();
                        NativeAdItem item = new NativeAdItem();
                        item.setAdView(loadingView);
                        item.setShown(false);
                        item.setLoadTime(System.currentTimeMillis());
                        // As in loadFeed, the item goes to the head and the list is then pruned by
                        // age and shown flag.
                        NativeAdCache.this.bannerAds.add(0, item);
                        NativeAdCache.this.bannerAds = NativeAdCache.this.removeExpired(NativeAdCache.this.bannerAds);
                        NativeAdCache.this.bannerAds = NativeAdCache.this.removeShown(NativeAdCache.this.bannerAds);
                    }

                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    public void onAdClosed() {
                        super.onAdClosed();
                    }
                });
                this.bannerView.loadAd(request);
            }
        }
    }
}
