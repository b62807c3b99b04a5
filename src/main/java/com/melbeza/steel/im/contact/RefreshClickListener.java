/*
 * Opens the add-contact activity's share sheet through showShareSheet when the attached view is
 * tapped.
 */
package com.melbeza.steel.im.contact;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final AddContactActivity activity;

    RefreshClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareSheet();
    }
}
