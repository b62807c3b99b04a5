/*
 * Declares contact operations: adding, accepting, blocking, deleting, remarking and grouping
 * contacts, syncing lists, profiles and online status, and reading or writing key/value contact
 * data. Most operations report their result through an IWxCallback. registerContactsListener pairs
 * with unRegisterContactsListener. onChange has the same int signature as
 * IContactListListener.onChange.
 */
package com.melbeza.imcore.lib.presenter.contact;

import com.melbeza.imcore.channel.constant.WXType;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.conversation.YWMessage;

import java.util.List;
import java.util.Map;

public interface IContactManager {
    /**
     * TYPE_BLACK, TYPE_STRANGE and TYPE_FRIEND are 1, 256 and 4096, distinct powers of two, so
     * they can be combined with bitwise OR and tested with AND without overlapping.
     */
    public static final int TYPE_BLACK = 1;
    public static final int TYPE_FRIEND = 4096;
    public static final int TYPE_STRANGE = 256;

    void ackAddContact(IContact contact, String message, boolean accept, IWxCallback callback);

    void addContact(IContact contact, String message, String remark, IWxCallback callback, WXType.WXAddContactType addContactType);

    void addGroup(int groupId, String groupName, IWxCallback callback);

    void blockContact(String contactId, IWxCallback callback);

    void changeContactInfo(String contactId, String nickName, String remark, long groupId, WXType.WxContactOperate operate, IWxCallback callback);

    void chgContactRemark(String contactId, String remark, IWxCallback callback);

    void delContact(String contactId, IWxCallback callback);

    void delGroup(List<Long> groupIds, IWxCallback callback);

    void getCasContact(List<String> contactIds, List<String> keys, IWxCallback callback);

    /**
     * Returns an IContact synchronously and also takes a callback, so the return value and the
     * callback result are two separate channels.
     */
    IContact getContact(String contactId, IWxCallback callback);

    long getContactsChangeTimeStamp();

    void getFriendList(String userId, String version, IWxCallback callback);

    void getGroupListFromServer(IWxCallback callback);

    Map<String, Long> getOnlineCache();

    void onChange(int changeType);

    void registerContactsListener(IContactListListener listener);

    void setCasContact(String contactId, Map<String, String> values, IWxCallback callback);

    void setContactAddNeedVerify(boolean needVerify, IWxCallback callback);

    /**
     * Unlike syncContacts, this takes a forceRefresh flag; both take an int version.
     */
    void syncBlackContacts(int version, IWxCallback callback, boolean forceRefresh);

    void syncContacts(int version, IWxCallback callback);

    void syncContactsInfo(List<String> contactIds, IWxCallback callback);

    void syncContactsOnlineStatus(List<String> contactIds, IWxCallback callback);

    void unBlockContact(IContact contact, IWxCallback callback);

    void unRegisterContactsListener(IContactListListener listener);

    void updateContactSystemMessage(YWMessage message);
}
