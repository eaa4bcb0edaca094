/*
 * Holds one banner's picture; getPic returns null when the reply lacked it.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

/**
 * Des: 广告图
 */
public class BannerInfo {
    private String pic;

    public String getPic() {
        return pic;
    }
}
