// Stand-in for the Aria downloader (com.arialyy.aria), whose served 3.8.16 has another API: only the members this app calls.
// The base of the written-out $$DownloadListenerProxy / $$DownloadGroupListenerProxy classes.
package com.arialyy.aria.core.scheduler;

public abstract class NormalTaskListener<TASK> {

    public abstract void setListener(Object obj);

    public void onWait(TASK task) {
    }

    public void onPre(TASK task) {
    }

    public void onTaskResume(TASK task) {
    }

    public void onTaskStart(TASK task) {
    }

    public void onTaskStop(TASK task) {
    }

    public void onTaskCancel(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }

    public void onTaskComplete(TASK task) {
    }

    public void onTaskRunning(TASK task) {
    }

    public void onNoSupportBreakPoint(TASK task) {
    }
}
