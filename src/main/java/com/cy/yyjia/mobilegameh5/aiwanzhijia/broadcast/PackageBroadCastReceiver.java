/*
 * Turns package broadcasts into EventBus posts. An added package posts a DownloadEvent with status
 * 1001, and a removed package posts one with status 1002. Changed, fully-removed and replaced
 * actions post nothing.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.DownloadEvent;

import org.greenrobot.eventbus.EventBus;

public class PackageBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        intent.getData().getSchemeSpecificPart();

        // Android also sends REMOVED and then ADDED when an app is updated in place, so an update
        // yields a 1002 post followed by a 1001 post.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            // 安装一个新的应用
            DownloadEvent downloadEvent = new DownloadEvent();
            downloadEvent.setStatus(1001);

            EventBus.getDefault().post(downloadEvent);
        } else if (Intent.ACTION_PACKAGE_CHANGED.equals(action) || Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)) {

        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // 删除一个存在的应用
            DownloadEvent downloadEvent = new DownloadEvent();
            downloadEvent.setStatus(1002);

            EventBus.getDefault().post(downloadEvent);
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            // 替换一个存在的应用
        }
    }
}
