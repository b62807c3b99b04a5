/*
 * Single-row counterpart of BulkInsertListTask: the row comes from one ContentValuesSource and is
 * written with insert rather than bulkInsert, at uri with path appended.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.ContentValuesSource;
import com.melbeza.steel.libutils.db.MelbezaProvider;

/**
 * Inserts one row marked "_sqlReplace". Goes through ContentResolver once MelbezaProvider is ready,
 * otherwise straight to DatabaseHelper's database. Failures are rethrown unchecked.
 */
final class ReplaceInsertTask implements Runnable {
    final ContentValuesSource item;
    final Context context;
    final Uri uri;
    final String path;

    ReplaceInsertTask(ContentValuesSource item, Context context, Uri uri, String path) {
        this.item = item;
        this.context = context;
        this.uri = uri;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // getContentValues is called when the task runs, not when it is built, so the row
            // reflects the item's state at run time.
            ContentValues cv = item.getContentValues();
            cv.put("_sqlReplace", true);
            // Readiness is checked on every run, so a task run before the provider is ready still
            // writes directly through DatabaseHelper.
            if (MelbezaProvider.isReady()) {
                context.getContentResolver().insert(Uri.withAppendedPath(uri, path), cv);
            } else {
                DatabaseHelper.ensureInit(context);
                DatabaseHelper.database.insert(Uri.withAppendedPath(uri, path), cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
