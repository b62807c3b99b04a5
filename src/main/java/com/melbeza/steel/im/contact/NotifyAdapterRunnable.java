package com.melbeza.steel.im.contact;

/**
 * Refreshes the fragment's contact list adapter. Run it on the main thread.
 */
class NotifyAdapterRunnable implements Runnable {
    final ContactFragment fragment;

    NotifyAdapterRunnable(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listAdapter.notifyDataSetChanged();
    }
}
