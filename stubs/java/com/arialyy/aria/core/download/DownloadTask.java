// Stand-in for the Aria downloader (com.arialyy.aria), whose served 3.8.16 has another API: only the members this app calls.
package com.arialyy.aria.core.download;

public class DownloadTask {

    final String url;
    final String path;
    volatile int state = -1;
    volatile long fileSize;
    volatile long currentProgress;
    volatile boolean cancelled;
    private final DownloadEntity entity;

    DownloadTask(String url, String path) {
        this.url = url;
        this.path = path;
        this.entity = new DownloadEntity(new java.io.File(path).getName());
    }

    public String getKey() {
        return url;
    }

    public String getDownloadPath() {
        return path;
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }
}
