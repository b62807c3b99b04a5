package com.melbeza.steel.libutils.business;

import com.melbeza.steel.libutils.utils.ToastUtils;

/**
 * Posted through the main-thread handler so the toast is shown on the UI thread.
 */
class ErrorToastTask implements Runnable{

    final DownloadCallback callback;

    ErrorToastTask(DownloadCallback callback){
        this.callback=callback;
    }

    @Override
    public void run() {
        ToastUtils.showToastOnce(callback.service,"下载失败");
    }
}
