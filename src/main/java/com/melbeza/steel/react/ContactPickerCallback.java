/*
 * Permission callback that, once access is granted, opens the system contact picker for a result
 * under ReactNativeBridge.resultRequestCode.
 */
package com.melbeza.steel.react;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

import com.melbeza.steel.libutils.utils.PermissionHelper;

final class ContactPickerCallback implements PermissionHelper.ActionCallback {
    final Activity activity;

    ContactPickerCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        activity.startActivityForResult(intent, ReactNativeBridge.resultRequestCode);
    }

    /**
     * A denial is ignored, so no picker opens and nothing is reported back.
     */
    @Override
    public void onDenied() {

    }
}
