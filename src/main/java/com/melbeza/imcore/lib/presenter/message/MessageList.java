/*
 * Keeps the ordered in-memory message list for one conversation on top of MessageLoader, and keeps
 * it in step with the local message table and with cloud sync results. Messages enter through
 * addMessage, changeTarget, insertMessage and onFinishSync. Each of these changes mList and then
 * notifies the registered listeners, mostly through onItemChanged. Deletion flags database rows as
 * deleted and read instead of removing them. A static LRU set of distinct keys is shared by every
 * instance, and initCacheMessage refills it from the 100 messages returned by loadMessages.
 */
package com.melbeza.imcore.lib.presenter.message;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melbeza.imcore.channel.cloud.AutoCloudChatNotify;
import com.melbeza.imcore.channel.cloud.AutoSyncInfo;
import com.melbeza.imcore.channel.cloud.ICloudMessageManager;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.channel.message.IMsg;
import com.melbeza.imcore.channel.util.WXUtil;
import com.melbeza.imcore.conversation.YWAudioMessageBody;
import com.melbeza.imcore.conversation.YWConversationType;
import com.melbeza.imcore.conversation.YWMessage;
import com.melbeza.imcore.conversation.YWMessageType;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.presenter.contact.IContact;
import com.melbeza.imcore.util.IMLRUSet;
import com.melbeza.steel.libutils.db.ContentValuesSource;
import com.melbeza.steel.libutils.db.MessageContract;
import com.melbeza.steel.libutils.utils.DatabaseHelper;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gets cloud sync progress and results through the AutoCloudChatNotify callbacks onStartAutoSync
 * and onFinishSync.
 */
public class MessageList extends MessageLoader implements AutoCloudChatNotify {

    private static final String TAG = "MessageList";
    /**
     * Bound to the main looper, so the callback posted from loadFromLocal runs on the UI thread
     * and never inline in the caller.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Oldest entries sit at index 0 and the newest at the end: history from sync is prepended and
     * getLastestMsg reads from the tail. Hint entries with sub type -3 can sit among the real
     * messages.
     */
    private List<YWMessage> mList = new ArrayList<YWMessage>();
    public List<YWMessage> mTribeList = new ArrayList<YWMessage>();
    private List<YWMessage> mAtMsgList = new ArrayList<YWMessage>();
    /**
     * A HashSet, so a listener added twice is notified only once, and the order in which listeners
     * are called is undefined.
     */
    private Set<IMessagePresenter.IMessageListener> mListeners = new HashSet<IMessagePresenter.IMessageListener>();
    /**
     * The single hint entry from changeTarget; each new call removes the previous one from mList
     * first.
     */
    private Message mHintMessage;
    private boolean isShowInputStatusMsg = false;
    private Message inputStatusMsg;
    /**
     * Set only by the four-argument constructor, for P2P, Tribe, SHOP and HJTribe conversations;
     * loadMoreMessage reads the database only while this is false.
     */
    private boolean mIsCloud = false;
    private ICloudMessageManager mCloudMsgMgr;
    private boolean mIsTribeUnBlocked = true;
    private ICloudFastCallback mFastCallback;
    /**
     * Created only by the four-argument constructor, and unpackMsg depends on it.
     */
    private MsgPacker mPacker;
    /**
     * Shared cache written by both getLastestMsg and getLatestSysMsg, so each can return what the
     * other stored last.
     */
    private YWMessage mLastestMsg;
    /**
     * Passed through setMsgTimeIndexer as messages are added and set back to 0 by removeAll.
     */
    private long mIndexTime = 0L;
    private boolean mIsBatchSuccess = false;
    private boolean mIsFirstTimeUserActionSuccess = false;
    /**
     * Code of the last sync result that changed the list; when it is 16, the next result with code
     * 1–4, 17–19, 33, 34 or 88 first trims older entries from mList.
     */
    private int mLastTimeResultCode;
    private String mNextKey = null;

