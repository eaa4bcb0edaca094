/*
 * Static client for the app's server API. Each public method turns its arguments into alternating
 * form keys and values and calls post. post runs the request on a shared pool of three background
 * threads and sends a URL-encoded form by HTTP POST. It then reads the JSON reply's code, msg and
 * data and hands the result to the given callback. Code 1 means success. Anything else is an
 * error, including any local failure, which is reported as -1. getWalletUrl only builds an address
 * and sends nothing.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants.KeyParams;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Globals;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.HttpConstants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeMsgResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Des: 网络请求。POST 表单到 HttpConstants 的地址，后台线程执行，回调在主线程。
 * 只在第一次请求时才加载 HttpConstants（SplashActivity 先设置 Globals.API_URL）。
 */
public class HttpModel {

    /**
     * A fixed pool means at most three requests are in flight, and later ones wait in the queue.
     * Daemon threads keep the pool from holding the process open.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "http");
            t.setDaemon(true);
            return t;
        }
    });
    /**
     * In milliseconds; used both as the connect timeout and as the read timeout.
     */
    private static final int TIMEOUT = 10000;

    public static void initAPP(Context context, CodeDataResult result) {
        // Sends the channel id, the app version code and the OS type.
        post(HttpConstants.URL_VERSION, result, null, KeyParams.CHANNEL_ID, Globals.CHANNEL_ID,
                KeyParams.VERSION_CODE, String.valueOf(Utils.getVersionCode(context)),
                KeyParams.OS_TYPE, Constants.ANDROID);
    }

    public static void getBanner(Context context, CodeDataResult result) {
        post(HttpConstants.URL_GET_BANNER, result, null);
    }

    public static void getGameDetail(Context context, String gameId, CodeDataResult result) {
        // The current user id comes from SPModel, not from the caller.
        post(HttpConstants.URL_GET_GAME_DETAIL, result, null, KeyParams.GAME_ID, gameId,
                KeyParams.UID, SPModel.getUserId(context));
    }

    public static void getGamelist(Context context, String type, String orderType, String operation,
                                   String catagoryId, String params, String tagId, String developerId,
                                   String uid, int page, String perPage, CodeDataResult result) {
        // page is the only int here and is converted to text. Empty strings are sent as empty
        // fields.
        post(HttpConstants.URL_GET_GAME_LIST, result, null, KeyParams.TYPE, type, KeyParams.ORDER_TYPE, orderType,
                KeyParams.OPERATION, operation, KeyParams.CATAGORY_ID, catagoryId, KeyParams.PARAMS, params,
                KeyParams.TAG_ID, tagId, KeyParams.DEVELOPER_ID, developerId, KeyParams.UID, uid,
                KeyParams.PAGE, String.valueOf(page), KeyParams.PER_PAGE, perPage);
    }

    public static void getNewsList(Context context, String type, String uid, String orderType, String gameId,
                                   String catagoryId, String tagId, String params, String page, String perPage,
                                   CodeDataResult result) {
        post(HttpConstants.URL_GET_NEWS, result, null, KeyParams.TYPE, type, KeyParams.UID, uid,
                KeyParams.ORDER_TYPE, orderType, KeyParams.GAME_ID, gameId, KeyParams.CATAGORY_ID, catagoryId,
                KeyParams.TAG_ID, tagId, KeyParams.PARAMS, params, KeyParams.PAGE, page, KeyParams.PER_PAGE, perPage);
    }

    public static void getGiftList(Context context, String type, String uid, String gameId, String giftId,
                                   String orderType, String page, String perPage, CodeDataResult result) {
        post(HttpConstants.URL_GET_GIFT_LIST, result, null, KeyParams.TYPE, type, KeyParams.UID, uid,
                KeyParams.GAME_ID, gameId, KeyParams.ID, giftId, KeyParams.ORDER_TYPE, orderType,
                KeyParams.PAGE, page, KeyParams.PER_PAGE, perPage);
    }

    public static void getServicesList(Context context, String status, String gameId, String page,
                                       String perPage, CodeDataResult result) {
        // Shares its address with getCustomerInfo; the type field picks a list (Constants.LIST) or
        // the info record (Constants.INFO). status is sent under a literal key.
        post(HttpConstants.URL_GET_SERVICE, result, null, KeyParams.TYPE, Constants.LIST, "status", status,
                KeyParams.GAME_ID, gameId, KeyParams.PAGE, page, KeyParams.PER_PAGE, perPage);
    }

    public static void getCustomerInfo(Context context, CodeDataResult result) {
        post(HttpConstants.URL_GET_SERVICE, result, null, KeyParams.TYPE, Constants.INFO);
    }

    public static void getSubjectList(Context context, String type, String uid, String orderType, String page,
                                      String perPage, CodeDataResult result) {
        post(HttpConstants.URL_GET_SUBJECT, result, null, KeyParams.TYPE, type, KeyParams.UID, uid,
                KeyParams.ORDER_TYPE, orderType, KeyParams.PAGE, page, KeyParams.PER_PAGE, perPage);
    }

