/*
 * Applies a batch of row updates to the URI formed by appending path to uri, as a Runnable. When
 * MelbezaProvider reports ready, each ContentValues entry is sent on its own through the
 * ContentResolver. Otherwise DatabaseHelper is initialised and its database receives the whole
 * batch in one batchUpdate call. Any exception is printed and rethrown wrapped in a
 * RuntimeException.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.melbeza.steel.libutils.db.MelbezaProvider;

import java.util.List;

/**
 * 批量方式更新数据库
 */
final class BatchUpdateTask implements Runnable {
    final Context context;
    final Uri uri;
    final String path;
    final String selection;
    final ContentValues[] valuesArray;
    final List selectionArgsList;

    BatchUpdateTask(ContentValues[] values, Context context, Uri uri, String path, String selection, List selectionArgsList) {
        this.valuesArray = values;
        this.context = context;
        this.uri = uri;
        this.path = path;
        this.selection = selection;
        this.selectionArgsList = selectionArgsList;
    }

    @Override
    public void run() {
        try {
            // isReady is checked each time run executes, so the same task can take either path
            // depending on when it runs.
            if (MelbezaProvider.isReady()) {
                LogUtils.log("DataBaseUtils", "使用系统的provider");
                //逐条更新
                for (int i = 0; i < valuesArray.length; i++) {
                    // valuesArray[i] pairs with selectionArgsList.get(i), so the list needs at
                    // least as many entries as the array, each a String[] or null; the one
                    // selection is shared by every row.
                    this.context.getContentResolver().update(Uri.withAppendedPath(this.uri, this.path), valuesArray[i], this.selection, (String[]) selectionArgsList.get(i));
                }
            } else {
                DatabaseHelper.init(context);
                DatabaseHelper.database.batchUpdate(Uri.withAppendedPath(this.uri, this.path), this.valuesArray, this.selection, this.selectionArgsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
