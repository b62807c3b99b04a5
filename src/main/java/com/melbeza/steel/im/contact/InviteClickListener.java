/*
 * Click handler for a phone contact's invite button. It logs an invite tracking event and asks the
 * adapter to send an invitation to the stored number.
 */
package com.melbeza.steel.im.contact;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class InviteClickListener implements View.OnClickListener {
    final PhoneContactAdapter adapter;
    final String phone;

    InviteClickListener(PhoneContactAdapter adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackInviteClick();
        adapter.inviteMember(phone);
    }
}
