/*
 * Relays each Aria single-download event to the DownloadApkService method for the same event.
 * setListener casts the given object to that service and must run before any event arrives,
 * because every handler calls through obj.
 */
package com.tortetia.zhijia.app;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class DownloadApkService$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {

    private DownloadApkService obj;

    @Override
    public void setListener(Object obj) {
        this.obj = (DownloadApkService) obj;
    }

    @Override public void onPre(DownloadTask task) {
        obj.onPreTask(task);
    }

    @Override public void onTaskStart(DownloadTask task) {
        obj.onTaskStart(task);
    }

    @Override public void onTaskStop(DownloadTask task) {
        obj.onTaskStop(task);
    }

    @Override public void onTaskCancel(DownloadTask task) {
        obj.onTaskCancel(task);
    }

    /**
     * The exception is dropped here, since DownloadApkService.onTaskFail receives only the task.
     */
    @Override public void onTaskFail(DownloadTask task, Exception e) {
        obj.onTaskFail(task);
    }

    @Override public void onTaskComplete(DownloadTask task) {
        obj.onTaskComplete(task);
    }

    @Override public void onTaskRunning(DownloadTask task) {
        obj.onTaskRunning(task);
    }

    @Override public void onNoSupportBreakPoint(DownloadTask task) {
        obj.onNoSupportBreakPoint(task);
    }
}
