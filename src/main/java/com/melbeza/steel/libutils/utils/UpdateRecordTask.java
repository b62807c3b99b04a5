/*
 * Runnable that updates rows matching selection at uri with pathSegment appended, using values
 * taken from a ContentValuesSource. It uses the ContentResolver when MelbezaProvider is ready, and
 * otherwise calls DatabaseHelper.init and then DatabaseHelper.provider.
 */
package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.ContentValuesSource;
import com.melbeza.steel.libutils.db.MelbezaProvider;

/*package */ final class UpdateRecordTask implements Runnable {
    final Context context;
    /**
     * getContentValues is called inside run, so the values are built when the task executes, not
     * when it is created.
     */
    final ContentValuesSource values;
    final String selection;
    final String[] selectionArgs;
    final Uri uri;
    final String pathSegment;

    UpdateRecordTask(Context context, Uri uri, String pathSegment, ContentValuesSource values, String selection, String[] selectionArgs) {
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
            if (MelbezaProvider.isReady()) {
                // The updated-row count is discarded here.
                context.getContentResolver().update(Uri.withAppendedPath(uri, pathSegment), values.getContentValues(), selection, selectionArgs);
            } else {
                DatabaseHelper.init(context);
                DatabaseHelper.provider.update(Uri.withAppendedPath(uri, pathSegment), values.getContentValues(), selection, selectionArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are printed and rethrown unchecked, so the thread running the task sees the
            // failure.
            throw new RuntimeException(e);
        }
    }
}
