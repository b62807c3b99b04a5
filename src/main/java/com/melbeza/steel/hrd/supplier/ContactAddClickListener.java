/*
 * Click handler that carries a contact row's record, status and view holder, so the adapter's
 * add-or-invite handling knows which row was tapped.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.hrd.supplier.model.ContactSupplierInfo;

class ContactAddClickListener implements View.OnClickListener {

    final SupplierContactsAdapter owner;
    /**
     * The status is captured when the listener is built, so a click acts on the status the row had
     * when it was bound.
     */
    final ContactSupplierInfo.SupplierStatus status;
    final ContactSupplierInfo contactInfo;
    final SupplierContactsAdapter.ContactViewHolder callback;

    ContactAddClickListener(SupplierContactsAdapter owner, ContactSupplierInfo.SupplierStatus status,
                            ContactSupplierInfo contactInfo, SupplierContactsAdapter.ContactViewHolder callback) {
        this.owner = owner;
        this.status = status;
        this.contactInfo = contactInfo;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored for every status other than notAdd and notRegister.
        if (status != ContactSupplierInfo.SupplierStatus.notAdd && status != ContactSupplierInfo.SupplierStatus.notRegister)
            return;

        owner.handleAddOrInvite(contactInfo, callback, status);
    }

}
