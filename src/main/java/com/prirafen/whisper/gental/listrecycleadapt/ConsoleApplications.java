/*
 * Application start-up, run on the main thread before any activity is created. onCreate starts
 * MainerJobServer and stores the launch time in two preference files. It then initializes Umeng
 * analytics, the app and ad configuration and the Facebook SDK, and finally asks AdRouter to
 * preload ads.
 */
package com.prirafen.whisper.gental.listrecycleadapt;

import android.content.Intent;
import android.content.SharedPreferences;

import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.AdRouter;
import com.mivivia.dissusing.debugwish.needdictnotepanel.connetlite.FacebookSetup;
import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;
import com.mivivia.dissusing.debugwish.yyinyonpage.Config;
import com.mivivia.dissusing.debugwish.zhanshixiaoxi.AppContextHolder;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.prirafen.whisper.gental.duanxiaoxiinfo.MainerJobServer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class ConsoleApplications extends AppContextHolder {

    /**
     * Kept as a field after onCreate; here it is used only for the launch-time write.
     */
    SharedPreferences batteryPrefs;

    @Override
    public void onCreate() {
        super.onCreate();

        startService(new Intent(this, MainerJobServer.class));

        // commit() writes synchronously, so the time is on disk before the SDKs below start. Every
        // process start overwrites it.
        batteryPrefs = this.getSharedPreferences("batteryfile", MODE_PRIVATE);
        batteryPrefs.edit().putLong("showBatteryMillisTime",System.currentTimeMillis()).commit();

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,null);

        MobclickAgent.openActivityDurationTrack(false);

        // Both loaders get the application context held by AppContextHolder rather than this
        // instance, and both run before the ad preload at the end.
        Config.init(AppContextHolder.appContext);
        AdConfig.load(AppContextHolder.appContext);

        FacebookSdk.sdkInitialize(AppContextHolder.appContext, FacebookSetup.initValue);
        AppEventsLogger.activateApp(this);

        // apply() writes in the background, unlike the commit above; like the battery time, this
        // value is replaced on every launch.
        SharedPreferences.Editor sp = getSharedPreferences("first_start", MODE_PRIVATE).edit();
        sp.putLong("first_time", System.currentTimeMillis());
        sp.apply();
        // Runs last, after the ad configuration and the Facebook SDK set up above.
        AdRouter.getInstance().preloadAll();

    }
}
