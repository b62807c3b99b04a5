/*
 * Row click handler that opens the user profile for the row's member id only when the member's
 * state is not notRegister; clicks on notRegister rows do nothing.
 */
package com.melbeza.steel.im.contact;

import android.view.View;

import com.melbeza.steel.im.model.MemberInfo;
import com.melbeza.steel.im.userinformation.UserProfileActivity;

class ProfileClickListener implements View.OnClickListener {
    final PhoneContactAdapter adapter;
    final MemberInfo member;

    ProfileClickListener(PhoneContactAdapter adapter, MemberInfo member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        if (member.state != MemberInfo.ContactStatus.notRegister) {
            UserProfileActivity.startProfile(adapter.context, member.memberId);
        }
    }
}
