/*
 * Saves a QR code bitmap to a file off the main thread through the activity's saveBitmapToFile,
 * then shows a long toast reporting success or failure. A null file from the save counts as
 * failure.
 */
package com.melbeza.steel.im.mine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

class SaveWechatQrcodeTask extends AsyncTask<Bitmap, Void, File> {
    final WechatQrcodePayActivity qrcodeActivity;
    final WechatQrcodePayActivity activity;

    SaveWechatQrcodeTask(final WechatQrcodePayActivity qrcodeActivity, final WechatQrcodePayActivity activity) {
        this.qrcodeActivity = qrcodeActivity;
        this.activity = activity;
    }

    @Override
    protected File doInBackground(Bitmap... params) {
        // Only the first bitmap passed to execute is saved.
        return this.qrcodeActivity.saveBitmapToFile(params[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        // Runs on the main thread, where reading resources and showing a toast are allowed.
        final Resources resources = this.activity.getResources();
        String msg;
        if (file != null) {
            msg = resources.getString(R.string.text_save_succeed);
        } else {
            msg = resources.getString(R.string.text_save_error);
        }
        ToastUtils.showMessage(this.activity, msg, Toast.LENGTH_LONG);
    }
}
