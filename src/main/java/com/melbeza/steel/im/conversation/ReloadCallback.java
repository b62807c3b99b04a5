/*
 * Dialog listener that, on confirm, passes the stored keyword to the owning adapter's listener as
 * a member selection. Cancelling does nothing.
 */
package com.melbeza.steel.im.conversation;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class ReloadCallback implements DialogBuilder.DialogListener {

    final ConversationSearchAdapter owner;
    final String keyword;

    ReloadCallback(ConversationSearchAdapter owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public void onConfirm() {
        // The adapter's listener is optional, so a confirm without one is silently dropped.
        if (owner.listener != null) {
            owner.listener.onMemberSelected(keyword);
        }
    }

    @Override
    public void onCancel() {
    }
}
