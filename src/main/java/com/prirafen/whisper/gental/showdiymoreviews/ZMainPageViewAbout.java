/*
 * An About page with three tappable rows. One opens an email app addressed to support, one opens
 * the privacy policy in a browser, and one shares the app's store link through the system chooser.
 * The static inflate builds the page from R.layout.page_about and calls initViews to wire the
 * rows. The native ad is shown only when a caller invokes initAd.
 */
package com.prirafen.whisper.gental.showdiymoreviews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdTracker;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.AdRouter;
import com.mivivia.dissusing.debugwish.zhanshixiaoxi.AppContextHolder;
import com.prirafen.whisper.gental.R;

public class ZMainPageViewAbout extends LinearLayout {

    /**
     * The context this page was inflated with. Its clicks start activities through it.
     */
    private Context appContext;

    /**
     * Set only in initAd, so it stays null until that is called.
     */
    private RelativeLayout adLayout;
    private RelativeLayout emailUs;
    private RelativeLayout policy;
    private RelativeLayout share;




    public ZMainPageViewAbout(Context context) {
        super(context);
        appContext = context;
    }

    public ZMainPageViewAbout(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
    }

    public ZMainPageViewAbout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context;
    }



    /**
     * The root of page_about must be this class for the cast to succeed; initViews needs the
     * inflated children, so it runs after inflation.
     */
    public static ZMainPageViewAbout inflate(Context context) {
        ZMainPageViewAbout page =
                (ZMainPageViewAbout) View.inflate(context, R.layout.page_about, null);

        page.initViews();
        return page;
    }

    /**
     * -----------   分 享 应 用 -----------------
     */
    private void  shareApp(){
        // ACTION_SEND with type text/plain reaches any app that accepts shared text; the subject
        // and body travel as its extras.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "VideoCall");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.prirafen.whisper.gental");
        // The chooser asks the user to pick a target on each share; the chooser itself is a system
        // activity, so no catch is used here.
        appContext.startActivity(Intent.createChooser(intent, "Shearing Option"));
    }




    public void initViews() {
        emailUs = (RelativeLayout) findViewById(R.id.about_email_us);
        policy = (RelativeLayout) findViewById(R.id.about_policy);
        share = (RelativeLayout) findViewById(R.id.about_share);


        // ACTION_SENDTO with a mailto URI limits the choice to email apps. With none installed,
        // the tap opens nothing.
        emailUs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    appContext.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "support@mail.example", null)));
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        // If no app can view https links, the exception is swallowed and the tap does nothing.
        policy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intents = new Intent(Intent.ACTION_VIEW);
                intents.setData(Uri.parse("https://policy.example/"));
                try {
                    appContext.startActivity(intents);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

    }

    /**
     * Shows the ad through AdRouter's chain with the application context rather than this page's
     * context.
     */
    public void initAd(){
        adLayout = (RelativeLayout) findViewById(R.id.rl_about_adx_native);
        AdRouter.getInstance().showNativeChain(AppContextHolder.appContext,adLayout, 0, AdTracker.nativePlacement);


    }



}
