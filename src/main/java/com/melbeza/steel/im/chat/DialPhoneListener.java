/*
 * Opens the system dialer with a phone number when a chosen popup-menu index matches;
 * MessageMenuHandler attaches it to the call menu it builds for phone cards.
 */
package com.melbeza.steel.im.chat;

import android.content.Intent;
import android.net.Uri;

import com.melbeza.steel.im.tracking.PopupMenu;

class DialPhoneListener implements PopupMenu.IndexSelectListener {
    final MessageMenuHandler menu;
    final String phoneNumber;

    DialPhoneListener(MessageMenuHandler menu, String phoneNumber) {
        this.menu = menu;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onIndexSelected(int index) {
        // Only index 3 dials; any other index does nothing.
        if (index == 3) {
            dialPhone();
        }
    }

    private void dialPhone() {
        // ACTION_DIAL only fills in the dialer, so the call is not placed automatically; the
        // number becomes a tel: URI, e.g. 12345 gives tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String path = "tel:" + phoneNumber;
        intent.setData(Uri.parse(path));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        menu.context.startActivity(intent);
    }
}
