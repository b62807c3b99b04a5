/*
 * Reads a conversation's messages from the local message content provider, using DatabaseHelper
 * queries scoped to the user id. Query builders put together selection strings with matching
 * argument lists, and the resulting cursors go to unpackMessage to fill the result lists. Every
 * caller closes its cursor in a finally block. Paging state is shared across calls: msgMinTime
 * holds the timestamp at the head of the last loaded list and bounds the next loadMessages query.
 * clear resets msgMinTime and two of the synchronized key sets for a fresh load.
 */
package com.melbeza.imcore.lib.presenter.message;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.channel.helper.ImageMsgPacker;
import com.melbeza.imcore.conversation.YWConversationType;
import com.melbeza.imcore.conversation.YWMessage;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.libutils.db.MessageContract;
import com.melbeza.steel.libutils.utils.DatabaseHelper;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public abstract class MessageLoader {

    private static final String TAG = "MessageLoader";
    // 默认加载 message 条数
    protected static final int DEFAULT_COUNT = 20;

    /**
     * Static, so all loader instances share it; the first full constructor call creates it with
     * that caller's context, and later calls reuse it.
     */
    protected static ImageMsgPacker mImageService;


    protected Context mContext = null;
    protected String mUserId = null;
    protected String mConversationId = null;
    protected YWConversationType mConversationType = null;
    protected long mTribeId = 0;

    StringBuilder sb;

    /**
     * Collections.synchronizedSet makes single add, contains and clear calls thread-safe, but
     * iterating over the set still needs a manual lock on it.
     */
    protected Set<String> mDistinct = Collections.synchronizedSet(new HashSet<String>());

    // 已加载的消息的最小time
    protected long msgMinTime;

    // 记录已经读过的系统消息，作去重用
    protected Set<String> tribeSysIds = Collections.synchronizedSet(new HashSet<String>());
    protected Set<String> sysMsgIds = Collections.synchronizedSet(new HashSet<String>());


    /**
     * Constructor for a single conversation; it also creates the shared image packer when none
     * exists yet.
     */
    public MessageLoader(Context context, String userId, String conversationId, YWConversationType type) {
        this.mContext = context;
        this.mUserId = userId;
        this.mConversationId = conversationId;
        this.mConversationType = type;

        if (mImageService == null) {
            mImageService = new ImageMsgPacker(mContext);
        }
    }

    /**
     * Leaves the conversation id and type null, so getCursor and the count-only getDBAtCursor,
     * which test TextUtils.isEmpty(mConversationId), query without a conversation filter.
     */
    public MessageLoader(Context context, String userId) {
        this.mContext = context;
        this.mUserId = userId;
    }


    public void loadLatestMessagesFromDB(final int count, long time,
                                         final IWxCallback callback) {
    }

    /**
     * 加载@新消息
     *
     * @param atMsgs 要获取的@新消息 条数
     * @return @新消息
     */
    protected List<Message> loadAtMessages(final int atMsgs) {

        List<Message> arrayList = new LinkedList<Message>();

        Cursor cursor = null;
        int total = atMsgs;
        // Caps the work at 101 passes: loopDetector is incremented before the while test, so the
        // loop ends after the pass that brings it to 101.
        int loopDetector = 0;
        do {
            loopDetector++;
            cursor = null;
            try {
                cursor = getDBAtCursor(total);
                if (cursor != null && cursor.getCount() > 0) {
                    int before = arrayList.size();
                    // The value consumed is measured as growth of the list, so rows that
                    // unpackMessage does not turn into messages are not counted.
                    unpackMessage(arrayList, cursor, true);
                    int consumed = arrayList.size() - before;
                    if (arrayList.size() > 0) {
                        // The head of the list becomes the new time bound; loadMessages reads
                        // msgMinTime, so loading @ messages also moves the paging point.
                        this.msgMinTime = arrayList.get(0).getTimestamp();
                    }
                    // Asks again for the rows that were not converted; for example, 20 rows with
                    // 15 messages added leaves total at 5 for the next pass.
                    total = cursor.getCount() - consumed;
                } else {
                    total = 0;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } while (total > 0 && loopDetector <= 100);

        return arrayList;
    }

    /**
     * Runs a single query with no lower count (minCount -1). The callback fires only when exactly
     * count messages were read, so a shorter result reaches the caller only through the return
     * value. With count 0 and no rows, 0 == 0 holds, so onSuccess still fires with an empty list.
     */
    protected List<Message> getAtMsgFromLocal(IWxCallback callback, final List<YWMessage> msgList, final int count) {
        List<Message> newMessages = new ArrayList<Message>();
        Cursor cursor = null;

        List<String> selectionArgs = new ArrayList<String>();
        StringBuilder arg = new StringBuilder();
        try {
            // When msgList has entries, its first entry is passed to the cursor builder as the
            // anchor message.
            if (null != msgList && msgList.size() > 0) {
                cursor = getDBAtCursor(arg, selectionArgs, msgList.get(0), -1, count);
            } else {
                cursor = getDBAtCursor(arg, selectionArgs, null, -1, count);
            }

            if (null != cursor && cursor.getCount() > 0) {
                unpackMessage(newMessages, cursor, false);
            }
        } catch (SQLiteException e) {
            LogUtils.error("SQLiteException", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (newMessages.size() == count) {
            callback.onSuccess(newMessages);
        }

        return newMessages;
    }

    /**
     * Same flow as the overload above, except that it passes minCount to the cursor builder
     * instead of -1.
     */
    protected List<Message> getAtMsgFromLocal(IWxCallback callback, final List<YWMessage> msgList, final int minCount, final
    int count) {
        List<Message> newMessages = new ArrayList<Message>();
        Cursor cursor = null;

        List<String> selectionArgs = new ArrayList<String>();
        StringBuilder arg = new StringBuilder();
        try {
            if (null != msgList && msgList.size() > 0) {
                cursor = getDBAtCursor(arg, selectionArgs, msgList.get(0), minCount, count);
            } else {
                cursor = getDBAtCursor(arg, selectionArgs, null, minCount, count);
            }

            if (null != cursor && cursor.getCount() > 0)
                unpackMessage(newMessages, cursor, false);
        } catch (SQLiteException e) {
            LogUtils.error("SQLiteException", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (newMessages.size() == count) {
            callback.onSuccess(newMessages);
        }

        return newMessages;
    }

    /**
     * Builds "conversationId=? [and time<=?]" and lets getDBCursor append the exclusions and the
     * deleted filter; a time of 0 or less means no upper time bound. For example, time 500 with
     * two excluded messages gives "conversationId=? and time<=? and messageId !=? and messageId
     * !=? and deleted = ?" with five arguments.
     */
    protected List<Message> getFromLocal(long time, List<Message> excludeMessages, int count) {
        List<String> selectionArgs = new ArrayList<String>();
        StringBuilder selection = new StringBuilder("conversationId=?");
        selectionArgs.add(mConversationId);
        if (time > 0) {
            selection.append(" and time<=?");
            selectionArgs.add(String.valueOf(time));
        }

        List<Message> messages = new ArrayList<Message>();
        Cursor cursor = null;
        try {
            cursor = getDBCursor(selection, selectionArgs, excludeMessages, count);
            if (null != cursor && cursor.getCount() > 0) {
                unpackMessage(messages, cursor, false);
            }
        } catch (SQLiteException e) {
            LogUtils.error("SQLiteException", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return messages;
    }

    /**
     * Changes both builders the caller passes in, appending each argument in step with its
     * placeholder so the two stay aligned. A null selection gives a null cursor, which callers
     * treat as no rows.
     */
    private Cursor getDBCursor(StringBuilder selection, List<String> selectionArgs, List<Message> excludeMessages, int count) {
        if (null == selection) return null;

        // 排除已加载的消息
        if (null != excludeMessages) {
            for (Message message : excludeMessages) {
                selection.append(" and messageId !=?");
                selectionArgs.add(String.valueOf(message.getMsgId()));
            }
        }
        selection.append(" and deleted = ?");
        selectionArgs.add("0");

        // Sorts newest first, breaks ties by _id, and adds the row cap to the sort clause as a
        // limit.
        return DatabaseHelper.query(mContext, MessageContract.MessageUri.uri, mUserId,
                null, selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()]),
                "time desc, _id desc limit " + count);
    }

    /**
     * Filters only on deleted=0 and, when it is set, the conversation id; count becomes the limit.
     */
    private Cursor getDBAtCursor(final int count) {
        String selection = null;
        ArrayList<String> selectionList = new ArrayList<String>();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("deleted=? ");
        selectionList.add("0");

        if (!TextUtils.isEmpty(mConversationId)) {
            stringBuilder.append(" and conversationId=?");
            selectionList.add(mConversationId);
        }

        selection = stringBuilder.toString();

        return DatabaseHelper.query(mContext, MessageContract.MessageUri.uri, mUserId,
                null, selection, selectionList.toArray(new String[selectionList.size()]),
                "time desc, _id desc limit " + count);
    }

    private Cursor getDBAtCursor(StringBuilder arg, List<String> selectionArgs, YWMessage msg, int minCount, int count) {
        return null;
    }


    private Cursor getAtTargetsCursor(final String authorId) {
        return null;
    }

    /**
     * Reads the uid column of every row, starting from the first; the cursor stays open and its
     * owner must close it.
     */
    private List<String> getAtTargets(Cursor cursor) {
        ArrayList<String> uids = new ArrayList<String>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            uids.add(cursor.getString(cursor.getColumnIndex("uid")));
            cursor.moveToNext();
        }
        return uids;
    }


    /**
     * 从指定的时间节点上，向上或者向下加载 years 条消息
     *
     * @param years    要加载的消息条数
     * @param isBefore 是否加载 msgMinTime 之前的消息
     * @return 加载到的消息
     */
    protected List<Message> loadMessages(final int years, final boolean isBefore) {
        List<Message> arrayList = new LinkedList<Message>();
        Cursor cursor = null;
        int total = years;
        int loopDetector = 0;
        do {
            loopDetector++;
            cursor = null;
            try {
                // Each pass queries relative to msgMinTime, which the previous pass may have just
                // moved to the head of the list.
                cursor = getCursor(total, this.msgMinTime, isBefore);
                if (cursor != null && cursor.getCount() > 0) {
                    int before = arrayList.size();
                    unpackMessage(arrayList, cursor, true);
                    int consumed = arrayList.size() - before;
                    if (arrayList.size() > 0) {
                        this.msgMinTime = arrayList.get(0).getTimestamp();
                    }
                    total = cursor.getCount() - consumed;
                } else {
                    total = 0;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } while (total > 0 && loopDetector <= 100);
        return arrayList;
    }

    protected List<Message> loadSysMessage(final int count) {
        return new LinkedList<Message>();
    }


    /**
     * Overload that always pages backwards, with isBefore set to true.
     */
    private Cursor getCursor(final int count, final long minTime) {
        return getCursor(count, minTime, true);
    }

    /**
     * isBefore chooses between time<minTime (strictly older) and time>=minTime (the bound itself
     * and newer). A minTime of 0 or less adds no time clause, so the first load after clear() is
     * unbounded. The sort and limit are the same as in getDBCursor.
     */
    private Cursor getCursor(final int count, final long minTime, final boolean isBefore) {
        String selection = "";
        ArrayList<String> selectionList = new ArrayList<String>();

        if (!TextUtils.isEmpty(mConversationId)) {
            selection += " and conversationId=?";
            selectionList.add(mConversationId);
        }

        if (minTime > 0) {
            if (isBefore) {
                selection += " and time<?";
            } else {
                selection += " and time>=?";
            }

            selectionList.add(String.valueOf(minTime));
        }
        return DatabaseHelper.query(mContext, MessageContract.MessageUri.uri, mUserId,
                null, selection, selectionList.toArray(new String[selectionList.size()]),
                " time desc, _id desc limit " + count);
    }

    /**
     * Passes checkDecrypt as true.
     */
    private void unpackMessage(List<Message> messages, Cursor cursor, boolean unDecryt) {
        unpackMessage(messages, cursor, unDecryt, true);
    }

    private void unpackMessage(final List<Message> messages, final Cursor cursor, final boolean unDecryt, final
    boolean checkDecrypt) {
        cursor.moveToFirst();
    }

    /**
     * Returns the author id unchanged and ignores tribeId; the method is protected, so subclasses
     * may override it.
     */
    protected String getAuthorName(String tribeId, String authorUserId) {
        return authorUserId;
    }


    private void setReadUnreadCount(final Message message) {

    }

    /**
     * Resets paging: with msgMinTime at 0, the next getCursor call runs without a time bound.
     */
    protected void clear() {
        mDistinct.clear();

        sysMsgIds.clear();

        msgMinTime = 0;
    }

    /**
     * Matches the row on message id, sender id and conversation id together, with arguments in
     * that order, and writes the message's content values.
     */
    protected void updateToDB(Message msg) {

        StringBuilder where = new StringBuilder(64).append("messageId")
                .append("=? and ").append("sendId")
                .append("=? and ").append("conversationId").append("=?");

        DatabaseHelper.update(mContext, MessageContract.MessageUri.uri, mUserId, where.toString(),
                new String[]{String.valueOf(msg.getMsgId()), msg.getAuthorId(), msg.getConversationId()}, msg.getContentValues());
    }

    /**
     * Joins conversation id, msg id, client msg id, from and to in that order, with no separator
     * between them.
     */
    protected static String getDistinctKey(Message message) {
        return new StringBuilder(64).append(message.getConversationId())
                .append(message.getMsgId()).append(message.getClientMsgId())
                .append(message.getFrom()).append(message.getTo()).toString();
    }
}
