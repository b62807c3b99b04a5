/*
 * Clears the activity's searchDialog once the loading dialog closes, so onPause does not cancel a
 * dialog that is already gone.
 */
package com.melbeza.steel.im.contact;

import android.content.DialogInterface;

class SearchDismissListener implements DialogInterface.OnDismissListener {
    final SearchFriendActivity activity;

    SearchDismissListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.searchDialog = null;
    }
}
