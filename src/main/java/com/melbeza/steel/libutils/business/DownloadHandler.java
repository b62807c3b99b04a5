package com.melbeza.steel.libutils.business;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeza.steel.libutils.R;
import com.melbeza.steel.libutils.utils.MediaScanUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

/**
 * 在主线程处理下载的进度、完成与失败消息
 *
 */
class DownloadHandler extends Handler {

    final DownloadService service;

    DownloadHandler(DownloadService service, Looper looper){
        super(looper);
        this.service=service;
    }


    /**
     * The what values are 0 failure, 1 complete and 2 progress, matching the messages
     * DownloadCallback sends.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Failure shows the raw error and then the formatted fail toast. It frees the URL,
            // deletes the temp file and removes the notification.
            case 0: {
                Bundle bundle = msg.getData();
                int notifyId = bundle.getInt("notify_id");
                String name = bundle.getString("name");
                String url = bundle.getString("url");
                String file = bundle.getString("file");
                String errorMessage = bundle.getString("error_message");

                ToastUtils.showToastOnce(service, errorMessage);

                if (service.pendingUrls.contains(url)) {
                    service.pendingUrls.remove(url);
                }

                File f = new File(file);
                if (f.exists()) {
                    f.delete();
                }

                ToastUtils.showToastOnce(service, String.format(service.getString(R.string.download_fail), name));

                NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
                break;
            }
            // Progress messages carry no "url", so url is null, and only what == 1 reaches the
            // pendingUrls branch.
            case 2:
            case 1: {
                Bundle bundle = msg.getData();
                int percent = 0;
                int notifyId = bundle.getInt("notify_id");
                // This is the ".temp" path, not the final file.
                String file = bundle.getString("file");
                long max = bundle.getLong("max");
                long current = bundle.getLong("current");
                int largeIcon = bundle.getInt("large_icon");
                int smallIcon = bundle.getInt("small_icon");
                String name = bundle.getString("name");
                String url = bundle.getString("url");

                percent = bundle.getInt("percent");
                service.showProgress(file,notifyId,largeIcon,smallIcon,percent);
                // The URL is removed even when the temp file is missing, so the same URL can be
                // downloaded again.
                if (msg.what == 1) {
                    if (service.pendingUrls.contains(url)) {
                        File f = new File(file);
                        if (f.exists()) {
                            // Drops the 5-character ".temp" suffix, e.g. "b.apk.temp" becomes
                            // "b.apk".
                            File reanmed = new File(file.substring(0, file.length() - ".temp".length()));
                            f.renameTo(reanmed);
                            MediaScanUtils.scanFile(service, reanmed.getAbsolutePath());
                            ToastUtils.showToastOnce(service, service.getResources().getString(R.string.completed_download));
                        }
                        service.pendingUrls.remove(url);
                    }
                }
                break;
            }
        }
    }
}
