/*
 * Writes a bitmap to a file on a background thread through ImageSaver, then shows a toast on the
 * main thread with success or failure, depending on whether a file came back.
 */
package com.melbeza.steel.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

// 使用 SaveBitmapTask 的时候需要注意，此类中会使用到 Context 对象
// 可能会造成内存泄露
final class SaveBitmapTask extends AsyncTask<Bitmap, Void, File> {

  final Context context;

  SaveBitmapTask(Context aContext) {
    context = aContext;
  }

  @Override
  protected File doInBackground(Bitmap... params) {
    // Only the first bitmap is used, and executing with none throws an
    // ArrayIndexOutOfBoundsException.
    return ImageSaver.writeBitmapToFile(context, params[0]);
  }

  @Override
  protected void onPostExecute(File file) {
    Resources res = context.getResources();
    ToastUtils.showMessage(
        context,
        file != null ? res.getString(R.string.text_save_succeed)
            : res.getString(R.string.text_save_error),
        Toast.LENGTH_LONG);
  }
}
