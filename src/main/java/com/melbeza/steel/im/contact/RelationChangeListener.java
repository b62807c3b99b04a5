/*
 * Reloads the contact list on every friend-relation event: agreed or deleted on either side, and a
 * new request received. The id arguments are ignored, so each event runs a full refreshList on the
 * fragment.
 */
package com.melbeza.steel.im.contact;

import com.melbeza.imcore.lib.presenter.contact.ContactManager;

class RelationChangeListener implements ContactManager.IRelationShipChanged {
    final ContactFragment fragment;

    RelationChangeListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void agreed(String s) {
        fragment.refreshList();
    }

    @Override
    public void agreedFromOther(String s) {
        fragment.refreshList();
    }

    @Override
    public void delete(String s) {
        fragment.refreshList();
    }

    @Override
    public void deleteFromOther(String s) {
        fragment.refreshList();
    }

    @Override
    public void received(String s, String s1) {
        fragment.refreshList();
    }
}
