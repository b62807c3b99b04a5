/*
 * Handles a tap on the contacts title bar's right-hand button. It records a tracking event first,
 * then starts AddContactActivity through the owning fragment, using the fragment's host activity
 * as context.
 */
package com.melbeza.steel.im.contact;

import android.content.Intent;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.Titlebar;

class AddContactTitlebarListener implements Titlebar.OnRightClickListener {
    final ContactFragment fragment;

    AddContactTitlebarListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        UmengTracker.trackAddContactClick();
        fragment.startActivity(new Intent(fragment.getActivity(), AddContactActivity.class));
    }
}
