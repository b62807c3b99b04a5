/*
 * Records a tracking event, then opens SearchFriendActivity, where a member is looked up by mobile
 * number, from the add-contact activity.
 */
package com.melbeza.steel.im.contact;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class OpenSearchClickListener implements View.OnClickListener {
    final AddContactActivity activity;

    OpenSearchClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackOpenSearch();
        activity.startActivity(new Intent(activity, SearchFriendActivity.class));
    }
}
