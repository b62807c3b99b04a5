/*
 * Relationship-change listener for NewFriendsFragment. Agree and delete events, local or from
 * others, call the fragment's refreshList. A received request posts a ReceivedRefreshTask on the
 * fragment's handler to redraw the adapter on that handler's thread.
 */
package com.melbeza.steel.im.contact;

import com.melbeza.imcore.lib.presenter.contact.ContactManager;

class RelationShipListener implements ContactManager.IRelationShipChanged {
    final NewFriendsFragment fragment;

    RelationShipListener(NewFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void agreed(String uid) {
        fragment.refreshList();
    }

    @Override
    public void agreedFromOther(String uid) {
        // 刷新UI
        fragment.refreshList();
    }

    @Override
    public void delete(String uid) {
        fragment.refreshList();
    }

    @Override
    public void deleteFromOther(String uid) {
        fragment.refreshList();
    }

    /**
     * The account and message are not read; the only effect is the scheduled redraw.
     */
    @Override
    public void received(String account, String msg) {
        //切换线程
        fragment.handler.post(new ReceivedRefreshTask(this));
    }
}
