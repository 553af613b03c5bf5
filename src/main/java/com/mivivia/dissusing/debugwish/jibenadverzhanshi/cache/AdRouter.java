/*
 * Routes interstitial and native ad requests through a configured, comma-separated list of source
 * codes, passing each position to the cache singleton that matches its code. Each cache's show
 * method gets the current position and, when it cannot show, calls back into the chain with the
 * next position, so one request walks the list until an ad shows or the list runs out. All
 * interstitial sources share one stored show time, so a minimum gap applies across sources.
 * preloadAll throttles bulk loading with its own stored timestamp and fills the caches of
 * whichever networks are switched on.
 */
package com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import com.mivivia.dissusing.debugwish.ads.AdLoader;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.adissshowutil.AdShowHelper;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdUtils;
import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;
import com.mivivia.dissusing.debugwish.zhanshixiaoxi.AppContextHolder;

public class AdRouter {
    /**
     * Created on the first getInstance call; later calls return that same object.
     */
    private static AdRouter instance = null;

    public static AdRouter getInstance() {
        if (instance == null) {
            instance = new AdRouter();
        }
        return instance;
    }

    // The configured order is a comma-separated list of ad sources; i is the position to try.
    public void showInterstitialChain(Context context, int i, String placement) {
        // Any exception, such as a NumberFormatException from a non-numeric interval setting, ends
        // the chain with nothing shown and no error reported.
        try {
            // The default of 0 means no interstitial has been recorded yet, so the gap checks
            // below pass on the first show.
            long lastShowTime = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE).getLong("show_time", 0);
            String[] split = AdConfig.getInterstitialOrder(context).split(",");
            // A position at or past the end of the list means every source has been tried, so the
            // request ends quietly.
            if (i < split.length) {
                switch (split[i].trim()) {
                    case "1":
                        // Example: an interval of "30" gives 30000 ms; if the last interstitial
                        // showed 12 s ago, 12000 <= 30000, so this source is skipped and the next
                        // position is tried. Math.abs also treats a clock set backwards as a
                        // recent show.
                        if (Math.abs(System.currentTimeMillis() - lastShowTime) <= Integer.parseInt(AdConfig.getFacebookInterstitialInterval()) * 1000) {
                            showInterstitialChain(context, i + 1, placement);
                            return;
                        } else {
                            // The manager gets position i so it can continue the chain from i + 1
                            // when it has nothing cached.
                            InterstitialAdManager.getInstance().show(context, i, placement);
                            return;
                        }
                    case "2":
                        if (Math.abs(System.currentTimeMillis() - lastShowTime) <= Integer.parseInt(AdConfig.getAdmobInterstitialInterval()) * 1000) {
                            showInterstitialChain(context, i + 1, placement);
                            return;
                        } else {
                            InterstitialCache2.getInstance().showInterstitial(context, i, placement);
                            return;
                        }
                    case "3":
                        // Sources "2" and "3" both use the AdMob interval, compared against the
                        // same shared show time.
                        if (Math.abs(System.currentTimeMillis() - lastShowTime) <= Integer.parseInt(AdConfig.getAdmobInterstitialInterval()) * 1000) {
                            showInterstitialChain(context, i + 1, placement);
                            return;
                        } else {
                            InterstitialCache3.getInstance().showInterstitial(context, i, placement);
                            return;
                        }
                    // An unknown code stops the chain instead of skipping to the next entry; with
                    // the order "1,x,2", a request that reaches position 1 never tries "2".
                    default:
                        return;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Native ads have no time gap; a cache calls back with i + 1 when it cannot fill the layout.
     */
    public void showNativeChain(Context context, RelativeLayout relativeLayout, int i, String placement) {
        try {
            String[] split = AdConfig.getNativeOrder(context).split(",");
            if (i < split.length) {
                switch (split[i].trim()) {
                    case "1":
                        NativeCache1.getInstance().showNative(context, relativeLayout, i, placement);
                        break;
                    case "2":
                        NativeCache2.getInstance().showNative(context, relativeLayout, i, placement);
                        break;
                    case "3":
                        NativeAdCache.getInstance().showNative(context, relativeLayout, i, placement);
                        break;
                    // Code "4" and unknown codes end the native chain at this position.
                    case "4":
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    public void preloadAll() {
        if (AdUtils.canShowAds(AppContextHolder.appContext)) {
            SharedPreferences sharedPreferences = AppContextHolder.appContext.getSharedPreferences("load_adver", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            long lastPreloadTime = sharedPreferences.getLong("tm_save", 0);
            // Example: a preload interval of "600" allows a new round only when more than 600000
            // ms have passed since tm_save; earlier calls do nothing.
            if (Math.abs(System.currentTimeMillis() - lastPreloadTime) > Integer.parseInt(AdConfig.getPreloadInterval()) * 1000) {
                // tm_save records the time of the last preload. commit writes synchronously.
                edit.putLong("tm_save", System.currentTimeMillis()).commit();
                // The two switches are checked separately, so both networks can load in the same
                // round. For the caches shown in this document these calls only start loads; the
                // ads arrive later through listeners.
                if ("1".equals(AdConfig.getFacebookSwitch(AppContextHolder.appContext))) {
                    InterstitialAdManager.getInstance().preload(AppContextHolder.appContext);
                    NativeCache1.getInstance().loadPrimary(AppContextHolder.appContext);
                    NativeCache1.getInstance().loadSecondary(AppContextHolder.appContext);
                    AdShowHelper.getInstance().loadSecondary(AppContextHolder.appContext);
                    AdShowHelper.getInstance().loadPrimary(AppContextHolder.appContext);
                }
                if ("1".equals(AdConfig.getAdmobSwitch(AppContextHolder.appContext))) {
                    InterstitialCache2.getInstance().loadPrimary(AppContextHolder.appContext);
                    InterstitialCache2.getInstance().loadSecondary(AppContextHolder.appContext);
                    NativeCache2.getInstance().loadSecondary(AppContextHolder.appContext);
                    NativeCache2.getInstance().loadPrimary(AppContextHolder.appContext);
                    AdLoader.getInstance().loadSecondary(AppContextHolder.appContext);
                    AdLoader.getInstance().loadPrimary(AppContextHolder.appContext);
                    InterstitialCache3.getInstance().loadPrimary(AppContextHolder.appContext);
                    InterstitialCache3.getInstance().loadSecondary(AppContextHolder.appContext);
                    NativeAdCache.getInstance().loadFeed(AppContextHolder.appContext);
                    NativeAdCache.getInstance().loadBanner(AppContextHolder.appContext);
                }
            }
        }
    }
}
