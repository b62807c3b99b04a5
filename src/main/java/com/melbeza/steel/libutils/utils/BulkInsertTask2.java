/*
 * Runnable that turns a list of ContentValuesSource items into one ContentValues array and
 * bulk-inserts it at uri with pathSegment appended. It goes through the ContentResolver once
 * MelbezaProvider.isReady() is true, and calls DatabaseHelper.provider directly otherwise.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.ContentValuesSource;
import com.melbeza.steel.libutils.db.MelbezaProvider;

import java.util.List;

/*package */ final class BulkInsertTask2 implements Runnable {
    final Context context;
    /**
     * Raw list: every element must implement ContentValuesSource, or the cast in run throws
     * ClassCastException, which is rethrown as a RuntimeException.
     */
    final List items;
    final Uri uri;
    final String pathSegment;

    BulkInsertTask2(List items, Context context, Uri uri, String pathSegment) {
        this.items = items;
        this.context = context;
        this.uri = uri;
        this.pathSegment = pathSegment;
    }

    @Override
    public void run() {
        try {
            int N = items.size();
            // An empty list gives a zero-length array that is still passed to bulkInsert.
            ContentValues[] bulkItems = new ContentValues[N];
            for (int i = 0; i < N; i++) {
                bulkItems[i] = ((ContentValuesSource) items.get(i)).getContentValues();
            }
            if (MelbezaProvider.isReady()) {
                context.getContentResolver().bulkInsert(Uri.withAppendedPath(uri, pathSegment), bulkItems);
            } else {
                // When the provider is not ready, init runs before DatabaseHelper.provider is
                // read.
                DatabaseHelper.init(context);
                DatabaseHelper.provider.bulkInsert(Uri.withAppendedPath(uri, pathSegment), bulkItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and then rethrown unchecked, so whatever runs this task sees
            // them.
            throw new RuntimeException(e);
        }
    }
}
