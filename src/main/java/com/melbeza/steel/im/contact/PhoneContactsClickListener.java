/*
 * Opens the phone contacts screen from the add-contact activity, asking for the contacts read
 * permission first when it is missing.
 */
package com.melbeza.steel.im.contact;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.PermissionHelper;

class PhoneContactsClickListener implements View.OnClickListener {
    final AddContactActivity activity;

    PhoneContactsClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackPhoneContacts();
        // Without the permission, the screen opens later through ContactsPermissionCallback once
        // it is granted; with it, the screen opens at once. The tracking event is recorded on
        // every tap either way.
        if (!PermissionHelper.getInstance().hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
            PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.READ_CONTACTS,
                    new ContactsPermissionCallback(this));
        } else {
            Intent phoneContact = new Intent(activity, PhoneContactsActivity.class);
            activity.startActivity(phoneContact);
        }
    }
}
