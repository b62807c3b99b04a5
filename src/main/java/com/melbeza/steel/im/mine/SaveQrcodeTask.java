/*
 * Writes the QR code bitmap off the main thread through payActivity.saveBitmapToFile, then on the
 * main thread shows a long toast. The toast reports success or failure based only on whether a
 * File came back.
 */
package com.melbeza.steel.im.mine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

class SaveQrcodeTask extends AsyncTask<Bitmap, Void, File> {
    final AlipayQrcodePayActivity context;
    final AlipayQrcodePayActivity payActivity;

    /**
     * The parameter order is the paying activity first, then the context; both are the same
     * activity type.
     */
    SaveQrcodeTask(AlipayQrcodePayActivity payActivity, AlipayQrcodePayActivity context) {
        this.payActivity = payActivity;
        this.context = context;
    }

    @Override
    protected File doInBackground(Bitmap... params) {
        // Only the first bitmap is used, so execute must be given at least one.
        return payActivity.saveBitmapToFile(params[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        Resources res = context.getResources();
        String message;
        if (file != null){
            message = res.getString(R.string.text_save_succeed);
        } else {
            message = res.getString(R.string.text_save_error);
        }
        ToastUtils.showMessage(context, message, Toast.LENGTH_LONG);
    }
}
