/*
 * Holds one news category, its id and name, with the NewsGameInfo articles in it; getNews returns
 * null when the reply had none.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

import java.util.List;

/**
 * Des: 资讯分类（含最新资讯）
 */
public class NewsInfo {
    private String id;
    private String name;
    private List<NewsGameInfo> news;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<NewsGameInfo> getNews() {
        return news;
    }
}
