/*
 * Click handler that closes the held SearchFriendActivity by calling its finish method when the
 * view is clicked.
 */
package com.melbeza.steel.im.contact;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SearchFriendActivity activity;

    BackClickListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
