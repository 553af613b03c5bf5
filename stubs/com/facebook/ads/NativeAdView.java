/*
 * Stand-in for Facebook Audience Network, an ad service that can't be had here: only the members
 * that the app calls. A rendered ad is a plain placeholder that shows the word Ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAdView {

    /**
     * Ignores nativeAd, whereas the real SDK renders the ad's content.
     */
    public static View render(Context context, NativeAd nativeAd) {
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x42, 0x67, 0xb2));
        placeholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (120 * context.getResources().getDisplayMetrics().density)));
        return placeholder;
    }
}
