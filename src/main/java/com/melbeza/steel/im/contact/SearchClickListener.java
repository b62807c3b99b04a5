/*
 * Records a tracking event, then opens the shared SearchActivity from the contacts fragment,
 * passing "from_friend" and an empty string.
 */
package com.melbeza.steel.im.contact;

import android.view.View;

import com.melbeza.steel.im.conversation.SearchActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class SearchClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    SearchClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackSearchEntryClick();
        SearchActivity.start(fragment.getActivity(), "from_friend", "");
    }
}
