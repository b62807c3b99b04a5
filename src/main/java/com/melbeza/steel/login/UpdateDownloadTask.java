/*
 * Upgrade dialog callback for one update file. Download attaches a dismiss listener that unbinds
 * the download service, then downloads filePath into the "portal/message/cache/portal" folder with
 * UpdateManager as listener. Install rebuilds the local file path from filePath's last segment and
 * installs that file.
 */
package com.melbeza.steel.login;

import android.app.Activity;
import android.os.Environment;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.MediaScanUtils;
import com.melbeza.steel.libutils.utils.UpgradeDialog;

class UpdateDownloadTask implements UpgradeDialog.UpgradeCallback {
    final MediaScanUtils downloader;
    final Activity activity;
    final String filePath;
    final UpdateManager updater;

    UpdateDownloadTask(UpdateManager updater, Activity activity, String filePath) {
        this.updater = updater;
        this.activity = activity;
        this.filePath = filePath;
        this.downloader = new MediaScanUtils();
    }

    @Override
    public void onDownload() {
        updater.updateDialog.setOnDismissListener(new DownloadDismissListener(this));
        downloader.download(activity, filePath, "portal/message/cache/portal", R.drawable.ic_launcher, R.drawable.app_statu_icon, updater);
    }

    @Override
    public void onInstall() {
        // Example: filePath "a/b/app.apk" gives name "app.apk" and path "<external
        // storage>/portal/message/cache/portal/app.apk"; this folder repeats the one passed to
        // download, so the two must change together.
        String[] ii = filePath.split("/");
        if (ii != null && ii.length > 0) {
            String name = ii[ii.length - 1];
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            path += "/portal/message/cache/portal/";
            path += name;
            MediaScanUtils.install(activity, path);
        }

    }
}
