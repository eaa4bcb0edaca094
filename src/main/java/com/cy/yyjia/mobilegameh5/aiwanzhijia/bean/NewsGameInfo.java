/*
 * Holds one news article's title, subtitle, picture, dateline and view count, all as strings.
 * There are no setters, and each getter returns null for a field the reply lacked.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

/**
 * Des: 资讯
 */
public class NewsGameInfo {
    private String title;
    private String subTitle;
    private String pic;
    private String dateline;
    private String viewNum;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPic() {
        return pic;
    }

    public String getDateline() {
        return dateline;
    }

    public String getViewNum() {
        return viewNum;
    }
}
