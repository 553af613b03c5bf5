/*
 * init stores the given context in a static field and replaces any earlier one.
 */
package com.mivivia.dissusing.debugwish.yyinyonpage;

import android.content.Context;

/**
 * Holds the context that the app hands over at start.
 */
public class Config {

    private static Context context;

    public static void init(Context context) {
        Config.context = context;
    }
}
