/*
 * Opens the profile of the user behind a friend-application row when the row is tapped. The member
 * id comes from the wrapped contact captured at construction, so each row needs its own listener
 * instance.
 */
package com.melbeza.steel.im.contact;

import android.content.Context;
import android.view.View;

import com.melbeza.imcore.lib.model.contact.ApplyFriendList;
import com.melbeza.steel.im.userinformation.UserProfileActivity;

class ApplyItemClickListener implements View.OnClickListener {
    final ApplyFriendsAdapter.ApplyViewHolder holder;
    final Context context;
    final ApplyFriendList.ApplyWrapper wrapper;

    ApplyItemClickListener(ApplyFriendsAdapter.ApplyViewHolder holder, Context context, ApplyFriendList.ApplyWrapper wrapper) {
        this.holder = holder;
        this.context = context;
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(final View v) {
        UserProfileActivity.startProfile(context, wrapper.getContact().getMemberId());
    }
}
