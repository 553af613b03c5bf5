/*
 * Checks what the Application did while starting, before the test body ran. It started
 * MainerJobServer and stored nonzero times in three preference files. Once idle lets the posted ad
 * answers run, NativeAdCache holds two loaded ads.
 */
package com.prirafen.whisper.gental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.NativeAdCache;
import com.prirafen.whisper.gental.duanxiaoxiinfo.MainerJobServer;

import org.junit.Test;

public class ConsoleApplicationsTest extends AppTest {

    @Test
    public void startStartsTheServiceStoresLaunchTimesAndPreloadsAds() {
        assertEquals(MainerJobServer.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("batteryfile", 0).getLong("showBatteryMillisTime", 0) > 0);
        assertTrue(app.getSharedPreferences("first_start", 0).getLong("first_time", 0) > 0);
        assertTrue(app.getSharedPreferences("load_adver", 0).getLong("tm_save", 0) > 0);
        // The ad SDKs under stubs post their load answers to the main looper, so they arrive only
        // here.
        idle();
        // One banner and one feed ad, loaded by the preload.
        assertEquals(2, NativeAdCache.getInstance().countAds());
    }
}
