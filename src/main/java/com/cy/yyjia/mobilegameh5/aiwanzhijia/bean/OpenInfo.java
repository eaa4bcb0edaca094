/*
 * Holds one server-opening entry: the game's id, name and icon, the server, a time and a status,
 * all as strings. Only getters exist, so the object is filled by parsing and read as it is.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

/**
 * Des: 开服信息
 */
public class OpenInfo {
    private String gameId;
    private String name;
    private String icon;
    private String server;
    private String time;
    private String status;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getServer() {
        return server;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
