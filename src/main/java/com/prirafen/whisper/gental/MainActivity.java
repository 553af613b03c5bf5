/*
 * Shows one page at a time in a FrameLayout and switches pages from three buttons. The messengers
 * page is a RecyclerView that MessengerAppScanner fills asynchronously; tapping a row launches
 * that app. The web and about pages are inflated fresh on every tap and set up their ads after
 * being added to the container. Each switch discards the previous page view.
 */
package com.prirafen.whisper.gental;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirafen.whisper.gental.duanxiaoxiinfo.ApkLiteBeans;
import com.prirafen.whisper.gental.listrecycleadapt.ApkListCallbacks;
import com.prirafen.whisper.gental.listrecycleadapt.BaseRecyclerAdapter;
import com.prirafen.whisper.gental.listrecycleadapt.MessengerAppScanner;
import com.prirafen.whisper.gental.showdiymoreviews.YMainPageViewApps;
import com.prirafen.whisper.gental.showdiymoreviews.ZMainPageViewAbout;

import java.util.LinkedList;
import java.util.List;

/**
 * Launcher: three pages, installed messengers, web services and about, switched by the buttons
 * above them.
 */
public class MainActivity extends Activity {

    /**
     * Holds only the current page: showPage empties it before each add.
     */
    private FrameLayout pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pages = (FrameLayout) findViewById(R.id.pages);
        findViewById(R.id.btn_messengers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessengers();
            }
        });
        findViewById(R.id.btn_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YMainPageViewApps page = YMainPageViewApps.inflate(MainActivity.this);
                showPage(page);
                // Called after showPage, so the page is already in the container when it sets up
                // its ad.
                page.initAd();
            }
        });
        findViewById(R.id.btn_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZMainPageViewAbout page = ZMainPageViewAbout.inflate(MainActivity.this);
                showPage(page);
                page.initAd();
            }
        });
        // Messengers is the starting page.
        showMessengers();
    }

    private void showPage(View page) {
        // Removing first keeps exactly one page in the container.
        pages.removeAllViews();
        pages.addView(page);
    }

    private void showMessengers() {
        // A new list for each call. It gets its adapter only when the scan reports back, so it
        // stays empty until then.
        final RecyclerView list = new RecyclerView(this);
        showPage(list);
        new MessengerAppScanner().loadMessengerApps(this, new ApkListCallbacks.ApkListCallback() {
            @Override
            public void onApksLoaded(final LinkedList<ApkLiteBeans> apks) {
                MessengerAdapter adapter = new MessengerAdapter(apks);
                adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position indexes the same list the adapter binds, so a row maps to
                        // its own app's package.
                        Intent launch = getPackageManager().getLaunchIntentForPackage(apks.get(position).getPackageName());
                        // getLaunchIntentForPackage returns null for a package with no launcher
                        // activity or one that is no longer installed; such taps do nothing.
                        if (launch != null) {
                            startActivity(launch);
                        }
                    }
                });
                list.setAdapter(adapter);
            }
        });
    }

    /**
     * A row per installed messenger: its icon and name.
     */
    private static class MessengerAdapter extends BaseRecyclerAdapter {
        /**
         * The same list handed to the base adapter, kept here to bind rows by position.
         */
        private final List<ApkLiteBeans> apps;

        MessengerAdapter(List<ApkLiteBeans> apps) {
            super(apps, R.layout.item_messenger);
            this.apps = apps;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders are cast to ItemViewHolder so the row's icon and name views can be looked up
            // by id.
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            ((ImageView) itemHolder.findView(R.id.icon)).setImageDrawable(apps.get(position).getIcon());
            ((TextView) itemHolder.findView(R.id.name)).setText(apps.get(position).getLabel());
        }
    }
}
