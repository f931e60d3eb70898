/*
 * Reports whether a package is installed on the device by asking the PackageManager for its
 * package info, and treats a failed lookup as not installed.
 */
package com.dradenor.app.czb.MapUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用相关
 */
public class AppTools {
    /**
     * 判断应用是否安装
     * @param context      上下文
     * @param packageName  包名
     */
    public static boolean hasInstalled(Context context, String packageName) {
        // With flags 0, getPackageInfo throws NameNotFoundException for a package it cannot find.
        // The catch leaves the info null, so the method returns true only when the lookup
        // succeeds.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

}
