/*
 * Gives every Robolectric test of the app a common base. Each test gets the started Application
 * and an @After step that clears the ad singletons by reflection. It also gets helpers that run
 * work posted to the main thread, change one loaded ad setting, and read what was logged under the
 * MobclickAgent tag. Tests call idle after any action whose answer is posted to the main looper,
 * and call setting before the code that reads that key. All reflection goes by field name, so
 * renaming one of those static fields breaks every test at teardown.
 */
package com.prirafen.whisper.gental;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mivivia.dissusing.debugwish.ads.AdLoader;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.adissshowutil.AdShowHelper;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.AdRouter;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.InterstitialAdManager;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.InterstitialCache2;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.InterstitialCache3;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.NativeAdCache;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.NativeCache1;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.NativeCache2;
import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Properties;

/**
 * Base of the tests: the Application from the manifest has started before each test. The ad
 * sources are process-wide singletons, so each test ends by forgetting them, as a new process
 * would start without them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * A field initialiser runs once per test instance, and Robolectric hands each test a fresh
     * Application, so nothing written through it carries over between tests.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetAdState() throws Exception {
        // Each listed class must declare a static field named exactly instance. A missing one
        // fails with NoSuchFieldException, and a static final one cannot be set this way.
        for (Class<?> source : new Class<?>[]{AdRouter.class, InterstitialAdManager.class, InterstitialCache2.class,
                InterstitialCache3.class, NativeCache1.class, NativeCache2.class, NativeAdCache.class,
                AdShowHelper.class, AdLoader.class}) {
            staticField(source, "instance", null);
        }
        // These two times are static fields of NativeAdCache itself, not of its instance, so
        // clearing instance alone would leave them.
        staticField(NativeAdCache.class, "lastBannerLoadTime", 0L);
        staticField(NativeAdCache.class, "lastFeedLoadTime", 0L);
    }

    /** Lets what was posted to the main thread run, such as the ad loads' answers. */
    protected static void idle() {
        // Runs only the tasks already due on the main looper. Work running on other threads must
        // finish first, which is why callers poll with sleep and idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Changes one ad setting of the loaded settings file until the next app start. */
    protected static void setting(String key, String value) throws Exception {
        // The field is looked up by name on AdConfig and read with get(null), so it must be a
        // static Properties or the cast fails.
        Field field = AdConfig.class.getDeclaredField("settings");
        field.setAccessible(true);
        ((Properties) field.get(null)).setProperty(key, value);
    }

    /** What analytics received: the log of the analytics stand-in. */
    protected static String analytics() {
        StringBuilder events = new StringBuilder();
        // ShadowLog keeps every android.util.Log call. This joins the messages under that tag in
        // the order logged, one per line, and gives an empty string when there are none.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            events.append(item.msg).append('\n');
        }
        return events.toString();
    }

    /**
     * Sets a static field even when it is private. It fails for a final field or a value of the
     * wrong type.
     */
    private static void staticField(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
