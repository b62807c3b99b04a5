/*
 * Asks a server whether a newer app build exists and drives the upgrade dialog and its download.
 * checkVersion sends the user id, device description, OS release and app version and build. It
 * enqueues an UpdateCheckCallback that gets this manager, the activity and the force flag.
 * showUpdateDialog builds one UpgradeDialog around an UpdateDownloadTask; as the DownloadListener,
 * this manager feeds progress into it and posts hide and show runnables to the main thread. The
 * static checking flag is shared by all instances and blocks overlapping checks only while
 * showProgress is on.
 */
package com.melbeza.steel.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.UpdateInfo;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.DownloadListener;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.UpgradeDialog;

public class UpdateManager implements DownloadListener {

    /**
     * Static, so every UpdateManager sees the same value; set to true just before a request is
     * enqueued, and only a showProgress check is turned away by it.
     */
    public static boolean checking = false;
    /**
     * Must be set through setShowProgress before checkVersion, since it decides both the progress
     * dialog and whether the checking guard applies.
     */
    boolean showProgress;

    /**
     * Built by the first showUpdateDialog that has a download link and reused afterwards, so its
     * text and download task stay those of that first call.
     */
    UpgradeDialog updateDialog;
    /**
     * Main-looper handler created lazily by onStart or onFinish, so dialog changes from the
     * download callbacks run on the main thread.
     */
    Handler handler;
    Dialog progressDialog;
    /**
     * When true, showUpdateDialog treats the upgrade as forced (value 1) whatever the server sent.
     */
    private boolean forceUpgrade;

    @Override
    public void onProgress(int i) {
        // Passes the progress value unchanged to the dialog and logs it under the tag devuser.
        updateDialog.setProgress(i);
        LogUtils.log("devuser", "progress: " + i);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @Override
    public void onFinish() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // At the end of the download the dialog is shown again through a posted
        // ShowUpdateDialogRunnable.
        handler.post(new ShowUpdateDialogRunnable(this));
    }


    @Override
    public void onStart() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // At download start the dialog is hidden through a posted HideUpdateDialogRunnable.
        handler.post(new HideUpdateDialogRunnable(this));
    }

    public void checkVersion(final Activity activity, boolean force) {

        AccountHelper helper = AccountHelper.getInstance(activity.getApplication());
        // A missing helper or user id becomes an empty string, so the request always carries a
        // non-null user id.
        String userId = helper == null ? null : helper.getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        // a check without progress dialog always resets the running flag
        if (!showProgress) {
            checking = false;
        }
        // With showProgress on, a call made while a check is still flagged returns here without
        // sending a request or showing a dialog.
        if (checking) return;
        if (showProgress) {
            // The progress dialog is created once and reused on later checks.
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(activity, "正在检查版本...");
            }
            progressDialog.show();
        }
        checking = true;
        // Manufacturer, brand and model are joined by underscores, e.g. values A, B and C give
        // "A_B_C".
        String reliceName = Build.MANUFACTURER + "_" + Build.BRAND + "_" + Build.MODEL;
        String release = Build.VERSION.RELEASE;

        // The version is appended to an empty string, so a non-string app version is sent as text;
        // the fixed "4" is passed as it stands.
        ServiceFactory.create(ImNetService.class)
                .checkVersion("https://app.company.example/aton/upGradeVersion", "4", SystemUtils.getAppVersion(activity.getPackageName(), activity) + "", "" + SystemUtils.getAppBuild(), userId, reliceName, release)
                .enqueue(new UpdateCheckCallback(this, activity, force));

    }

    public void showUpdateDialog(Activity activity, UpdateInfo updateInfo, boolean force) {
        String content = updateInfo.getDescription();
        // Local value: 1 if setForceUpgrade(true) was called, otherwise the server's forceUpgrade.
        int forceUpgrade = this.forceUpgrade ? 1 : updateInfo.getForceUpgrade();
        String downloadLink = updateInfo.getDownloadLink();

        // Without a download link nothing is shown, and no dialog is created.
        if (TextUtils.isEmpty(downloadLink)) return;
        if (updateDialog == null) {
            updateDialog = new UpgradeDialog(activity, content, new UpdateDownloadTask(this, activity, downloadLink));
            updateDialog.setMustUpdateText(activity.getString(R.string.force_updata_title));
            updateDialog.setSelectUpdateText(activity.getString(R.string.normal_updata_title));
        }
        // Keeps a visible dialog from being shown a second time.
        if (updateDialog.dialog != null && updateDialog.dialog.isShowing()) return;
        // Both the effective force value and the caller's force flag go to the dialog.
        updateDialog.show(forceUpgrade, force);
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }
}
