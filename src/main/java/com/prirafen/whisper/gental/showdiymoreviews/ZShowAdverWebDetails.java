/*
 * An activity that shows the web page whose URL arrives in the name extra, keeps every followed
 * link inside its own WebView, and shows load progress in a bar. The Back key first walks back
 * through the WebView history. Leaving through the back row, or with Back when no history is left,
 * finishes the activity and then asks AdRouter to show an interstitial ad.
 */
package com.prirafen.whisper.gental.showdiymoreviews;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdTracker;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.AdRouter;
import com.mivivia.dissusing.debugwish.zhanshixiaoxi.AppContextHolder;
import com.prirafen.whisper.gental.R;

public class ZShowAdverWebDetails extends Activity {

    private WebView webView;
    private RelativeLayout adLayout;
    private ProgressBar progressBar;
    private FrameLayout backLayout;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("asdas", "funca: ");
        try {
            // The try has no catch: any failure while setting up still propagates, after the
            // finally block logs.
            setContentView(R.layout.zlook_web_detail);

        webView = (WebView) findViewById(R.id.wb);
        backLayout = (FrameLayout) findViewById(R.id.fanhui);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);


            // YMainPageViewApps sets this extra from its appUrls array.
            url = getIntent().getStringExtra("name");
            webView.loadUrl(url);
            webView.getSettings().setJavaScriptEnabled(true);

            //设置在当前webView组件中打开点击的链接
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;//return true以阻止WebView打开系统默认的浏览器,而是在自定义WebView中打开
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    // The bar shows partial progress and is hidden at 100. Nothing here shows it
                    // again, so later pages loaded in the same WebView have no visible bar.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setProgress(newProgress);
                    }
                }

            });
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The interstitial is requested after finish(), with the application context
                    // rather than this finishing activity.
                    finish();
                    AdRouter.getInstance().showInterstitialChain(AppContextHolder.appContext, 0, AdTracker.interstitialPlacement);

                }
            });

            adLayout =  (RelativeLayout) findViewById(R.id.relative_ad_3);

        } finally {
            Log.d("nib", "';l,',: ");
        }

    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, after following two links, two Back presses return to the first page
            // and a third closes the activity.
            if (webView.canGoBack()) {
                webView.goBack();
                // Consume the key so the activity is not closed as well.
                return true;
            } else {
                // Execution then falls through to super.onKeyDown, which handles Back as usual.
                finish();
                AdRouter.getInstance().showInterstitialChain(AppContextHolder.appContext, 0, AdTracker.interstitialPlacement);
            }

        }
        return super.onKeyDown(keyCode, event);
    }


}
