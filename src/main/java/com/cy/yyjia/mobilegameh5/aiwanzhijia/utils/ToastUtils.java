/*
 * Shows short or long toasts from a text or a string resource, always through the application
 * context, so the toast does not depend on the caller's Activity.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Des: 提示
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
