/*
 * Receives the current user's contact from an IM callback, stores it on the fragment and copies
 * its two partner flags into the cached account before asking the fragment to redraw the user
 * view. Errors and progress are ignored, so a failed fetch leaves the previous view as it was.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.utils.AccountHelper;

class ContactSyncCallback implements IWxCallback {
    final MineFragment owner;

    ContactSyncCallback(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object... msgs) {
        // Only a non-empty result whose first element is a Contact is used; anything else is
        // dropped silently.
        if (msgs != null && msgs.length > 0 && (msgs[0] instanceof Contact)) {
            owner.contact = (Contact) msgs[0];
            AccountHelper.Account account = AccountHelper.getInstance(MelbezaBaseApplication.instance).getAccount();
            // A flag is written to the account only when it differs from the contact's value.
            if (owner.contact.getSteelPartner() != account.getSteelPartner()) {
                account.setSteelPartner(owner.contact.getSteelPartner());
            }
            if (owner.contact.getPinpaiPartner() != account.getPinpaiPartner()) {
                account.setPinpaiPartner(owner.contact.getPinpaiPartner());
            }
            owner.updateUserView();
        }
    }

    @Override
    public void onError(int errCode, String description) {
    }

    @Override
    public void onProgress(int progress) {

    }
}
