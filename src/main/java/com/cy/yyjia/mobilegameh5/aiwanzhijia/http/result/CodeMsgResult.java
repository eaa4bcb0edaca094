/*
 * Receives reply message on code 1; otherwise code, message and exception.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result;

/**
 * Des: 请求结果回调（返回msg）
 */
public interface CodeMsgResult {
    void onSuccess(String msg);

    void onError(int code, String msg, Exception e);
}
