/*
 * Handles a tap on a conversation row in ConversationSearchAdapter. It first records a
 * search-result click with the logged-in user's name and id. It then uses the adapter's source
 * string to pick the action. The two browsing sources open either the grab-helper screen or a
 * normal chat, and the card source sends a card. The peer's name and id are captured when the
 * listener is built, so later changes to the row do not affect it.
 */
package com.melbeza.steel.im.conversation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.imcore.util.Constants;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

class ConversationClickListener implements View.OnClickListener {

    final ConversationSearchAdapter owner;
    final String peerId;
    final String peerName;

    ConversationClickListener(ConversationSearchAdapter owner, String peerId, String peerName) {
        this.owner = owner;
        this.peerId = peerId;
        this.peerName = peerName;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(owner.source) && !TextUtils.isEmpty(peerId)) {
            // The click is tracked as soon as both source and peerId are non-empty, so it is
            // recorded even when the source matches none of the branches below.
            String userName = PreferenceStore.getDefaultInstanceCompat(owner.context.getApplicationContext()).getString("login_user_name", "");
            String userId = AccountHelper.getInstance(owner.context.getApplicationContext()).getUserId();
            UmengTracker.onSearchResultClick(userName, userId);
            if (owner.source.equals("from_conversation") || owner.source.equals("from_friend")) {
                // The grab-helper system account has its own screen instead of a chat window.
                if (Constants.SYSTEM_GRAB_HELPER_ID.equals(peerId)) {
                    Intent intent = new Intent(owner.context, GrabHelperActivity.class);
                    owner.context.startActivity(intent);
                } else {
                    ChatActivity.startChat(owner.context, peerId, peerName);
                }
            } else if (!TextUtils.isEmpty(owner.source) && owner.source.equals("from_card")) {
                // peerName fills the first argument, the slot ContactClickListener fills with
                // fromTag.
                owner.sendCard(peerName, peerId);
            }
        }
    }
}
