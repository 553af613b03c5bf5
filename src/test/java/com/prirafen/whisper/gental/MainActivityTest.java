/*
 * Drives MainActivity under Robolectric. Its three buttons swap the single page inside R.id.pages.
 * The messenger page lists messengers from a simulated package manager. The web page's grid opens
 * a chosen service in ZShowAdverWebDetails, and the about page starts mail, policy and share
 * intents. Each getNextStartedActivity call takes the oldest intent started and not yet read, so
 * the checks must follow the order of the taps.
 */
package com.prirafen.whisper.gental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.prirafen.whisper.gental.showdiymoreviews.YMainPageViewApps;
import com.prirafen.whisper.gental.showdiymoreviews.ZMainPageViewAbout;
import com.prirafen.whisper.gental.showdiymoreviews.ZShowAdverWebDetails;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/**
 * The launcher and the pages it shows.
 */
public class MainActivityTest extends AppTest {

    private MainActivity start() {
        // Runs the answers posted by the Application's ad preload before the activity exists, so
        // they have already arrived when its pages ask for ads.
        idle();
        // setup runs create, start and resume and makes the window visible, so views can be found
        // and clicked right away.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View page(MainActivity activity) {
        // Each page is the first child of R.id.pages. The switching test's last assertion checks
        // that a switch replaces that child instead of adding another.
        return ((ViewGroup) activity.findViewById(R.id.pages)).getChildAt(0);
    }

    @Test
    public void buttonsSwitchBetweenTheThreePages() {
        MainActivity activity = start();
        assertTrue(page(activity) instanceof RecyclerView);
        activity.findViewById(R.id.btn_web).performClick();
        assertTrue(page(activity) instanceof YMainPageViewApps);
        activity.findViewById(R.id.btn_about).performClick();
        assertTrue(page(activity) instanceof ZMainPageViewAbout);
        activity.findViewById(R.id.btn_messengers).performClick();
        assertTrue(page(activity) instanceof RecyclerView);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.pages)).getChildCount());
    }

    @Test
    public void messengerRowsShowTheInstalledAppsAndATapOpensOne() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        // PackageItemInfo.loadLabel returns nonLocalizedLabel when it is set, so the row can show
        // WhatsApp without any string resource.
        info.applicationInfo.nonLocalizedLabel = "WhatsApp";
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp");
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.whatsapp";
        launcher.activityInfo.name = "com.whatsapp.Main";
        // Registers a launcher activity for the package, so a launch intent for it resolves to
        // com.whatsapp.Main, the class the last assertion expects.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, launcher);

        MainActivity activity = start();
        // The scan answers later, so this polls. It runs up to 500 rounds of 10 ms, about five
        // seconds, each sleeping and then running what was posted, until a row's name view exists.
        for (int i = 0; i < 500 && activity.findViewById(R.id.name) == null; i++) {
            Thread.sleep(10);
            idle();
        }
        TextView name = activity.findViewById(R.id.name);
        assertEquals("WhatsApp", name.getText().toString());
        ((View) name.getParent()).performClick();
        assertEquals("com.whatsapp.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridShowsFortyTwoServicesAndATapOpensItsUrl() {
        MainActivity activity = start();
        activity.findViewById(R.id.btn_web).performClick();
        GridView grid = activity.findViewById(R.id.gv);
        assertEquals(42, grid.getAdapter().getCount());
        assertEquals("Meetup", ((Map<?, ?>) grid.getAdapter().getItem(41)).get("text"));
        // The native ad that the page asked for.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.relative_ad_8)).getChildCount());

        grid.performItemClick(null, 3, 3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZShowAdverWebDetails.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.quora.com/", started.getStringExtra("name"));
    }

    @Test
    public void aboutRowsStartMailPolicyAndShare() {
        MainActivity activity = start();
        activity.findViewById(R.id.btn_about).performClick();
        // The about page's ad slot should hold exactly one child, the native ad view it asked for.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.rl_about_adx_native)).getChildCount());

        activity.findViewById(R.id.about_email_us).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());

        activity.findViewById(R.id.about_policy).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/", policy.getDataString());

        activity.findViewById(R.id.about_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.prirafen.whisper.gental", share.getStringExtra(Intent.EXTRA_TEXT));

        // A phone with no email app or browser: the taps open nothing and the app goes on.
        shadowOf(app).checkActivities(true);
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent. The test expects these taps to return normally.
        activity.findViewById(R.id.about_email_us).performClick();
        activity.findViewById(R.id.about_policy).performClick();
        // The three earlier intents were already taken off the queue, so null here means neither
        // failed tap recorded a start.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
