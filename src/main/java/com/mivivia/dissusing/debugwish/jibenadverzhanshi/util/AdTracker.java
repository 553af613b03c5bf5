/*
 * Sends one analytics event per ad action, using the ad type as the event id and a one-entry map
 * from placement to action. The type and placement constants keep callers and the reports using
 * the same strings.
 */
package com.mivivia.dissusing.debugwish.jibenadverzhanshi.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports ad events to analytics: the ad type is the event id, and the event is recorded under
 * its placement.
 */
public class AdTracker {

    public static final String FACEBOOK_INTERSTITIAL = "facebook_interstitial";
    public static final String FACEBOOK_NATIVE = "facebook_native";
    public static final String ADMOB_INTERSTITIAL = "admob_interstitial";
    public static final String ADMOB_NATIVE = "admob_native";
    public static final String NATIVE_BANNER = "native_banner";
    public static final String NATIVE_FEED = "native_feed";

    public static final String nativePlacement = "page_native";
    public static final String interstitialPlacement = "web_exit_interstitial";

    public static void track(Context context, String type, String placement, String event) {
        Map<String, String> map = new HashMap<>();
        // Example: track(ctx, ADMOB_NATIVE, "p", "show") sends event id admob_native with the map
        // {p=show}. The test reads this back as "admob_native {p=show}".
        map.put(placement, event);
        MobclickAgent.onEvent(context, type, map);
    }
}
