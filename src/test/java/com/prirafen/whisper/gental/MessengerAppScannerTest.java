/*
 * Checks MessengerAppScanner. It reports only installed packages on its messenger list, in that
 * list's order rather than install order. It calls back on the main thread, with an empty list
 * when none is installed. scan starts a load and then polls until the callback has stored both the
 * list and its thread.
 */
package com.prirafen.whisper.gental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.prirafen.whisper.gental.duanxiaoxiinfo.ApkLiteBeans;
import com.prirafen.whisper.gental.listrecycleadapt.MessengerAppScanner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MessengerAppScannerTest extends AppTest {

    private LinkedList<ApkLiteBeans> found;
    private Thread callbackThread;

    private List<String> scan() throws InterruptedException {
        new MessengerAppScanner().loadMessengerApps(app, apks -> {
            found = apks;
            callbackThread = Thread.currentThread();
        });
        // Runs up to 500 rounds of 10 ms: the sleep gives the scan's own thread time, and idle
        // delivers its posted answer. If the answer never comes, found stays null and the loop
        // below throws NullPointerException.
        for (int i = 0; i < 500 && found == null; i++) {
            Thread.sleep(10);
            idle();
        }
        List<String> names = new ArrayList<>();
        for (ApkLiteBeans apk : found) {
            names.add(apk.getPackageName());
        }
        return names;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Only packageName is set, which is all these checks read back.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void handsOnJustTheInstalledMessengersInListOrder() throws Exception {
        install("org.telegram.messenger");
        install("com.example.notes");
        install("com.whatsapp");
        assertEquals(Arrays.asList("com.whatsapp", "org.telegram.messenger"), scan());
    }

    @Test
    public void withNoneInstalledHandsOnAnEmptyListOnTheMainThread() throws Exception {
        assertEquals(Collections.emptyList(), scan());
        // The callback must run on the main looper's thread even when nothing was found.
        assertSame(Looper.getMainLooper().getThread(), callbackThread);
    }
}
