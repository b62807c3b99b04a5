/*
 * Turns a list of ContentValuesSource items into ContentValues, marks each with "_sqlReplace", and
 * bulk-inserts them at uri plus path. The insert goes through the ContentResolver when
 * MelbezaProvider is ready, otherwise through DatabaseHelper.database after ensureInit.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.ContentValuesSource;
import com.melbeza.steel.libutils.db.MelbezaProvider;

import java.util.List;

final class BulkInsertListTask implements Runnable {
    /**
     * Raw List: every element must implement ContentValuesSource, or the cast in run throws and
     * the failure is rethrown unchecked.
     */
    final List items;
    final Context context;
    final Uri uri;
    final String path;

    BulkInsertListTask(List items, Context context, Uri uri, String path) {
        this.items = items;
        this.context = context;
        this.uri = uri;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // An empty list yields a zero-length array that is still passed to bulkInsert.
            ContentValues[] values = new ContentValues[items.size()];
            for (int i = 0, size = items.size(); i < size; i++) {
                ContentValues cv = ((ContentValuesSource)items.get(i)).getContentValues();
                cv.put("_sqlReplace", true);
                values[i] = cv;
            }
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
