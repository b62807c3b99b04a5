/*
 * Handles the result of the contacts permission request made by PhoneContactsClickListener. When
 * the permission is granted, it opens the phone contacts screen from that listener's activity.
 */
package com.melbeza.steel.im.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.libutils.utils.PermissionHelper;

class ContactsPermissionCallback implements PermissionHelper.ActionCallback {
    final PhoneContactsClickListener owner;

    ContactsPermissionCallback(PhoneContactsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        Intent phoneContact = new Intent(owner.activity, PhoneContactsActivity.class);
        owner.activity.startActivity(phoneContact);
    }

    @Override
    public void onDenied() {
        // On denial the permission is requested again with a null callback, so the outcome of that
        // second request opens nothing here.
        PermissionHelper.getInstance()
                .requestPermission((Activity) owner.activity, Manifest.permission.READ_CONTACTS,
                        (PermissionHelper.RequestCallback) null);
    }
}
