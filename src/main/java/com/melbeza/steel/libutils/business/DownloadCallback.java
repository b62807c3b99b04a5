package com.melbeza.steel.libutils.business;

import android.os.Bundle;
import android.os.Message;

import com.melbeza.steel.libutils.utils.DownloadListener;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp invokes this off the main thread, so all UI work goes through service.handler.
 */
class DownloadCallback implements Callback{

    final DownloadService service;
    final String url;
    final File tempFile;
    final int notifyId;
    final String filePath;
    final int largeIcon;
    final int smallIcon;
    final String fileName;

    DownloadCallback(DownloadService service,String url,File tempFile,int notifyId,String filePath,int largeIcon,int smallIcon,String fileName){
        this.service=service;
        this.url=url;
        this.tempFile=tempFile;
        this.notifyId=notifyId;
        this.filePath=filePath;
        this.largeIcon=largeIcon;
        this.smallIcon=smallIcon;
        this.fileName=fileName;
    }

    /**
     * The listener gets onStart(), the URL is freed for a retry, and a failure toast is posted.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        DownloadListener listener=service.listener;
        if(listener!=null){
            listener.onStart();
        }
        service.pendingUrls.remove(url);
        service.handler.post(new ErrorToastTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only code 200 is downloaded. Any other code calls onStart() and frees the URL in
        // pendingUrls.
        if (response != null && response.code() == 200) {
            InputStream is = null;
            FileOutputStream fos = null;
            // 出错时据此判断是否已完整下载
            long max = 0;
            long cur = 0;
            try {
                is = response.body().byteStream();
                FileUtils.prepareFile(tempFile);
                fos = new FileOutputStream(tempFile);
                // OkHttp returns -1 here when the length is unknown.
                max = response.body().contentLength();
                byte[] bb = new byte[2048];
                int len = -1;
                long startTime = System.currentTimeMillis();
                while ((len = is.read(bb)) != -1) {
                    fos.write(bb, 0, len);
                    cur += len;
                    long endTime = System.currentTimeMillis();
                    // Progress is sent at most about once per second, and the first update comes
                    // after more than 1000 ms.
                    if (endTime - startTime > 1000) {
                        Message message = service.handler.obtainMessage();
                        message.what = 2;

                        Bundle bundle = message.getData();
                        bundle.putInt("notify_id", notifyId);
                        bundle.putString("file", filePath);
                        bundle.putLong("max", max);
                        bundle.putLong("current", cur);
                        bundle.putInt("large_icon", largeIcon);
                        bundle.putInt("small_icon", smallIcon);
                        int percent=service.calculatePercent(cur,max);
                        bundle.putInt("percent", percent);
                        // No "url" is put in progress messages.
                        bundle.putString("name", fileName);
                        service.handler.sendMessage(message);
                        if(service.listener!=null){
                            service.listener.onProgress(percent);
                        }
                        startTime = endTime;
                    }
                }
                Message message = service.handler.obtainMessage();
                message.what = 1;
                Bundle bundle = message.getData();
                bundle.putInt("notify_id", notifyId);
                bundle.putString("file", filePath);
                bundle.putLong("max", max);
                bundle.putLong("current", cur);
                bundle.putInt("large_icon", largeIcon);
                bundle.putInt("small_icon", smallIcon);
                int percent = service.calculatePercent(cur, max);
                bundle.putInt("percent", percent);
                bundle.putString("url", url);
                if(service.listener!=null){
                    service.listener.onProgress(percent);
                }
                if (service.listener != null) {
                    service.listener.onFinish();
                }
                // The 1000 ms delay gives the finally block time to close the streams before the
                // handler renames the temp file.
                service.handler.sendMessageDelayed(message, 1000);
                fos.flush();
            } catch (Exception e) {
                LogUtils.debug("wangwu", "message: " + e.getMessage());
                // A read error after all max bytes arrived is not reported, e.g. cur 2048 of max
                // 2048. With max -1 it is always reported.
                if (!(0 != cur && cur == max)) {
                    Message message = service.handler.obtainMessage();

                    Bundle bundle = message.getData();
                    bundle.putInt("notify_id", notifyId);
                    bundle.putString("url", url);
                    bundle.putString("name", fileName);
                    bundle.putString("file", filePath);
                    bundle.putString("error_message", "message: " + e.getMessage());

                    message.what = 0;
                    service.handler.sendMessage(message);
                    DownloadListener listener = service.listener;
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            } finally {
                // close() can throw IOException out of onResponse.
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
        } else {
            if (response != null) {
                response.close();
            }
            DownloadListener listener = service.listener;
            if (listener != null) {
                listener.onStart();
            }
            service.pendingUrls.remove(url);
        }
    }
}
