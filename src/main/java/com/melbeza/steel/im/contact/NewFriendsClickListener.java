/*
 * Records a tracking event, then opens the new-friends screen from the contacts fragment. The
 * Intent uses the fragment's stored context field rather than getActivity.
 */
package com.melbeza.steel.im.contact;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class NewFriendsClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    NewFriendsClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackNewFriendsClick();
        Intent intent = new Intent(fragment.context, NewFriendsActivity.class);
        fragment.startActivity(intent);
    }
}
