/*
 * Runs the app end to end under Robolectric with native graphics and saves what each page draws.
 * The order matters: messengers are installed before MainActivity starts so its scan finds them,
 * and the looper is idled first so preloaded ads are ready. screen idles again before drawing, so
 * work posted by a click shows in the picture.
 */
package com.prirafen.whisper.gental;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: the Application from the manifest, then the launcher
 * activity, and shows each page in turn, writing a PNG of each screen to target/screens/. This is
 * the start command (mvn -q test -Dtest=StartApp), not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * With any GraphicsMode other than NATIVE, Robolectric's Canvas does not really draw, so the
     * pictures rely on the class annotation.
     */
    @Test
    public void start() throws Exception {
        // Two messengers of the scanner's list, installed on the simulated phone.
        install("com.whatsapp", "WhatsApp");
        install("org.telegram.messenger", "Telegram");
        // Lets the ads that the Application preloaded arrive.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // A fixed one-second sleep gives the messenger scan time off the main thread, and the idle
        // after it delivers the result. There is no polling, so on a slow machine the first
        // picture may lack the rows.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        screen(activity, "1-messengers");
        activity.findViewById(R.id.btn_web).performClick();
        screen(activity, "2-web-services");
        activity.findViewById(R.id.btn_about).performClick();
        screen(activity, "3-about");
    }

    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void screen(MainActivity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view has been laid out because setup made the activity visible. A zero width
        // or height would make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the folder is made under the directory the test runs from.
        // mkdirs returns false when it already exists, and that result is ignored.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // The quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screens/" + name + ".png");
    }
}
