/*
 * Static process-wide settings: the channel id, API base URL and flag are writable fields, while
 * ROOT_DIR is fixed at class load from the external storage path and APP_NAME.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.constants;

import android.os.Environment;

/**
 * Des: APP .全局变量
 */
public class Globals {

    public static Boolean IS_AUTHEN;
    /**
     * app渠道
     */
    public static String CHANNEL_ID = "0";
    /**
     * Set this before HttpConstants is first used, because its URLs concatenate API_URL once at
     * class load and never see later changes.
     */
    public static String API_URL = "";




    /**
     * 应用程序名称
     */
    public static final String APP_NAME = "手游H5";

    public static String DOWNLOAD_APP_QR = "";

    /**
     * 图片文件夹名称
     */
    public static final String CACHE_NAME_DIR = "image_cache";

    /**
     * app根目录名称
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/" + APP_NAME + "/";

}
