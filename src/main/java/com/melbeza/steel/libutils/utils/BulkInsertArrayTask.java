/*
 * Inserts a ready-made array of rows in one bulkInsert after marking each with "_sqlReplace". The
 * target is uri with path appended, reached through the ContentResolver once MelbezaProvider is
 * ready, otherwise through DatabaseHelper.database after ensureInit.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.MelbezaProvider;

final class BulkInsertArrayTask implements Runnable {
    final ContentValues[] values;
    final Context context;
    final Uri uri;
    final String path;

    BulkInsertArrayTask(ContentValues[] values, Context context, Uri uri, String path) {
        this.values = values;
        this.context = context;
        this.uri = uri;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            for (ContentValues cv : values) {
                // The flag is put into the caller's own ContentValues objects, so the array's rows
                // are changed in place.
                cv.put("_sqlReplace", true);
            }
            if (MelbezaProvider.isReady()) {
                context.getContentResolver().bulkInsert(Uri.withAppendedPath(uri, path), values);
            } else {
                DatabaseHelper.ensureInit(context);
                DatabaseHelper.database.bulkInsert(Uri.withAppendedPath(uri, path), values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and rethrown unchecked on whichever thread runs the task.
            throw new RuntimeException(e);
        }
    }
}
