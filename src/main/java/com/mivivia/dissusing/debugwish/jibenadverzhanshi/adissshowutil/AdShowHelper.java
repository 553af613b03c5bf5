/*
 * Reuses NativeCache1's loading and showing with the helper primary and secondary ids. As its own
 * instance it has its own list, so loads here never fill NativeCache1's list and shows here never
 * drain it.
 */
package com.mivivia.dissusing.debugwish.jibenadverzhanshi.adissshowutil;

import android.content.Context;

import com.mivivia.dissusing.debugwish.jibenadverzhanshi.cache.NativeCache1;
import com.mivivia.dissusing.debugwish.needdictnotepanel.zapplitestyle.AdConfig;

/**
 * A Facebook native source of its own, with its own ids, that a page asks directly. It loads and
 * shows as NativeCache1 does.
 */
public class AdShowHelper extends NativeCache1 {
    /**
     * Hides NativeCache1's instance field, so getInstance here returns an AdShowHelper.
     */
    private static AdShowHelper instance = null;

    public static AdShowHelper getInstance() {
        if (instance == null) {
            instance = new AdShowHelper();
        }
        return instance;
    }

    @Override
    protected String primaryId(Context context) {
        return AdConfig.getHelperNativePrimaryId(context);
    }

    @Override
    protected String secondaryId(Context context) {
        return AdConfig.getHelperNativeSecondaryId(context);
    }
}
