// Stand-in for the Aria downloader (com.arialyy.aria), whose served 3.8.16 has another API: only the members this app calls.
// Downloads for real with OkHttp to the given path and reports pre/start/running/complete/fail/cancel to
// every registered listener on the main thread. States: 4 running, 1 complete, 0 failed, 7 cancelled.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.inf.IHttpFileLenAdapter;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each start() records a new task under its URL in the shared TASKS map, then fetches and writes
 * the whole body from the beginning on a background thread. Unlike Aria, this stub has no queue,
 * no resume from a saved offset and no stop. cancel works only while the task is running: it sets
 * the cancelled flag, and the copy loop checks that flag after each read and quits without sending
 * further events.
 */
public class DownloadTarget {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private String filePath;
    private IHttpFileLenAdapter fileLenAdapter;

    DownloadTarget(String url) {
        this.url = url;
    }

    public int getTaskState() {
        synchronized (DownloadReceiver.TASKS) {
            DownloadTask task = DownloadReceiver.TASKS.get(url);
            return task == null ? -1 : task.state;
        }
    }

    public void cancel(boolean removeFile) {
        DownloadTask task;
        synchronized (DownloadReceiver.TASKS) {
            task = DownloadReceiver.TASKS.get(url);
        }
        if (task != null && task.state == 4) {
            task.cancelled = true;
            task.state = 7;
            if (removeFile) {
                new File(task.path).delete();
            }
            dispatch(task, l -> l.onTaskCancel(task));
        }
    }

    public DownloadTarget setFilePath(String filePath, boolean forceDownload) {
        this.filePath = filePath;
        return this;
    }

    public DownloadTarget setFileLenAdapter(IHttpFileLenAdapter adapter) {
        this.fileLenAdapter = adapter;
        return this;
    }

    public void start() {
        final DownloadTask task = new DownloadTask(url, filePath);
        task.state = 4;
        synchronized (DownloadReceiver.TASKS) {
            DownloadReceiver.TASKS.put(url, task);
        }
        dispatch(task, l -> l.onPre(task));
        new Thread(() -> run(task), "aria-download").start();
    }

    private void run(final DownloadTask task) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String name : response.headers().names()) {
                headers.put(name, response.headers(name));
            }
            long len = fileLenAdapter != null ? fileLenAdapter.handleFileLen(headers) : -1;
            task.fileSize = len > 0 ? len : response.body().contentLength();
            dispatch(task, l -> l.onTaskStart(task));
            File file = new File(task.path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long lastReport = System.currentTimeMillis();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (task.cancelled) {
                        return;
                    }
                    out.write(buf, 0, n);
                    task.currentProgress += n;
                    if (task.fileSize > 0 && System.currentTimeMillis() - lastReport >= 1000) {
                        lastReport = System.currentTimeMillis();
                        dispatch(task, l -> l.onTaskRunning(task));
                    }
                }
            }
            if (task.cancelled) {
                return;
            }
            task.fileSize = task.currentProgress;
            task.state = 1;
            dispatch(task, l -> l.onTaskComplete(task));
        } catch (final Exception e) {
            if (!task.cancelled) {
                task.state = 0;
                dispatch(task, l -> l.onTaskFail(task, e));
            }
        }
    }

    private interface Event {
        void deliver(NormalTaskListener<DownloadTask> listener);
    }

    private static void dispatch(DownloadTask task, final Event event) {
        MAIN.post(() -> {
            List<NormalTaskListener<DownloadTask>> all = new ArrayList<>();
            synchronized (DownloadReceiver.LISTENERS) {
                for (List<NormalTaskListener<DownloadTask>> list : DownloadReceiver.LISTENERS.values()) {
                    all.addAll(list);
                }
            }
            for (NormalTaskListener<DownloadTask> listener : all) {
                event.deliver(listener);
            }
        });
    }
}
