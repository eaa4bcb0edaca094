/*
 * Starts an Activity of a given class from another Activity, optionally with extras, and finishes
 * an Activity on request.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Des: 页面跳转
 */
public class JumpUtils {

    public static void Jump2OtherActivity(Activity activity, Class<?> cls) {
        Jump2OtherActivity(activity, cls, null);
    }

    public static void Jump2OtherActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        // A null bundle is skipped, so the intent then carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void finish(Activity activity) {
        activity.finish();
    }
}
