package com.melbeza.imcore.lib.presenter.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.melbeza.imcore.lib.model.conversation.ConversationModel;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.db.ConversationContract;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A conversation's unread state, held in its model and its row of the member's conversation table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class ConversationTest {

    @Test
    public void markAllReadClearsTheLocalUnreadCountAsWellAsTheServersInMemoryAndInTheRow() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper.init(app);
        AccountHelper.getInstance(app).setUserId("10002");
        ConversationModel model = new ConversationModel("10002:10001");
        model.setUnReadCount(2); // counted by the server
        model.setLocalUnreadCount(3); // counted on the phone
        DatabaseHelper.insert(app, ConversationContract.ConversationEntry.CONTENT_URI, "10002", model.getContentValues());
        Conversation conversation = new Conversation(null, model, app);
        assertEquals(5, conversation.getUnreadCount());

        conversation.markAllRead();

        assertEquals(0, conversation.getUnreadCount());
        try (Cursor row = DatabaseHelper.query(app, ConversationContract.ConversationEntry.CONTENT_URI, "10002",
                new String[]{"unreadcount", "int_data1"}, "conversation_id=?", new String[]{"10002:10001"}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("server count in the row", 0, row.getInt(0));
            assertEquals("local count in the row", 0, row.getInt(1));
        }
    }
}
