package com.melbeza.steel.im.contact;

/**
 * Notifies the fragment's list adapter that its data changed. It does not sort, since
 * ContactListCallback sorts before posting it.
 */
class RefreshAdapterRunnable implements Runnable {
    final ContactListCallback owner;

    RefreshAdapterRunnable(ContactListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.listAdapter.notifyDataSetChanged();
    }
}
