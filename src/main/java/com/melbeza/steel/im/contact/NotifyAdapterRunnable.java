package com.melbeza.steel.im.contact;

import com.melbeza.imcore.util.ContactCompareUtils;

/**
 * Sorts the fragment's contacts (the letter headers need it) and refreshes the list adapter. Run it
 * on the main thread.
 */
class NotifyAdapterRunnable implements Runnable {
    final ContactFragment fragment;

    NotifyAdapterRunnable(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ContactCompareUtils.sort(fragment.friends);
        fragment.listAdapter.notifyDataSetChanged();
    }
}
