/*
 * When the application is created, it stores the application context in a public static field. The
 * field is null until onCreate runs.
 */
package com.mivivia.dissusing.debugwish.zhanshixiaoxi;

import android.app.Application;
import android.content.Context;

/**
 * Base Application that keeps the application context for code that has no context of its own.
 */
public class AppContextHolder extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