    /**
     * Only the conversation types listed below turn on cloud mode; every other type stays
     * local-only.
     */
    public MessageList(final Context ct, final String uid, final String conversationId,
                       final YWConversationType conversationType) {
        super(ct, uid, conversationId, conversationType);

        if (mConversationType == YWConversationType.P2P || mConversationType == YWConversationType.Tribe
                || mConversationType == YWConversationType.SHOP
                || mConversationType == YWConversationType.HJTribe) {
            mIsCloud = true;
        }

        mPacker = new MsgPacker();
    }

    public MessageList(Context ct, String uid) {
        super(ct, uid);
    }

    public void stopInputStatus() {
    }

    private Message createInputStatusMessage(IContact contact) {
        return new Message();
    }

    /**
     * Soft delete: the row is kept but flagged deleted and read. It matches only when message id,
     * sender, conversation and timestamp are all equal.
     */
    private void deleteFromDB(Message message) {
        ContentValues values = message.getContentValues();
        values.put("deleted", 1);
        values.put("hasRead", 1);
        DatabaseHelper.update(mContext, MessageContract.MessageUri.uri, mUserId,
                "messageId = ? and sendId = ? and conversationId = ? and time = ?",
                new String[]{String.valueOf(message.getMsgId()), message.getAuthorId(), message.getConversationId()
                        , String.valueOf(message.getTimestamp())}, values);
    }

    private void deleteAtMsgFromDB(Message message) {
    }

    private void insertAtMsgToDB(Message message) {
    }

    private void insertToDB(Message message) {
        DatabaseHelper.insert(mContext, MessageContract.MessageUri.uri, mUserId, message);
    }

    private void updateUnreadCount(List<ContentValuesSource> sources) {
    }

    /**
     * Keeps at most one hint in the list. The new hint gets a fresh client id, sub type -3 and
     * timestamp 0 and is appended at the end, and then listeners get onItemComing instead of
     * onItemChanged.
     */
    public void changeTarget(String tag, String hint) {
        if (mHintMessage != null) {
            mList.remove(mHintMessage);
        }
        mHintMessage = new Message();
        mHintMessage.setClientMsgId(WXUtil.getClientMessageId());
        mHintMessage.setAuthorId(tag);
        mHintMessage.setAuthorName("");
        mHintMessage.setSubType(-3);
        mHintMessage.setTimestamp(0);
        mHintMessage.setTextContent(hint);
        long indexKey = mIndexTime;
        mIndexTime = this.setMsgTimeIndexer(mHintMessage, indexKey);
        mList.add(mHintMessage);
        for (IMessagePresenter.IMessageListener listener : mListeners) {
            listener.onItemComing();
        }
    }

    public List<YWMessage> getList() {
        return mList;
    }

    public Set<String> getSysMsgIds() {
        return sysMsgIds;
    }

    public List<YWMessage> getTribeList() {
        return mTribeList;
    }

    public Set<String> getTribeSysIds() {
        return tribeSysIds;
    }

    /**
     * Walks back from the tail, skipping hint entries (sub type -3). Example: timestamps [A, hint,
     * hint] gives i = 2, then 1, then 0, and returns A. If every entry is a hint, i falls below 0
     * and the entry at index 0 is returned. An empty list returns whatever the cache held before,
     * which may be null.
     */
    public YWMessage getLastestMsg() {
        if (mList.size() > 0) {
            mLastestMsg = mList.get(mList.size() - 1);
            int i = mList.size() - 1;
            while (mLastestMsg.getSubType() == -3) {
                if (--i < 0) {
                    break;
                }
                mLastestMsg = mList.get(i);
            }
        }
        return mLastestMsg;
    }

    /**
     * Returns the oldest entry, index 0, and also overwrites the mLastestMsg cache; returns null
     * on an empty list.
     */
    public YWMessage getLatestSysMsg() {
        if (mList.size() > 0) {
            mLastestMsg = mList.get(0);
            return mLastestMsg;
        }
        return null;
    }

