/*
 * Pairs a loaded AdMob native view with a shown flag and a load time in milliseconds. AdLoader
 * fills the view and the load time, and the flag starts false.
 */
package com.mivivia.dissusing.debugwish.jibenadverzhanshi.model;

import com.google.android.gms.ads.NativeExpressAdView;

/**
 * A loaded native ad view, whether it has been shown, and when it was loaded.
 */
public class NativeAdItem {

    private NativeExpressAdView adView;
    private boolean shown;
    /**
     * A boxed Long, so it stays null until setLoadTime is called, and unboxing it before then
     * throws.
     */
    private Long loadTime;

    public NativeExpressAdView getAdView() {
        return adView;
    }

    public void setAdView(NativeExpressAdView adView) {
        this.adView = adView;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public Long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(Long loadTime) {
        this.loadTime = loadTime;
    }
}
