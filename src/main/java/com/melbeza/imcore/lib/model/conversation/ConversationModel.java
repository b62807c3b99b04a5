package com.melbeza.imcore.lib.model.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.melbeza.imcore.IMSysUtil;
import com.melbeza.imcore.conversation.IConversationUnreadChangeListener;
import com.melbeza.imcore.conversation.IYWConversationModel;
import com.melbeza.imcore.conversation.YWConversationType;
import com.melbeza.imcore.conversation.YWMessage;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.presenter.conversation.IUnreadCountChangeListener;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.db.DataBaseModel;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Function: 会话实体类
 */
public class ConversationModel extends DataBaseModel implements IYWConversationModel {
    /**
     * This is a literal slash followed by "r", unlike USERIDSPLIT, which is a carriage return.
     */
    public static final String CONTENTSPLIT = "/r";
    public static final String USERIDSPLIT = "\r";
    private static final String TAG = "ConversationModel";
    private String conversationId;
    private String displayName;
    private String content;
    private long messageTime;
    private String memberId;
    private String latestAuthorId;
    private String latestAuthorName;
    private String nick;
    private String avatar;
    private String companyName;
    private boolean isGroup;
    private int melbezaBusiness;
    private String conversationName;
    private String[] userIds;
    private long toptime;
    private long lastReadTime;
    private boolean top;
    private int unreadNum;
    private boolean mDelFlag;
    private int userSourceType;
    private String mStringData1;
    private String mStringData2;
    private String mStringData3;
    private int mIntData;
    private int localUnreadCount;
    private ConversationDraft conversationDraft;

    private int mSubType;
    private YWConversationType type = YWConversationType.unknow;

    private YWMessage mLatestMessage;
    private int userGroup;
    private Message lastMessage;

    /**
     * Hash sets, so adding the same listener twice keeps one entry.
     */
    private Set<IConversationUnreadChangeListener> mConversationUnreadChangeListeners = new HashSet<>();
    private Set<IUnreadCountChangeListener> mUnreadCountChangeListeners = new HashSet<>();

    /**
     * Throws on a null or empty id. The id is split on ":", and memberId becomes the first part
     * that differs from the current user's id. With user "a", "a:b" gives "b". If every part
     * equals the user id, memberId stays null.
     */
    public ConversationModel(String conversationId) {
        melbezaBusiness = 0;
        if (TextUtils.isEmpty(conversationId)) {
            throw new IllegalArgumentException("empty cvsId");
        }
        this.conversationId = conversationId;
        //会话ID中第一个不是当前用户的ID作为memberId
        String[] ids = conversationId.split(":");
        for (String id : ids) {
            if (!id.equals(AccountHelper.getInstance(MelbezaBaseApplication.sAppContext).getUserId())) {
                setMemberId(id);
                break;
            }
        }
    }

