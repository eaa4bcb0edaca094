package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

/**
 * Des: 广告图
 */
public class BannerInfo {
    private String id;
    private String title;
    private String pic;
    private String gameId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getGameId() {
        return gameId;
    }
}
