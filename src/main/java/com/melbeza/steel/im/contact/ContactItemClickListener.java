package com.melbeza.steel.im.contact;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.userinformation.UserProfileActivity;

/**
 * Opens a friend's profile when a contact row is tapped, recording a tracking event first.
 */
class ContactItemClickListener implements OnItemClickListener {
    final ContactFragment fragment;

    ContactItemClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Taps are ignored while the fragment is unavailable, while its friends list is null, or
        // when the entry at that position is null. The position indexes friends directly.
        if (!fragment.isUnavailable() && fragment.friends != null) {
            if (fragment.friends.get(position) == null) {
                return;
            }
            UmengTracker.trackContactItemClick();
            UserProfileActivity.startProfile(fragment.getActivity(), fragment.friends.get(position).getMemberId());
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
