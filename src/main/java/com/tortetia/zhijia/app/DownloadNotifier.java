/*
 * Shows an app-update download as a single notification with id 0 and opens the package installer
 * when the download completes. The constructor posts the notification at 0% progress. Callers then
 * feed updateProgress and finally call finishDownload with the downloaded file's path. Every step
 * reuses the same builder and id, so each notify updates the one notification instead of adding
 * another.
 */
package com.tortetia.zhijia.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.tortetia.zhijia.R;

import java.io.File;

public class DownloadNotifier {
    private Context context;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public DownloadNotifier(Context context) {
        this.context = context;
        initNotification();
    }

    private void initNotification() {
        NotificationCompat.Builder builder;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 and later require a channel; the channel id "0" created here is the same
            // id the builder is given.
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(0), "chanel_name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(context, String.valueOf(0));
        } else {
            builder = new NotificationCompat.Builder(context);

        }
        notificationBuilder = builder;
        notificationBuilder
                .setContentTitle(context.getString(R.string.download_new_version))//设置通知栏标题
                .setTicker(context.getString(R.string.start_download)) //通知首次出现在通知栏，带上升动画效果的
                .setProgress(100, 0, false)//设置进度条
                .setSmallIcon(R.mipmap.ic_launcher);


        // Posted right away, showing an empty progress bar out of 100.
        notificationManager.notify(0, notificationBuilder.build());

    }

    private void launchInstaller(Uri uri, String type,String filePath) {
        Intent install = buildInstallIntent(uri, type,filePath);
        context.startActivity(install);
    }

    private Intent buildInstallIntent(Uri uri, String type,String filePath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    context
                    , "com.tortetia.zhijia.fileprovider"
                    , new File(filePath));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(uri, type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * pro is a percentage of the fixed maximum of 100; for example, 42 fills 42% of the bar and
     * shows 已完成42%.
     */
    public void updateProgress(int pro) {

        if (null != notificationBuilder) {

            //更新进度条
            notificationBuilder.setProgress(100, pro, false);
            notificationBuilder.setContentText("已完成" + pro  + "%");
            notificationManager.notify(0, notificationBuilder.build());
        }

    }

    /**
     * 完成下载
     */
    public void finishDownload(String filePath) {
        // The same install intent is attached to the notification, with FLAG_UPDATE_CURRENT
        // replacing any earlier PendingIntent for request code 0. It is also launched straight
        // away, so tapping the notification later reopens the installer.
        notificationBuilder.setContentText(context.getString(R.string.download_over));
        //设置通知内容的触发事件
        Intent thisIntent = buildInstallIntent(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive",filePath);
        PendingIntent x = PendingIntent.getActivity(context, 0, thisIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(x);
        notificationManager.notify(0, notificationBuilder.build());
        launchInstaller(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive",filePath);

    }



}
