package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.ContentValuesSource;
import com.melbeza.steel.libutils.db.MelbezaProvider;

/**
 * Inserts one row built by source at uri + path. It goes through the ContentResolver once
 * MelbezaProvider is ready, and straight to DatabaseHelper before that.
 */
final class DbInsertTask implements Runnable {

    final Context context;
    final Uri uri;
    final String path;
    final ContentValuesSource source;

    DbInsertTask(Context context, Uri uri, String path, ContentValuesSource source) {
        this.context = context;
        this.uri = uri;
        this.path = path;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            if(MelbezaProvider.isReady()) {
                // withAppendedPath treats path as already encoded, so it may hold "/".
                context.getContentResolver().insert(Uri.withAppendedPath(uri, path), source.getContentValues());
            } else {
                // Initialises DatabaseHelper before its static database is used.
                DatabaseHelper.init(context);
                DatabaseHelper.database.insert(Uri.withAppendedPath(uri, path), source.getContentValues());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including from getContentValues, is logged and then rethrown unchecked
            // on the thread running this task.
            throw new RuntimeException(e);
        }
    }

}