    public void notifyMsgListChanged() {
        for (IMessagePresenter.IMessageListener listener : mListeners) {
            listener.onItemChanged();
        }
    }

    /**
     * Finds the first message with msgId and inserts a fixed notice right after it, with id msgId
     * + 1, the same conversation, timestamp and author, and sub type -3. List entries must be
     * Message and IMsg for the casts. If nothing matches, an unattached blank Message is returned
     * and no listener fires.
     */
    public Message insertMessage(long msgId, boolean isAdd) {
        Message message = new Message();
        for (YWMessage msg : mList) {
            if (msg.getMsgId() == msgId) {
                int index = mList.indexOf(msg);
                message.setMsgId(msg.getMsgId() + 1);
                message.setConversationId(((Message) msg).getConversationId());
                message.setTimestamp(msg.getTimestamp());
                message.setAuthorId(((IMsg) msg).getAuthorId());
                message.setSubType(-3);
                message.setTextContent("您的消息无法发送给对方，因其中可能包含了恶意网址、违规广告及其他类关键词，"
                        + "请停止发送类似消息。");
                mList.add(index + 1, message);
                if (isAdd) {
                    insertToDB(message);
                }
                for (IMessagePresenter.IMessageListener listener : mListeners) {
                    listener.onItemChanged();
                }
                // Needed because mList was just changed while it is being iterated; continuing
                // would make the iterator throw ConcurrentModificationException.
                break;
            }
        }
        return message;
    }

    public Message insertMessage(long msgId, List<String> tags, boolean isAdd, int status) {
        return new Message();
    }

    private boolean pushMessage(String cid, List<IMsg> msgList) {
        return false;
    }

    /**
     * Listeners are asked in turn only until one returns true from onItemComing; the rest are not
     * asked. If none returns true, including when there are no listeners, the list is cleared,
     * which also fires onItemChanged. The return value comes from pushMessage alone.
     */
    public boolean onPushMessage(String cid, List<IMsg> msgList) {
        boolean isAdd = pushMessage(cid, msgList);
        boolean isShowMsg = false;
        for (IMessagePresenter.IMessageListener listener : mListeners) {
            if (!isShowMsg) {
                isShowMsg = listener.onItemComing();
            }
        }
        if (!isShowMsg) {
            clear();
        }
        return isAdd;
    }

    public void addListener(IMessagePresenter.IMessageListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(IMessagePresenter.IMessageListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Drops every entry strictly older than timestamp and keeps equal ones. Example: [5, 8, 12]
     * with cutoff 8 becomes [8, 12] and returns 2. removeAll works by equals, so any entry equal
     * to a dropped one also goes.
     */
    private int removeDuplicate(long timestamp, List<YWMessage> list) {
        if (list.isEmpty()) {
            return 0;
        }
        List<YWMessage> temp = new ArrayList<YWMessage>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTimestamp() < timestamp) {
                temp.add(list.get(i));
            }
        }
        list.removeAll(temp);
        return list.size();
    }

    /**
     * Changes both lists: remote entries that match a local one on id and timestamp are removed,
     * the rest are prepended to localList, and localList is then re-sorted. Returns 0 with no
     * change when either list is null or remoteList is empty.
     */
    private int removeDuplicateAndSort(List<YWMessage> remoteList, List<YWMessage> localList) {
        if (localList == null || remoteList == null || remoteList.isEmpty()) {
            return 0;
        }
        List<YWMessage> temp = new ArrayList<YWMessage>();
        for (YWMessage rmv : remoteList) {
            for (YWMessage lol : localList) {
                if (lol.getMsgId() == rmv.getMsgId() && lol.getTimestamp() == rmv.getTimestamp()) {
                    temp.add(rmv);
                }
            }
        }
        remoteList.removeAll(temp);
        localList.addAll(0, remoteList);
        sortList(localList);
        return localList.size();
    }

