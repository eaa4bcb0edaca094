/*
 * Process-wide download coordinator built on FileDownloader, LitePal and EventBus. One shared
 * listener turns every download callback into a DownloadEvent and posts it to the default
 * EventBus. Each event carries the task id, the status and a progress fraction from 0 to 1.
 * updateTask posts the same kind of event on demand. getStatus rebuilds the apk path from a game
 * name and reports an unknown or pending task as completed when its file is already on disk. The
 * task and view-holder maps are keyed by download task id.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.download;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.DownloadEvent;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Globals;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 下载任务管理: 文件路径, 状态查询, 共用的下载监听(状态变化以 DownloadEvent 发到 EventBus)
 */
public class TasksManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TasksManager instance;

    private final SparseArray<BaseDownloadTask> tasks = new SparseArray<>();
    /**
     * Weak references let list rows be garbage-collected once their views go away.
     */
    private final SparseArray<WeakReference<RecyclerView.ViewHolder>> holders = new SparseArray<>();

    private final FileDownloadListener listener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            post(task.getId(), FileDownloadStatus.pending, soFarBytes, totalBytes);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            post(task.getId(), FileDownloadStatus.started, 0, 0);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            post(task.getId(), FileDownloadStatus.connected, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            post(task.getId(), FileDownloadStatus.progress, soFarBytes, totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Passing 1 of 1 yields progress 1.0 even though this callback gives no byte counts.
            post(task.getId(), FileDownloadStatus.completed, 1, 1);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            post(task.getId(), FileDownloadStatus.paused, soFarBytes, totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Error and warn carry zero counts, so their events report progress 0.
            post(task.getId(), FileDownloadStatus.error, 0, 0);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            post(task.getId(), FileDownloadStatus.warn, 0, 0);
        }
    };

    private TasksManager() {
    }

    public static TasksManager getInstance() {
        if (instance == null) {
            synchronized (TasksManager.class) {
                if (instance == null) {
                    instance = new TasksManager();
                }
            }
        }
        return instance;
    }

    /**
     * 游戏的 apk 存放路径
     */
    public String createPath(String gameName) {
        // Example: a game named Foo maps to Globals.ROOT_DIR + "Foo.apk". The same name must be
        // used when downloading and when querying, or the two paths differ.
        return Globals.ROOT_DIR + gameName + ".apk";
    }

    /**
     * 查询下载状态; 记录里存的是游戏名, 由它得到文件路径。
     * 下载器不知道这个任务(或还在排队)而文件已完整在磁盘上时, 视为已完成
     */
    public int getStatus(int taskId, String gameName) {
        String path = createPath(gameName);
        int status = FileDownloader.getImpl().getStatus(taskId, path);
        // A task the downloader does not know, or one still pending, is reported completed if a
        // non-empty file exists at the path. An empty or missing file keeps the downloader's own
        // status.
        if (status == FileDownloadStatus.INVALID_STATUS || status == FileDownloadStatus.pending) {
            File file = new File(path);
            if (file.isFile() && file.length() > 0) {
                return FileDownloadStatus.completed;
            }
        }
        return status;
    }

    public FileDownloadListener getTaskDownloadListener() {
        return listener;
    }

    /**
     * 每个游戏只留一条下载记录
     */
    public void setDownloadInfo(DownloadInfo info) {
        // Delete-then-save keeps one row per appId, replacing any earlier record with that appId.
        LitePal.deleteAll(DownloadInfo.class, "appId = ?", info.getAppId());
        info.save();
    }

    public void addTask(BaseDownloadTask task) {
        tasks.put(task.getId(), task);
    }

    /**
     * 把任务当前的状态和进度发出去, 让打开的页面刷新
     */
    public void updateTask(int taskId) {
        BaseDownloadTask task = tasks.get(taskId);
        // A task not registered through addTask passes a null path to the status query.
        int status = FileDownloader.getImpl().getStatus(taskId, task == null ? null : task.getPath());
        post(taskId, status, FileDownloader.getImpl().getSoFar(taskId), FileDownloader.getImpl().getTotal(taskId));
    }

    /**
     * 记住任务所在的列表行(列表收到事件后会整体重绑)
     */
    public void updateViewHolder(int taskId, RecyclerView.ViewHolder holder) {
        holders.put(taskId, new WeakReference<>(holder));
    }

    private void post(int taskId, int status, long soFar, long total) {
        DownloadEvent event = new DownloadEvent();
        event.setTaskId(taskId);
        event.setStatus(status);
        // Guarding total > 0 avoids dividing 0 by 0. Example: 512 of 2048 bytes gives 0.25, while
        // a total of 0 gives 0.
        event.setProgress(total > 0 ? (float) soFar / total : 0f);
        EventBus.getDefault().post(event);
    }
}
