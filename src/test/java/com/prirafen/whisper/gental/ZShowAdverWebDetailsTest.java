/*
 * Checks the web page activity. It loads the url from the name extra with JavaScript on and
 * mirrors load progress in its bar. The back key steps back through web history when there is
 * some. With no history, the back key or the fanhui control closes the page and shows an
 * interstitial, detected through show_time in the interstitialAd preferences.
 */
package com.prirafen.whisper.gental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.prirafen.whisper.gental.showdiymoreviews.ZShowAdverWebDetails;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ZShowAdverWebDetailsTest extends AppTest {

    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    private ZShowAdverWebDetails open() {
        Intent intent = new Intent(app, ZShowAdverWebDetails.class).putExtra("name", "https://www.quora.com/");
        return Robolectric.buildActivity(ZShowAdverWebDetails.class, intent).setup().get();
    }

    private long interstitialShowTime() {
        // A result of 0 means no show was recorded, since getLong falls back to 0 when the key is
        // absent.
        return app.getSharedPreferences("interstitialAd", 0).getLong("show_time", 0);
    }

    @Test
    public void loadsTheGivenUrlWithJavaScriptAndShowsProgressUntilDone() {
        WebView web = open().findViewById(R.id.wb);
        ProgressBar progress = ((View) web.getParent()).findViewById(R.id.progress_bar);
        assertEquals("https://www.quora.com/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Robolectric's WebView loads nothing, so progress is driven by calling the page's chrome
        // client directly. 40 should set the bar to 40, and 100 should hide it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void backKeyWithHistoryGoesBackAndStays() {
        ZShowAdverWebDetails page = open();
        WebView web = page.findViewById(R.id.wb);
        shadowOf(web).setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // Going back in history must not count as closing, so no interstitial show time is stored.
        assertEquals(0, interstitialShowTime());
    }

    @Test
    public void withoutHistoryBackKeyAndBackControlCloseThePageAndShowAnInterstitial() {
        // Runs the ad answers posted at app start before the page opens, since closing is expected
        // to record a shown interstitial.
        idle();
        ZShowAdverWebDetails page = open();
        page.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(page.isFinishing());
        assertTrue(interstitialShowTime() > 0);

        // Clearing the file makes show_time absent again, so the next check proves the fanhui
        // click recorded its own show, not the earlier back key's.
        app.getSharedPreferences("interstitialAd", 0).edit().clear().commit();
        page = open();
        page.findViewById(R.id.fanhui).performClick();
        assertTrue(page.isFinishing());
        assertTrue(interstitialShowTime() > 0);
    }
}
