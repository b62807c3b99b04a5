/*
 * Keeps one account's contacts, split into friends and non-friends, in memory and in the local
 * contact table, along with a list of friend applications, and keeps all of it in step with the
 * server. init starts a background task that loads the table rows and restores the apply list and
 * friend list from serialized cache files. That task then asks the server for the friend list, the
 * apply list and the account's own profile. Server replies go through three inner callback
 * wrappers, which merge the results into the shared lists, write the cache files back and pass the
 * result on. Pushed friendship events arrive at relationshipChanged, which updates the lists and
 * apply entries and then notifies each registered IRelationShipChanged listener.
 */
package com.melbeza.imcore.lib.presenter.contact;

import android.database.Cursor;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.IMSysUtil;
import com.melbeza.imcore.channel.HttpChannel;
import com.melbeza.imcore.channel.constant.WXType;
import com.melbeza.imcore.channel.event.IContactRelationChangeListener;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.conversation.ConversationManager;
import com.melbeza.imcore.conversation.YWMessage;
import com.melbeza.imcore.lib.model.contact.ApplyFriendList;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.model.contact.ContactResult;
import com.melbeza.imcore.lib.network.IAsyncResult;
import com.melbeza.imcore.lib.network.ISystemCode;
import com.melbeza.imcore.lib.model.contact.FriendListInfo;
import com.melbeza.imcore.lib.model.contact.MemberIdPhone;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.steel.libutils.c.ThreadTypes;
import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.db.ContactContract;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;
import com.melbeza.steel.libutils.utils.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements IContactRelationChangeListener, so relationshipChanged is where pushed friendship
 * events enter this class.
 */
public class ContactManager implements IContactRelationChangeListener {

    /**
     * Cache file name prefixes. The account's member id is appended directly, so a member id of m
     * gives cacheDir/friendlistm and cacheDir/applylistm, one file per account.
     */
    private static final String FRIEND_LIST = "friendlist";
    private static final String APPLY_LIST = "applylist";
    /**
     * 本地广播：好友已删除
     */
    public static final String PERSIST_ERROR_DELETE_SUCCESS = "com.melbeza.imcore.PERSIST_ERROR_DELETE_SUCCESS";
    /**
     * Supplies the member id that scopes the contact table, the cache files and the conversation
     * ids.
     */
    private IMAccount imAccount;
    /**
     * Contacts with friendship type 1. addFriend, deleteFriend and updateUserInfo move contacts
     * between this list and notFriendList by matching member id.
     */
    private List<Contact> friendList;
    /**
     * Holds the last friend-list page from the server; its lastTime is the cursor for the next
     * getFriendList request, and the object is written to the friendlist cache file.
     */
    private FriendListInfo friendListInfo;
    private List<Contact> notFriendList;
    /**
     * Apply entries kept newest first by dateline; lastReadTime decides which entries count as
     * unread.
     */
    private ApplyFriendList applyFriendList;
    /**
     * Guards the list moves in clearData, addFriend, deleteFriend and the friend-list merge; the
     * other readers and writers of these lists do not take it.
     */
    private Object friendOpLock;
    /**
     * A HashSet, so a listener registered twice is notified once, and the notification order is
     * not defined.
     */
    private Set<IRelationShipChanged> relationShipChangedSet;
    /**
     * A List, so a listener added twice is called twice for each change.
     */
    private List<IApplyListUnreadChangeListener> applyListChangeListeners;

    private HttpChannel httpChannel;
    private ConversationManager conversationManager;

    /**
     * Callbacks fired after the local lists have been updated for a friendship event.
     */
    public interface IRelationShipChanged {
        void delete(String userId);                 //自己解除好友关系
        void received(String userId, String message);           //对方向自己发出添加好友请求
        void agreed(String userId);               //对方同意添加自己为好友
        void deleteFromOther(String userId);       //对方解除好友关系
        /**
         * Called for a pushed AGREED_FROM_OTHER event, after buildFriendship has run.
         */
        void agreedFromOther(String userId);
    }

    /**
     * count is recomputed by getApplyListUnreadCount each time an apply entry is added or removed,
     * or the apply list is merged from the server.
     */
    public interface IApplyListUnreadChangeListener {
        void unreadChanged(int count);
    }

    /**
     * Only builds empty containers; nothing loads until init. The ConversationManager is taken
     * from the account here, so the account must already have one when this constructor runs.
     */
    public ContactManager(IMAccount account){
        this.imAccount = account;

        friendList = new ArrayList<>();
        friendListInfo = new FriendListInfo();
        notFriendList = new ArrayList<>();
        applyFriendList = new ApplyFriendList();
        friendOpLock = new Object();
        relationShipChangedSet = new HashSet<>();
        applyListChangeListeners = new ArrayList<>();

        httpChannel = HttpChannel.getInstance();
        conversationManager = account.getConversationManager();
    }

