package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.R;

import java.util.Map;

/**
 * Runs with the contacts map read by LoadContactsRunnable and stores the map on the activity. A
 * null or empty map hides the list and the description, shows the permission empty state and
 * closes the loading dialog. Otherwise the sorted list is rebuilt first, and only then are the
 * mobiles collected and the status lookup started.
 */
class ContactsUpdateRunnable implements Runnable {
    final LoadContactsRunnable owner;
    final Map contacts;

    ContactsUpdateRunnable(LoadContactsRunnable loader, Map map) {
        owner = loader;
        contacts = map;
    }

    @Override
    public void run() {
        owner.addPhoneContactActivity.contactsByMobile = contacts;
        if (owner.addPhoneContactActivity.contactsByMobile == null || owner.addPhoneContactActivity.contactsByMobile.size() <= 0) {
            owner.addPhoneContactActivity.frameLayout.setVisibility(View.GONE);
            owner.addPhoneContactActivity.descriptionView.setVisibility(View.GONE);
            owner.addPhoneContactActivity.showEmptyState(R.string.check_contact_permission_title, R.string.check_contact_permission_content);
            owner.addPhoneContactActivity.loadingDialog.dismiss();
            return;
        }

        owner.addPhoneContactActivity.refreshSortedContacts();
        owner.addPhoneContactActivity.collectMobilesAndLoad();
    }
}
