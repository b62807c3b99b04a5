package com.melbeza.steel.libutils.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.utils.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Local database provider: a chat message stored for one user is read back from that user's database only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class MelbezaProviderTest {

    private static ContentValues message(long id, String content) {
        ContentValues values = new ContentValues();
        values.put("client_message_id", id);
        values.put("message_id", id * 10);
        values.put("conversation_id", "10001_10002");
        values.put("content", content);
        values.put("read_status", 0);
        values.put("from_id", "10001");
        values.put("to_id", "10002");
        return values;
    }

    @Test
    public void insertedMessageIsQueriedBackFromItsUsersDatabaseOnly() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper.init(context); // as ImApplication.onCreate does

        DatabaseHelper.insert(context, MessageContract.MessageUri.uri, "10001", message(7, "你好"));

        try (Cursor mine = DatabaseHelper.query(context, MessageContract.MessageUri.uri, "10001", null,
                "conversation_id=?", new String[]{"10001_10002"}, null)) {
            assertTrue(mine.moveToFirst());
            assertEquals("你好", mine.getString(mine.getColumnIndexOrThrow("content")));
            assertEquals(1, mine.getCount());
        }
        try (Cursor other = DatabaseHelper.query(context, MessageContract.MessageUri.uri, "10002", null,
                "conversation_id=?", new String[]{"10001_10002"}, null)) {
            assertEquals(0, other.getCount());
        }
    }

    @Test
    public void bulkInsertedRowsAreUpdatedBySelectionOnly() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper.init(context);
        DatabaseHelper.bulkInsert(context, MessageContract.MessageUri.uri, "10004",
                new ContentValues[]{message(8, "报价"), message(9, "收到")});
        ContentValues read = new ContentValues();
        read.put("read_status", 1);

        DatabaseHelper.update(context, MessageContract.MessageUri.uri, "10004", "message_id=?", new String[]{"90"}, read);

        try (Cursor rows = DatabaseHelper.query(context, MessageContract.MessageUri.uri, "10004", null,
                null, null, "message_id")) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals(0, rows.getInt(rows.getColumnIndexOrThrow("read_status")));
            rows.moveToNext();
            assertEquals(1, rows.getInt(rows.getColumnIndexOrThrow("read_status")));
        }
    }

    @Test
    public void execSqlBindsItsArgumentsToThePlaceholders() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper.init(context);
        MelbezaProvider provider = new MelbezaProvider(context);
        Uri messages = Uri.withAppendedPath(MessageContract.MessageUri.uri, "10005");
        provider.bulkInsert(messages, new ContentValues[]{message(11, "报价"), message(12, "收到")});

        provider.execSql(messages, "UPDATE message SET content=?, read_status=? WHERE message_id=?",
                new String[]{"已撤回", "1", "120"});

        try (Cursor rows = provider.query(messages, null, null, null, "message_id")) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("报价", rows.getString(rows.getColumnIndexOrThrow("content")));
            assertEquals(0, rows.getInt(rows.getColumnIndexOrThrow("read_status")));
            rows.moveToNext();
            assertEquals("已撤回", rows.getString(rows.getColumnIndexOrThrow("content")));
            assertEquals(1, rows.getInt(rows.getColumnIndexOrThrow("read_status")));
        }
    }
}
