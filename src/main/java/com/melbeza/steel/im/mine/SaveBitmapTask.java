/*
 * Saves a bitmap to a file off the main thread, then shows a long toast saying whether it worked.
 * Only the first bitmap passed to execute is saved, through the activity's saveBitmapToFile. The
 * toast and its text resources use toastActivity. A null file counts as failure.
 */
package com.melbeza.steel.im.mine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

class SaveBitmapTask extends AsyncTask<Bitmap, Void, File> {
    final MyBarCodeActivity activity, toastActivity;

    SaveBitmapTask(MyBarCodeActivity activity, MyBarCodeActivity toastActivity) {
        this.activity = activity;
        this.toastActivity = toastActivity;
    }

    @Override
    protected File doInBackground(Bitmap... params) {
        // params[0] must be present. Extra bitmaps are ignored.
        return activity.saveBitmapToFile(params[0]);
    }

    @Override
    protected void onPostExecute(File result) {
        Resources resources = toastActivity.getResources();
        // The result file is used only to pick the success or error text.
        String extra = result != null ? resources.getString(R.string.text_save_succeed) :
                resources.getString(R.string.text_save_error);
        ToastUtils.show(toastActivity, extra, Toast.LENGTH_LONG);
    }
}
