/*
 * Holds an installed app's package name, label and icon. fromPackage fills the fields and the
 * getters only read them. MainActivity shows the label and icon in a row and launches the app by
 * its package name.
 */
package com.prirafen.whisper.gental.duanxiaoxiinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * An installed app: its package name, label and icon.
 */
public class ApkLiteBeans {

    private String packageName;
    private String label;
    private Drawable icon;

    /**
     * Reads the app's label and icon from the PackageManager. For a package that is not
     * installed, the label is the package name and there is no icon.
     */
    public static ApkLiteBeans fromPackage(Context context, String packageName) {
        ApkLiteBeans bean = new ApkLiteBeans();
        bean.packageName = packageName;
        // Set before the lookup, so the label falls back to the package name when the lookup
        // throws.
        bean.label = packageName;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            bean.label = pm.getApplicationLabel(info).toString();
            bean.icon = pm.getApplicationIcon(info);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and the bean is still returned with a null icon.
            e.printStackTrace();
        }
        return bean;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }
}
