/*
 * Stand-in for Umeng's common SDK, an analytics service that can't be had here: initialising does
 * nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Every init argument is ignored.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
