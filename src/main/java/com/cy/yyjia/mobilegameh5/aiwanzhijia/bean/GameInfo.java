/*
 * Holds one game as the server describes it: identity, score and play count, Android package
 * details, a download link, descriptions and a list of pictures. Every field but taskId has only a
 * getter, and each returns null when the reply lacked it.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

import java.util.List;

/**
 * Des: 游戏信息
 */
public class GameInfo {
    private String id;
    private String name;
    private String icon;
    private String score;
    private String playNum;
    private String type;
    private String androidSize;
    private String androidPackage;
    private String download;
    private String favorite;
    private String catagoryName;
    private String shortDesc;
    private String description;
    private List<String> gamePic;
    private int taskId;// 本地下载任务 id

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getScore() {
        return score;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getType() {
        return type;
    }

    public String getAndroidSize() {
        return androidSize;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public String getDownload() {
        return download;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getCatagoryName() {
        return catagoryName;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null when the reply had no gamePic, so callers must check before iterating.
     */
    public List<String> getGamePic() {
        return gamePic;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * The only setter in the class; taskId stays 0 until it is called, so it can be filled in
     * after parsing.
     */
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
