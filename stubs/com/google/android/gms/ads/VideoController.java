/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that can't be had here: only the members
 * that the app calls. No video plays, so the callbacks are kept and never called.
 */
package com.google.android.gms.ads;

/**
 * AdMob fires onVideoEnd after playback; this never does.
 */
public final class VideoController {

    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
