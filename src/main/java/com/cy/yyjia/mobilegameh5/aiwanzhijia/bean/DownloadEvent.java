/*
 * Carries one download update: its status, its progress and the task id it belongs to. The setters
 * store values without checks, so only their callers keep progress within 0 to 1.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.bean;

/**
 * Des: 下载状态事件：status 为下载状态或 1001 安装 / 1002 卸载，progress 为 0~1
 */
public class DownloadEvent {
    private int status;
    private float progress;
    private int taskId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
