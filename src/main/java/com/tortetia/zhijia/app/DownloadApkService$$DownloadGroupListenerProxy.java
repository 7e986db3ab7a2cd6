/*
 * Forwards Aria group-task resume and wait events to the matching package-private methods of the
 * DownloadApkService set through setListener, which must run before any event arrives because obj
 * starts null.
 */
package com.tortetia.zhijia.app;

import com.arialyy.aria.core.download.DownloadGroupTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class DownloadApkService$$DownloadGroupListenerProxy extends NormalTaskListener<DownloadGroupTask> {

    private DownloadApkService obj;

    @Override
    public void setListener(Object obj) {
        this.obj = (DownloadApkService) obj;
    }

    @Override public void onTaskResume(DownloadGroupTask task) {
        obj.onGroupTaskResume(task);
    }

    @Override public void onWait(DownloadGroupTask task) {
        obj.onGroupTaskWait(task);
    }
}
