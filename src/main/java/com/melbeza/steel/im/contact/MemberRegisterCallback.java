/*
 * Handles one page of the registered-member query for PhoneContactsActivity. Success and failure
 * both advance pageIndex and call queryCurrentPage, so paging goes on past a failed page. On
 * success, each returned member's non-empty id, nick and avatar are merged into the local entry
 * for that phone, and the entry is marked alreadyRegister.
 */
package com.melbeza.steel.im.contact;

import android.text.TextUtils;

import com.melbeza.steel.im.model.MemberInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

import java.util.List;

class MemberRegisterCallback extends BaseModelIMCallback<BaseModelIM<List<MemberInfo>>, List<MemberInfo>> {
    final PhoneContactsActivity activity;

    MemberRegisterCallback(PhoneContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        activity.pageIndex++;
        activity.queryCurrentPage();
    }

    @Override
    public void onSuccess(List<MemberInfo> memberInfoList) {
        activity.pageIndex++;
        if (memberInfoList != null && memberInfoList.size() > 0) {
            for (MemberInfo member : memberInfoList) {
                String phone = member.phone;
                String memberId = member.memberId;
                String nick = member.nick;
                String avatar = member.avatar;

                // Expects every returned phone to be a key in contactsByPhone already; a missing
                // key gives null here.
                MemberInfo preList = activity.contactsByPhone.get(phone);
                if (!TextUtils.isEmpty(memberId)) {
                    preList.memberId = memberId;
                }
                if (!TextUtils.isEmpty(nick)) {
                    preList.nick = nick;
                }
                if (!TextUtils.isEmpty(avatar)) {
                    preList.avatar = avatar;
                }
                preList.state = MemberInfo.ContactStatus.alreadyRegister;
                // The same object goes back under the same key, so the map's contents stay as they
                // were.
                activity.contactsByPhone.put(phone, preList);
            }

            // The visible list is refreshed per page only during the first load, and only when the
            // page returned members.
            if (activity.isFirstLoad) {
                activity.refreshContacts();
            }
        }
        activity.queryCurrentPage();
    }
}
