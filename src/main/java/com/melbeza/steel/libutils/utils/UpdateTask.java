/*
 * Applies one update, with a selection and its arguments, to uri with path appended, as a
 * Runnable. The ContentResolver is used when MelbezaProvider reports ready; otherwise
 * DatabaseHelper is initialised and its database performs the update. The affected-row count is
 * discarded, and any exception is printed, then rethrown wrapped in a RuntimeException.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.MelbezaProvider;

/**
 * 更新数据
 */
final class UpdateTask implements Runnable {
    final Context context;
    final Uri uri;
    final String path;
    final ContentValues values;
    final String selection;
    final String[] selectionArgs;

    UpdateTask(Context context, Uri uri, String path, ContentValues values, String selection, String[] selectionArgs) {
        this.context = context;
        this.uri = uri;
        this.path = path;
        this.values = values;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public void run() {
        try {
            // isReady is checked on each run, so the path taken can differ between runs of the
            // same task.
            if (MelbezaProvider.isReady()) {
                this.context.getContentResolver().update(Uri.withAppendedPath(this.uri, this.path), this.values, this.selection, this.selectionArgs);
            } else {
                DatabaseHelper.init(context);
                DatabaseHelper.database.update(Uri.withAppendedPath(this.uri, this.path), this.values, this.selection, this.selectionArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
