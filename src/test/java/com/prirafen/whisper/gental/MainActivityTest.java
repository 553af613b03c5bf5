package com.prirafen.whisper.gental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.view.View;

import com.prirafen.whisper.gental.showdiymoreviews.YMainPageViewApps;
import com.prirafen.whisper.gental.showdiymoreviews.ZMainPageViewAbout;
import com.prirafen.whisper.gental.showdiymoreviews.ZShowAdverWebDetails;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The launcher and the pages it shows.
 */
public class MainActivityTest extends AppTest {

    private MainActivity start() {
        idle();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View page(MainActivity activity) {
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
    public void gridShowsFortyTwoServicesAndATapOpensItsUrl() {
        MainActivity activity = start();
        activity.findViewById(R.id.btn_web).performClick();
        GridView grid = activity.findViewById(R.id.gv);
        assertEquals(42, grid.getAdapter().getCount());
        assertEquals("Meetup", ((java.util.Map<?, ?>) grid.getAdapter().getItem(41)).get("text"));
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
    }
}
