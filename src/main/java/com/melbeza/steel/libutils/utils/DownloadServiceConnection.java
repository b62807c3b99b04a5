/*
 * Service connection that, once DownloadService binds, hands the binder the listener and the
 * intent carrying the download parameters. The download therefore starts only after binding
 * completes.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melbeza.steel.libutils.business.DownloadService;

class DownloadServiceConnection implements ServiceConnection {
    final MediaScanUtils mediaScanUtils;
    final DownloadListener listener;
    final Intent intent;

    DownloadServiceConnection(MediaScanUtils mediaScanUtils, DownloadListener listener, Intent intent) {
        this.mediaScanUtils = mediaScanUtils;
        this.listener = listener;
        this.intent = intent;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Any other binder type is ignored, so nothing starts and the listener is never called.
        if (service instanceof DownloadService.DownloadBinder) {
            DownloadService.DownloadBinder mBinder =
                    (DownloadService.DownloadBinder) service;
            mBinder.setListener(listener);
            mBinder.startDownload(intent);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
