/*
 * Runnable that, when run, makes the fragment's adapter rebind every row from its current data.
 */
package com.melbeza.steel.im.contact;

class AdapterRefreshTask implements Runnable {
    final NewFriendsFragment fragment;

    AdapterRefreshTask(NewFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
