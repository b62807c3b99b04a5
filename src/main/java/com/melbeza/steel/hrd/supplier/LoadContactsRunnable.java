/*
 * Reads the phone contacts into a map, then passes the map through runOnUiThread to
 * ContactsUpdateRunnable, so the view updates happen on the UI thread whichever thread this runs
 * on.
 */
package com.melbeza.steel.hrd.supplier;

import java.util.Map;

class LoadContactsRunnable implements Runnable {
    final AddPhoneContactSupplierActivity addPhoneContactActivity;

    LoadContactsRunnable(AddPhoneContactSupplierActivity activity) {
        addPhoneContactActivity = activity;
    }

    @Override
    public void run() {
        Map _contactsByMobile = addPhoneContactActivity.readPhoneContacts();
        addPhoneContactActivity.runOnUiThread(new ContactsUpdateRunnable(this, _contactsByMobile));
    }
}
