/*
 * Parses a JSON string into an AppInitInfo bean through the shared Gson helper.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.model;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.AppInitInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;

/**
 * Des: 解析请求结果
 */
public class HttpResultModel {

    /**
     * 解析初始化信息，无法解析时返回 null
     */
    public static AppInitInfo parseSdkInitResult(String data) {
        // Malformed input is swallowed inside GsonToBean, so callers check for null instead of
        // catching.
        return JsonUtils.GsonToBean(data, AppInitInfo.class);
    }
}
