/*
 * Runnable that redraws the NewFriendsFragment adapter, reached through the given
 * RelationShipListener when a request arrives.
 */
package com.melbeza.steel.im.contact;

class ReceivedRefreshTask implements Runnable {
    final RelationShipListener listener;

    ReceivedRefreshTask(RelationShipListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.adapter.notifyDataSetChanged();
    }
}
