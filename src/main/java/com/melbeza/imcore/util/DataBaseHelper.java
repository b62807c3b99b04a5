/*
 * Loads all stored messages for one recipient id from the message content provider into Message
 * objects.
 */
package com.melbeza.imcore.util;

import android.content.Context;
import android.database.Cursor;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.libutils.db.MessageContract;
import com.melbeza.steel.libutils.utils.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper {

    public static List<Message> queryFromMessageDb(Context context, String selection, String toId) {

        Cursor cursor = DatabaseHelper.query(context, MessageContract.MessageUri.uri, selection, null,
                " to_id =? ", new String[]{toId}, null);
        List<Message> models = new ArrayList<>();
        // A null cursor yields an empty list, never null.
        if (cursor == null) {
            return models;
        }
        // The finally block closes the cursor even when building a Message from a row throws.
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                models.add(new Message(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;

    }
}
