/*
 * Service that uses Aria to download an APK from the URL in the extra_download_url intent extra to
 * a fixed file in the external Download folder. onCreate creates the DownloadNotifier and
 * registers the service with Aria, and task events, relayed by the listener proxies, arrive in the
 * callback methods here. onTaskRunning feeds percentage progress to the notifier and
 * onTaskComplete hands it the finished file path. Both completion and failure stop the service,
 * and onDestroy unregisters it from Aria.
 */
package com.tortetia.zhijia.app;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadGroupTask;
import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.IHttpFileLenAdapter;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.jess.arms.utils.LogUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class DownloadApkService extends Service {

    private final String tag = "DownloadApkService";

    /**
     * Target path shared by every download; onStartCommand deletes the existing file before each
     * new download starts.
     */
    private static String apkPath = Environment.getExternalStorageDirectory() + "/Download/zhijia.apk";
    /**
     * URL of the latest start request; onTaskRunning updates the notifier only for the task whose
     * key equals it.
     */
    private String downloadUrl;
    /**
     * Set in onCreate, so it exists before any task callback that uses it.
     */
    private DownloadNotifier progressNotifier;

    /**
     * 任务组恢复时回调
     */
    void onGroupTaskResume(DownloadGroupTask groupTask) {
        LogUtils.warnInfo(tag, "");
    }

    /**
     * 任务组等待时回调
     */
    void onGroupTaskWait(DownloadGroupTask groupTask) {
        LogUtils.warnInfo(tag, "队列已经满了，继续创建新任务，将会回调该方法");
    }

    /**
     * 当前任务预处理
     */
    public void onPreTask(DownloadTask task) {
        String fileName = task.getDownloadEntity().getFileName();
        LogUtils.warnInfo(tag, "" + fileName);

    }

    public void onTaskStart(DownloadTask task) {
        String fileName = task.getDownloadEntity().getFileName();
        LogUtils.warnInfo(tag, "" + fileName);

    }

    public void onTaskStop(DownloadTask task) {
        String fileName = task.getDownloadEntity().getFileName();
        LogUtils.warnInfo(tag, "" + fileName);

    }

    public void onTaskCancel(DownloadTask task) {
        String fileName = task.getDownloadEntity().getFileName();
        LogUtils.warnInfo(tag, "" + fileName);

    }

    public void onTaskFail(DownloadTask task) {
        String fileName = task.getDownloadEntity().getFileName();
        LogUtils.warnInfo(tag, "" + fileName);
        // A failed download ends the service without updating the notifier.
        stopSelf();

    }

    public void onTaskComplete(DownloadTask task) {
        String fileName = task.getDownloadEntity().getFileName();
        LogUtils.warnInfo(tag, "" + fileName);
        // Progress is forced to 100 before finishDownload receives the downloaded file's path, and
        // only then does the service stop.
        progressNotifier.updateProgress(100);
        progressNotifier.finishDownload(task.getDownloadPath());
        stopSelf();

    }

    /**
     * 任务运行时调用该方法
     */
    public void onTaskRunning(DownloadTask task) {
        if (task.getKey().equals(downloadUrl)) {
            long fileSize = task.getFileSize();
            long progress = task.getCurrentProgress();
            // Multiplying before dividing keeps integer precision. For example, 3,000,000 of
            // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
            int pro = (int) (progress * 100 / fileSize);
            progressNotifier.updateProgress(pro);
            LogUtils.warnInfo(tag, task.getDownloadEntity().getFileName() + "" + pro);
        }

        String fileName = task.getDownloadEntity().getFileName();
        LogUtils.warnInfo(tag, "" + fileName);

    }

    /**
     * 当前任务不支持断点的时会回调这个方法
     */
    public void onNoSupportBreakPoint(DownloadTask task) {
        LogUtils.warnInfo(tag, "该下载链接不支持断点");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before onStartCommand, so the notifier and the Aria registration
        // exist before any task starts.
        progressNotifier = new DownloadNotifier(this.getApplicationContext());
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A start request without a non-empty URL extra starts no download.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("extra_download_url"))) {
            downloadUrl = intent.getStringExtra("extra_download_url");
            if (!TextUtils.isEmpty(downloadUrl)) {
                LogUtils.debugInfo("DownloadApkService", Aria.download(this).load(downloadUrl).getTaskState() + "");
                // Any earlier file at the target path is removed before the task is loaded. When
                // Aria reports state 4 for this URL, that existing task is cancelled with true
                // before the download starts again.
                AppUtils.deleteFile(new File(apkPath));
                if (Aria.download(this).load(downloadUrl).getTaskState() == 4) {
                    Aria.download(this).load(downloadUrl).cancel(true);
                }

                Aria.download(this)
                        .load(downloadUrl)
                        .setFilePath(apkPath, true)
                        .setFileLenAdapter(new IHttpFileLenAdapter() {//对于一些文件获，没直接通过响应头： Content-Length 获取文件总长度，而是通过其它地方，那么可以通过这个接口让Aria获取到这个文件总长度
                            @Override
                            public long handleFileLen(Map<String, List<String>> headers) {
                                // The total length comes from the first value stored under the
                                // exact key Content-Length, and -1 is returned when that header is
                                // absent.
                                List<String> cl = headers.get("Content-Length");
                                if (cl != null && !cl.isEmpty()) {
                                    return Long.parseLong(cl.get(0));
                                }
                                return -1;
                            }
                        })
                        .start();

            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
