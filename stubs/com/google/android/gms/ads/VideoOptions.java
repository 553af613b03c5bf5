/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that can't be had here: only the members
 * that the app calls. Options are not used.
 */
package com.google.android.gms.ads;

/**
 * setStartMuted is dropped; AdMob keeps it.
 */
public final class VideoOptions {

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
