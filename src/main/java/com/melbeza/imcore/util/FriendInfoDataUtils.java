/*
 * Refreshes the profile details of conversation partners from the server and saves changed
 * conversations to the local database. getUserInfo sends an asynchronous request, and its callback
 * matches each returned record to an in-memory conversation by member id. It updates that model,
 * bulk-inserts the rows whose name or avatar changed, then reports through FriendInfoCallBack. The
 * listener is registered with setFriendInfoCallBack, and the passed conversation models are
 * modified in place.
 */
package com.melbeza.imcore.util;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.melbeza.imcore.channel.IMHttpNetService;
import com.melbeza.imcore.lib.model.conversation.ConversationModel;
import com.melbeza.imcore.lib.model.conversation.ConversationUserInfo;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.imcore.net.NetConfig;
import com.melbeza.steel.libutils.db.ConversationContract;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendInfoDataUtils {
    /**
     * Used for the login key, the user id and database access; onSuccess does nothing when it is
     * null.
     */
    private Context context;
    private FriendInfoCallBack friendInfoCallBack;

    public FriendInfoDataUtils(Context context) {
        this.context = context;
    }

    /**
     * Linear search that returns the first conversation whose non-empty member id equals memberId,
     * or null if none match. Each response record therefore costs one pass over the list.
     */
    private ConversationModel getFriednInfoById(String memberId, List<Conversation> friendInfoList) {
        for (int i = 0; i < friendInfoList.size(); i++) {
            ConversationModel conversation = friendInfoList.get(i).getConversationModel();
            if (!TextUtils.isEmpty(conversation.getMemberId()) && conversation.getMemberId().equals(memberId))
                return conversation;
        }
        return null;
    }

    /**
     * userid is sent as given, along with the current login key; results arrive later on the
     * callback, not on return.
     */
    public void getUserInfo(final List<Conversation> models, final String userid) {
        ServiceFactory.create(IMHttpNetService.class)
                .getUserInfoWithGetUser(NetConfig.UrlGET_USER_AVATAR_URL, userid, AccountHelper.getInstance(context).getLoginKey())
                .enqueue(new BaseModelIMCallback<BaseModelIM<List<ConversationUserInfo>>, List<ConversationUserInfo>>() {
                    @Override
                    public void onSuccess(List<ConversationUserInfo> data) {
                        if (context == null) return;
                        if (data != null && data.size() > 0) {
                            List<ContentValues> cvs = new ArrayList<ContentValues>();
                            try {
                                for (int i = 0; i < data.size(); i++) {
                                    ConversationUserInfo info = data.get(i);
                                    ConversationModel conversation = getFriednInfoById(info.memberId, models);
                                    if (null != conversation) {
                                        // The company name is overwritten only by a non-empty
                                        // value, while business and group are always copied.
                                        if (!TextUtils.isEmpty(info.companyName)) {
                                            conversation.setCompanyName(info.companyName);
                                        }
                                        conversation.setMelbezaBusiness(info.melbezaBusiness);
                                        conversation.setUserGroup(info.userGroup);
                                        // A row is queued only when the server name or avatar is
                                        // empty or differs from the stored one. Example: the same
                                        // non-empty name and avatar queue nothing, so a changed
                                        // company name stays in memory only.
                                        if (TextUtils.isEmpty(info.displayName) || !info.displayName.equals(conversation.getDisplayName())
                                                || TextUtils.isEmpty(info.avatar) || !info.avatar.equals(conversation.getAvatar())) {
                                            if (!TextUtils.isEmpty(info.displayName)) {
                                                conversation.setDisplayName(info.displayName);
                                            }
                                            if (!TextUtils.isEmpty(info.avatar)) {
                                                conversation.setAvatar(info.avatar);
                                            }
                                            // The nick is updated only inside this branch, so a
                                            // nick change on its own is not saved.
                                            if (!TextUtils.isEmpty(info.nick)) {
                                                conversation.setNick(info.nick);
                                            }
                                            cvs.add(conversation.getContentValues());
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                LogUtils.info("devuser", "e: " + e.getMessage());
                            }
                            ContentValues[] cvsArray = new ContentValues[cvs.size()];
                            for (int i = 0; i < cvs.size(); i++) {
                                cvsArray[i] = cvs.get(i);
                            }
                            // This runs even when nothing was queued, passing an empty array,
                            // before the success callback.
                            DatabaseHelper.bulkInsert(context, ConversationContract.ConversationEntry.CONTENT_URI, AccountHelper.getInstance(context).getUserId(), cvsArray);
                            if (friendInfoCallBack != null)
                                friendInfoCallBack.getFriendInfo();
                        } else {
                            // A null or empty result list is reported as an error.
                            friendInfoCallBack.getErrorInfo();
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // A request failure also ends in getErrorInfo, after the base callback's
                        // onFail runs.
                        friendInfoCallBack.getErrorInfo();
                    }
                });
    }

    public void setFriendInfoCallBack(FriendInfoCallBack friendInfoCallBack) {
        this.friendInfoCallBack = friendInfoCallBack;
    }

    /**
     * getFriendInfo signals that the database write has been done; getErrorInfo signals an empty
     * response or a failed request.
     */
    public interface FriendInfoCallBack {
        void getFriendInfo();

        void getErrorInfo();
    }
}
