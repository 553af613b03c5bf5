/*
 * Declares the nested callback through which a package scan hands back the list of installed apps
 * it found.
 */
package com.prirafen.whisper.gental.listrecycleadapt;

import com.prirafen.whisper.gental.duanxiaoxiinfo.ApkLiteBeans;

import java.util.LinkedList;

public interface ApkListCallbacks {
    interface ApkListCallback {
        void onApksLoaded(LinkedList<ApkLiteBeans> apks);
    }
}
