/*
 * Gathers stateless helpers: reading a manifest meta-data value, formatting sizes and counts for
 * display, checking whether a package is installed or Wi-Fi is connected, installing an apk,
 * launching another app, and reading this app's version. Each helper asks the package manager or a
 * system service afresh on every call. Unparseable input falls back to the input text or an empty
 * string rather than throwing.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Des: 常用工具
 */
public class Utils {

    /**
     * 读取 manifest 中的渠道号，没有时返回 ""
     */
    public static String getChannelId(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The bundle returns an Object, so numeric meta-data, such as an integer channel,
            // becomes its decimal text through String.valueOf.
            if (info.metaData != null && info.metaData.get(metaKey) != null) {
                return String.valueOf(info.metaData.get(metaKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps null to an empty string; the parsers below use it as their fallback for unparseable
     * input.
     */
    public static String checkEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 大小（单位 M），如 "45.9M"；不是数字时原样返回
     */
    public static String formatSize(String mb) {
        try {
            // Any parse failure, including null input, returns the input itself: "12.34" gives
            // 12.3M, but "abc" stays abc.
            return formatMBSize(Float.parseFloat(mb));
        } catch (Exception e) {
            return checkEmpty(mb);
        }
    }

    public static String formatMBSize(float mb) {
        // Locale.ROOT keeps the decimal separator a dot whatever the device language.
        return String.format(Locale.ROOT, "%.1fM", mb);
    }

    /**
     * 人数，过万显示为 "1.2万"
     */
    public static String parseDownCount(String playNum) {
        try {
            // trim lets padded text like " 123 " parse; a null or non-numeric value throws and
            // comes back unchanged, with null turned into an empty string.
            long num = Long.parseLong(playNum.trim());
            if (num >= 10000) {
                // The division is done in float: 12345 gives 1.2345, printed as 1.2万, while 9999
                // stays 9999.
                return String.format(Locale.ROOT, "%.1f万", num / 10000f);
            }
            return String.valueOf(num);
        } catch (Exception e) {
            return checkEmpty(playNum);
        }
    }

    public static boolean isInstallApp(Context context, String pkg) {
        // A null or empty package name counts as not installed without asking the package manager.
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            // A missing package throws NameNotFoundException, which becomes false.
            return context.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected Wi-Fi network counts; no connectivity service, no active network, or
        // mobile data all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 安装 apk，7.0 以上通过 FileProvider
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The flag is needed because context may not be an Activity, and starting an Activity from
        // such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void openApp(Context context, String pkg) {
        // A null or empty name, or a package with no launch intent, shows a toast instead of
        // starting anything.
        Intent intent = TextUtils.isEmpty(pkg) ? null : context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            ToastUtils.showShortToast(context, "无法打开该应用");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 and an empty string stand in for package info that could not be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package; a NameNotFoundException still maps to null, and the callers
     * above handle that.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
