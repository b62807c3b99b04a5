/*
 * Applies the outcome of a friend-info lookup to ChatActivity: it sets the title, business flags
 * and peer avatar from the conversation model, then may post the offline hint message. Both paths
 * return early once the activity is destroyed or finishing, so no UI is touched after teardown.
 * Both set isOfflineHintEnabled before testing it, so the hint is sent whenever canShowOfflineHint
 * is set and the account is not a business account.
 */
package com.melbeza.steel.im.chat;

import android.text.TextUtils;

import com.melbeza.imcore.util.FriendInfoDataUtils;
import com.melbeza.steel.im.chat.adapter.MessageAdapter;

class FriendInfoLoadCallback implements FriendInfoDataUtils.FriendInfoCallBack {
    final ChatActivity activity;

    FriendInfoLoadCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getErrorInfo() {
        if (activity.isActivityDestroyed() || activity.isFinishing()){
            return;
        }

        // On failure the title falls back to the cached display name and company, or to the friend
        // id with no company when the name is empty.
        if (! TextUtils.isEmpty(activity.displayName)) {
            activity.setTitleInfo(activity.displayName,activity.companyName);
        } else {
            activity.setTitleInfo(activity.friendId,null);
        }

        activity.isOfflineHintEnabled = true;
        if (activity.canShowOfflineHint  &&  activity.isOfflineHintEnabled  && !activity.isBusinessAccount()) {
            activity.sendOfflineHintMessage();
        }
    }

    @Override
    public void getFriendInfo() {
        if (activity.isActivityDestroyed() || activity.isFinishing()){
            return;
        }
        activity.isOfflineHintEnabled = true;
        activity.displayName = activity.conversation.getConversationModel().getDisplayName();
        activity.companyName = activity.conversation.getConversationModel().getCompanyName();
        activity.userGroup = activity.conversation.getConversationModel().getUserGroup();
        activity.businessType = activity.conversation.getConversationModel().getMelbezaBusiness();
        // Collapses the business type to 0 or 1: any positive user group or a raw value of 1 gives
        // 1, while e.g. group 0 with type 2 gives 0.
        activity.businessType = (activity.userGroup > 0 || activity.businessType == 1) ? 1 : 0;
        activity.setTitleInfo(activity.displayName,activity.companyName);

        // The avatar applies only to a MessageAdapter, and an empty avatar URL keeps the current
        // one.
        if (activity.chatAdapter instanceof MessageAdapter) {
            String avatarUrl =  activity.conversation.getConversationModel().getAvatar();
            if ( ! TextUtils.isEmpty(avatarUrl)) {
                ((MessageAdapter)activity.chatAdapter).setLeftAvatarUrl(avatarUrl);
            }
        }
        // need to show offline hint when we got the friend info,
        if (activity.canShowOfflineHint  && activity.isOfflineHintEnabled && !activity.isBusinessAccount()) {
            activity.sendOfflineHintMessage();
        }
    }
}
