/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that can't be had here: only the members
 * that the app calls. A request carries nothing.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    /**
     * Answers a load on the main looper: loaded when the unit id is set, failed when it is empty.
     */
    static void answer(final String adUnitId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