    public void addUnreadCountChangeListener(IUnreadCountChangeListener listener) {
        this.mUnreadCountChangeListeners.add(listener);
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String[] getContactLids() {
        return this.userIds;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Column names here must match those the Cursor constructor reads.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("conversation_id", this.conversationId);
        values.put("content", this.content);
        values.put("member_id", getMemberId());
        values.put("message_time", Long.valueOf(this.messageTime));
        values.put("unreadcount", Integer.valueOf(this.unreadNum));
        // localUnreadCount is saved under int_data1, but the Cursor constructor reads that column
        // into mIntData.
        values.put("int_data1", Integer.valueOf(this.localUnreadCount));

        values.put("readtimestamp", Long.valueOf(this.lastReadTime));
        values.put("displayname", this.displayName);
        values.put("string_data1", this.mStringData1);
        values.put("string_data2", this.mStringData2);
        values.put("string_data3", this.mStringData3);
        values.put("avatar", this.avatar);
        values.put("userSourceType", Integer.valueOf(this.userSourceType));
        // With a null type the column is left out rather than written as null.
        if (this.type != null) {
            values.put("type", Integer.valueOf(this.type.getValue()));
        }
        values.put("top_time", Long.valueOf(this.toptime));
        values.put("top", Integer.valueOf(isTop() ? 1 : 0));
        // The author of the attached latest message wins over the stored latestAuthorId.
        if (this.mLatestMessage != null) {
            values.put("latest_author_id", this.mLatestMessage.getAuthorId());
        } else {
            values.put("latest_author_id", latestAuthorId);
        }
        if (this.conversationDraft != null) {
            values.put("draft", this.conversationDraft.getContent());
            // getTime gives 0 for an empty draft, so an empty draft is saved with time 0.
            values.put("draft_time", Long.valueOf(this.conversationDraft.getTime()));
        } else {
            // Without a draft only the time is written; the draft column is left untouched.
            values.put("draft_time", Integer.valueOf(0));
        }
        values.put("user_group", Integer.valueOf(this.userGroup));
        return values;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public String getConversationName() {
        return this.conversationName;
    }

    public int getConversationSubType() {
        return this.mSubType;
    }

    public YWConversationType getConversationType() {
        return this.type;
    }

    /**
     * Returns the live set, so changes by callers alter this model's listeners.
     */
    public Set<IConversationUnreadChangeListener> getConversationUnreadChangeListeners() {
        return this.mConversationUnreadChangeListeners;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String[] getEServiceUserIds() {
        return getUserIds();
    }

    public String getExtraData1() {
        return this.mStringData1;
    }

    public String getExtraData2() {
        return this.mStringData2;
    }

    public String getExtraData3() {
        return this.mStringData3;
    }

    public Message getLastMessage() {
        return this.lastMessage;
    }

    public YWMessage getLastestMessage() {
        return this.mLatestMessage;
    }

    public String getLatestAuthorId() {
        return this.latestAuthorId;
    }

    public String getLatestAuthorName() {
        return this.latestAuthorName;
    }

    public String getLatestContent() {
        return getContent();
    }

    public YWMessage getLatestMessage() {
        return getLastestMessage();
    }

    /**
     * Needs lastMessage to be set. The Cursor constructor always sets one, the id constructor does
     * not.
     */
    public long getLatestMsgTime() {
        return this.lastMessage.getTimestamp();
    }

    public long getLatestTime() {
        return getLatestMsgTime();
    }

    public int getLocalUnreadCount() {
        return this.localUnreadCount;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public long getMsgReadTimeStamp() {
        return this.lastReadTime;
    }

    public String getNick() {
        return this.nick;
    }

    public long getSetTopTime() {
        return this.toptime;
    }

    /**
     * Only for Tribe and HJTribe. The first "tribe" is stripped and the rest is parsed, so
     * "tribe123" gives 123. A remainder that does not parse, or any other type, gives 0 and is
     * logged.
     */
    public long getTribeId() {
        if ((this.type == YWConversationType.Tribe) || (this.type == YWConversationType.HJTribe)) {
            try {
                return Long.valueOf(this.conversationId.replaceFirst("tribe", "")).longValue();
            } catch (Exception ignored) {
                LogUtils.error("ConversationModel", "conversationId =" + this.conversationId);
                return 0L;
            }
        }
        LogUtils.e("ConversationModel", "conversation is not a tribe type=" + this.type);
        return 0L;
    }

    /**
     * A negative count is clamped to 0 and stored, not only returned.
     */
    public int getUnreadCount() {
        if (this.unreadNum < 0) {
            this.unreadNum = 0;
        }
        return this.unreadNum;
    }

    public int getUserGroup() {
        return this.userGroup;
    }

    public String[] getUserIds() {
        return this.userIds;
    }

    public int getUserSourceType() {
        return this.userSourceType;
    }

    public int getMelbezaBusiness() {
        return this.melbezaBusiness;
    }

    public String getmStringData1() {
        return this.mStringData1;
    }

    /**
     * Display name and memberId are filled only when empty, from the other party. If we sent the
     * message, that is the recipient; otherwise it is the receive display name, falling back to
     * the sender id.
     */
    public void initModel(Message message) {
        this.userGroup = message.getUserGroup();
        String displayName = getDisplayName();
        // Called only for its side effect of clamping a negative unread count.
        getUnreadCount();
        if (TextUtils.isEmpty(displayName)) {
            String from;
            if (AccountHelper.getInstance(IMSysUtil.sAppContext).getUserId().equals(message.getFrom())) {
                from = message.getTo();
            } else {
                from = message.getReceiveDisplayName();
                if (TextUtils.isEmpty(from)) {
                    from = message.getFrom();
                }
            }
            displayName = from;
        }
        if (TextUtils.isEmpty(getMemberId())) {
            if (AccountHelper.getInstance(IMSysUtil.sAppContext).getUserId().equals(message.getFrom())) {
                setMemberId(message.getTo());
            } else {
                setMemberId(message.getFrom());
            }
        }
        setDisplayName(displayName);
        Message lastMessage = getLastMessage();
        // Only a strictly newer message replaces the last one; an equal timestamp keeps the
        // existing message.
        if ((lastMessage == null) || (lastMessage.getTimestamp() < message.getTimestamp())) {
            try {
                // Content holds the whole message as JSON. A serialization failure is swallowed
                // and the last message is still replaced.
                setContent(GsonUtils.getPlainGson().toJson(message));
            } catch (Exception e) {
            }
            setLastMessage(message);
            setLastestMessage(message);
        }
    }

    public boolean isGroup() {
        return this.isGroup;
    }

    /**
     * False for the default unknow type, which is what a model loaded from a Cursor has, because
     * the type column is not read back.
     */
    public boolean isSupportConversation() {
        return ((this.type != null) && (this.type != YWConversationType.unknow));
    }

    public boolean isTop() {
        return this.top;
    }

    public void removeUnreadCountChangeListeners(IUnreadCountChangeListener listener) {
        this.mUnreadCountChangeListeners.remove(listener);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationDraft(ConversationDraft draft) {
        this.conversationDraft = draft;
    }

    public void setConversationId(String cvsId) {
        this.conversationId = cvsId;
    }

    public void setConversationSubType(int subType) {
        this.mSubType = subType;
    }

    public void setConversationType(YWConversationType type) {
        this.type = type;
    }

    /**
     * Replaces the set by reference, so the caller's set is shared from here on.
     */
    public void setConversationUnreadChangeListeners(Set<IConversationUnreadChangeListener> listeners) {
        this.mConversationUnreadChangeListeners = listeners;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setExtraData1(String st) {
        this.mStringData1 = st;
    }

    public void setExtraData2(String st) {
        this.mStringData2 = st;
    }

    public void setExtraData3(String st) {
        this.mStringData3 = st;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * Keeps both latest-message fields pointing at the same object.
     */
    public void setLastMessage(Message message) {
        this.lastMessage = message;
        this.mLatestMessage = this.lastMessage;
    }

    /**
     * lastMessage changes only for Message instances; any other YWMessage leaves the older
     * lastMessage in place.
     */
    public void setLastestMessage(YWMessage message) {
        this.mLatestMessage = message;
        if ((this.mLatestMessage instanceof Message)) {
            this.lastMessage = ((Message) this.mLatestMessage);
        }
    }

    public void setLatestAuthorId(String latestAuthorId) {
        this.latestAuthorId = latestAuthorId;
    }

    public void setLatestAuthorName(String displayName) {
        this.latestAuthorName = displayName;
    }

    public void setLocalUnreadCount(int localUnreadCount) {
        this.localUnreadCount = localUnreadCount;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public void setMsgReadTimeStamp(long timestamp) {
        this.lastReadTime = timestamp;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSetTopTime(long toptime) {
        this.toptime = toptime;
    }

    public void setTop(boolean isTop) {
        this.top = isTop;
    }

    public void setUnReadCount(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public void setUserGroup(int group) {
        this.userGroup = group;
    }

    public void setUserIds(String[] userId) {
        this.userIds = userId;
    }

    public void setUserSourceType(int type) {
        this.userSourceType = type;
    }

    public void setMelbezaBusiness(int melbezaBusiness) {
        this.melbezaBusiness = melbezaBusiness;
    }

    public void setmStringData1(String st) {
        this.mStringData1 = st;
    }

    @Override
    public ConversationDraft getConversationDraft() {
        return this.conversationDraft;
    }

    /**
     * Every column read below must exist in the cursor's projection.
     */
    public ConversationModel(Cursor cursor) {
        melbezaBusiness = 0;

        if (cursor == null) throw new IllegalArgumentException("cursor null");

        this._dbId = cursor.getInt(cursor.getColumnIndex("_id"));
        this.conversationId = cursor.getString(cursor.getColumnIndex("conversation_id"));
        this.content = cursor.getString(cursor.getColumnIndex("content"));
        this.messageTime = cursor.getLong(cursor.getColumnIndex("message_time"));
        this.displayName = cursor.getString(cursor.getColumnIndex("displayname"));
        this.memberId = cursor.getString(cursor.getColumnIndex("member_id"));
        this.unreadNum = cursor.getInt(cursor.getColumnIndex("unreadcount"));
        this.lastReadTime = cursor.getLong(cursor.getColumnIndex("readtimestamp"));

        this.toptime = cursor.getLong(cursor.getColumnIndex("top_time"));
        this.top = (cursor.getInt(cursor.getColumnIndex("top")) > 0);
        this.mDelFlag = (cursor.getInt(cursor.getColumnIndex("del_flag")) > 0);
        this.userSourceType = cursor.getInt(cursor.getColumnIndex("userSourceType"));
        this.mStringData1 = cursor.getString(cursor.getColumnIndex("string_data1"));
        this.mStringData2 = cursor.getString(cursor.getColumnIndex("string_data2"));
        this.mStringData3 = cursor.getString(cursor.getColumnIndex("string_data3"));
        this.mIntData = cursor.getInt(cursor.getColumnIndex("int_data1"));
        this.latestAuthorId = cursor.getString(cursor.getColumnIndex("latest_author_id"));
        this.avatar = cursor.getString(cursor.getColumnIndex("avatar"));

        String targetDraft = cursor.getString(cursor.getColumnIndex("draft"));
        long draftTime = cursor.getLong(cursor.getColumnIndex("draft_time"));
        // A draft is always created, even when the draft column is null, so getConversationDraft
        // is non-null after loading.
        this.conversationDraft = new ConversationDraft(targetDraft, draftTime);

        // A placeholder text message (subtype 1) is built from the stored content and
        // message_time, so getLatestMsgTime works without the full message.
        if (this.lastMessage == null) {
            this.lastMessage = new Message();
            this.lastMessage.setSubType(1);
            this.lastMessage.setTextContent(this.content);
            this.lastMessage.setTimestamp(this.messageTime);
        }
        this.userGroup = cursor.getInt(cursor.getColumnIndex("user_group"));
    }
}
