/*
 * Reads screen measures in pixels: the status bar height, the display width, and dp converted to
 * pixels.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.utils;

import android.content.Context;

/**
 * Des: 屏幕相关
 */
public class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 24dp when the system dimension cannot be found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp2px(context, 24);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
        // 0.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
