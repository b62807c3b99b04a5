/*
 * Opens the profile of the signed-in user when tapped, reading the user ID from AccountHelper with
 * the adapter's context and passing it to the adapter's openUserProfile.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;

import com.melbeza.steel.libutils.utils.AccountHelper;

class AccountClickListener implements View.OnClickListener {
    private final MessageAdapter owner;

    AccountClickListener(MessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String myUserId = AccountHelper.getInstance(owner.context).getUserId();
        owner.openUserProfile(myUserId);
    }
}
