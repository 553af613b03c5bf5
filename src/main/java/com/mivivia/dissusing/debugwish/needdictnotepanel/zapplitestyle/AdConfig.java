/*
 * Loads the ad settings once into a static Properties table and returns every setting as text from
 * it. Before load runs, or after it fails, getters return empty strings. Callers do their own
 * parsing: caches call Integer.parseInt on limits, and chain steps split orders on commas. The
 * Context parameter that many getters take is never read; every value comes from the one table.
 */
package com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle;

import android.content.Context;

import com.mivivia.dissusing.debugwish.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The ad settings, read once from the key=value file res/raw/ad_config. Orders are comma lists
 * of sources, switches are "1" (on) or "0" (off), intervals are in seconds. A missing key reads
 * as an empty string.
 */
public class AdConfig {

    /**
     * Shared by all getters. A second load adds keys and overwrites duplicates rather than
     * clearing the table.
     */
    private static final Properties settings = new Properties();

    public static void load(Context context) {
        // try-with-resources closes the raw stream whether or not parsing succeeds.
        try (InputStream in = context.getResources().openRawResource(R.raw.ad_config)) {
            settings.load(in);
        } catch (IOException e) {
            // A read failure is only printed, and the app goes on with whatever the table holds.
            e.printStackTrace();
        }
    }

    private static String value(String key) {
        // Example: with native_order=1,2,3 in the file, getNativeOrder returns "1,2,3". A key
        // absent from the file returns the empty default, which parseInt rejects where a number is
        // expected.
        return settings.getProperty(key, "");
    }

    public static String getInterstitialOrder(Context context) {
        return value("interstitial_order");
    }

    public static String getNativeOrder(Context context) {
        return value("native_order");
    }

    public static String getFacebookSwitch(Context context) {
        return value("facebook_switch");
    }

    public static String getAdmobSwitch(Context context) {
        return value("admob_switch");
    }

    /**
     * The text is returned unchanged; per the class comment it is in seconds, and this class never
     * converts it.
     */
    public static String getFacebookInterstitialInterval() {
        return value("facebook_interstitial_interval");
    }

    public static String getAdmobInterstitialInterval() {
        return value("admob_interstitial_interval");
    }

    public static String getPreloadInterval() {
        return value("preload_interval");
    }

    /**
     * A key separate from admob_interstitial_cache_limit, which is the one InterstitialCache2
     * reads.
     */
    public static String getInterstitialCacheLimit() {
        return value("interstitial_cache_limit");
    }

    public static String getAdmobInterstitialCacheLimit() {
        return value("admob_interstitial_cache_limit");
    }

    public static String getFacebookNativeCacheLimit() {
        return value("facebook_native_cache_limit");
    }

    public static String getAdmobNativeCacheLimit() {
        return value("admob_native_cache_limit");
    }

    public static String getNativeBannerCacheLimit() {
        return value("native_banner_cache_limit");
    }

    public static String getNativeFeedCacheLimit() {
        return value("native_feed_cache_limit");
    }

    /**
     * The key read is facebook_interstitial_id, not a key named after the method.
     */
    public static String getInterstitialPlacementId(Context context) {
        return value("facebook_interstitial_id");
    }

    public static String getFacebookNativePrimaryId(Context context) {
        return value("facebook_native_primary_id");
    }

    public static String getFacebookNativeSecondaryId(Context context) {
        return value("facebook_native_secondary_id");
    }

    public static String getHelperNativePrimaryId(Context context) {
        return value("helper_native_primary_id");
    }

    public static String getHelperNativeSecondaryId(Context context) {
        return value("helper_native_secondary_id");
    }

    public static String getAdmobInterstitialPrimaryId(Context context) {
        return value("admob_interstitial_primary_id");
    }

    public static String getAdmobInterstitialSecondaryId(Context context) {
        return value("admob_interstitial_secondary_id");
    }

    public static String getAdmobInterstitial3PrimaryId(Context context) {
        return value("admob_interstitial3_primary_id");
    }

    public static String getAdmobInterstitial3SecondaryId(Context context) {
        return value("admob_interstitial3_secondary_id");
    }

    public static String getAdmobNativePrimaryId(Context context) {
        return value("admob_native_primary_id");
    }

    public static String getAdmobNativeSecondaryId(Context context) {
        return value("admob_native_secondary_id");
    }

    public static String getAdLoaderPrimaryId(Context context) {
        return value("ad_loader_primary_id");
    }

    public static String getAdLoaderSecondaryId(Context context) {
        return value("ad_loader_secondary_id");
    }

    public static String getNativeBannerUnitId(Context context) {
        return value("native_banner_unit_id");
    }

    public static String getNativeFeedUnitId(Context context) {
        return value("native_feed_unit_id");
    }
}
