/*
 * Shows AdMob native express views, loaded through AdLoader's list, as position "2" of the native
 * chain. It checks the slot, the network, the AdMob switch and the list, and passes the slot on to
 * the next position when it cannot show. Otherwise it takes the newest item's view and detaches it
 * from any earlier parent. It then adds a listener for open, close and leave events, puts the view
 * in the slot, and records the show time under the same ntv_adver key that NativeCache1 uses.
 */
package com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mivivia.dissusing.debugwish.ads.AdLoader;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdTracker;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdUtils;
import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;

/**
 * AdMob native source, native order "2": loads as AdLoader does, from its own ids, and shows the
 * newest loaded ad.
 */
public class NativeCache2 extends AdLoader {
    private static NativeCache2 instance = null;

    public static NativeCache2 getInstance() {
        if (instance == null) {
            instance = new NativeCache2();
        }
        return instance;
    }

    @Override
    protected String primaryId(Context context) {
        return AdConfig.getAdmobNativePrimaryId(context);
    }

    @Override
    protected String secondaryId(Context context) {
        return AdConfig.getAdmobNativeSecondaryId(context);
    }

    /**
     * i is this source's position in the native order. With nothing to show, the chain moves on
     * to i + 1 when a later position exists.
     */
    public void showNative(final Context context, RelativeLayout relativeLayout, int i, final String placement) {
        // A null slot or no connection ends the call without trying later sources.
        if (relativeLayout == null || !AdUtils.canShowAds(context)) {
            return;
        }
        // AdMob is network 1 in isAdAllowed, so this source follows admob_switch, not
        // facebook_switch.
        if (!AdUtils.isAdAllowed(context, 1) || this.ads.isEmpty()) {
            // Example: with the order "1,2,3" and i = 1, position 2 is tried next. At i = 2
            // nothing follows.
            if (i < AdConfig.getNativeOrder(context).split(",").length - 1) {
                AdRouter.getInstance().showNativeChain(context, relativeLayout, i + 1, placement);
            }
            return;
        }
        // The item's load time and shown flag are dropped with it; only the view is kept.
        NativeExpressAdView adView = this.ads.remove(0).getAdView();
        // A view can have only one parent.
        ViewGroup parent = (ViewGroup) adView.getParent();
        // Without the detach, addView below throws IllegalStateException for a view that is still
        // a child elsewhere.
        if (parent != null) {
            parent.removeView(adView);
        }
        // Replaces the listener from AdLoader.load, whose only job was adding the ad to the list.
        adView.setAdListener(new AdListener() {
            public void onAdOpened() {
                AdTracker.track(context, AdTracker.ADMOB_NATIVE, placement, "open");
            }

            public void onAdClosed() {
                AdTracker.track(context, AdTracker.ADMOB_NATIVE, placement, "close");
            }

            public void onAdLeftApplication() {
                AdTracker.track(context, AdTracker.ADMOB_NATIVE, placement, "left");
            }
        });
        // The slot ends up holding this view alone.
        relativeLayout.removeAllViews();
        relativeLayout.addView(adView);
        relativeLayout.setVisibility(View.VISIBLE);
        AdTracker.track(context, AdTracker.ADMOB_NATIVE, placement, "show");
        SharedPreferences.Editor edit = context.getSharedPreferences("ntv_adver", Context.MODE_PRIVATE).edit();
        edit.putLong("ntv_ad_time", System.currentTimeMillis());
        edit.apply();
    }
}
