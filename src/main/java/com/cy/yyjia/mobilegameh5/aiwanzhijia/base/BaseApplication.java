/*
 * Process-wide setup. A static block registers ClassicsHeader and ClassicsFooter as the header and
 * footer every SmartRefreshLayout gets by default. onCreate initializes the LitePal database and
 * the FileDownloader library with the application.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.base;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import org.litepal.LitePal;

/**
 * Des: Application，初始化数据库、下载器和刷新控件
 */
public class BaseApplication extends Application {

    static {
        // The static block runs when the class loads, before onCreate and before any screen
        // inflates a SmartRefreshLayout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both are set up at process start, before any screen reads the database or starts a
        // download.
        LitePal.initialize(this);
        FileDownloader.setup(this);
    }
}
