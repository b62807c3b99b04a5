/*
 * Click handler for one contact row; it reports the row's bound position, shown name and member id
 * to the adapter's listener. The listener is read at click time, and a click is ignored while none
 * is set.
 */
package com.melbeza.steel.im.choosereceiver;

import android.view.View;

import com.melbeza.imcore.lib.model.contact.Contact;

class ContactClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final int position;
    final String showName;
    final Contact contact;

    ContactClickListener(ContactAdapter adapter, int position, String showName, Contact contact) {
        this.adapter = adapter;
        this.position = position;
        this.showName = showName;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onContactSelected(position, showName, contact.getMemberId());
        }
    }
}
