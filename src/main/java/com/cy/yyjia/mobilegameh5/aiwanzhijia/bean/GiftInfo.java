/*
 * Holds one gift pack: its own id, name and icon, its game's id, name and icon, content and usage
 * text, start and end times, a percent and a dateline, all as strings. Getters return null for
 * missing fields. Only code has a setter, so a code obtained later can be stored on the object.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

/**
 * Des: 礼包信息
 */
public class GiftInfo {
    private String id;
    private String gameId;
    private String name;
    private String gameName;
    private String icon;
    private String gameIcon;
    private String content;
    private String howToUser;
    private String startTime;
    private String endTime;
    private String percent;
    private String dateline;
    private String code;

    public String getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIcon() {
        return icon;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getContent() {
        return content;
    }

    public String getHowToUser() {
        return howToUser;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPercent() {
        return percent;
    }

    public String getDateline() {
        return dateline;
    }

    public String getCode() {
        return code;
    }

    /**
     * Overwrites whatever code came with the parsed data.
     */
    public void setCode(String code) {
        this.code = code;
    }
}
