/*
 * Holds one topic's title, picture and short description, which SubjectAdapter shows in a row;
 * getters return null for missing fields.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

/**
 * Des: 专题
 */
public class SubjectInfo {
    private String title;
    private String pic;
    private String shortDesc;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getShortDesc() {
        return shortDesc;
    }
}
