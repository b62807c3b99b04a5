/*
 * Fills SellerRecommendCache's in-memory read map from the database rows stored for the current
 * user; the cache's constructor runs it on TaskExecutor. Afterwards it notifies the cache listener
 * so shown items can reflect their read marks.
 */
package com.melbeza.steel.home.data;

import android.database.Cursor;

import com.melbeza.steel.libutils.db.DemandOrderContract;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;

import java.util.HashMap;

/**
 * 把DB中所有已读数据初始化 把此过程放在后台线程中
 */
class ReadStatusLoader implements Runnable {

    final SellerRecommendCache cache;

    ReadStatusLoader(SellerRecommendCache cache) {
        this.cache = cache;
    }

    @Override

    public void run() {
        Cursor cursor = DatabaseHelper.query(cache.context, DemandOrderContract.DemandOrderUri.uri,
                AccountHelper.getInstance(cache.context).getUserId(),
                null, null, null, null);
        if (cursor != null) {
            // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
            // runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String demandId = cursor
                        .getString(cursor.getColumnIndex("demandid"));
                int readStatus = cursor
                        .getInt(cursor.getColumnIndex("readstatus"));
                // Only a stored value of 1 counts as read; any other value records false for that
                // demand.
                cache.readStatusMap.put(demandId,readStatus == 1);
                cursor.moveToNext();
            }
            cursor.close();
        }
        // There is no notification for an empty table or a cache without a listener. When it does
        // fire, onUpdated runs on the background thread executing this task.
        if (cache.readStatusMap.size() > 0 && cache.listener != null) {
            cache.listener.onUpdated();
        }
    }
}
