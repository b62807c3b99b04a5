/*
 * Click handler for a phone-contact row's add button. It records an add-friend tracking event,
 * then opens the verification screen for that row's member id using the adapter's context.
 */
package com.melbeza.steel.im.contact;

import android.view.View;

import com.melbeza.steel.im.model.MemberInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

class AddFriendClickListener implements View.OnClickListener {
    final PhoneContactAdapter adapter;
    final MemberInfo member;

    AddFriendClickListener(PhoneContactAdapter adapter, MemberInfo member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackAddFriendClick();
        AddContactVerifyActivity.start(adapter.context, member.memberId);
    }
}
