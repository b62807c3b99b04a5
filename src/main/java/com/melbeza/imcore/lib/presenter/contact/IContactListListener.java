/*
 * Callback for contact list changes, given either a change code or the ids of deleted contacts.
 */
package com.melbeza.imcore.lib.presenter.contact;

public interface IContactListListener {

    void onChange(int changeType);

    void onDeleteContact(String[] contactIds);
}
