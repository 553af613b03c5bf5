/*
 * Stand-in for the Facebook SDK, a sign-in service that can't be had here: only the member that
 * the app calls, under the name it calls. Initialising does nothing.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitializen(Context context, int value) {
    }
}
