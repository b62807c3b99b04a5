/*
 * Bulk-inserts an array of rows unchanged at uri plus path, adding no "_sqlReplace" flag. It uses
 * the ContentResolver once MelbezaProvider is ready and otherwise initialises DatabaseHelper and
 * inserts directly; errors are printed and rethrown unchecked.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.MelbezaProvider;

final class BulkInsertTask implements Runnable {
    final Context context;
    final Uri uri;
    final String path;
    final ContentValues[] values;

    BulkInsertTask(Context context, Uri uri, String path, ContentValues[] values) {
        this.context = context;
        this.uri = uri;
        this.path = path;
        this.values = values;
    }

    @Override
    public void run() {
        try {
            if (MelbezaProvider.isReady()) {
                context.getContentResolver().bulkInsert(Uri.withAppendedPath(uri, path), values);
            } else {
                DatabaseHelper.ensureInit(context);
                DatabaseHelper.database.bulkInsert(Uri.withAppendedPath(uri, path), values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
