/*
 * Keeps the login state and two settings switches in the app's private preferences file named
 * config, with one static getter and setter per value. Login is judged only from a non-empty
 * stored uid. So login writes the uid and the user name together, and logout removes both.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Des: 本地配置（登录信息、设置开关）
 */
public class SPModel {

    private static final String UID = "uid";
    private static final String USER_NAME = "userName";
    private static final String MOBILE_NET = "canUseMobileNetWork";
    private static final String DELETE_APK = "deleteApk";

    /**
     * Goes through the application context, so any Context passed in reaches the same file; the
     * file is looked up again on every call.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getLoginStatus(Context context) {
        // An empty uid counts as logged out, which is why login stores a null uid as an empty
        // string.
        return !getUserId(context).isEmpty();
    }

    public static String getUserId(Context context) {
        return sp(context).getString(UID, "");
    }

    public static String getUserName(Context context) {
        return sp(context).getString(USER_NAME, "");
    }

    public static void login(Context context, String uid, String userName) {
        // apply writes to disk in the background, but a read right after already sees the new
        // values in memory.
        sp(context).edit().putString(UID, uid == null ? "" : uid).putString(USER_NAME, userName).apply();
    }

    public static void logout(Context context) {
        sp(context).edit().remove(UID).remove(USER_NAME).apply();
    }

    public static boolean isCanUseMobileNetWork(Context context) {
        return sp(context).getBoolean(MOBILE_NET, false);
    }

    public static void setCanUseMobileNetWork(Context context, boolean can) {
        sp(context).edit().putBoolean(MOBILE_NET, can).apply();
    }

    public static boolean isDeleteApk(Context context) {
        // Unset means true, unlike the mobile-network switch, whose default is false.
        return sp(context).getBoolean(DELETE_APK, true);
    }

    public static void setDeleteApk(Context context, boolean delete) {
        sp(context).edit().putBoolean(DELETE_APK, delete).apply();
    }
}
