/*
 * Result handler for loading the friend-request list into a NewFriendsFragment. On success it
 * stores the list on the fragment, redraws the adapter and uploads the first entry's time as the
 * last-read time. Errors and progress are ignored.
 */
package com.melbeza.steel.im.contact;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.contact.ApplyFriendList;

import java.util.List;

class ApplyListCallback implements IWxCallback {
    final NewFriendsFragment fragment;

    ApplyListCallback(NewFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String err) {

    }

    @Override
    public void onProgress(int progress) {

    }

    /**
     * 获取到业务对象，列表等。
     */
    @Override
    public void onSuccess(Object... args) {
        // Only the first argument is checked, and any other type is dropped with no effect. An
        // empty args array would throw here, and a null or empty wrapper list uploads nothing.
        if (args[0] instanceof ApplyFriendList) {
            ApplyFriendList applyFriendList = (ApplyFriendList) args[0];
            fragment.applyFriendList = applyFriendList;
            fragment.adapter.notifyDataSetChanged();
            List<ApplyFriendList.ApplyWrapper> applyWrapperList = fragment.applyFriendList.getWrapperList();
            if (applyWrapperList != null && applyWrapperList.size() > 0) {
                // 以第一条的时间更新已读时间。
                fragment.contactManager.uploadLastReadTime(applyWrapperList.get(0).getDateline());
            }
        }
    }
}