    /**
     * Returns immediately; the loading and the first server requests run on the LOW_IO pool.
     */
    public void init(){
        initContact();
    }

    /**
     * Empties only the in-memory state. The table rows and cache files stay, so a later init
     * reloads them.
     */
    public void clearData(){
        synchronized (friendOpLock){
            applyFriendList.clearData();
            friendListInfo.clearData();

            friendList.clear();
            notFriendList.clear();
        }
    }

    private void initContact(){
        TaskExecutor.getInstance().executeWithType(new Runnable() {
            @Override
            public void run() {
                // Rows are scoped by the user id from AccountHelper, while the other queries in
                // this class use the account's member id.
                Cursor cursor = DatabaseHelper.query(IMSysUtil.sAppContext, ContactContract.ContactEntry.CONTENT_URI ,
                        AccountHelper.getInstance(IMSysUtil.sAppContext).getUserId(),
                        null , null, null, null);
                if(cursor != null){
                    // A row with friendship type 1 goes to friendList and any other value goes to
                    // notFriendList. The lists are filled here without friendOpLock.
                    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
                        Contact info = new Contact(cursor);
                        if(info.getFriendshipType() == 1){
                            friendList.add(info);
                        }else{
                            notFriendList.add(info);
                        }
                    }
                    cursor.close();
                }
                // The caches are read before the requests, so the lastTime cursors they restore
                // are the ones sent with getFriendList and getApplyList.
                initDataFromFileCache();
                // A null callback means the results are only merged into local state.
                getFriendList(null);
                getApplyList(null);
                // The cast picks the IWxCallback overload; a bare null would match both
                // getUserInfo overloads.
                getUserInfo(imAccount.getMemberId(), (IWxCallback) null);
            }
        }, ThreadTypes.PoolType.LOW_IO);
    }

    /**
     * Any IOException or ClassNotFoundException is only logged. Both reads share one try, so if
     * the apply-list read throws, the friend-list file is not read.
     */
    private void initDataFromFileCache(){
        String path = IMSysUtil.sAppContext.getCacheDir() + "/" + APPLY_LIST;
        try {
            ApplyFriendList applyFriendList = (ApplyFriendList) FileUtils.readObject(path+imAccount.getMemberId());
            if(applyFriendList != null){
                this.applyFriendList.init(applyFriendList);
            }
            path = IMSysUtil.sAppContext.getCacheDir() + "/" + FRIEND_LIST;
            FriendListInfo friendListInfo = (FriendListInfo) FileUtils.readObject(path+imAccount.getMemberId());
            if(friendListInfo != null){
                this.friendListInfo.init(friendListInfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a pushed request with status 0 (buildFriendship later sets 1). An older entry for the
     * same member is dropped first, so each member keeps at most one entry. The list is then
     * re-sorted and the unread listeners are told.
     */
    private void addPushedApplyInfo(Contact contact, String message, long timeStamp){
        ApplyFriendList.ApplyWrapper wrapper = new ApplyFriendList.ApplyWrapper(contact);
        wrapper.setApplyStatus(0);
        wrapper.setApplyText(message);
        wrapper.setDateline(timeStamp);

        // The break right after remove ends the loop, so the iterator is not advanced over the
        // changed list.
        for(ApplyFriendList.ApplyWrapper applyWrapper : applyFriendList.getWrapperList()) {
            if (TextUtils.equals(applyWrapper.getContact().getMemberId(), wrapper.getContact().getMemberId())) {
                applyFriendList.getWrapperList().remove(applyWrapper);
                break;
            }
        }
        applyFriendList.getWrapperList().add(wrapper);

        sortApplyList();
        notifyApplyListUnreadChanged();
    }

    /**
     * Sets type 1 on the given contact. If that object is in notFriendList, it moves to
     * friendList. Otherwise the stored object with the same member id moves. If neither is found,
     * the lists stay as they are, but the table row is still rewritten from the given contact with
     * type 1.
     */
    private void addFriend(Contact contact){
        synchronized (friendOpLock){
            contact.setFriendshipType(1);
            if(!notFriendList.remove(contact)){

                for(Contact notFriend : notFriendList){
                    if(TextUtils.equals(contact.getMemberId(), notFriend.getMemberId())){
                        notFriend.setFriendshipType(1);
                        notFriendList.remove(notFriend);
                        friendList.add(notFriend);
                        break;
                    }
                }
            }else{
                friendList.add(contact);
            }
            DatabaseHelper.update(IMSysUtil.sAppContext, ContactContract.ContactEntry.CONTENT_URI, imAccount.getMemberId(),
                    "user_id=?", new String[]{contact.getMemberId()}, contact.getContentValues());
        }
    }

    /**
     * Mirror of addFriend: sets type 0 and moves the contact, or the one stored with its member
     * id, from friendList to notFriendList. The row is rewritten with type 0 even when neither
     * list held it.
     */
    private void deleteFriend(Contact contact){
        synchronized (friendOpLock){
            contact.setFriendshipType(0);
            if(!friendList.remove(contact)){

                for(Contact friend : friendList){
                    if(TextUtils.equals(contact.getMemberId(), friend.getMemberId())){
                        friend.setFriendshipType(0);
                        friendList.remove(friend);
                        notFriendList.add(friend);
                        break;
                    }
                }
            }else{
                notFriendList.add(contact);
            }
            DatabaseHelper.update(IMSysUtil.sAppContext, ContactContract.ContactEntry.CONTENT_URI, imAccount.getMemberId(),
                    "user_id=?", new String[]{contact.getMemberId()}, contact.getContentValues());
        }
    }

    /**
     * Reads the table on the calling thread. It returns a new Contact built from the first
     * matching row, or null when the cursor is null or has no rows.
     */
    public Contact loadInfo(String userId){
        Contact result = null;
        Cursor cursor = DatabaseHelper.query(IMSysUtil.sAppContext, ContactContract.ContactEntry.CONTENT_URI, imAccount.getMemberId(), null,
                "user_id=?", new String[]{userId}, null);
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            result = new Contact(cursor);
        }
        if(cursor != null){
            cursor.close();
        }
        return result;
    }

    /**
     * With isNeedDb true, the network is asked only when the table gave no answer to a dbCallback.
     * With isNeedDb false, it is always asked. For example, if a row exists and dbCallback is set
     * with isNeedDb true, only dbCallback runs. If dbCallback is null, the request is made even
     * though the row exists.
     */
    public void loadUserInfoFromDbAndNet(String userId, final IWxCallback dbCallback,
                                         IWxCallback netCallback, boolean isNeedDb){
        Contact contact = loadInfo(userId);
        boolean isCallbackFromDb = false;
        if(contact != null){
            if(dbCallback != null) {
                dbCallback.onSuccess(contact);
                isCallbackFromDb = true;
            }
        }
        if(isNeedDb){
            if(dbCallback != null && isCallbackFromDb){

            }else{
                getUserInfo(userId, netCallback);
            }
        }else{
            getUserInfo(userId, netCallback);
        }
    }

    /**
     * Inserts or replaces the row, then posts a reload of AccountHelper's account data to the main
     * handler, so the reload runs after this write.
     */
    public void insertInfo(Contact info){
        DatabaseHelper.insertOrReplace(IMSysUtil.sAppContext, ContactContract.ContactEntry.CONTENT_URI, imAccount.getMemberId(),
                info.getContentValues());

        DatabaseHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                AccountHelper.getInstance(IMSysUtil.sAppContext).loadAccountFromDb();
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so any change a caller makes changes the manager's
     * own state.
     */
    public List<Contact> getFriendList(){
        return friendList;
    }

    /**
     * Linear scan by member id; a placeholder added by buildFriendship already counts.
     */
    public boolean isFriend(String userId){
        for(Contact friend : friendList){
            if(TextUtils.equals(friend.getMemberId(), userId)){
                return true;
            }
        }
        return false;
    }

    /**
     * Requests up to 20 entries after the stored lastTime; ApplyListCallbackWrapper merges the
     * reply.
     */
    public void getApplyList(final IWxCallback callback){
        httpChannel.getApplyList(applyFriendList.getLastTime(),
                20 , new ApplyListCallbackWrapper(callback));
    }

    /**
     * Requests up to 20 friends after the stored lastTime; ConvertFriend2Contact merges the reply.
     */
    public void getFriendList(final IWxCallback callback){
         httpChannel.getFriendList(friendListInfo.getLastTime(), 20,
                 new ConvertFriend2Contact(callback));
    }

    public void getUserInfo(final String userId, IWxCallback iWxCallback){
        // The wrapper calls the caller's onSuccess before it merges the contact into the lists and
        // the table.
        httpChannel.getUserInfo(userId, new UserInfoCallbackWrapper(iWxCallback));
    }

    /**
     * 取用户资料，结果为 ContactResult：成功时 reasonCode 为 ISystemCode.SYSTEM_OK。
     */
    public void getUserInfo(final String userId, final IAsyncResult<ContactResult> result){
        getUserInfo(userId, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                // objects[0] is a Contact, because UserInfoCallbackWrapper calls onSuccess only
                // after checking that.
                result.onResult(new ContactResult(ISystemCode.SYSTEM_OK, (Contact) objects[0]));
            }

            @Override
            public void onError(int errId, String description) {
                // Server errors, and the wrapper's own 401 for a missing profile, reach the caller
                // as one of the three codes from toSystemCode.
                result.onResult(new ContactResult(toSystemCode(errId), null));
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * 解除与 userId 的好友关系，成功后本地也删除好友。
     */
    public void deleteContact(final String userId, final IAsyncResult<ContactResult> result){
        // On success, the local row and lists are changed and every relationship listener hears
        // delete before the caller gets its result.
        httpChannel.deleteFriend(userId, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                // Read before relieveFriendShip rewrites the row, so the returned contact is a
                // separate object loaded beforehand.
                Contact info = loadInfo(userId);
                relieveFriendShip(userId);
                for(IRelationShipChanged listener : relationShipChangedSet){
                    listener.delete(userId);
                }
                result.onResult(new ContactResult(ISystemCode.SYSTEM_OK, info));
            }

            @Override
            public void onError(int errId, String description) {
                result.onResult(new ContactResult(toSystemCode(errId), null));
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * Collapses error ids into three codes. HTTP_NOT_LOGIN is checked first, so it stays as it is
     * even if its value is at or above HTTP_SERVER_EXCEPTION. Any other id at or above that bound
     * becomes HTTP_SERVER_EXCEPTION, and everything else becomes HTTP_REQUEST_FAILED.
     */
    private static int toSystemCode(int errId) {
        if (errId == ISystemCode.HTTP_NOT_LOGIN) {
            return ISystemCode.HTTP_NOT_LOGIN;
        } else if (errId >= ISystemCode.HTTP_SERVER_EXCEPTION) {
            return ISystemCode.HTTP_SERVER_EXCEPTION;
        }
        return ISystemCode.HTTP_REQUEST_FAILED;
    }

    public void ackAddContact(IContact contact, String message, boolean agree, IWxCallback iWxCallback){

    }

    /**
     * Sorts newest first; datelines 5, 9, 7 become 9, 7, 5. Collections.sort is stable, so entries
     * with equal datelines keep their relative order.
     */
    private void sortApplyList(){
        Collections.sort(applyFriendList.getWrapperList(), new Comparator<ApplyFriendList.ApplyWrapper>() {
            @Override
            public int compare(ApplyFriendList.ApplyWrapper lhs, ApplyFriendList.ApplyWrapper rhs) {
                if(lhs.getDateline() > rhs.getDateline()){
                    return -1;
                }else if(lhs.getDateline() == rhs.getDateline()){
                    return 0;
                }
                return 1;
            }
        });
    }

    /**
     * Sets the local mark, then sends it to the server with a null callback, so a failed upload
     * goes unnoticed. Unread listeners are not told.
     */
    public void uploadLastReadTime(long timeStamp){
        applyFriendList.setLastReadTime(timeStamp);
        httpChannel.uploadLastReadTime(timeStamp, null);
    }

    /**
     * Changes only the local mark; nothing is sent and no listener is called.
     */
    public void setApplyListLastAccessTime(long timeStamp){
        applyFriendList.setLastReadTime(timeStamp);
    }

    /**
     * Counts entries strictly newer than lastReadTime. With lastReadTime 100 and datelines 100,
     * 150 and 90, the count is 1.
     */
    public int getApplyListUnreadCount(){
        int unreadCount = 0;
        List<ApplyFriendList.ApplyWrapper> wrapperList = applyFriendList.getWrapperList();
        for(ApplyFriendList.ApplyWrapper wrapper : wrapperList){
            if(wrapper.getDateline() > applyFriendList.getLastReadTime()){
                unreadCount++;
            }
        }
        return unreadCount;
    }

    public ApplyFriendList getApplyFriendList() {
        return applyFriendList;
    }

    /**
     * Replaces any stored contact with the same member id by this one. Its friendship type follows
     * the list the old contact was in; an unknown member goes to notFriendList with type 0. The
     * account's own profile is written to the table but kept out of both lists.
     */
    public void updateUserInfo(Contact userInfo){
        if(userInfo == null || TextUtils.isEmpty(userInfo.getMemberId())){
            return;
        }

        if(!TextUtils.equals(userInfo.getMemberId(), imAccount.getMemberId())) {
            boolean has = false;
            for (Contact contact : friendList) {
                if (TextUtils.equals(contact.getMemberId(), userInfo.getMemberId())) {
                    // The server's friendship type is overwritten here; list membership decides
                    // it.
                    userInfo.setFriendshipType(1);
                    friendList.remove(contact);
                    friendList.add(userInfo);
                    has = true;
                    break;
                }
            }
            if (!has) {
                for (Contact contact : notFriendList) {
                    if (TextUtils.equals(contact.getMemberId(), userInfo.getMemberId())) {
                        userInfo.setFriendshipType(0);
                        notFriendList.remove(contact);
                        notFriendList.add(userInfo);
                        has = true;
                        break;
                    }
                }
            }
            if (!has) {
                userInfo.setFriendshipType(0);
                notFriendList.add(userInfo);
            }
        }

        insertInfo(userInfo);
    }

    /**
     * Works from the table row. If no row exists, nothing changes, even if a contact with that id
     * sits in friendList.
     */
    public void relieveFriendShip(String userId){
        Contact info = loadInfo(userId);
        if(info != null){
            deleteFriend(info);
        }
    }

    /**
     * Marks the member's first apply entry as status 1 and moves lastReadTime to timeStamp.
     * changeApplyListStatus then sets that entry's dateline to the same timeStamp. With timeStamp
     * 500, the dateline 500 is not greater than lastReadTime 500, so the accepted entry no longer
     * counts as unread. The list is not re-sorted.
     */
    public void buildFriendship(String userId, long timeStamp){
        for(ApplyFriendList.ApplyWrapper wrapper : applyFriendList.getWrapperList()) {
            if (TextUtils.equals(wrapper.getContact().getMemberId(), userId)) {
                wrapper.setApplyStatus(1);
                applyFriendList.setLastReadTime(timeStamp);
                break;
            }
        }
        Contact contact = loadInfo(userId);
        if(contact != null){
            addFriend(contact);
            changeApplyListStatus(contact, 1, timeStamp);
        }else{
            // A placeholder Contact with only the id is added so that isFriend returns true at
            // once. When getUserInfo succeeds, updateUserInfo finds the placeholder in friendList
            // by member id and replaces it with the full contact, keeping friendship type 1; the
            // listeners then hear of it again (posted, so after that replacement) to redraw.
            friendList.add(new Contact(userId));
            getUserInfo(userId, new IWxCallback() {
                @Override
                public void onSuccess(Object... result) {
                    // In this path, the apply entries get status 1 only once the profile arrives.
                    // On error, the placeholder stays and nothing else happens.
                    changeApplyListStatus((Contact)result[0], 1, timeStamp);
                    DatabaseHelper.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            for(IRelationShipChanged listener : relationShipChangedSet){
                                listener.agreed(userId);
                            }
                        }
                    });
                }

                @Override
                public void onError(int errId, String description) {

                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }
    }

    /**
     * Updates every entry with that member id, not just the first, and neither re-sorts nor
     * notifies.
     */
    private void changeApplyListStatus(Contact contact, int status, long timeStamp){
        List<ApplyFriendList.ApplyWrapper> wrapperList = applyFriendList.getWrapperList();
        for(ApplyFriendList.ApplyWrapper wrapper : wrapperList){
            if(TextUtils.equals(wrapper.getContact().getMemberId(), contact.getMemberId())){
                wrapper.setDateline(timeStamp);
                wrapper.setApplyStatus(status);
            }
        }
    }

    /**
     * Drops the member's first apply entry and tells the unread listeners, moves the first
     * matching friend to notFriendList, then deletes the conversation whose id is built from the
     * account's member id and userId.
     */
    private void onDeleteNotify(String userId){
        for(ApplyFriendList.ApplyWrapper wrapper : applyFriendList.getWrapperList()){
            if(TextUtils.equals(wrapper.getContact().getMemberId(), userId)){
                applyFriendList.getWrapperList().remove(wrapper);
                notifyApplyListUnreadChanged();
                break;
            }
        }

        for(Contact info : friendList){
            if(TextUtils.equals(info.getMemberId(), userId)){
                deleteFriend(info);
                break;
            }
        }

        conversationManager.deleteConversation(conversationManager.getConversationById(
                Conversation.generateConversionId(imAccount.getMemberId(), userId)));
    }

    public void registerRelationShipChangeListener(IRelationShipChanged changeListener){
        relationShipChangedSet.add(changeListener);
    }

    public void unregisterRelationShipChangeListener(IRelationShipChanged changeListener){
        relationShipChangedSet.remove(changeListener);
    }

    /**
     * The count is computed once, and every listener gets the same value.
     */
    private void notifyApplyListUnreadChanged(){
        int count = getApplyListUnreadCount();
        for(IApplyListUnreadChangeListener listener : applyListChangeListeners){
            listener.unreadChanged(count);
        }
    }

    public void regApplyListChangeListener(IApplyListUnreadChangeListener changeListener){
        applyListChangeListeners.add(changeListener);
    }

    public void unregApplyListChangeListener(IApplyListUnreadChangeListener changeListener){
        applyListChangeListeners.remove(changeListener);
    }

    /**
     * No phone is set, so batchGetPhoneNums will include these contacts in its next request.
     */
    private Contact convertFriendInfo2Contact(FriendListInfo.FriendInfo friendInfo){
        Contact contact = new Contact(friendInfo.getMemberId());
        contact.setAvatarUrl(friendInfo.getAvatar());
        contact.setDisplayName(friendInfo.getDisplayName());
        contact.setNickName(friendInfo.getNickname());
        contact.setRemarksName(friendInfo.getRemarkName());
        contact.setFriendshipType(1);
        return contact;
    }

    /**
     * Collects ids of friends with an empty phone into a comma-joined string with a trailing
     * comma. A request is sent at each point where 50 friends have been scanned, counting friends
     * rather than collected ids, and at the last friend. With 120 friends, the flush points are i
     * = 49, 99 and 119; a chunk with no empty phones sends nothing.
     */
    private void batchGetPhoneNums(){
        if(friendList.size() > 0){
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < friendList.size(); i++) {
                Contact contact = friendList.get(i);
                if(TextUtils.isEmpty(contact.getPhone())) {
                    sb.append(contact.getMemberId());
                    sb.append(",");
                }
                // request in batches of 50, flushing the remainder at the end of the list
                if((i + 1)%50 == 0 || i >= friendList.size()-1){
                    if(sb.length() > 0){
                        String members = sb.toString();
                        // On success, each friend is matched against every returned pair. Only a
                        // non-empty mobile is stored, in memory and in its table row. No lock is
                        // taken here.
                        httpChannel.batchGetPhoneNum(members, new IWxCallback() {
                            @Override
                            public void onSuccess(Object... result) {
                                if(result != null && result.length > 0){
                                    List<MemberIdPhone> phoneList = (List<MemberIdPhone>)result[0];
                                    for(Contact contact : friendList){
                                        for(MemberIdPhone phone : phoneList){
                                            if(TextUtils.equals(contact.getMemberId(), phone.getMemberId())){
                                                if(!TextUtils.isEmpty(phone.getMobile())){
                                                    contact.setPhone(phone.getMobile());
                                                    DatabaseHelper.update(IMSysUtil.sAppContext,
                                                            ContactContract.ContactEntry.CONTENT_URI, imAccount.getMemberId(),
                                                            "user_id=?", new String[]{contact.getMemberId()},
                                                            contact.getContentValues());
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(int errId, String description) {

                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });
                    }
                    // The builder is reset at every flush point, so each request carries only its
                    // own chunk of ids.
                    sb.delete(0, sb.length());
                }
            }
        }
    }

    /**
     * Turns the raw change type into an enum and switches on it. Each case first updates the local
     * lists, then notifies the relationship listeners.
     */
    @Override
    public void relationshipChanged(int changeType, final String account,
            final String applyInfo, final long timeStamp) {
        EContactStatusNotifyType type = EContactStatusNotifyType.getEContactStatusNotifyType(changeType);
        switch (type){
            // DELETED and DELETED_FROM_OTHER do the same local cleanup and differ only in which
            // listener method they call.
            case DELETED:
                onDeleteNotify(account);
                for(IRelationShipChanged listener : relationShipChangedSet){
                    listener.delete(account);
                }
                break;
            // isNeedDb is true, so a stored row answers through the first callback with no
            // request. Without a row, the profile is fetched and the second callback runs. Both
            // callbacks do the same work.
            case RECEIVED:
                loadUserInfoFromDbAndNet(account, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        // The entry is added before the listeners run, so they can already see it
                        // in the apply list.
                        addPushedApplyInfo((Contact) result[0], applyInfo, timeStamp);
                        for(IRelationShipChanged listener : relationShipChangedSet){
                            listener.received(account, applyInfo);
                        }
                    }

                    @Override
                    public void onError(int errId, String description) {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                }, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        addPushedApplyInfo((Contact) result[0], applyInfo, timeStamp);
                        for(IRelationShipChanged listener : relationShipChangedSet){
                            listener.received(account, applyInfo);
                        }
                    }

                    @Override
                    public void onError(int errId, String description) {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                }, true);
                break;
            // Listeners hear agreed right away. When no row existed, buildFriendship's profile
            // callback posts a second agreed later.
            case AGREED:
                buildFriendship(account, timeStamp);
                for(IRelationShipChanged listener : relationShipChangedSet){
                    listener.agreed(account);
                }
                break;
            case AGREED_FROM_OTHER:
                buildFriendship(account, timeStamp);
                for(IRelationShipChanged listener : relationShipChangedSet){
                    listener.agreedFromOther(account);
                }
                break;
            case DELETED_FROM_OTHER:
                onDeleteNotify(account);
                for(IRelationShipChanged listener : relationShipChangedSet){
                    listener.deleteFromOther(account);
                }
                break;
        }
    }

    public void onChange(int expire) {

    }

    public void delContact(final String userId, IWxCallback iWxCallback){

    }

    public void registerContactsListener(IContactListListener listener){

    }

    public void unRegisterContactsListener(IContactListListener listener) {

    }

    public void setCasContact(String accountId, Map<String, String> addList, IWxCallback callback) {

    }

    public void blockContact(String accountId, IWxCallback callback) {

    }

    public void unBlockContact(IContact contact, IWxCallback callback) {

    }

    public void syncContacts(int type, IWxCallback callback) {

    }

    public void syncBlackContacts(int count, IWxCallback callback, boolean requestOnLine) {

    }

    public void syncContactsOnlineStatus(List<String> ids, IWxCallback callback) {

    }

    public void syncContactsInfo(List<String> ids, IWxCallback callback) {

    }

    public long getContactsChangeTimeStamp() {
        return 0;
    }

    public Map<String, Long> getOnlineCache() {
        return null;
    }

    public void getCasContact(List<String> ids, List<String> caseIds, IWxCallback callback) {

    }

    public void delGroup(List<Long> gidList, IWxCallback iWxCallback) { }

    public void updateContactSystemMessage(YWMessage message) {

    }

    public void getGroupListFromServer(IWxCallback iWxCallback) {

    }

    public void addGroup(int entRelationID, String groupName, IWxCallback iWxCallback) {

    }

    public void chgContactRemark(String account, String name, IWxCallback callback) {

    }

    public void setContactAddNeedVerify(boolean isNeedVerify,IWxCallback callback) {

    }

    public void addContact(IContact contact, String globalStoreInfo, String displayName, IWxCallback callback, WXType.WXAddContactType addContactType){

    }

    public void changeContactInfo(String memberId, String avatarUrl, String name, long avatarId,
            WXType.WxContactOperate wxContactOperate, IWxCallback callback) {

    }

    /**
     * Merges one friend-list page into friendList and notFriendList under friendOpLock. It then
     * starts the phone lookup, hands the live friendList to the caller and rewrites the friendlist
     * cache.
     */
    private class ConvertFriend2Contact implements IWxCallback{
        private IWxCallback iWxCallback;
        public ConvertFriend2Contact(IWxCallback iWxCallback){
            this.iWxCallback = iWxCallback;
        }

        @Override
        public void onSuccess(Object... result) {
            if(result != null && result.length > 0 && result[0] instanceof FriendListInfo){

                FriendListInfo friendListInfo = (FriendListInfo)result[0];
                synchronized (friendOpLock){
                    // The stored info takes this page's cursor and list, so the next getFriendList
                    // continues from the server's lastTime. The cache file holds only the latest
                    // page.
                    ContactManager.this.friendListInfo.setLastTime(friendListInfo.getLastTime());
                    ContactManager.this.friendListInfo.setList(friendListInfo.getList());

                    List<FriendListInfo.FriendInfo> list = friendListInfo.getList();

                    for(int i=0; i < friendListInfo.getList().size(); i++){
                        FriendListInfo.FriendInfo friendInfo = list.get(i);
                        if (!friendList.contains(friendInfo)) {
                            // Status 0 makes the user a friend. In the else branch, status 1 moves
                            // a current friend out of friendList.
                            if(friendInfo.getStatus() == 0){
                                boolean bAdd = false;
                                // A known non-friend is promoted through addFriend, which also
                                // rewrites its row. Otherwise a new contact is built from the page
                                // and inserted into the table.
                                for(Contact contact : notFriendList){
                                    if(TextUtils.equals(contact.getMemberId(), friendInfo.getMemberId())){
                                        addFriend(contact);
                                        bAdd = true;
                                        break;
                                    }
                                }
                                if(!bAdd){
                                    Contact contact = convertFriendInfo2Contact(friendInfo);
                                    friendList.add(contact);
                                    DatabaseHelper.insert(IMSysUtil.sAppContext, ContactContract.ContactEntry.CONTENT_URI,
                                            imAccount.getMemberId(), contact.getContentValues());
                                }
                            }
                        } else {
                            if(friendInfo.getStatus() == 1){
                                for(Contact contact : friendList){
                                    if(TextUtils.equals(contact.getMemberId(), friendInfo.getMemberId())){
                                        deleteFriend(contact);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    batchGetPhoneNums();

                    if(iWxCallback != null) {
                        // Receives the live friendList, not a copy.
                        iWxCallback.onSuccess(friendList);
                    }
                    String path = IMSysUtil.sAppContext.getCacheDir() + "/" + FRIEND_LIST;
                    try {
                        // The cache is written after the caller's callback; an IOException is only
                        // logged.
                        FileUtils.writeObject(ContactManager.this.friendListInfo, path+imAccount.getMemberId());
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onError(int errId, String description) {
            if(iWxCallback != null) {
                iWxCallback.onError(errId, description);
            }
        }

        @Override
        public void onProgress(int progress) {

        }
    }

    /**
     * Merges one apply-list page from the server into the local list, re-links each entry to the
     * stored contacts, notifies the unread listeners, passes the merged list on and rewrites the
     * applylist cache.
     */
    private class ApplyListCallbackWrapper implements IWxCallback{
        private IWxCallback iWxCallbackInner;

        public ApplyListCallbackWrapper(IWxCallback iWxCallbackInner){
            this.iWxCallbackInner = iWxCallbackInner;
        }

        @Override
        public void onSuccess(Object... result) {
            if(result != null && result.length > 0 && result[0] instanceof ApplyFriendList){
                ApplyFriendList applyFriendList = (ApplyFriendList) result[0];
                // Both the cursor and lastReadTime come from the server, replacing any local mark
                // set by uploadLastReadTime or buildFriendship.
                ContactManager.this.applyFriendList.setLastTime(applyFriendList.getLastTime());
                ContactManager.this.applyFriendList.setLastReadTime(applyFriendList.getLastReadTime());
                List<ApplyFriendList.ApplyWrapper> convertList = applyFriendList.convertToWrapper();

                List<ApplyFriendList.ApplyWrapper> localList = ContactManager.this.applyFriendList.getWrapperList();
                //将返回的数据和返回前插入的缓存数据做一个比较
                for(int i=0; i<convertList.size(); i++) {
                    ApplyFriendList.ApplyWrapper frontInsertData = convertList.get(i);

                    // A server entry replaces the local entry for the same member, while pushed
                    // entries for other members stay. With local B(300, pushed) and C(100), and
                    // server C(120) and D(90), the loop gives D, C(120), B, and the sort gives B,
                    // C(120), D.
                    for (ApplyFriendList.ApplyWrapper local : localList) {
                        if (TextUtils.equals(frontInsertData.getContact().getMemberId(),
                                local.getContact().getMemberId())) {
                            localList.remove(local);
                            break;
                        }
                    }
                    localList.add(0, frontInsertData);
                }

                sortApplyList();

                // Each entry's contact becomes the in-memory Contact with the same member id,
                // looked up in friends first. The entries then share objects with the two lists.
                // An entry with no match keeps the contact the server sent.
                for(ApplyFriendList.ApplyWrapper wrapper : ContactManager.this.applyFriendList.getWrapperList()){
                    boolean has = false;
                    for(Contact contact : ContactManager.this.friendList){
                        if(TextUtils.equals(contact.getMemberId(), wrapper.getContact().getMemberId())){
                            wrapper.setContact(contact);
                            has = true;
                            break;
                        }
                    }
                    if(!has){
                        for(Contact contact : ContactManager.this.notFriendList){
                            if(TextUtils.equals(contact.getMemberId(), wrapper.getContact().getMemberId())){
                                wrapper.setContact(contact);
                                break;
                            }
                        }
                    }
                }

                notifyApplyListUnreadChanged();

                if(iWxCallbackInner != null){
                    iWxCallbackInner.onSuccess(ContactManager.this.applyFriendList);
                }

                String path = IMSysUtil.sAppContext.getCacheDir() + "/" + APPLY_LIST;
                try {
                    // The cache is written after the caller's callback; an IOException is only
                    // logged.
                    FileUtils.writeObject(ContactManager.this.applyFriendList, path + imAccount.getMemberId());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(int errId, String description) {
            if(iWxCallbackInner != null) {
                iWxCallbackInner.onError(errId, description);
            }
        }

        @Override
        public void onProgress(int progress) {

        }
    }

    /**
     * A public inner class, so creating one needs an enclosing ContactManager.
     */
    public class UserInfoCallbackWrapper implements IWxCallback{
        private IWxCallback iWxCallback;
        public UserInfoCallbackWrapper(IWxCallback iWxCallback){
            this.iWxCallback = iWxCallback;
        }

        @Override
        public void onSuccess(Object... result) {
            // An empty result, or one whose first item is not a Contact, reaches the caller as
            // error 401.
            if(result != null && result.length > 0 && result[0] instanceof Contact){
                if(this.iWxCallback != null){
                    // The caller gets the result before the local remark is copied in and before
                    // the lists and table change.
                    this.iWxCallback.onSuccess(result);
                }
                Contact contact = (Contact)result[0];
                if(TextUtils.isEmpty(contact.getPhone())){
                    // An empty phone is only reported to Umeng analytics with the member id;
                    // processing continues.
                    MobclickAgent.reportError(IMSysUtil.sAppContext, "获取用户信息，手机号为空 memberId:"+contact.getMemberId());
                }
                Contact local = loadInfo(contact.getMemberId());
                // A non-empty local remark name wins over the server's value.
                if(local != null && !TextUtils.isEmpty(local.getRemarksName())){
                    contact.setRemarksName(local.getRemarksName());
                }

                // Only the first apply entry for this member gets the new contact.
                for(ApplyFriendList.ApplyWrapper wrapper : applyFriendList.getWrapperList()){
                    if(TextUtils.equals(wrapper.getContact().getMemberId(), contact.getMemberId())){
                        wrapper.setContact(contact);
                        break;
                    }
                }
                // Places the contact in the friend or non-friend list and writes it to the table.
                updateUserInfo(contact);
            }else if(this.iWxCallback != null){
                this.iWxCallback.onError(401, "user info is null");
            }
        }

        @Override
        public void onError(int errId, String description) {
            if(this.iWxCallback != null) {
                this.iWxCallback.onError(errId, description);
            }
        }

        @Override
        public void onProgress(int progress) {

        }
    }
}
