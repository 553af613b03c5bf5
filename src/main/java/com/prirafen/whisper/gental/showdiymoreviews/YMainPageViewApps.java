/*
 * A page that shows a grid of website shortcuts and opens the chosen site in ZShowAdverWebDetails.
 * The static inflate builds it from R.layout.page_apps and calls initViews, which finds the child
 * views and calls setupGrid. setupGrid fills data through loadData and binds it to the GridView
 * with a SimpleAdapter. Names, icons and URLs sit in three parallel arrays, so a cell takes its
 * label, icon and link from the same index. A native ad is placed only when a caller invokes
 * initAd.
 */
package com.prirafen.whisper.gental.showdiymoreviews;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.mivivia.dissusing.debugwish.jibenadverzhanshi.adissshowutil.AdShowHelper;
import com.mivivia.dissusing.debugwish.jibenadverzhanshi.util.AdTracker;
import com.mivivia.dissusing.debugwish.zhanshixiaoxi.AppContextHolder;
import com.prirafen.whisper.gental.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YMainPageViewApps extends LinearLayout {

    /**
     * The context this page was constructed or inflated with.
     */
    private Context appContext;

    /**
     * The native ad container; set in initViews and again in initAd.
     */
    private RelativeLayout adRelativeLayout;

    RelativeLayout freeView;
    GridView          gridView;
    private SimpleAdapter adapter;


    /**
     * Holds one map per grid cell, with the keys image (a drawable id) and text (the label);
     * loadData replaces it wholesale.
     */
    private List<Map<String, Object>> data = new ArrayList<>();


    /**
     * Labels in grid order. Index i must line up with image[i] in loadData and with appUrls[i],
     * and this array needs at least as many entries as the icon array.
     */
    String appNames[] = {"Twitter", "Instagram", "Gmail", "Quora", "Yahoo Messenger", "Aol", "Yandex mail", "Vine", "Badoo"
            , "Flickr", "9gag", "Google+", "Zoosk", "Vimeo", "Linkedin", "Flipboard", "Topface", "My space", "Mocospace", "Tumblr"
            , "Reddit", "Mail.ru", "Plenty of fish", "Buzzfeed", "Weheartit", "Yelp", "Soundcloud", "Fandango", "Cyworld", "Digg"
            , "Classmates", "Matchandtalk", "Meetme", "Last.fm", "Twoo", "Box", "Ok", "Wayn", "Slack", "Netflix", "Medium", "Meetup"};

    /**
     * The address opened for the cell at the same index. The click handler indexes it by grid
     * position, so it needs one entry per cell; the trailing comma adds no element.
     */
    String appUrls[] = {"https://twitter.com/login",
            "https://outlook.live.com/owa/",
            "https://mail.google.com/mail/u/0/",
            "https://www.quora.com/",
            "https://messenger.yahoo.com/",
            "http://www.aol.in/",
            "https://mail.yandex.com/",
            "https://vine.co/",
            "https://badoo.com/",
            "https://www.flickr.com/",
            "http://9gag.com/",
            "https://plus.google.com/",
            "https://www.zoosk.com/",
            "https://vimeo.com/",
            "https://in.linkedin.com/",
            "https://flipboard.com/",
            "https://topface.com/",
            "https://myspace.com/signin",
            "http://www.mocospace.com/",
            "https://www.tumblr.com/",
            "https://www.reddit.com/",
            "https://mail.ru/",
            "http://www.pof.com/",
            "https://www.buzzfeed.com/?country=in",
            "http://weheartit.com/",
            "https://www.yelp.com/sf",
            "https://soundcloud.com/",
            "http://www.fandango.com/",
            "http://www.cyworld.com/cymain/?f=cymain",
            "http://digg.com/",
            "http://www.classmates.com/",
            "https://www.matchandtalk.com/en/",
            "https://www.meetme.com/",
            "https://www.last.fm/",
            "https://www.twoo.com/",
            "https://www.box.com/home",
            "https://ok.ru/",
            "http://www2.wayn.com/",
            "https://slack.com/",
            "https://www.netflix.com/in/",
            "https://medium.com/",
            "https://www.meetup.com/",
    };


    /**
     * The constructors only record the context; child views are looked up in initViews after
     * inflation.
     */
    public YMainPageViewApps(Context context) {
        super(context);
        appContext = context;
    }

    public YMainPageViewApps(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
    }

    public YMainPageViewApps(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context;
    }

    /**
     * The root of page_apps must be this class, or the cast throws ClassCastException. initViews
     * runs here because the children exist only once inflation is done; initAd is left to the
     * caller.
     */
    public static YMainPageViewApps inflate(Context context) {
        YMainPageViewApps page =
                (YMainPageViewApps) View.inflate(context, R.layout.page_apps, null);

        page.initViews();
        return page;
    }

    /**
     * loadData must run first, because the adapter captures the data list it sees now; a later
     * loadData swaps in a list this adapter never shows.
     */
    private void setupGrid(){
        loadData();
        String from[] = new String[]{"image","text"};
        // SimpleAdapter copies from[i] into to[i]: the Integer under image becomes the ImageView's
        // resource, and the String under text becomes the TextView's text.
        adapter = new SimpleAdapter(getContext(), data, R.layout.zool_min_gridview, from,
                new int[]{R.id.iv, R.id.tv});
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ZShowAdverWebDetails.class);
                // The URL travels under the key name, which ZShowAdverWebDetails reads to load the
                // page. The position indexes appUrls directly; for example, the first cell opens
                // appUrls[0].
                intent.putExtra("name", appUrls[position]);
                getContext().startActivity(intent);
            }
        });

    }

    public void initViews() {
        adRelativeLayout = (RelativeLayout) findViewById(R.id.relative_ad_8);
        freeView = (RelativeLayout) findViewById(R.id.freeview);
        gridView = (GridView) findViewById(R.id.gv);


        setupGrid();

    }

    /**
     * Finds the ad container again, so this works even if initViews has not run, and requests a
     * native ad into it with the application context.
     */
    public void initAd() {
        adRelativeLayout = (RelativeLayout) findViewById(R.id.relative_ad_8);
        AdShowHelper.getInstance().showNative(AppContextHolder.appContext, adRelativeLayout, 0, AdTracker.nativePlacement);
    }

    public void loadData(){
        // Icon ids in grid order, 42 entries. This array's length drives both loops below, so it
        // sets the number of cells.
        int[] image = {R.drawable.aj,R.drawable.z,R.drawable.r,R.drawable.am,R.drawable.a9,R.drawable.a7
                ,R.drawable.x,R.drawable.ab,R.drawable.ao,R.drawable.l,R.drawable.al,R.drawable.m,R.drawable.j
                ,R.drawable.y,R.drawable.ar,R.drawable.ak,R.drawable.a1,R.drawable.ah,R.drawable.a5,R.drawable.ac
                ,R.drawable.a2,R.drawable.k,R.drawable.o,R.drawable.an,R.drawable.aq,R.drawable.af,R.drawable.u
                ,R.drawable.q,R.drawable.q,R.drawable.s,R.drawable.p,R.drawable.h,R.drawable.a8,R.drawable.a0
                ,R.drawable.a_,R.drawable.n,R.drawable.aa,R.drawable.i,R.drawable.ad1,R.drawable.a6,R.drawable.a3,R.drawable.a4};
        // Sized by appNames but filled up to image's length; if image grew longer than appNames,
        // the copy would throw ArrayIndexOutOfBoundsException.
        String[] name = new String[appNames.length];
        for(int i = 0; i < image.length; i++){
            name[i] = appNames[i];
        }
        // A fresh list is built on each call, so calling loadData twice does not duplicate cells.
        data = new ArrayList<>();
        // The keys used here must match the from array in setupGrid.
        for (int i = 0; i < image.length; i++) {//将数据封装到data中
            Map<String, Object> map = new HashMap<>();
            map.put("image", image[i]);
            map.put("text", name[i]);
            data.add(map);
        }

    }


}
