/*
 * Models one chat conversation: it holds the conversation's ConversationModel, keeps an in-memory
 * messageList that the UI reads, and writes messages and the conversation row through
 * DatabaseHelper. Outgoing messages go through sendMessage or forwardMessage. These stamp each
 * message with initMessage and record it in the MessageList held as deprecatedList. Text-like
 * subtypes then go straight to the SocketChannel, while local files are first uploaded to OSS with
 * a token from the server, and SendMsgCallback writes back the final send state. History loading
 * fetches a page over HTTP, merges it with local rows in the same time window and prepends or
 * appends the result. Incoming messages arrive through onMessage, which stores them, raises the
 * unread count and notifies the IMsgCallBack; several methods throw unless called on the main
 * thread.
 */
package com.melbeza.imcore.lib.presenter.conversation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.IMSysUtil;
import com.melbeza.imcore.channel.IMHttpNetService;
import com.melbeza.imcore.channel.SocketChannel;
import com.melbeza.imcore.channel.constant.WXType;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.channel.message.IMsg;
import com.melbeza.imcore.conversation.IConversationUnreadChangeListener;
import com.melbeza.imcore.conversation.IYWMessageLifeCycleListener;
import com.melbeza.imcore.conversation.IYWMessageListener;
import com.melbeza.imcore.conversation.IYWSecurityListener;
import com.melbeza.imcore.conversation.YWConversation;
import com.melbeza.imcore.conversation.YWConversationBody;
import com.melbeza.imcore.conversation.YWConversationDraft;
import com.melbeza.imcore.conversation.YWConversationType;
import com.melbeza.imcore.conversation.YWMessage;
import com.melbeza.imcore.conversation.YWMessageLoader;
import com.melbeza.imcore.conversation.YWMessageSender;
import com.melbeza.imcore.conversation.YWMessageType;
import com.melbeza.imcore.conversation.YWSecurityMessageSender;
import com.melbeza.imcore.lib.model.conversation.ConversationDraft;
import com.melbeza.imcore.lib.model.conversation.ConversationModel;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.MessageReadModel;
import com.melbeza.imcore.lib.presenter.contact.IContactManager;
import com.melbeza.imcore.lib.presenter.message.IMessagePresenter;
import com.melbeza.imcore.lib.presenter.message.MessageList;
import com.melbeza.imcore.lib.presenter.message.MessagePresenter;
import com.melbeza.imcore.net.NetConfig;
import com.melbeza.steel.libutils.db.ConversationContract;
import com.melbeza.steel.libutils.db.MessageContract;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.net.ApiUrls;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.net.LibNetService;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.ImageUtils;
import com.melbeza.steel.libutils.utils.MainHandler;
import com.melbeza.steel.libutils.utils.OssUploader;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also Comparable, so lists of conversations can be sorted by name; compareTo defines the order.
 */
public class Conversation extends YWConversation implements IConversation, Comparable<Conversation> {
    private static final String TAG = "Conversation";
    /**
     * Used by updateSendingState: 120 * 1000 = 120000, and an unacknowledged message still marked
     * sending that is older than this against the server time is turned into failed.
     */
    public static final long SENDING_TIMEOUT = 120 * 1000;  //超时时间
    /**
     * Separator that generateSpell uses to join the spelling combinations into nameSpell and
     * shortname.
     */
    public static final  String SPELL_SPLIT = "\r";

    protected static final String ES_FLAG_KEY = "es_flag";
    protected static final String ES_GROPU_KEY = "es_groupid";
    /**
     * Static, so it is shared by every conversation; setTop raises it on each call so top times
     * stay strictly increasing across all instances. It starts at the class load time.
     */
    private static long sLastSetTopTime = System.currentTimeMillis();

    public int refCount = 0;
    protected Context mContext;
    private String[] nameSpells;
    private boolean isTemp;
    private String nameSpell;
    protected transient String[] shortNames;
    public String shortname;
    private String firstChar = "";
    private int loadCount = 20;
    protected ConversationModel mConversationModel;
    protected IConversationListListener mConversationListListener;
    /**
     * The MessageList built in the constructor for this conversation's id and type. Syncing,
     * deleting, context loading and @-message loading are delegated to it, and its change events
     * reach mListener.
     */
    protected MessageList deprecatedList;
    protected IContactManager mContactManager;
    private boolean isFirstCharEnglish;
    private boolean isFirstCharChinese;
    /**
     * One default-locale Collator shared by all instances, used by compareTo for first characters
     * and show names.
     */
    private static final Collator collator = Collator.getInstance();
    protected String mCvsName;
    private String userId;
    /**
     * Posts to the main looper; onNeedAuthCheck and MyCallback use it so listeners and callbacks
     * always run on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so mListener can iterate while listeners are added or removed. Removing the
     * last listener clears and recycles deprecatedList.
     */
    protected CopyOnWriteArraySet<IYWMessageListener> mConversationListeners = new CopyOnWriteArraySet<>();
    /**
     * Plain set, read in onNeedAuthCheck on the main thread; the message sender object forwards
     * its add and remove calls here.
     */
    private Set<IYWSecurityListener> mSercurityListener = new HashSet<>();
    protected IMessagePresenter mMessagePresenter = new MessagePresenter();
    /**
     * Queried by isSendingMessage and shrunk one entry at a time by sendingMessageFinished;
     * membership depends on the message's equals and hashCode.
     */
    private Set<YWMessage> mSendingMessageSet = new HashSet<>();

    /**
     * The single UI-side callback. SendMsgCallback reports state changes to it, onMessage reports
     * incoming messages, and clearData sets it to null.
     */
    private IMsgCallBack msgCallBack;
    /**
     * Static main-looper handler shared by all conversations; upload completions hop back to it
     * before sending over the socket, and image-queue errors are reported through it.
     */
    static Handler uiHandler = new Handler(Looper.getMainLooper());
    private LibNetService libNetService;
    private IMHttpNetService imHttpNetService;
    /**
     * Read once in the constructor and sent with every HTTP request; a login key that changes
     * later is not picked up by this instance.
     */
    private String mLoginKey;
    private HashMap<Long, IWxCallback> mapSendMsgCallBack = new HashMap<Long, IWxCallback>();
    private IYWMessageLifeCycleListener mMessageLifeCycleListener;
    private IConversationListener mIConversationListener;
    /**
     * Shared scratch list for mergeLocalState and updateMessage; each clears and refills it before
     * building its query. loadDbMessage uses its own local list of the same name.
     */
    private ArrayList<String> updateSelectionArgs = new ArrayList<>(2);

    /**
     * Produces the same id whatever the argument order by putting the lexicographically smaller id
     * first. Example: ("b7", "a3") and ("a3", "b7") both give "a3:b7"; equal ids give "x:x".
     */
    public static String generateConversionId(String userId1, String userId2) {
        String orderByCompate;
        if (userId1.compareTo(userId2) > 0) {
            orderByCompate = userId2 + ":" + userId1;
        } else {
            orderByCompate = userId1 + ":" + userId2;
        }
        return orderByCompate;

    }

    /**
     * 是否正在发送图片
     */
    private volatile boolean isSendingImage = false;
    /**
     * 按照时间记录没有发送的图片
     */
    private ArrayList<SendImageInfo> arrayListSendImageInfo;

    /**
     * Pairs a queued message with its send callback. putSecurityImage appends one when an upload
     * is already running, and sendNextImage takes them from the front, so queued images are
     * uploaded first in, first out.
     */
    private class SendImageInfo {
        private Message message;
        private IWxCallback callback;

        public SendImageInfo(Message msgNeedSend, IWxCallback sendCallBack) {
            message = msgNeedSend;
            callback = sendCallBack;
        }
    }

    /**
     * Returns a new empty list whatever the arguments, so both @-message getters below always
     * return an empty list.
     */
    private List<YWMessage> getAtMessageInConversation(String key, int count, boolean isUnread) {
        return new ArrayList<>();
    }

    /**
     * Serializes the message to JSON with Gson, stores it as the conversation's content and has
     * the conversation manager write the conversation row. Any exception, including a failed
     * serialization, is caught and ignored, leaving the content as it was.
     */
    public void saveNativeMessageToDb(Message message){
        try {
            String json = GsonUtils.getPlainGson().toJson(message);
            getConversationModel().setContent(json);
            IMAccount.getInstance().getConversationManager().updateConversationDb(this);
        } catch (Exception e) {
        }
    }

