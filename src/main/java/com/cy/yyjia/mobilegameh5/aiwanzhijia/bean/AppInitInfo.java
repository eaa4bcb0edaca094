/*
 * Holds the app-start reply: an update flag and update link, plus a nested BaseInfo with
 * download_qr, authentication and a picture. getIsUpdate, getDownload_qr and getAuthentication
 * return "" for a missing field, and getBaseInfo returns an empty BaseInfo. getUpdateUrl and
 * getPic can return null.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

/**
 * Des: 初始化信息（版本更新、启动图等），缺少的字段返回 ""
 */
public class AppInitInfo {
    private String isUpdate;
    private String updateUrl;
    private BaseInfo baseInfo;

    public String getIsUpdate() {
        return isUpdate == null ? "" : isUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public BaseInfo getBaseInfo() {
        // Callers can chain BaseInfo getters without a null check. Each call made without data
        // builds a new empty BaseInfo.
        return baseInfo == null ? new BaseInfo() : baseInfo;
    }

    public static class BaseInfo {
        private String download_qr;
        private String authentication;
        private String pic;

        public String getDownload_qr() {
            return download_qr == null ? "" : download_qr;
        }

        public String getAuthentication() {
            return authentication == null ? "" : authentication;
        }

        public String getPic() {
            return pic;
        }
    }
}
