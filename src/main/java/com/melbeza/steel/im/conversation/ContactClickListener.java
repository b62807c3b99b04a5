/*
 * Handles a tap on a contact row in ConversationSearchAdapter. The adapter's source string decides
 * the action: the two browsing sources open the profile screen, and the card source sends a card.
 * Nothing happens when either the source or the contact's member id is empty.
 */
package com.melbeza.steel.im.conversation;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.im.userinformation.UserProfileActivity;

/**
 * Opens a contact's profile, or for from_card hands fromTag and the member id to sendCard.
 */
class ContactClickListener implements View.OnClickListener {

    final ConversationSearchAdapter owner;
    final Contact contact;
    final String fromTag;

    ContactClickListener(ConversationSearchAdapter owner, Contact contact, String fromTag) {
        this.owner = owner;
        this.contact = contact;
        this.fromTag = fromTag;
    }

    @Override
    public void onClick(View view) {
        String userId = contact.getMemberId();
        if (!TextUtils.isEmpty(owner.source) && !TextUtils.isEmpty(userId)) {
            // A source other than these three values falls through without any action.
            if (owner.source.equals("from_conversation") || owner.source.equals("from_friend")) {
                UserProfileActivity.startProfile(owner.context, userId);
            } else if (owner.source.equals("from_card")) {
                owner.sendCard(fromTag, userId);
            }
        }
    }
}