    /**
     * Reads this conversation's rows from the message table. from and to are exclusive bounds on
     * time, and -1 drops a bound. The query sorts newest first and the cursor is walked backwards,
     * so the list comes back oldest first. Example: from = -1, to = T returns the 20 newest rows
     * older than T, oldest first.
     */
    private List<Message> loadDbMessage(long from,long to){
        List <Message> messages = new ArrayList<>(20);
        List <String> updateSelectionArgs = new ArrayList<>(2);
        updateSelectionArgs.add(getConversationModel().getConversationId());
        String selection = " conversation_id=?";
        if (from != -1 ) {
            selection = selection + " and time>? ";
            updateSelectionArgs.add(from + "");
        }
        if (to != -1 ) {
            selection = selection + " and time<? ";
            updateSelectionArgs.add(to + "");
        }
        int limit = 20;
        // With both bounds the window is closed and every row inside it is wanted, so the 20-row
        // cap is lifted.
        if(from != -1 && to != -1){
            limit = Integer.MAX_VALUE;
        }

        // The row cap travels inside the sort-order argument as "limit N"; rows with equal time
        // are ordered by _id so the cut is stable.
        Cursor cursor = DatabaseHelper.query(mContext,
                                      MessageContract.MessageUri.uri,
                                      userId,
                                      null,
                                      selection,
                                      updateSelectionArgs.toArray(new String[updateSelectionArgs.size()]),
                                      "time desc, _id desc limit " + limit );


        if(cursor != null)
        {
            // On an empty cursor moveToLast fails and the position stays before the first row, so
            // the loop adds nothing.
            cursor.moveToLast();
            while (!cursor.isBeforeFirst()) {
                messages.add(new Message(cursor));
                cursor.moveToPrevious();
            }
            cursor.close();
        }

        return messages;
    }

    /**
     * The list the UI shows, oldest first. The public loadMessage prepends to it, loadMoreMessage
     * appends, and refreshMessageList adds sent and received messages on the main thread.
     */
    private List<Message> messageList = new ArrayList<>();


    /**
     * Fetches count messages before lastMsgId (0 means the newest) and reconciles them with local
     * rows. With a non-empty page, the local rows between the first and last remote timestamps are
     * read; the code treats the first remote entry as the earliest. For the newest page, the lower
     * bound is 0 and local rows newer than the last remote one are added too. Both lists then go
     * through mergeAndSortMessage. With an empty page, up to 20 local rows older than
     * latestTimeStamp are used. isAppend false prepends the result to messageList and true appends
     * it.
     */
    private void loadMessage(final long lastMsgId, final int count, final long latestTimeStamp, final boolean isAppend, final IWxCallback callback) {
        imHttpNetService.getMessageList(NetConfig.GET_MESSAGE_LIST_URL, mLoginKey, getConversationId(), lastMsgId, count).enqueue(new BaseModelIMCallback<BaseModelIM<List<Message>>, List<Message>>() {

            @Override
            public void onSuccess(List<Message> bodyResource) {
                List<Message> result;
                if (bodyResource.size() > 0) {
                    long fromTime = 0;
                    // When loading the newest page the window starts at 0, and since both bounds
                    // are set loadDbMessage returns every older local row without the 20-row cap;
                    // mergeAndSortMessage then drops those not newer than the first remote
                    // message.
                    if(lastMsgId != 0){
                        fromTime =  bodyResource.get(0).getTimestamp();
                    }
                    long toTime =  bodyResource.get(bodyResource.size() -1).getTimestamp();
                    List<Message> messages = loadDbMessage(fromTime,toTime);
                    if(lastMsgId == 0){
                        //加载最新消息的时候，把时间点到最新的消息拉取出来
                        List<Message> messagesLast = loadDbMessage(toTime,Long.MAX_VALUE);
                        messages.addAll(messagesLast);
                    }
                    result = mergeAndSortMessage(messages,bodyResource);
                } else {
                    // An empty remote page falls back to local history before latestTimeStamp;
                    // these rows skip the merge, so nothing is written back to the database.
                    result = loadDbMessage(-1,latestTimeStamp);
                }
                if(!isAppend){
                    // Entries that equal one already in messageList are dropped first, so loading
                    // the same page twice does not show it twice; the reported count is taken
                    // after this removal.
                    result.removeAll(messageList);
                    messageList.addAll(0,result);
                }else{
                    result.removeAll(messageList);
                    messageList.addAll(result);
                }
                // A first argument of 1 marks data that came through the server; the second is the
                // number of entries actually added.
                if(callback != null && result != null){
                    callback.onSuccess(1,result .size());
                }
            }

            @Override
            public void onFail(String errorMsg ) {
                // On a network failure the same local fallback as an empty page is used, and the
                // caller still gets onSuccess, with 0 as the first argument, rather than onError.
                List<Message> result = loadDbMessage(-1,latestTimeStamp);
                if(!isAppend){
                    result.removeAll(messageList);
                    messageList.addAll(0,result);
                }else{
                    result.removeAll(messageList);
                    messageList.addAll(result);
                }
                super.onFail(errorMsg);
                if(callback != null ){
                    callback.onSuccess(0,result .size());
                }
            }
        });



    }

    /**
     * Builds one list from local and remote messages keyed by id. Local messages newer than the
     * first remote one are keyed by server msgId, or by clientMsgId while msgId is still 0. A
     * remote message replaces the entry under its clientMsgId when one exists, otherwise it goes
     * under its msgId, so the server copy wins over a local pending copy. Example: local pending
     * clientMsgId 500 and remote clientMsgId 500 with msgId 9001 leave only the remote one.
     * remoteMessagesList must not be empty; loadMessage calls this only then.
     */
    private List<Message> mergeAndSortMessage(List<Message> localMessages, List<Message> remoteMessagesList) {
        Map<Long,Message> tempMap = new HashMap<>();
        for (int i = 0; i < localMessages.size(); i++) {
            Message msg = localMessages.get(i);
            // Only local rows strictly newer than the first remote message are kept. Example: with
            // the first remote time 1000, a local row at 1000 is dropped and one at 1001 is kept.
            if(msg.getTimestamp() > remoteMessagesList.get(0).getTimestamp()){
                if(msg.getMsgId() != 0){
                    tempMap.put(msg.getMsgId(),msg);
                }else{
                    tempMap.put(msg.getClientMsgId(),msg);
                }
            }

        }
        for (int i = 0; i < remoteMessagesList.size(); i++) {
            Message msg = remoteMessagesList.get(i);
            if(tempMap.containsKey(msg.getClientMsgId())){
                    tempMap.put(msg.getClientMsgId(),msg);
            }else{
                    tempMap.put(msg.getMsgId(),msg);
            }
        }
        ArrayList<Message> sortedMessage = new ArrayList<>();
        sortedMessage.addAll(tempMap.values());
        // Ascending by timestamp, then by msgId; when both are equal it returns 0, and the stable
        // sort keeps the order in which the map yielded them.
        Collections.sort(sortedMessage, new Comparator<Message>() {
            @Override
            public int compare(Message lhs, Message rhs) {
                long lhsTime = lhs.getTimestamp();
                long rhsTime = rhs.getTimestamp();
                if (lhsTime > rhsTime) {
                    return 1;
                } else if (lhs.getTimestamp() == rhs.getTimestamp()) {
                    if(lhs.getMsgId() < rhs.getMsgId()){
                        return -1;
                    }else if(lhs.getMsgId() > rhs.getMsgId()){
                        return 1;
                    }else{
                        return 0;
                    }
                } else {
                    return -1;
                }
            }
        });
        // For each message: turn a stale pending send into failed, copy the local read flag for
        // subtype 2, then update or insert its row. The database ends up holding the merged copy.
        for (Message message:sortedMessage) {
            updateSendingState(message);
            mergeLocalState(message);
            updateMessage(message, false);
        }
        return sortedMessage;
    }

    @Override
    public void setSyncState(boolean enableSync, IWxCallback iWxCallback) {
        deprecatedList.setSyncState(enableSync,iWxCallback);
    }

    @Override
    public String getLatestMessageAuthorId() {
        return "";
    }

    @Override
    public String getLatestMessageAuthorAppKey() {
        return "";
    }

