/*
 * Stand-in for the Facebook SDK, a sign-in service that can't be had here: only the member that
 * the app calls, under the name it calls. Initialising does nothing but note it.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static boolean initialized;

    public static void sdkInitializen(Context context, int value) {
        initialized = true;
    }
}
