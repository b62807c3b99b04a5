/*
 * Runnable that applies a prepared ContentValues to rows matching selection at uri with
 * pathSegment appended. When MelbezaProvider is not ready, it calls DatabaseHelper.init and then
 * DatabaseHelper.provider. The number of updated rows is then logged.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.MelbezaProvider;

final class UpdateValuesTask implements Runnable {
    final Context context;
    final String selection;
    final ContentValues values;
    final String[] selectionArgs;
    final Uri uri;
    final String pathSegment;

    UpdateValuesTask(Context context, Uri uri, String pathSegment, ContentValues values, String selection, String[] selectionArgs) {
        this.context = context;
        this.uri = uri;
        this.pathSegment = pathSegment;
        this.values = values;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public void run() {
        try {
            int result;
            if (MelbezaProvider.isReady()) {
                // update returns the number of matched rows; 0 means the selection found nothing,
                // which is not treated as an error.
                result = context.getContentResolver().update(Uri.withAppendedPath(uri, pathSegment), values, selection, selectionArgs);
            } else {
                DatabaseHelper.init(context);
                result = DatabaseHelper.provider.update(Uri.withAppendedPath(uri, pathSegment), values, selection, selectionArgs);
            }
            // The row count is only logged, never returned, so callers learn about it only from
            // the log.
            LogUtils.d("DataBaseUtils", "更新数据成功了吗?++++++" + result);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are printed and wrapped in RuntimeException instead of being swallowed.
            throw new RuntimeException(e);
        }
    }
}