    /**
     * Runs on the main thread through handler. It finds the message with this msgId in
     * deprecatedList, resets its send state to init and writes it by client message id; only the
     * first match is changed. Every security listener is notified even when no message matched.
     */
    public void onNeedAuthCheck(final long msgId, final String cvsId, final String sessionId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (YWMessage iMsg : deprecatedList.getList()) {
                    if (iMsg.getMsgId() == msgId) {
                        Message message = (Message) iMsg;
                        message.setHasSend(YWMessageType.SendState.init);
                        updateToDB(message);
                        break;
                    }
                }
                Iterator<IYWSecurityListener> it = mSercurityListener.iterator();
                while (it.hasNext()) {
                    IYWSecurityListener msec = it.next();
                    msec.onNeedAuthCheck(msgId, cvsId, sessionId);
                }
            }
        });
    }

    @Override
    public void setSyncPassword(String pas, IWxCallback iWxCallback) {
        deprecatedList.setSyncPassword(pas,iWxCallback);
    }

    @Override
    public void removeUnreadCountChangeListeners(IUnreadCountChangeListener listener) {

    }

    @Override
    public void addUnreadCountChangeListener(IUnreadCountChangeListener listener) {

    }

    /**
     * Unread listeners live on the ConversationModel, not on this object, so setConversationModel
     * also swaps the set these two methods edit.
     */
    @Override
    public void addUnreadChangeListener(IConversationUnreadChangeListener listener) {
        mConversationModel.getConversationUnreadChangeListeners().add(listener);
    }

    @Override
    public void removeUnreadChangeListener(IConversationUnreadChangeListener listener) {
        mConversationModel.getConversationUnreadChangeListeners().remove(listener);
    }

    public boolean isFirstCharChinese() {
        return isFirstCharChinese;
    }

    public boolean isFirstCharEnglish() {
        return isFirstCharEnglish;
    }

    /**
     * Set by setForeground; while false, foreground unread changes are not passed on.
     */
    private boolean mIsForground = false;

    public boolean isForground() {
        return mIsForground;
    }

    /**
     * Forwards only when this conversation is in the foreground and a listener is set; otherwise
     * the count is dropped.
     */
    public void notifyForgroundConversationUnreadChanged(int unreadCount) {
        if (mIsForground) {
            if (mIConversationListener != null) {
                mIConversationListener.onForegroundUnreadMessageChanged(unreadCount);
            }
        }
    }


    public IMsgCallBack getMsgCallBack(IMsgCallBack msgCallBack) {
        return this.msgCallBack;
    }
    public void setMsgCallBack(IMsgCallBack msgCallBack) {
        this.msgCallBack = msgCallBack;
    }

    /**
     * Synchronized on this, like putSecurityImage and sendNextImage, so the image queue is not
     * emptied while one of them is reading it. It drops queued images, the callback map and the UI
     * callback.
     */
    public synchronized void clearData() {
        arrayListSendImageInfo.clear();
        mapSendMsgCallBack.clear();
        setMsgCallBack(null);
    }

    public void setForeground(boolean mIsForground) {
        this.mIsForground = mIsForground;
    }
    /**
     * Keeps the application context so the conversation holds no shorter-lived context. The user
     * id and login key are read once here. mListener is a field initializer and so is already set
     * when it is registered on the new MessageList. The network services come from ServiceFactory,
     * and the image queue is created last.
     */
    public Conversation(IConversation.IConversationListListener listener, ConversationModel conversationModel, Context mContext) {
        mConversationModel = conversationModel;
        mConversationListListener = listener;
        this.mContext = mContext.getApplicationContext();

        this.userId = AccountHelper.getInstance(this.mContext).getUserId();

        deprecatedList = new MessageList(this.mContext,
                userId,
                conversationModel.getConversationId(),
                conversationModel.getConversationType());

        this.deprecatedList.addListener(mListener);
        libNetService = ServiceFactory.create(LibNetService.class);
        imHttpNetService = ServiceFactory.create(IMHttpNetService.class);
        mLoginKey = AccountHelper.getInstance(this.mContext).getLoginKey();

        arrayListSendImageInfo = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy; callers see later additions made by loads and by
     * refreshMessageList.
     */
    public List<Message> getMessageList() {
        return messageList;
    }

    /**
     * updateSendingState
     * 此方法只有在加载消息的时候 调用
     *
     * @param message
     */
    private void updateSendingState(Message message) {
        // Only messages without a server id (msgId 0) that are still sending are touched. Example:
        // server time 1,000,000 and message time 850,000 differ by 150,000 > 120,000, so it
        // becomes failed; at 900,000 the difference of 100,000 leaves it sending.
        if (message.getMsgId() == 0 && message.getHasSend() == YWMessageType.SendState.sending) {
            if (IMAccount.getInstance().getServerTime() - message.getTimestamp() > SENDING_TIMEOUT) {
                message.setHasSend(YWMessageType.SendState.failed);
            }
        }
    }

    /**
     * 同步msg和localMsg的状态
     */
    public void mergeLocalState(Message msg) {
        // Finds the local row by message_id once the server has assigned one, otherwise by
        // client_message_id. Only for subtype 2 is the row read, and only its read flag is copied
        // onto msg, so a server copy does not lose a read state recorded locally.
        updateSelectionArgs.clear();
        updateSelectionArgs.add(getConversationModel().getConversationId());

        String where = "conversation_id=?";
        if (msg.getMsgId() != 0) {
            where = where + " and message_id=?";
            updateSelectionArgs.add(msg.getMsgId() + "");
        } else {
            where = where + " and client_message_id=?";
            updateSelectionArgs.add(msg.getClientMsgId() + "");
        }

        if(msg.getSubType() == 2){
            Cursor cursor = DatabaseHelper.query(mContext, MessageContract.MessageUri.uri,userId, null,
                    where,
                    updateSelectionArgs.toArray(new String[updateSelectionArgs.size()]),
                    null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    Message localMsg = new Message(cursor);
                    msg.setHasRead(localMsg.getHasRead());
                }
                cursor.close();
            }
        }

    }

    /**
     * Update-or-insert for one message row, matched within this conversation by message_id when
     * set, else by client_message_id; the conversation id is stamped on the message first. Calls
     * to this and mergeLocalState must not overlap, because both clear and refill the shared
     * updateSelectionArgs field.
     */
    @Override
    public void updateMessage(Message message, boolean notifyChange) {
        updateSelectionArgs.clear();
        updateSelectionArgs.add(getConversationModel().getConversationId());
        message.setConversationId(getConversationModel().getConversationId());

        String where = "conversation_id=?";
        if (message.getMsgId() != 0) {
            where = where + " and message_id=?";
            updateSelectionArgs.add(message.getMsgId() + "");
        } else {
            where = where + " and client_message_id=?";
            updateSelectionArgs.add(message.getClientMsgId() + "");
        }

        // The query only decides between update and insert; no data is read from it.
        Cursor cursor = DatabaseHelper.query(mContext, MessageContract.MessageUri.uri, userId, null,
                where,
                updateSelectionArgs.toArray(new String[updateSelectionArgs.size()]),
                null);
        if (cursor != null && cursor.getCount() > 0) {
            DatabaseHelper.update(mContext, MessageContract.MessageUri.uri, userId, where,
                    updateSelectionArgs.toArray(new String[updateSelectionArgs.size()]),
                    message.getContentValues());
        } else {
            DatabaseHelper.insertMessage(mContext, MessageContract.MessageUri.uri, userId, message);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Upload path with file type 2 and no queue, so several can run at once. It asks the server
     * for an OSS token for this user and member and uploads the file at the message's image
     * pre-url. On success it stores the returned address as preview url and sends the message on
     * the main thread. A null token or a failed upload reports onError(0, ""), and a failed token
     * request passes the server's error text.
     */
    private void putSecurity(final Message message, final IWxCallback callback, int fileType) {
        final String tempFilePath = message.getImagePreUrl();
        libNetService.putSecurity(ApiUrls.PUT_SECURITY_URL, mLoginKey, fileType, userId, getConversationModel().getMemberId()).enqueue(new ResultCallback<BaseModelIM<OssTokenModel>, OssTokenModel>() {
            @Override
            public void onSuccess(OssTokenModel data) {

                if (data == null) {
                    if (callback != null)
                        callback.onError(0, "");
                    return;
                }

                OssUploader uploader =
                        OssUploader.init(mContext, data.getEndpoint(), data.getSecurityId(), data.getSecuritySecret(), data.getSecurityToken());
                // When the server gives no file key, "app/steel" is used as the key under the
                // returned bucket.
                uploader.uploadWithCallback(
                        data.getBucket(),
                        TextUtils.isEmpty(data.getFileKey()) ? "app/steel" : data.getFileKey(),
                        tempFilePath,
                        new OssUploader.UploadCallback() {
                            @Override
                            public void onFailure() {
                                if (callback != null)
                                    callback.onError(0, "");
                            }

                            @Override
                            public void onSuccess(String endpointServer) {
                                message.setPreviewUrl(endpointServer);
                                // Runs sendMessage on the main looper, not on the thread the
                                // uploader calls back on.
                                android.os.Message current = android.os.Message.obtain(uiHandler, new Runnable() {
                                    @Override
                                    public void run() {
                                        sendMessage(message, callback);
                                    }
                                });
                                uiHandler.sendMessage(current);
                            }
                        });
            }

            @Override
            public void onFail(String errorMsg, OssTokenModel bodyResource) {
                if (callback != null)
                    callback.onError(0, errorMsg);
            }
        });
    }

    /**
     * Allows one image upload at a time. If none is running it sets isSendingImage and starts one;
     * otherwise it queues the message and callback. Every finish path calls sendNextImage, which
     * clears the flag and starts the next queued item. Example: A, B and C arrive together, A
     * uploads while B and C wait, A's success sends A and starts B. Synchronized because sendImage
     * calls it from a background thread.
     */
    private synchronized void putSecurityImage(final Message message, final IWxCallback callback) {
        if (!isSendingImage) {
            isSendingImage = true;
            final String tempFilePath = message.getImagePreUrl();
            libNetService.putSecurity(ApiUrls.PUT_SECURITY_URL, mLoginKey, 1, userId, getConversationModel().getMemberId()).enqueue(new ResultCallback<BaseModelIM<OssTokenModel>, OssTokenModel>() {
                @Override
                public void onSuccess(OssTokenModel data) {

                    if (data == null) {
                        sendImageErrorCallback(callback);
                        return;
                    }

                    OssUploader uploader =
                            OssUploader.init(mContext, data.getEndpoint(), data.getSecurityId(), data.getSecuritySecret(), data.getSecurityToken());
                    uploader.uploadWithCallback(
                            data.getBucket(),
                            TextUtils.isEmpty(data.getFileKey()) ? "app/steel" : data.getFileKey(),
                            tempFilePath,
                            new OssUploader.UploadCallback() {
                                @Override
                                public void onFailure() {
                                    sendImageErrorCallback(callback);
                                }

                                @Override
                                public void onSuccess(String endpointServer) {
                                    message.setPreviewUrl(endpointServer);
                                    // The send and the start of the next upload happen together on
                                    // the main thread; the next upload waits only for this upload,
                                    // not for the socket to confirm the send.
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendMessage(message, callback);
                                            sendNextImage();
                                        }
                                    });
                                }
                            });
                }

                @Override
                public void onFail(String errorMsg, OssTokenModel bodyResource) {
                    sendImageErrorCallback(callback);
                }
            });
        } else {
            // Queued in arrival order; sendNextImage takes from the front.
            SendImageInfo info = new SendImageInfo(message, callback);
            arrayListSendImageInfo.add(info);
        }
    }

    /**
     * 发送的消息放到MessageList中去，更新messageList展示
     * @param message
     */

    private void refreshMessageList(final Message message) {
        // Posted to the main thread, so the list changes after the current main-thread task ends.
        // A message already contained (by equals) is moved to the end. A new one is appended
        // unless an entry already shares its nonzero clientMsgId or its nonzero msgId. Example: a
        // second copy with the same client id is ignored.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(!messageList.contains(message)){
                    for (Message msg:messageList) {
                        if(msg.getClientMsgId() == message.getClientMsgId() && message.getClientMsgId() != 0){
                            return;
                        }
                        if(msg.getMsgId() == message.getMsgId() && message.getMsgId() != 0){
                            return;
                        }
                    }
                    messageList.add(message);
                }else if(messageList.contains(message)){
                    messageList.remove(message);
                    messageList.add(message);
                }
            }
        });
    }

    /**
     * Reports the failure on the main thread and then starts the next queued image, so one failure
     * does not stall the queue. callback must not be null here.
     */
    final void sendImageErrorCallback(final IWxCallback callback) {
        android.os.Message currentMsg = android.os.Message.obtain(uiHandler, new Runnable() {
            @Override
            public void run() {
                callback.onError(0, "");
                sendNextImage();
            }
        });
        uiHandler.sendMessage(currentMsg);

    }

    /**
     * The socket channel is looked up for the current IMAccount session on every call, so a new
     * session is used as soon as it exists.
     */
    final void sendMessage(Message message, IWxCallback callback) {
        SocketChannel.getInstance(IMAccount.getInstance().getSession()).sendMessage(message, callback);
    }

    /**
     * Clearing the flag and taking the next item happen under the same lock as putSecurityImage.
     * The re-entrant call sees the flag false and starts the upload at once; with an empty queue
     * only the flag is cleared.
     */
    final synchronized void sendNextImage() {
        isSendingImage = false;
        if (!arrayListSendImageInfo.isEmpty()) {
            SendImageInfo info = arrayListSendImageInfo.remove(0);
            putSecurityImage(info.message, info.callback);
        }
    }

    /**
     * Runs on an AsyncTask background thread. For NORMAL images the local file is compressed into
     * a cache folder named after the file with a lowercase .jpg, .png, .gif, .bmp or .jpeg ending
     * removed. Example: "a.jpeg" becomes "imageCompress/a", while "a.JPG" keeps its ending because
     * endsWith is case-sensitive. The compressed path is stored with setPreviewUrl, then the
     * upload queue takes over.
     */
    private void sendImage(final Message message, final IWxCallback callback) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (message.getImageType() == Message.EImageType.NORMAL) {
                    String compressImageName = message.getImagePreUrl().substring(message.getImagePreUrl().lastIndexOf("/") + 1);
                    if (compressImageName.endsWith(".jpg") || compressImageName.endsWith(".png") || compressImageName.endsWith(".gif")
                            || compressImageName.endsWith(".bmp")) {
                        compressImageName = compressImageName.substring(0, compressImageName.length() - 4);
                    } else if (compressImageName.endsWith(".jpeg")) {
                        compressImageName = compressImageName.substring(0, compressImageName.length() - 5);
                    }

                    String targetPath = SystemUtils.getExternalStoragePath() + "/acme/message/cache/imageCompress/" + compressImageName;
                    String endImagePath = ImageUtils.compressImage(new File(message.getImagePreUrl()), targetPath, 1920, 1);
                    message.setPreviewUrl(endImagePath);
                }
                putSecurityImage(message, callback);
                return null;
            }
        }.execute();
    }

    /**
     * Sets an empty draft with time 0 on the model only; saveDraft writes it to the database.
     */
    @Override
    public YWConversationDraft createDraft() {
        ConversationDraft draft = new ConversationDraft();
        draft.setContent("");
        draft.setTime(0);
        setConversationDraft(draft);
        return draft;
    }

    @Override
    public YWConversationDraft createDraft(String content, long time) {
        ConversationDraft draft = new ConversationDraft(content, time);
        setConversationDraft(draft);
        return draft;
    }

    @Override
    public boolean isP2PConversation() {
        return false;
    }

    @Override
    public long getMsgReadTimeStamp() {
        return mConversationModel.getMsgReadTimeStamp();
    }

    /**
     * Writes the whole conversation row at once, not just the timestamp.
     */
    @Override
    public void setMsgReadTimeStamp(long timeStamp) {
        mConversationModel.setMsgReadTimeStamp(timeStamp);
        updateToDB();
    }

    @Override
    public YWMessageLoader getMessageLoader() {
        return null;
    }

    /**
     * The returned sender forwards security-listener registration to this conversation.
     */
    @Override
    public YWMessageSender getMessageSender() {
        return sender;
    }

    @Override
    public void getMsgReadedStatusFromServer(List<YWMessage> list, IWxCallback callback) {

    }

    @Override
    public void setMsgReadedStatusToServer(List<YWMessage> list, IWxCallback callback) {

    }

    /**
     * Wraps the single message in a one-element list and hands it to the list overload; the
     * overload below does the same for sending.
     */
    @Override
    public void getMsgReadedStatusFromServer(YWMessage message, IWxCallback callback) {
        List<YWMessage> msgList = new ArrayList<>();
        msgList.add(message);
        getMsgReadedStatusFromServer(msgList, callback);
    }

    @Override
    public void setMsgReadedStatusToServer(YWMessage message, IWxCallback callback) {
        List<YWMessage> msgList = new ArrayList<>();
        msgList.add(message);
        setMsgReadedStatusToServer(msgList, callback);
    }

    /**
     * Wraps a callback and re-posts every event to the main thread through handler. For
     * read-status queries (isGetMsgReaded) it parses the server's string reply; otherwise it
     * reports Boolean false.
     */
    private class MyCallback implements IWxCallback {
        private List<YWMessage> msgList;
        private IWxCallback mCallback;
        private boolean isGetMsgReaded;

        MyCallback(List<YWMessage> list, IWxCallback callback, boolean getMsgReaded) {
            mCallback = callback;
            msgList = list;
            isGetMsgReaded = getMsgReaded;
        }

        @Override
        public void onError(final int errCode, final String errInfo) {
            if (mCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onError(errCode, errInfo);
                    }
                });
            }
        }

        @Override
        public void onProgress(final int progress) {
            if (mCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onProgress(progress);
                    }
                });
            }
        }

        @Override
        public void onSuccess(final Object... objects) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isGetMsgReaded) {
                        if (objects[0] instanceof String) {
                            parseResult(objects[0].toString());
                        }
                    } else {
                        Boolean isSuccess = false;
                        for (YWMessage msg : msgList) {
                        }
                        if (mCallback != null) {
                            mCallback.onSuccess(isSuccess);
                        }
                    }
                }
            });
        }

        /**
         * Expects {"result":{"msgs":[...]}} with readflag, uuid and time in each entry. Entries
         * with readflag 0 are skipped. For each other entry, the first message with the same msgId
         * and timestamp gets read status 1 and is written through updateMsgReallyReadFlagToDB. The
         * callback fires once per such entry: flags 0, 1, 1 where only the second matches give
         * onSuccess(true) then onSuccess(false). A missing key stops the loop at that entry.
         */
        private void parseResult(String response) {
            try {
                JSONObject data = new JSONObject(response);
                JSONObject result = data.getJSONObject("result");
                JSONArray array = result.getJSONArray("msgs");
                for (int i = 0; i < array.length(); i ++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    int flag = jsonObject.getInt("readflag");
                    if (flag == 0) { //0未读
                        continue;
                    }
                    long msgId = jsonObject.getLong("uuid");
                    long time = jsonObject.getLong("time");
                    Boolean isSuccess = false;
                    for (YWMessage msg : msgList) {
                        if (msg.getMsgId() == msgId && msg.getTimestamp() == time) {
                            isSuccess = true;
                            msg.setMsgReadStatus(1);
                            updateMsgReallyReadFlagToDB((Message) msg);
                        break;
                        }
                    }
                    if (mCallback != null) {
                        mCallback.onSuccess(isSuccess);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    private YWMessageSender sender = new YWSecurityMessageSender() {

        @Override
        public void sendMessage(YWMessage msg, long timeout, IWxCallback callback) {
        }

        @Override
        public void addSecurityListener(IYWSecurityListener listener) {
            Conversation.this.addSecurityListener(listener);
        }

        @Override
        public void removeSecurityListener(IYWSecurityListener listener) {
            Conversation.this.removeSecurityListener(listener);
        }
    };

    @Override
    public String getConversationId() {
        return mConversationModel.getConversationId();
    }

    public ConversationModel getConversationModel() {
        return mConversationModel;
    }

    /**
     * Swaps the model behind every getter and the unread listeners; deprecatedList keeps the id
     * and type it was built with.
     */
    public void setConversationModel(ConversationModel conversationModel) {
        this.mConversationModel = conversationModel;
    }

    @Override
    public String getConversationName() {
        return mConversationModel.getConversationName();
    }

    @Override
    public YWConversationType getConversationType() {
        return mConversationModel.getConversationType();
    }

    @Override
    public YWConversationBody getConversationBody() {
        return new YWConversationBody() {
        };
    }

    /**
     * Sum of the server count and the local count. Example: 3 + 2 = 5. markAllRead resets both.
     */
    @Override
    public int getUnreadCount() {
        return mConversationModel.getUnreadCount() + mConversationModel.getLocalUnreadCount();
    }

    /**
     * The model stores seconds; the long literal keeps the product in long arithmetic. Example:
     * 1500 s gives 1,500,000 ms.
     */
    @Override
    public long getLatestTimeInMillisecond() {
        return mConversationModel.getLatestTime() * 1000l;
    }

    @Override
    public long getLatestTime() {
        return mConversationModel.getLatestTime(); // 秒
    }

    @Override
    public YWMessage getLastestMessage() {
        return mConversationModel.getLastestMessage();
    }

    @Override
    public String getLatestContent() {
        return mConversationModel.getContent();
    }

    /**
     * Takes the last entry of the model's user ids and drops its first eight characters. Example:
     * "abcdefgh123" gives "123". It returns null when there are no ids or the last one has eight
     * characters or fewer.
     */
    @Override
    public String getLatestEServiceContactId() {
        String[] userIds = mConversationModel.getUserIds();
        if (userIds == null || userIds.length <= 0 || userIds[userIds.length - 1].length() <= 8) {
            return null;
        } else {
            return userIds[userIds.length - 1].substring(8);
        }
    }


    @Override
    public YWConversationDraft getConversationDraft() {
        return mConversationModel.getConversationDraft();
    }

    /**
     * The draft must be a ConversationDraft; any other implementation throws ClassCastException at
     * the cast.
     */
    @Override
    public void setConversationDraft(YWConversationDraft draft) {
        mConversationModel.setConversationDraft((ConversationDraft) draft);
    }

    @Override
    public boolean isTop() {
        return mConversationModel.isTop();
    }

    @Override
    public String[] getContactLids() {
        return mConversationModel.getContactLids();
    }

    public void markAllRead() {
        // Both counts that getUnreadCount adds up are reset, the server's and the local one. The
        // row is written only when something was unread.
        if (mConversationModel.getUnreadCount() > 0|| mConversationModel.getLocalUnreadCount() > 0) {
            mConversationModel.setUnReadCount(0);
            mConversationModel.setLocalUnreadCount(0);
            updateToDB();
        }
    }

    /**
     * Resets only the server count, in memory (no database write, local count untouched), then
     * asks the socket channel to mark the conversation read.
     */
    public void sendClearUnreadCountMessage() {
        getConversationModel().setUnReadCount(0);
        SocketChannel.getInstance(IMAccount.getInstance().getSession()).markedReaded(getConversationModel());
    }

    /**
     * Feeds the message to the model and inserts its row under selfId. A message from selfId
     * refreshes the list and notifies msgCallBack only when one is set. The conversation content
     * is replaced with its JSON only when no row with its client id is found in this conversation.
     * A message from someone else raises the unread count, writes the conversation row and then
     * notifies.
     */
    public void onMessage(Message message, String selfId) {
        mConversationModel.initModel(message);
        DatabaseHelper.insert(IMSysUtil.sAppContext, MessageContract.MessageUri.uri, selfId, message.getContentValues());
        if (message.getFrom().equals(selfId)) {
            if (msgCallBack != null) {
                refreshMessageList(message);
                msgCallBack.onReceiveMsg(message);
            }
            Cursor cursor = DatabaseHelper.query(IMSysUtil.sAppContext, MessageContract.MessageUri.uri, selfId, null,
                    " conversation_id =? and client_message_id=?  ",
                    new String[]{getConversationId(), "" + message.getClientMsgId()}, null);
            // A null cursor counts as no row, so the content update and row write still happen.
            if (cursor == null || cursor.getCount() <= 0) {
                try {
                    String json = GsonUtils.getPlainGson().toJson(message);
                    getConversationModel().setContent(json);
                } catch (Exception e) {
                }
                IMAccount.getInstance().getConversationManager().updateConversationDb(this);
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            // The server count rises by one; example: 2 gives 3. The conversation row is written
            // after this increase.
            mConversationModel.setUnReadCount(mConversationModel.getUnreadCount() + 1);
            IMAccount.getInstance().getConversationManager().updateConversationDb(this);
            if (msgCallBack != null) {
                refreshMessageList(message);
                msgCallBack.onReceiveMsg(message);
            }
        }
    }

    /**
     * A null read model, or no registered UI callback, drops the event.
     */
    public void onReadMessage(MessageReadModel readModel) {
        if (readModel != null) {
            if (msgCallBack != null) {
                msgCallBack.onReceiveReadMsg(readModel);
            }
        }
    }

    public String getId() {
        return getConversationId();
    }

    /**
     * The icon and the show name both return mCvsName, set through setCvsName.
     */
    public String getIcon() {
        return mCvsName;
    }

    public String getShowName() {
        return mCvsName;
    }

    /**
     * Both @-message getters go through getAtMessageInConversation and so return an empty list.
     */
    @Override
    public List<YWMessage> getUnreadAtMsgInConversation(String key) {
        return getAtMessageInConversation(key, 1, true);
    }

    @Override
    public List<YWMessage> getAtMsgInConversation(String key, int count) {
        return getAtMessageInConversation(key, count, false);
    }

    @Override
    public YWMessage getLatestUnreadAtMsg() {
        return null;
    }

    @Override
    public boolean hasUnreadAtMsg() {
        return false;
    }

    @Override
    public void getAtMsgReadUnreadList(YWMessage mMessage, IWxCallback callback) {

    }

    @Override
    public void getAtMsgReadUnreadTribeMemberList(YWMessage mMessage, IWxCallback callback) {

    }

    @Override
    public void getAtMsgReadUnReadCount(YWMessage ywMessage, IWxCallback ywIWxCallback) {

    }

    @Override
    public void getAtMsgReadUnReadCount(List<YWMessage> list, IWxCallback ywIWxCallback) {

    }

    @Override
    public void sendAtMsgReadAck(YWMessage ywMessage, IWxCallback ywIWxCallback) {

    }

    @Override
    public void sendAtMsgReadAckBatch(List<YWMessage> list, IWxCallback ywIWxCallback) {

    }

    @Override
    public void updateAtMsgsRead(List<YWMessage> list, String s) {

    }

    @Override
    public void updateAtMsgRead(YWMessage ywMessage, String s) {

    }

    @Override
    public void updateAtMsgInConversationRead(String s) {

    }

    protected IMsg updateConversation(int shortid, boolean isGroupId,int type,int _requestId) {
        return null;
    }


    protected IMsg updateContactSysConversation(int shortid, boolean isGroupId, int subType,int type, Message message) {
        return message;
    }

    public void updateTribeSysMsgToDB(Message message,int _requestId) {
    }

    public void updateMsgReallyReadFlagToDB(Message message) {
    }

    public void updateSelfReadStatusToDB(Message message) {
    }

    private void broadCastUnReadMsgCount(int shortId, int increaseUnReadCount) {

    }

    private void sendImageMessage(YWMessage message, long timeout, IWxCallback callback) {

    }

    /**
     * Registered on deprecatedList in the constructor. onItemComing and onItemChanged fan out to
     * every message listener, the latter through onItemUpdated. Each returns whether at least one
     * listener is registered. onItemUpdated returns false without notifying anyone.
     */
    protected IMessagePresenter.IMessageListener mListener = new IMessagePresenter.IMessageListener() {

        @Override
        public boolean onItemUpdated() {
            return false;
        }

        @Override
        public boolean onItemComing() {
            Iterator<IYWMessageListener> it = mConversationListeners.iterator();
            while (it.hasNext()) {
                IYWMessageListener msec = it.next();
                msec.onItemComing();
            }
            return mConversationListeners.size() > 0;
        }

        @Override
        public boolean onItemChanged() {
            Iterator<IYWMessageListener> it = mConversationListeners.iterator();
            while (it.hasNext()) {
                IYWMessageListener msec = it.next();
                msec.onItemUpdated();
            }
            return mConversationListeners.size() > 0;
        }
    };


    protected boolean onPushMessage(List<IMsg> iMsg, long maxMsgId, int updateTimestamp, boolean isForceInsert) {
        return onPushMessage(iMsg, maxMsgId, -1, updateTimestamp, isForceInsert);
    }

    protected boolean onPushMessage(List<IMsg> iMsg, long maxMsgId, int updateTimestamp, int shortId, boolean isForceInsert) {
        return false;
    }

    /**
     * Prepares an outgoing message and then stores it as the conversation content. It fills in the
     * conversation id, the server time when no timestamp is set, and ack code 1. The sender is the
     * current user, the receiver is the conversation's member id, and the state is sending. The
     * message's own row is not inserted here.
     */
    protected void initMessage(Message message) {
        // 设置会话id
        message.setConversationId(getConversationModel().getConversationId());

        if (message.getTimestamp() == 0) {
            message.setTimestamp(IMAccount.getInstance().getServerTime());
        }
        // msgId 0 marks a message the server has not acknowledged; database lookups then go by
        // client id, updateSendingState can time it out, and SendMsgCallback.onSuccess replaces it
        // with the server id.
        message.setMsgId(0);
        message.setAckCode(1);
        message.setFrom(userId);
        message.setTo(getConversationModel().getMemberId());
        message.setHasSend(YWMessageType.SendState.sending);
        saveNativeMessageToDb(message);
    }

    /**
     * Queues the list refresh before the thread check, so even a call that throws has already
     * posted it. A null message fails the instanceof check and throws. Subtypes 9 and 67 do
     * nothing and get no callback. For other subtypes, callback must not be null, because
     * onProgress(0) is called on it directly.
     */
    public void sendMessage(final Message message, long timeout, final IWxCallback callback) {
        refreshMessageList(message);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("sendMessage 方法必须在UI线程调用");
        }
        if (!(message instanceof Message)) {
            throw new RuntimeException("发送的消息必须通过YWMessageFactory创建");
        }

        if (!(message.getSubType() == 9) && !(message.getSubType() == 67)) {
            initMessage(message);
            // Work continues only if deprecatedList reports a new insert or the message is not
            // already sent, so re-sending a delivered message does nothing.
            boolean insert = deprecatedList.addMessage(message, true);
            if (insert || message.getHasSend() != YWMessageType.SendState.sended) {
                mConversationModel.setLatestAuthorId(message.getAuthorId());
                mConversationModel.setLatestAuthorName(message.getAuthorName());
                mConversationModel.setLastestMessage(message);
                mConversationModel.setMessageTime(message.getTimestamp());
                updateConversation();
                callback.onProgress(0);
                IWxCallback sendCallback = new SendMsgCallback(message, callback);
                // Subtypes 0, 20, 69 and 5 go straight to the socket.
                if (message.getSubType() == 0 || message.getSubType() == 20 ||
                        message.getSubType() == 69 ||
                        message.getSubType() == 5) {
                    sendMessage(message, sendCallback);
                } else {
                    // An empty pre-url, or one that is not an http or https address, is treated as
                    // a local file. Subtype 2 then goes through putSecurity with file type 2 and
                    // subtype 1 through the compression and upload queue; a pre-url that is
                    // already http or https is sent as is, with no second upload.
                    if (TextUtils.isEmpty(message.getImagePreUrl()) || (!URLUtil.isHttpsUrl(message.getImagePreUrl()) && !URLUtil.isHttpUrl(message.getImagePreUrl()))) {
                        if (message.getSubType() == 2) {
                            putSecurity(message, sendCallback, 2);
                        } else if (message.getSubType() == 1) {

                            sendImage(message, sendCallback);
                        }

                    } else {
                        sendMessage(message, sendCallback);
                    }
                }
            }
        }
    }


    /**
     * Tells the conversation list listener, when one is set, that this conversation changed,
     * through onSelfAdded.
     */
    private void updateConversation() {
        if (mConversationListListener != null) {
            mConversationListListener.onSelfAdded(this);
        }
    }

    public void setCvsName(String cvsName) {
        this.mCvsName = cvsName;
    }

    public String getCvsName() {
        return mCvsName;
    }

    public void setConversationListener(IConversationListener listener) {
        this.mIConversationListener = listener;
    }

    /**
     * Writes every model column to the row with this conversation id; this is update-only, so no
     * row is inserted when none exists.
     */
    public void updateToDB() {
        DatabaseHelper.update(mContext, ConversationContract.ConversationEntry.CONTENT_URI, userId, "conversation_id=?", new String[]{mConversationModel.getConversationId()}, mConversationModel.getContentValues());
    }

    public void setTemp(boolean isTemp) {
        this.isTemp = isTemp;
    }

    public boolean isTemp() {
        return isTemp;
    }

    /**
     * A new top time is strictly greater than any earlier one. Example: last 5000 and now 5000
     * gives 5001; now 6000 gives 6000. false stores 0. Neither case writes the database.
     */
    public void setTop(boolean isTop) {
        if (isTop) {
            long currentTime = System.currentTimeMillis();
            currentTime = currentTime > sLastSetTopTime ? currentTime : sLastSetTopTime + 1;
            sLastSetTopTime = currentTime;
            mConversationModel.setSetTopTime(currentTime);
        } else {
            mConversationModel.setSetTopTime(0);
        }
    }

    public void addMessageListener(IYWMessageListener listener) {
        mConversationListeners.add(listener);
    }

    public void addSecurityListener(IYWSecurityListener listener) {
        mSercurityListener.add(listener);
    }

    public void removeSecurityListener(IYWSecurityListener listener) {
        mSercurityListener.remove(listener);
    }

    /**
     * Once no message listener remains, deprecatedList is cleared and recycled.
     */
    public void removeMessageListener(IYWMessageListener listener) {
        mConversationListeners.remove(listener);

        if (mConversationListeners.size() == 0) {
            deprecatedList.clear();
            deprecatedList.recycle();
        }
    }

    /**
     * 将某条消息的发送状态置为初始状态，需要重新发送此消息
     *
     * @param message
     */
    @Override
    public void resetMessage(YWMessage message) {
        // Only Message instances are reset; the row is matched by client_message_id alone.
        if (message instanceof Message) {
            ((Message) message).setHasSend(YWMessageType.SendState.init);
            updateToDB((Message) message);
        }
    }

    /**
     * The conversation argument is not read; a Message is marked failed and written by its client
     * id, anything else is ignored.
     */
    @Override
    public void addFailedInternalMessageLocally(YWConversation conversation, YWMessage advice) {
        if (!(advice instanceof Message)) {
            return;
        }
        ((Message) advice).setHasSend(YWMessageType.SendState.failed);
        updateToDB((Message) advice);
    }

    protected void deleteFromDB() {
    }

    protected void insertToDB() {
    }

    /**
     * Writes only the two draft columns of this conversation's row; a null draft stores empty text
     * and time 0. The user id is read from AccountHelper here rather than from the cached field.
     */
    @Override
    public void saveDraft() {
        ConversationDraft draft = mConversationModel.getConversationDraft();
        ContentValues cv = new ContentValues();
        if (draft == null) {
            cv.put("draft", "");
            cv.put("draft_time", 0);
        } else {
            cv.put("draft", draft.getContent());
            cv.put(
                    "draft_time",
                    draft.getTime());
        }
        DatabaseHelper.update(mContext, ConversationContract.ConversationEntry.CONTENT_URI,
                AccountHelper.getInstance(mContext).getUserId(),
                "conversation_id=?",
                new String[] {mConversationModel.getConversationId()}, cv);
    }

    /**
     * Writes all of the message's columns to the rows whose client_message_id matches, with no
     * conversation filter.
     */
    public void updateToDB(Message model) {
        DatabaseHelper.update(mContext, MessageContract.MessageUri.uri, userId, "client_message_id=?", new String[]{model.getClientMsgId() + ""}, model.getContentValues());
    }

    /**
     * Returns every row of the given subtype in this conversation, newest first, with no limit,
     * using the caller's context and the current user id. An exception while reading is ignored
     * and the rows read so far are returned; the cursor is always closed.
     */
    public List<Message> loadLocalMessageWithType(Context context, int subType) {
        List<Message> messageList = new ArrayList<>();
        Cursor cursor = DatabaseHelper.query(context, MessageContract.MessageUri.uri, AccountHelper.getInstance(context).getUserId(), null,
                "conversation_id=? and subtype=?",
                new String[] {getConversationId(), String.valueOf(subType)}, "time DESC");
        try {
            while (cursor != null && cursor.moveToNext()) {
                Message databaseMessage = new Message(cursor);
                messageList.add(databaseMessage);
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageList;
    }

    public void loadLatestMessagesFromDB(final int count, long timeStamp, final IWxCallback callback) {
        deprecatedList.loadLatestMessagesFromDB(count, timeStamp, callback);
    }

    /**
     * Builds spelling combinations of the show name; an empty name returns early and keeps the
     * earlier values. For each character the entries of spells are crossed with the combinations
     * so far: prefixes [x, y] with spells [p, q] give x+p, y+p, x+q, y+q. First letters build
     * shortNames and whole entries build nameSpells. A character with no entries leaves the
     * combinations unchanged.
     */
    public void generateSpell() {
        String pinyin = getShowName();
        if (TextUtils.isEmpty(pinyin)) {
            return;
        }
        List<String> shortNames = new ArrayList<String>();
        List<String> nameSpells = new ArrayList<String>();
        for (int i = 0, j = pinyin.length(); i < j; i++) {
            ArrayList<String> spells = new ArrayList<String>();
            if (spells.size() <= 0) {
                continue;
            }

            int shortNameSize = shortNames.size();
            List<String> tempShortNames = new ArrayList<String>();
            List<String> tempNamesSpells = new ArrayList<String>();
            for (int ii = 0, cs = spells.size(); ii < cs; ii++) {
                String name = spells.get(ii);
                if (name == null) {
                    continue;
                }

                // The first contributing character seeds one combination per entry.
                if (shortNameSize == 0) {
                    tempShortNames.add(String.valueOf(name.charAt(0)));
                    tempNamesSpells.add(name);
                    continue;
                }

                for (int tj = 0; tj < shortNameSize; tj++) {
                    try {
                        tempShortNames.add(shortNames.get(tj) + String.valueOf(name.charAt(0)));
                        tempNamesSpells.add(nameSpells.get(tj) + name);
                    } catch (OutOfMemoryError e) {
                    }
                }
            }

            // If no entry yielded anything, the previous combinations are kept.
            if (tempShortNames.size() <= 0) {
                continue;
            }

            shortNames.clear();
            shortNames.addAll(tempShortNames);
            nameSpells.clear();
            nameSpells.addAll(tempNamesSpells);
        }

        this.nameSpells = nameSpells.toArray(new String[0]);
        try {
            this.nameSpell = TextUtils.join(SPELL_SPLIT, this.nameSpells);
        } catch (OutOfMemoryError e) {

        }
        this.shortNames = shortNames.toArray(new String[0]);
        try {
            this.shortname = TextUtils.join(SPELL_SPLIT, this.shortNames);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // firstChar is the first letter of the first short combination; with no combinations it
        // keeps its last value, "" at start.
        if (this.shortNames.length > 0 && !TextUtils.isEmpty(this.shortNames[0])) {
            firstChar = String.valueOf(this.shortNames[0].charAt(0));
        }
    }

    /**
     * Returns mCvsName, the same value as getShowName, not the userId field.
     */
    public String getUserId() {
        return mCvsName;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public String[] getPinyins() {
        return nameSpells;
    }

    public String[] getShortPinyins() {
        return shortNames;
    }

    /**
     * A null argument sorts after this one. A conversation whose first character is flagged
     * English comes before one that is not. Then first characters are compared with the collator,
     * and on a tie the full show names are compared, with a null name sorting last. Example: first
     * chars "a" and "b" give a negative result.
     */
    @Override
    public int compareTo(Conversation another) {
        if (another == null) {
            return -1;
        }
        boolean aIsEnglish = isFirstCharEnglish();
        boolean bIsEnglish = another.isFirstCharEnglish();

        if (aIsEnglish != bIsEnglish) {
            if (aIsEnglish) {
                return -1;
            }
            return 1;
        }

        int ret = collator.compare(getFirstChar(), another.getFirstChar());
        if (ret == 0) {
            if (getShowName() == null) {
                return another.getShowName() == null ? 0 : 1;
            } else {
                if (another.getShowName() == null) {
                    return -1;
                }
                ret = collator.compare(getShowName(), another.getShowName());
            }
        }
        return ret;
    }

    /**
     * Main thread only. If delMessage returns another message, that message's author becomes the
     * latest; if it returns the same object the model is kept; if it returns null, the latest
     * message, content and authors are cleared. The conversation row is written in every case.
     */
    public void deleteMessage(YWMessage message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("deleteMessage 方法必须在UI线程调用");
        }
        IMsg lastest = deprecatedList.delMessage((IMsg) message, true);
        if (lastest != null) {
            if (lastest != message) {
                mConversationModel.setLastestMessage((YWMessage) lastest);
                mConversationModel.setLatestAuthorId(lastest.getAuthorId());
                mConversationModel.setLatestAuthorName(lastest.getAuthorName());
            }
        } else {
            mConversationModel.setLastestMessage(null);
            mConversationModel.setContent("");
            mConversationModel.setLatestAuthorId("");
            mConversationModel.setLatestAuthorName("");
        }
        updateToDB();
    }

    /**
     * Returns the first row in this conversation with that client message id, or null when none or
     * the cursor is null.
     */
    private Message loadMessage(long client_message_id) {
        Cursor cursor = DatabaseHelper.query(mContext, MessageContract.MessageUri.uri, userId, null,
                "conversation_id=? and client_message_id=?",
                new String[]{getConversationModel().getConversationId(), "" + client_message_id}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            return new Message(cursor);
        }
        return null;
    }

    /**
     * 删除会话中的全部消息
     */
    public void deleteAllMessage() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("deleteAllMessage 方法必须在UI线程调用");
        }
        // Model fields are reset only in memory here; unlike deleteMessage, the conversation row
        // is not written.
        deprecatedList.removeAll();
        mConversationModel.setContent("");
        mConversationModel.setLatestAuthorName("");
        mConversationModel.setLatestAuthorId("");
        mConversationModel.setLastestMessage(null);
    }

    public void removeMessage(YWMessage message) {
        // Passes false to delMessage, where deleteMessage passes true, and leaves the conversation
        // model untouched.
        deprecatedList.delMessage((IMsg) message, false);
    }

    /**
     * Membership uses the message's equals and hashCode.
     */
    public boolean isSendingMessage(YWMessage message) {
        if (mSendingMessageSet.contains(message)) {
            return true;
        }
        return false;

    }


    public boolean sendingMessageFinished(YWMessage message) {

        return mSendingMessageSet.remove(message);
    }

    /**
     * The JSON set first is overwritten when initMessage calls saveNativeMessageToDb with the
     * stamped message, so the stored content carries the filled-in fields. Exceptions are caught
     * and ignored.
     */
    public void upDataConversation(Message message){
        try {
            String json = GsonUtils.getPlainGson().toJson(message);
            getConversationModel().setContent(json);
            initMessage(message);
        } catch (Exception e) {
        }
    }

    public Message insertMessage(long referenceId) {
        return deprecatedList.insertMessage(referenceId, true);
    }

    public Message insertMessageWithContent(long referenceId, List<String> text, int msgCount) {
        return deprecatedList.insertMessage(referenceId, text, true, msgCount);
    }

    /**
     * Same checks and stamping as sendMessage, except that subtypes 9 and 67 return early and
     * every other subtype goes straight to the socket with no upload. onProgress(0) goes through
     * SendMsgCallback, so msgCallBack is told too; callback may be null.
     */
    public void forwardMessage(Message message, IWxCallback callback) {
        refreshMessageList(message);

        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("sendMessage 方法必须在UI线程调用");
        }
        if (!(message instanceof Message)) {
            throw new RuntimeException("发送的消息必须通过YWMessageFactory创建");
        }

        if ((message.getSubType() == 9) || (message.getSubType() == 67)) {
            return;
        }

        initMessage(message);
        boolean insert = deprecatedList.addMessage(message, true);
        if (insert || message.getHasSend() != YWMessageType.SendState.sended) {
            mConversationModel.setLatestAuthorId(message.getAuthorId());
            mConversationModel.setLatestAuthorName(message.getAuthorName());
            mConversationModel.setLastestMessage(message);
            mConversationModel.setMessageTime(message.getTimestamp());
            updateConversation();
            IWxCallback sendCallback = new SendMsgCallback(message, callback);
            sendCallback.onProgress(0);
            sendMessage(message, sendCallback);
        }
    }

    /**
     * Loads the newest page (lastMsgId 0) and appends it; the local fallback uses a latest
     * timestamp of 0.
     */
    public void loadMoreMessage(int count, IWxCallback callback) {
        loadMessage(0, count,0,true, callback);
    }

    /**
     * Loads a page before lastMsgId and prepends it to messageList.
     */
    public void loadMessage(long lastMsgId, int count, long latestTimestamp, IWxCallback callback) {
        loadMessage(lastMsgId, count, latestTimestamp, false, callback);
    }

    /**
     * Forwards every event to the wrapped callback. On success, when deprecatedList is not empty,
     * it first copies the latest message's author and time into the model and notifies the list
     * listener. The ids "sysfrdreq" and "sysTribe" take the latest system message instead.
     */
    private class MsgLoadCallback implements IWxCallback {
        private IWxCallback callback;

        MsgLoadCallback(IWxCallback iWxCallback) {
            callback = iWxCallback;
        }

        @Override
        public void onError(int errCode, String errInfo) {
            if (callback != null) {
                callback.onError(errCode, errInfo);
            }
        }

        @Override
        public void onProgress(int progress) {
            if (callback != null) {
                callback.onProgress(progress);
            }
        }

        @Override
        public void onSuccess(Object... objects) {
            if (deprecatedList.size() > 0) {
                IMsg imsg;
                if (TextUtils.equals(Conversation.this.getConversationId(), "sysfrdreq")
                        || TextUtils.equals(Conversation.this.getConversationId(), "sysTribe")) {
                    imsg = (IMsg) deprecatedList.getLatestSysMsg();
                } else {
                    imsg = (IMsg) deprecatedList.getLastestMsg();
                }
                mConversationModel.setLatestAuthorId(imsg.getAuthorId());
                mConversationModel.setLatestAuthorName(imsg.getAuthorName());
                if (TextUtils.equals(getConversationId(), "sysfrdreq")) {
                    mConversationModel.setLastestMessage((YWMessage) imsg);
                } else {
                    mConversationModel.setLastestMessage((YWMessage) imsg);
                }
                mConversationModel.setMessageTime(imsg.getTimestamp());
                updateConversation();
            }
            if (callback != null) {
                callback.onSuccess(objects);
            }
        }
    }

    /**
     * Final stage of a send. onError stores failed and then tells the caller, the lifecycle
     * listener and msgCallBack. onSuccess sets sent, tells the caller, then msgCallBack and then
     * the lifecycle listener.
     */
    protected class SendMsgCallback implements IWxCallback {
        protected Message msg;
        private IWxCallback callback;

        protected SendMsgCallback(Message _msg, IWxCallback _callback) {
            msg = _msg;
            callback = _callback;
        }

        @Override
        public void onError(int errCode, String errInfo) {
            msg.setHasSend(YWMessageType.SendState.failed);
            updateToDB(msg);
            if (callback != null) {
                callback.onError(errCode, errInfo);
            }
            if (mMessageLifeCycleListener != null) {
                mMessageLifeCycleListener.onMessageLifeFinishSend(msg, YWMessageType.SendState.failed);
            }
            if (msgCallBack != null) {
                msgCallBack.itemUpdate(msg);
            }
        }

        @Override
        public void onSuccess(Object... objects) {
            msg.setHasSend(YWMessageType.SendState.sended);
            // Only when the first result is a Message are its server msgId and timestamp copied
            // and the row written; otherwise the sent state stays in memory only.
            if(objects != null&& objects[0] instanceof Message){
                Message backendMsg = (Message)objects[0];
                msg.setMsgId(backendMsg.getMsgId());
                msg.setTimestamp(backendMsg.getTimestamp());
                updateToDB(msg);
            }
            if (callback != null) {
                callback.onSuccess(objects);
            }
            if (msgCallBack != null) {
                msgCallBack.itemUpdate(msg);
            }
            if (mMessageLifeCycleListener != null) {
                mMessageLifeCycleListener.onMessageLifeFinishSend(msg, YWMessageType.SendState.sended);
            }
        }

        /**
         * Each progress step also triggers itemUpdate so the UI can redraw the message.
         */
        @Override
        public void onProgress(int progress) {
            if (callback != null) {
                callback.onProgress(progress);
            }
            if (msgCallBack != null) {
                msgCallBack.itemUpdate(msg);
            }
        }
    }

    /**
     * Sends the read receipt through the socket channel of the current session.
     */
    public void sendReadMessage(MessageReadModel messageModel,IWxCallback callback){
        SocketChannel.getInstance(IMAccount.getInstance().getSession()).sendMessageRead(messageModel,callback);
    }

    /**
     * The UI-side callback: itemUpdate for send-state changes, onReceiveMsg for incoming messages
     * and onReceiveReadMsg for read receipts.
     */
    public static interface IMsgCallBack {
        void itemUpdate(Message msg);

        void onReceiveMsg(Message msg);

        void onReceiveReadMsg(MessageReadModel readModel);
    }

    public void loadAtMessage(YWMessage firstMessage, int lastUnreadCount, IWxCallback callback) {
        deprecatedList.loadAtMessage(firstMessage,lastUnreadCount,callback);
    }

    /**
     * Forwards errors and results and drops progress; callback must not be null.
     */
    public void loadAtMessages(YWMessage message, int count, int direction, final IWxCallback callback) {
        deprecatedList.loadAtMessage(message, count, direction, new IWxCallback() {
            @Override
            public void onError(int code, String info) {
                callback.onError(code, info);
            }

            @Override
            public void onSuccess(Object... objects) {
                callback.onSuccess(objects);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    @Override
    public void sendInputStatus(WXType.WXInpuState inputState) {

    }

    public void loadAtMessage(int count, IWxCallback callback) {
        deprecatedList.loadAtMessage(count,callback);
    }

    /**
     * Returns deprecatedList's list right after starting the load; whether it already holds the
     * loaded page depends on when MessageList finishes. callback must not be null, and progress is
     * dropped.
     */
    public List<YWMessage> loadMsgContext(YWMessage message, int pageSize, int direction, final IWxCallback callback) {
        deprecatedList.loadMsgContext(message, pageSize, direction, new IWxCallback() {
            @Override
            public void onError(int code, String info) {
                callback.onError(code, info);
            }

            @Override
            public void onSuccess(Object... objects) {
                callback.onSuccess(objects);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        return deprecatedList.getList();
    }

    @Override
    public void cancelLoadMessage(String method, Object userContext, IWxCallback callback) {
        deprecatedList.cancelLoadMessage(method, userContext, callback);
    }

    /**
     * Only the server unread count, without the local one; -1 when no model is set.
     */
    protected int getPubPrivateUnreadMsgCount() {
        if (mConversationModel != null) {
            return mConversationModel.getUnreadCount();
        }
        return -1;
    }

    /**
     * Receives unread changes only while the conversation is in the foreground; see
     * notifyForgroundConversationUnreadChanged.
     */
    public interface IConversationListener {
        void onForegroundUnreadMessageChanged(int unreadCount);
    }

    /**
     * Reports progress 0 before starting and passes the background result to onSuccess; AsyncTask
     * runs both calls on the main thread.
     */
    class AsyncLoadImageMessageTask extends AsyncTask<Void, Void, List<Message>> {
        private IWxCallback mCallback;

        public AsyncLoadImageMessageTask(IWxCallback callback) {
            mCallback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mCallback.onProgress(0);
        }

        @Override
        protected List<Message> doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(List<Message> ywMessages) {
            super.onPostExecute(ywMessages);
            mCallback.onSuccess(ywMessages);
        }
    }

    public void loadAllImageMessage(IWxCallback callback) {
    }

    /**
     * Like the image task, but onSuccess also gets index, which starts at 0.
     */
    class AsyncLoadCustomMessageTask extends AsyncTask<Long, Void, List<Message>> {
        private IWxCallback mCallback;
        private int index = 0;

        public AsyncLoadCustomMessageTask(IWxCallback callback) {
            mCallback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mCallback.onProgress(0);
        }

        @Override
        protected List<Message> doInBackground(Long... params) {
            return null;
        }

        @Override
        protected void onPostExecute(List<Message> ywMessages) {
            super.onPostExecute(ywMessages);
            mCallback.onSuccess(ywMessages, new Integer(index));
        }
    }

    public void loadAllCustomMessage(IWxCallback callback, long timeStamp) {
    }


}