    /**
     * The two getMy overloads send the same fields and differ only in the callback: this one hands
     * back msg, the next one data.
     */
    public static void getMy(Context context, String uid, String type, String op, String gameId, String page,
                             String perPage, CodeMsgResult result) {
        post(HttpConstants.URL_GET_MY, null, result, KeyParams.UID, uid, KeyParams.TYPE, type, KeyParams.OP, op,
                KeyParams.GAME_ID, gameId, KeyParams.PAGE, page, KeyParams.PER_PAGE, perPage);
    }

    public static void getMy(Context context, String uid, String type, String op, String gameId, String page,
                             String perPage, CodeDataResult result) {
        post(HttpConstants.URL_GET_MY, result, null, KeyParams.UID, uid, KeyParams.TYPE, type, KeyParams.OP, op,
                KeyParams.GAME_ID, gameId, KeyParams.PAGE, page, KeyParams.PER_PAGE, perPage);
    }

    public static void login(Context context, String userName, String password, CodeDataResult result) {
        post(HttpConstants.URL_LOGIN, result, null, KeyParams.USERNAME, userName, KeyParams.PASSWORD, password);
    }

    public static void resetPassword(Context context, String uid, String oldPassword, String newPassword,
                                     CodeMsgResult result) {
        post(HttpConstants.URL_RESET_PASSWORD, null, result, KeyParams.UID, uid,
                KeyParams.OLD_PASSWORD, oldPassword, KeyParams.NEW_PASSWORD, newPassword);
    }

    public static void search(Context context, String keyword, String page, String perPage, CodeDataResult result) {
        post(HttpConstants.URL_GET_SEARCH, result, null, KeyParams.NAME, keyword,
                KeyParams.PAGE, page, KeyParams.PER_PAGE, perPage);
    }

    public static void getSiteHelp(Context context, String type, CodeDataResult result) {
        post(HttpConstants.URL_GET_SITEHELP, result, null, KeyParams.TYPE, type);
    }

    public static String getWalletUrl(String uid) {
        // uid is appended as-is, without URL encoding, after "&".
        return HttpConstants.URL_GET_WALLET + "&uid=" + uid;
    }

    /**
     * 发送请求：kv 为 key,value 交替；dataResult 与 msgResult 只传其一
     */
    private static void post(final String url, final CodeDataResult dataResult, final CodeMsgResult msgResult,
                             final String... kv) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg, data;
                Exception error = null;
                try {
                    StringBuilder body = new StringBuilder();
                    // The condition i + 1 < length drops a trailing key that has no value; for
                    // example, {a, 1, b} gives a=1. A null value is sent as empty. A null key
                    // makes encode throw, which ends as the -1 error.
                    for (int i = 0; i + 1 < kv.length; i += 2) {
                        if (body.length() > 0) body.append('&');
                        body.append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                                .append(URLEncoder.encode(kv[i + 1] == null ? "" : kv[i + 1], "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    // Closing the stream here finishes the body before the response is read.
                    try (OutputStream os = conn.getOutputStream()) {
                        os.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // For an HTTP error status getInputStream throws, so such replies also become
                    // the -1 error. disconnect runs either way.
                    try (InputStream is = conn.getInputStream()) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = is.read(buf)) != -1) out.write(buf, 0, n);
                    } finally {
                        conn.disconnect();
                    }
                    // A reply that is not a JSON object, or has no code field, throws here and is
                    // treated like a network failure.
                    JsonObject reply = JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
                    code = reply.get("code").getAsInt();
                    JsonElement m = reply.get("msg");
                    // A missing or JSON null msg becomes an empty string, so callbacks always get
                    // a non-null msg.
                    msg = m == null || m.isJsonNull() ? "" : m.getAsString();
                    JsonElement d = reply.get("data");
                    // A string data value is passed without quotes, and an object or array as its
                    // JSON text. For example, {"list":[]} arrives as that text, which callers then
                    // read with JsonUtils.
                    data = d == null || d.isJsonNull() ? "" : d.isJsonPrimitive() ? d.getAsString() : d.toString();
                } catch (Exception e) {
                    // Any failure, from encoding through parsing, is reported as code -1 with this
                    // fixed message and the exception attached.
                    code = -1;
                    msg = "网络连接失败";
                    data = "";
                    error = e;
                }
                // Final copies let the main-thread runnable capture the values.
                final int fCode = code;
                final String fMsg = msg, fData = data;
                final Exception fError = error;
                // The Handler targets the main looper, so callbacks can update views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 1 counts as success. When both callbacks are given, msgResult
                        // wins; with neither, the reply is dropped.
                        if (fCode == 1) {
                            if (msgResult != null) msgResult.onSuccess(fMsg);
                            else if (dataResult != null) dataResult.onSuccess(fData);
                        } else {
                            if (msgResult != null) msgResult.onError(fCode, fMsg, fError);
                            else if (dataResult != null) dataResult.onError(fCode, fMsg, fError);
                        }
                    }
                });
            }
        });
    }
}
