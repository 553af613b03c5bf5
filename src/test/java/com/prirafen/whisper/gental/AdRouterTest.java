/*
 * Tests AdRouter and the caches end to end through AppTest. AppTest supplies the app, idle() to
 * let pending work run, setting() to change a setting, and analytics() to read tracked events as
 * "type {placement=event}" lines. The helpers here read and write the show_time stamp that
 * interstitial shows leave, count tracked events, and run the native chain into a fresh slot. Each
 * test starts with idle() so that the startup preload has finished.
 */
package com.prirafen.whisper.gental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.AdRouter;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.NativeAdCache;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.model.NativeAdItem;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdTracker;
import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;

import org.junit.Test;

import java.util.regex.Pattern;

/**
 * The ad layer: interstitial and native chains, preload, settings and tracking, over the ads
 * that the app's start preloaded.
 */
public class AdRouterTest extends AppTest {

    /**
     * Writes the key InterstitialCache2 stamps after a show. commit writes synchronously, so the
     * next chain call reads the new value.
     */
    private void showTime(long time) {
        app.getSharedPreferences("interstitialAd", 0).edit().putLong("show_time", time).commit();
    }

    private long showTime() {
        return app.getSharedPreferences("interstitialAd", 0).getLong("show_time", 0);
    }

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so the piece count is the number of
     * occurrences plus one. Example: count("a,b,", ",") gives 3 pieces and returns 2.
     */
    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /**
     * Each call builds a fresh slot and starts the native chain at position 0 with placement "p".
     */
    private RelativeLayout showNative() {
        RelativeLayout slot = new RelativeLayout(app);
        AdRouter.getInstance().showNativeChain(app, slot, 0, "p");
        return slot;
    }

    @Test
    public void settingsAreThoseOfTheShippedFile() {
        assertEquals("1,2,3", AdConfig.getInterstitialOrder(app));
        assertEquals("1,2,3", AdConfig.getNativeOrder(app));
        assertEquals("1", AdConfig.getAdmobSwitch(app));
        assertEquals("1800", AdConfig.getPreloadInterval());
        assertEquals("2", AdConfig.getInterstitialCacheLimit());
        assertEquals("admob-native-feed-placeholder", AdConfig.getNativeFeedUnitId(app));
    }

    @Test
    public void aShownAdsEventsReachAnalyticsUnderTheirPlacement() {
        idle();
        AdRouter.getInstance().showInterstitialChain(app, 0, AdTracker.interstitialPlacement);
        idle();
        assertTrue(analytics().contains("facebook_interstitial {web_exit_interstitial=displayed}"));
    }

    @Test
    public void interstitialSourceInsideItsIntervalIsSkippedForTheNext() throws Exception {
        idle();
        setting("admob_interstitial_interval", "30");
        // With a 30-second AdMob interval and the last show 45 seconds ago, the assertions expect
        // Facebook to be skipped and AdMob to be shown.
        showTime(System.currentTimeMillis() - 45000);
        AdRouter.getInstance().showInterstitialChain(app, 0, "p");
        idle();
        assertEquals(0, count(analytics(), "facebook_interstitial"));
        assertEquals(1, count(analytics(), "admob_interstitial {p=displayed}"));
    }

    @Test
    public void shownInterstitialsLeaveTheQueueAndAnEmptySourcePassesOn() {
        idle();
        for (int i = 0; i < 3; i++) {
            // Each round sets show_time to 0 so the last show lies far in the past, and then
            // checks that a source stamped a new time.
            showTime(0);
            AdRouter.getInstance().showInterstitialChain(app, 0, "p");
            assertTrue(showTime() > 0);
        }
        idle();
        // With the shipped order "1,2,3", the first two rounds take Facebook's ads. The third
        // finds Facebook empty and passes on to AdMob.
        assertEquals(2, count(analytics(), "facebook_interstitial {p=displayed}"));
        assertEquals(1, count(analytics(), "admob_interstitial {p=displayed}"));
    }

    @Test
    public void anUnknownInterstitialSourceEndsTheChain() throws Exception {
        idle();
        // Position 0 names no known source. The empty analytics and untouched show_time show that
        // source 1 was never tried.
        setting("interstitial_order", "5,1");
        AdRouter.getInstance().showInterstitialChain(app, 0, "p");
        idle();
        assertEquals("", analytics());
        assertEquals(0, showTime());
    }

    @Test
    public void nativeSourceWithNothingPassesOnToTheNext() {
        idle();
        for (int i = 0; i < 3; i++) {
            // Each of the three slots gets exactly one view even as a source runs out.
            assertEquals(1, showNative().getChildCount());
        }
        assertEquals(2, count(analytics(), "facebook_native {p=show}"));
        assertEquals(1, count(analytics(), "admob_native {p=show}"));
    }

    @Test
    public void nativeAdCacheShowsBannerThenFeedAndLoadsAtMostOnceIn20Seconds() throws Exception {
        idle();
        // Only source 3 is in the order, so nothing is tried after it.
        setting("native_order", "3");
        showNative();
        showNative();
        // The first show takes a banner and the second a feed ad, in that order.
        assertEquals("native_banner {p=show}\nnative_feed {p=show}\n", analytics());
        RelativeLayout empty = showNative();
        // With the cache empty, the third slot ends up hidden rather than shown empty.
        assertEquals(View.GONE, empty.getVisibility());
        idle();
        // The loads that the empty cache asked for came inside 20 seconds of the preload's.
        assertEquals(0, NativeAdCache.getInstance().countAds());
    }

    @Test
    public void nativeAdCacheDropsExpiredAndShownAds() {
        idle();
        NativeAdCache cache = NativeAdCache.getInstance();
        NativeAdItem expired = new NativeAdItem();
        // 31 * 60 * 1000 ms puts this load time 31 minutes in the past.
        expired.setLoadTime(System.currentTimeMillis() - 31 * 60 * 1000);
        NativeAdItem shown = new NativeAdItem();
        shown.setLoadTime(System.currentTimeMillis());
        shown.setShown(true);
        cache.feedAds.add(expired);
        cache.bannerAds.add(shown);
        // countAds stays at 2 with an expired item and a shown item added, so neither of them is
        // counted.
        assertEquals(2, cache.countAds());
    }

    @Test
    public void preloadRunsOncePerIntervalAndOnlyForNetworksSwitchedOn() throws Exception {
        idle();
        forgetAdState();
        // The startup preload's time is still stored, so this call falls inside the interval and
        // loads nothing.
        AdRouter.getInstance().preloadAll();
        idle();
        assertEquals(0, NativeAdCache.getInstance().countAds());

        // Clearing load_adver forgets the last preload time, so the next call is allowed to run.
        app.getSharedPreferences("load_adver", 0).edit().clear().commit();
        // With AdMob off, the native cache stays empty even though the preload runs.
        setting("admob_switch", "0");
        AdRouter.getInstance().preloadAll();
        idle();
        assertEquals(0, NativeAdCache.getInstance().countAds());

        app.getSharedPreferences("load_adver", 0).edit().clear().commit();
        setting("admob_switch", "1");
        AdRouter.getInstance().preloadAll();
        idle();
        // With AdMob on, the preload fills the cache with two ads and tracks no error.
        assertEquals(2, NativeAdCache.getInstance().countAds());
        assertFalse(analytics().contains("error"));
    }
}
