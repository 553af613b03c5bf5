/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that can't be had here: only the members
 * that the app calls. A loaded view is a plain placeholder that shows the word Ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Video options are ignored, unlike AdMob, and a null or empty ad unit id leaves the view empty.
 */
public class NativeExpressAdView extends FrameLayout {

    private final VideoController videoController = new VideoController();
    private String adUnitId;
    private AdSize adSize = new AdSize(320, 250);
    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        if (adUnitId != null && !adUnitId.isEmpty()) {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.rgb(0x1a, 0x73, 0xe8));
            float density = getResources().getDisplayMetrics().density;
            addView(placeholder, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
        }
        AdRequest.answer(adUnitId, adListener);
    }
}
