package com.melbeza.steel.im;

import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.im.label.notification.NotificationHelper;

/**
 * Friend requests from others show a notification; the other relation changes need no action
 * here, the contact manager keeps the list.
 */
class ContactRelationListener implements ContactManager.IRelationShipChanged {
    final ImApplication application;
    final ContactManager contactManager;

    ContactRelationListener(ImApplication application, ContactManager contactManager) {
        this.application = application;
        this.contactManager = contactManager;
    }

    @Override
    public void delete(String userId) {
    }

    @Override
    public void received(String userId, String message) {
        Contact contact = contactManager.loadInfo(userId);
        if (contact != null) {
            NotificationHelper.notifyFriendApply(contact);
        }
    }

    @Override
    public void agreed(String userId) {
    }

    @Override
    public void deleteFromOther(String userId) {
    }

    @Override
    public void agreedFromOther(String userId) {
    }
}