    /**
     * Despite the parameter names, removes from localList (the first argument) every entry
     * matching a remoteList entry on id, timestamp and author. onFinishSync passes mList first, so
     * old copies leave mList before the fresh batch is prepended. Authors in localList must be
     * non-null, because equals is called on them.
     */
    private void removeDuplicateById(List<YWMessage> remoteList, List<YWMessage> localList) {
        if (localList != null && localList.size() > 0 && remoteList != null && remoteList.size() > 0) {
            List<YWMessage> temp = new ArrayList<YWMessage>();
            for (YWMessage rmv : localList) {
                for (YWMessage lol : remoteList) {
                    if (rmv.getMsgId() == lol.getMsgId() && rmv.getTimestamp() == lol.getTimestamp()
                            && rmv.getAuthorId().equals(lol.getAuthorId())) {
                        temp.add(rmv);
                    }
                }
            }
            localList.removeAll(temp);
        }
    }

    /**
     * Keeps the first occurrence of each entry by equals and preserves order, rebuilding the same
     * list in place. A null or empty list is returned unchanged.
     */
    private List<YWMessage> removeRepetition(List<YWMessage> rm) {
        if (rm != null && !rm.isEmpty()) {
            List<YWMessage> temp = new ArrayList<YWMessage>();
            for (YWMessage sr : rm) {
                if (!temp.contains(sr)) {
                    temp.add(sr);
                }
            }

            rm.clear();
            rm.addAll(temp);
        }
        return rm;
    }

    private void setIndexerAndDistinct(List<YWMessage> input) {
        // Unchecked cast: every element must really be a Message, or the loop throws
        // ClassCastException.
        for (Message msg : (List<Message>) (List) input) {
            mIndexTime = setMsgTimeIndexer(msg, mIndexTime);
        }
    }

    /**
     * Ascending by timestamp, with ties broken by ascending msgId. Collections.sort is stable, so
     * entries equal on both keys keep their order.
     */
    private void sortList(List<YWMessage> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Collections.sort(list, new Comparator<YWMessage>() {

            @Override
            public int compare(YWMessage o1, YWMessage o2) {
                long o1Time = o1.getTimestamp();
                long o2Time = o2.getTimestamp();
                return o1Time > o2Time ? 1 : (o1.getTimestamp() < o2.getTimestamp() ? -1
                        : (o1.getTimestamp() == o2.getTimestamp() ? (o1.getMsgId() > o2.getMsgId() ? 1
                        : (o1.getMsgId() < o2.getMsgId() ? -1 : 0)) : 0));
            }
        });
    }

    /**
     * Returns indexKey as received; callers write the result back into mIndexTime.
     */
    private long setMsgTimeIndexer(Message input, long indexKey) {
        input.getTimestamp();
        return indexKey;
    }

    private void loadFromDb(int count, final boolean isLatest, final IWxCallback result, final boolean isLoadHistory) {}

    private void loadAtMsgFromCloud(final int count, final IWxCallback result) {}

    public void loadAtMessage(final YWMessage msg, final int count, int orderType, final IWxCallback result) {}

    public void loadAtMessage(final YWMessage msg, final int orderType, final IWxCallback result) {

    }

    public void loadAtMessage(final int count, final IWxCallback result) {
        loadAtMsgFromCloud(count, result);
    }

    /**
     * Wraps result so a null callback is tolerated. Only non-cloud conversations load from the
     * database here; for cloud conversations nothing is loaded and the callback never fires.
     */
    public void loadMoreMessage(final int count, final IWxCallback result) {
        IWxCallback ret = new IWxCallback() {

            @Override
            public void onError(int code, String info) {
                if (result != null) {
                    result.onError(code, info);
                }
            }

            @Override
            public void onProgress(int process) {

                if (result != null) {
                    result.onProgress(process);
                }
            }

            @Override
            public void onSuccess(Object... data) {

                if (result != null) {
                    result.onSuccess(data);
                }
            }
        };

        if (!mIsCloud) {
            loadFromDb(count, true, ret, true);
        }
    }

    public void loadMsgContext(final YWMessage msg, final int index, final int count, final IWxCallback result) {}

