/*
 * Stand-in for Facebook Audience Network, an ad service that can't be had here: only the members
 * that the app calls. Why a load failed.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {

    /**
     * The code is kept but cannot be read, because there is no getErrorCode, which the real
     * AdError has.
     */
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Answers a load on the main looper: loaded when the placement id is set, an error when it is
     * empty.
     */
    static void answer(final Ad ad, final String placementId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(ad, new AdError(1001, "No fill: empty placement id"));
                } else {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }
}
