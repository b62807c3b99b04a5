/*
 * Reacts to the result of the contacts permission request. When granted, it starts reading
 * contacts. When denied, it hides the list area and the description and shows an empty state
 * asking the user to check the permission.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.PermissionHelper;

class AddPhoneContactPermissionCallback implements PermissionHelper.ActionCallback {
    final AddPhoneContactSupplierActivity addPhoneContactActivity;

    AddPhoneContactPermissionCallback(AddPhoneContactSupplierActivity activity) {
        addPhoneContactActivity = activity;
    }

    @Override
    public void onGranted() {
        addPhoneContactActivity.loadContacts();
    }

    @Override
    public void onDenied() {
        addPhoneContactActivity.frameLayout.setVisibility(View.GONE);
        addPhoneContactActivity.descriptionView.setVisibility(View.GONE);
        addPhoneContactActivity.showEmptyState(R.string.check_contact_permission_title, R.string.check_contact_permission_content);
    }
}
