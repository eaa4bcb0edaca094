/*
 * Persisted download record, stored through LitePal by extending LitePalSupport.
 * TasksManager.setDownloadInfo deletes any existing row with the same appId before saving, so each
 * appId keeps at most one row. name, url and pkgname have setters here but no getters.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.download;

import org.litepal.crud.LitePalSupport;

/**
 * 下载记录(存在 LitePal 里): path 存的是游戏名, 文件路径用 TasksManager.createPath 重建
 */
public class DownloadInfo extends LitePalSupport {
    private int taskId;
    private String appId;
    private String name;
    private String url;
    private String path;
    private String pkgname;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }
}
