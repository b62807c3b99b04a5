/*
 * Runnable that deletes rows matching selection and selectionArgs at uri with pathSegment
 * appended. It goes through the ContentResolver when MelbezaProvider is ready, and otherwise calls
 * DatabaseHelper.init and then DatabaseHelper.provider.
 */
package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.MelbezaProvider;

/*package */ final class DeleteTask implements Runnable {
    final Context context;
    final String selection;
    final String[] selectionArgs;
    final Uri uri;
    final String pathSegment;

    DeleteTask(Context context, Uri uri, String pathSegment, String selection, String[] selectionArgs) {
        this.context = context;
        this.uri = uri;
        this.pathSegment = pathSegment;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public void run() {
        try {
            if (MelbezaProvider.isReady()) {
                // The deleted-row count is discarded, so callers cannot tell a delete that matched
                // nothing from one that removed rows.
                context.getContentResolver().delete(Uri.withAppendedPath(uri, pathSegment), selection, selectionArgs);
            } else {
                DatabaseHelper.init(context);
                DatabaseHelper.provider.delete(Uri.withAppendedPath(uri, pathSegment), selection, selectionArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are printed and rethrown unchecked rather than swallowed.
            throw new RuntimeException(e);
        }
    }
}
