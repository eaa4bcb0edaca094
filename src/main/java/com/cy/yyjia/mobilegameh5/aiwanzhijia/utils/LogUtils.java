/*
 * Logs at error level under one tag; a null message prints as null.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.utils;

import android.util.Log;

/**
 * Des: 日志
 */
public class LogUtils {

    private static final String TAG = "GameCenter";

    public static void E(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
