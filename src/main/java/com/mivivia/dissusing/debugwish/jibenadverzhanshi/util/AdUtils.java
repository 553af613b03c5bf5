/*
 * Holds static helpers for the ad caches: a connectivity check that every show path runs first,
 * and a per-network switch check. It also converts pixels to dp.
 */
package com.mivivia.dissusing.debugwish.jibenadverzhanshi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;

public class AdUtils {

    /**
     * Ads are only requested or shown while the device has a connected network.
     */
    public static boolean canShowAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * network 0 is Facebook, 1 is AdMob. Only the switch value "0" turns a network off.
     */
    public static boolean isAdAllowed(Context context, int network) {
        String adSwitch = network == 0 ? AdConfig.getFacebookSwitch(context) : AdConfig.getAdmobSwitch(context);
        // Any value other than "0" leaves the network on, including a missing key, which reads as
        // empty.
        return !"0".equals(adSwitch);
    }

    /**
     * Pixels to dp by the screen density. Every caller passes 0 as mode, which changes nothing.
     */
    public static int toDp(Context context, int px, int mode) {
        // The float result is truncated. Example: at density 2.0, 300 px and 301 px both give 150.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }
}
