/*
 * Binds DownloadService to run a download, launches the package installer for a downloaded APK,
 * and asks the media scanner to index a file. An instance holds at most one service connection:
 * each bind drops the previous one before making a new one, and unbindDownloadService clears it.
 * The install and scan helpers are static and need no instance.
 */
package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.melbeza.steel.libutils.business.DownloadService;

import java.io.File;

public class MediaScanUtils {

    ServiceConnection serviceConnection;

    /**
     * 绑定下载服务
     *
     * @param context  上下文
     * @param url      下载服务器路径
     * @param path     下载到本地路径
     * @param listener
     */
    public void bindDownloadService(
            Context context,
            String url,
            String path,
            int largeIcon,
            int smallIcon,
            DownloadListener listener) {
        // The extras carry the download parameters; the same intent is handed to the connection,
        // which passes it to the binder's startDownload.
        Intent startIntent = new Intent(context, DownloadService.class);
        startIntent.putExtra("url", url);
        startIntent.putExtra("path", path);
        startIntent.putExtra("large_icon", largeIcon);
        startIntent.putExtra("small_icon", smallIcon);

        // Unbinding first keeps a single active connection per instance, so a repeated call
        // replaces the earlier download binding.
        unbindDownloadService(context);
        serviceConnection = new DownloadServiceConnection(this, listener, startIntent);
        // BIND_AUTO_CREATE creates the service if it is not running; the download itself starts in
        // DownloadServiceConnection.onServiceConnected.
        context.bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void download(Context context, String url, String path, int largeIcon, int smallIcon, DownloadListener listener) {
        bindDownloadService(context, url, path, largeIcon, smallIcon, listener);
    }

    public void unbindDownloadService(Context context) {
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            // Cleared so that a second unbind call skips unbindService, which throws for a
            // connection that is no longer bound.
            serviceConnection = null;
        }
    }

    public static void installApk(Context context, String path) {
        Intent installIntent = new Intent();
        // Needed because the context may not be an activity.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context,
                    "com.melbeza.steel.fileprovider",
                    new File(path));
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(new File(path)),
                    "application/vnd.android.package-archive");
        }

        context.startActivity(installIntent);
    }

    public static void install(Context context, String path) {
        installApk(context, path);
    }

    /** 通知媒体库扫描新文件 */
    public static void scanFile(Context context, String path) {
        // No MIME types and no completion callback are passed, so the caller is not told when
        // scanning ends.
        android.media.MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