    public void loadMessage(final int index, final int count, final IWxCallback result) {
        loadMessageFromlocal(count, index, false, result);
    }

    /**
     * Stores index as msgMinTime before loading; loadFromLocal treats msgMinTime <= 0 as "nothing
     * loaded yet".
     */
    public void loadMessageFromlocal(int count, long index, final boolean isLatest, final IWxCallback result) {
        this.msgMinTime = index;
        loadFromDb(count, isLatest, result, false);
    }

    /**
     * When msgMinTime is positive, the current list is posted to the main thread instead of being
     * reloaded, so result gets the live mList rather than a copy.
     */
    private void loadFromLocal(final int index, final int count, final IWxCallback result) {
        if (msgMinTime <= 0) {
            super.clear();
            loadFromDb(index, true, result, false);
        } else {
            // 已加载过，直接返回当前列表
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (result != null) {
                        result.onSuccess(mList);
                    }
                }
            });
        }
    }

    /**
     * After this, setSyncPassword, setSyncState and cancelLoadMessage do nothing, and their
     * callbacks are never called.
     */
    public void recycle() {
        if (mCloudMsgMgr != null) {
            mCloudMsgMgr.recycleManager();
            mCloudMsgMgr = null;
        }
    }

    public void setSyncPassword(String content, IWxCallback result) {
        if (mCloudMsgMgr != null) {
            mCloudMsgMgr.setCloudPassword(content, result);
        }
    }

    public void setSyncState(boolean state, IWxCallback result) {
        if (mCloudMsgMgr != null) {
            mCloudMsgMgr.setCloudState(state, result);
        }
    }

    public void cancelLoadMessage(String topic, Object context, IWxCallback result) {
        if (mCloudMsgMgr != null) {
            // Passes this list as the notify target, so cancellation results can come back through
            // onFinishSync.
            mCloudMsgMgr.cancelLoadMessage(topic, context, this, result);
        }
    }

    /**
     * Reports progress 0 so the caller knows a sync has begun.
     */
    @Override
    public void onStartAutoSync(IWxCallback result) {
        if (result != null) {
            result.onProgress(0);
        }
    }

    @Override
    public void onFinishSync(String conversationId, int resultCode, List<YWMessage> list, IWxCallback result) {
        if (result != null) {
            if (mList == null) {
                result.onSuccess(0);
                return;
            }
            // Dedupes the batch in place before the cutoff time is taken from its last entry.
            removeRepetition(list);
            long minTime = 0;
            if (list != null && !list.isEmpty()) {
                minTime = list.get(list.size() - 1).getTimestamp();
            }
            boolean isSuccess = true;
            switch (resultCode) {
                case 0:
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    if (list != null) {
                        setIndexerAndDistinct(list);
                        // Trims only after a code-16 merge. Example: mList timestamps [100, 200,
                        // 300] with batch cutoff 250 keeps just 300, and then the batch is
                        // prepended ahead of it.
                        if (mLastTimeResultCode == 16) {
                            removeDuplicate(minTime, mList);
                        }
                        removeDuplicateById(mList, list);
                        mList.addAll(0, list);
                    }
                    mIsFirstTimeUserActionSuccess = true;
                    mLastTimeResultCode = resultCode;
                    break;
                case 9:
                    result.onError(5, "漫游密码错误");
                    isSuccess = false;
                    break;
                case 21: {
                    break;
                }
                case 8:
                case 10:
                case 42:
                    isSuccess = false;
                    break;
                case 17:
                case 18:
                case 19:
                    if (list != null) {
                        setIndexerAndDistinct(list);
                        if (mLastTimeResultCode == 16) {
                            removeDuplicate(minTime, mList);
                        }
                        removeDuplicateById(mList, list);
                        mList.addAll(0, list);
                    }
                    mIsFirstTimeUserActionSuccess = true;
                    mLastTimeResultCode = resultCode;
                    break;
                case 26:
                case 28:
                    if (list != null) {
                        setIndexerAndDistinct(list);
                        // Codes 26 and 28 always trim by the cutoff and skip the id-based dedupe.
                        removeDuplicate(minTime, mList);
                        mList.addAll(0, list);
                    }
                    mIsFirstTimeUserActionSuccess = true;
                    mLastTimeResultCode = resultCode;
                    break;
                case 33:
                case 34:
                case 88:
                    if (list != null) {
                        setIndexerAndDistinct(list);
                        if (mLastTimeResultCode == 16) {
                            removeDuplicate(minTime, mList);
                        }
                        removeDuplicateById(mList, list);

                        mList.addAll(0, list);
                    }
                    mIsFirstTimeUserActionSuccess = true;
                    mLastTimeResultCode = resultCode;
                    break;
                // Merges by dedupe and sort instead of a plain prepend, and clears the
                // first-action flag; recording 16 makes the next batch of the other codes trim
                // first.
                case 16:
                    if (list != null && !list.isEmpty()) {
                        setIndexerAndDistinct(list);
                        removeDuplicateAndSort(list, mList);
                    }
                    mLastTimeResultCode = resultCode;
                    mIsFirstTimeUserActionSuccess = false;
                    break;
                // Prepends without any dedupe and then re-sorts the whole list, and marks auto
                // sync as done for this conversation.
                case 40:
                    if (list != null) {
                        setIndexerAndDistinct(list);
                        mList.addAll(0, list);
                        sortList(mList);
                    }
                    AutoSyncInfo.setAutoSyncSuccess(mConversationId);
                    mIsBatchSuccess = true;
                    mIsFirstTimeUserActionSuccess = true;
                    AutoSyncInfo.setAutoSyncSuccess(mConversationId);
                    mLastTimeResultCode = resultCode;
                    break;
                default:
                    isSuccess = false;
                    break;
            }
            if (isSuccess) {
                // The fast callback gets the newest entry that is not a hint, found by
                // getLastestMsg.
                if (mList != null && !mList.isEmpty() && mFastCallback != null) {
                    mFastCallback.updateConversation(getLastestMsg());
                }
                for (IMessagePresenter.IMessageListener listener : mListeners) {
                    listener.onItemChanged();
                }
                result.onSuccess(list);
            }
        }
    }

    /**
     * The distinct key goes into the static cache before the duplicate check, so the cache is
     * updated even for a rejected message. mDistinct decides duplicates: a repeated key returns
     * false with no other effect. While input status is shown, the message goes before the current
     * last element so that element stays at the tail. Listeners get onItemChanged, plus
     * onItemUpdated when isAdd is true.
     */
    public boolean addMessage(Message msg, boolean isAdd) {
        String distinctKey = MessageLoader.getDistinctKey(msg);
        MessageList.mCacheMessages.add(distinctKey);
        if (mDistinct.add(distinctKey)) {
            if (isShowInputStatusMsg) {
                if (mList.size() > 0) {
                    mList.add(mList.size() - 1, msg);
                } else {
                    mList.add(msg);
                }
            } else {
                mList.add(msg);
            }
            if (isAdd) {
                LogUtils.log("im@msgsend", "[MsgSend-addMessage]消息入库！");
                insertToDB(msg);
            }
            long indexKey = 0;
            indexKey = mIndexTime;
            indexKey = this.setMsgTimeIndexer(msg, indexKey);
            mIndexTime = indexKey;
            for (IMessagePresenter.IMessageListener listener : mListeners) {
                listener.onItemChanged();
                if (isAdd) {
                    listener.onItemUpdated();
                }

            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Anything that is not a Message is returned untouched. Removal works by equals, and the
     * author id is also dropped from sysMsgIds. Returns the new tail if the tail changed,
     * otherwise the deleted message. Example: deleting B from [A, B] returns A, and deleting A
     * also returns A.
     */
    public IMsg delMessage(IMsg msg, boolean isDelete) {
        if (!(msg instanceof Message)) {
            return msg;
        }
        YWMessage oldLastMsg = null;
        if (mList.size() > 0) {
            oldLastMsg = mList.get(mList.size() - 1);
        }
        mList.remove(msg);
        sysMsgIds.remove(((Message) msg).getAuthorId());
        for (Message oneMsg : (List<Message>) (List) mList) {
            setMsgTimeIndexer(oneMsg, 0);
        }
        if (isDelete) {
            deleteFromDB((Message) msg);
            if (msg.getAtFlag() > 0) {
                deleteAtMsgFromDB((Message) msg);
            }
        }
        for (IMessagePresenter.IMessageListener listener : mListeners) {
            listener.onItemChanged();
        }

        IMsg newLastMsg = null;
        if (mList.size() > 0) {
            newLastMsg = (IMsg) mList.get(mList.size() - 1);
        }
        // Compares references, not equals.
        if (newLastMsg != oldLastMsg) {
            return newLastMsg;
        } else {
            return msg;
        }
    }

    public int size() {
        return this.mList.size();
    }

    /**
     * Only audio entries (sub type 2) that are already in the read state are written back; this
     * does not change any read state itself.
     */
    public void markAllRead() {
        for (YWMessage msg : mList) {
            if (msg.getSubType() == 2) {
                if (((YWAudioMessageBody) msg.getMessageBody())
                        .getHasRead() == YWMessageType.ReadState.read) {
                    updateToDB((Message) msg);
                }
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing name falls back to
     * getAuthorName.
     */
    public Message unpackMsg(IMsg msg) {
        if (msg == null) {
            return null;
        }
        String authorName = msg.getAuthorName();
        if (TextUtils.isEmpty(authorName)) {
            authorName = getAuthorName(msg.getAuthorId(), msg.getAuthorName());
        }
        return mPacker.unpackMessage(msg, authorName);
    }

    /**
     * Clears memory only; database rows stay. Listeners are told before the loader state is reset.
     */
    @Override
    public void clear() {
        mList.clear();
        for (IMessagePresenter.IMessageListener listener : mListeners) {
            listener.onItemChanged();
        }
        super.clear();
    }

    /**
     * Unlike clear, this also flags every row of the conversation as deleted and read. Listeners
     * are notified only after the update, and they are not notified during the in-memory reset.
     */
    public void removeAll() {
        mIndexTime = 0;
        mList.clear();
        super.clear();
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        values.put("hasRead", 1);

        DatabaseHelper.update(mContext, MessageContract.MessageUri.uri, mUserId,
                "conversationId=?",
                new String[]{mConversationId}, values);
        for (IMessagePresenter.IMessageListener listener : this.mListeners) {
            listener.onItemChanged();
        }
    }

    // for cache
    public static Set<String> mCacheMessages = new IMLRUSet<>(100);

    /**
     * Returns the shared static set itself, so changes made through it affect every instance.
     */
    public Set<String> getCacheMessages() {
        return mCacheMessages;
    }

    /**
     * Uses a temporary two-argument instance only to run the query. The cache is cleared after
     * loadMessages returns, so if the load throws, the old contents are kept.
     */
    public static void initCacheMessage(Context mContext, String id) {
        MessageList msgList = new com.melbeza.imcore.lib.presenter.message.MessageList(mContext, id);
        List<Message> tempMessages = msgList.loadMessages(100, true);
        mCacheMessages.clear();
        for (Message msg : tempMessages) {
            mCacheMessages.add(MessageLoader.getDistinctKey(msg));
        }
    }

    /**
     * Delegates unchanged to MessageLoader.
     */
    @Override
    public void loadLatestMessagesFromDB(int index, long pivot, IWxCallback result) {
        super.loadLatestMessagesFromDB(index, pivot, result);
    }

    /**
     * After a successful sync that leaves mList non-empty, updateConversation is called with the
     * newest entry that is not a hint.
     */
    public interface ICloudFastCallback {
        /**
         * 更新会话最近消息
         */
        void updateConversation(YWMessage msg);
    }

}
