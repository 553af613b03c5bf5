/*
 * Stand-in for the Facebook SDK, a sign-in service that can't be had here: only the member that
 * the app calls. Initialising does nothing.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context, int callbackRequestCodeOffset) {
    }
}
