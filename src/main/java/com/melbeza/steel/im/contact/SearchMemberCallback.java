/*
 * Finishes a member search. Every outcome dismisses the loading dialog, and a non-empty result
 * opens the found member's profile.
 */
package com.melbeza.steel.im.contact;

import android.app.Dialog;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.MemberInfo;
import com.melbeza.steel.im.userinformation.UserProfileActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;

class SearchMemberCallback extends BaseModelIMCallback<BaseModelIM<List<MemberInfo>>, List<MemberInfo>> {
    final SearchFriendActivity activity;
    final Dialog dialog;

    SearchMemberCallback(SearchFriendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFail(String code) {
        DialogUtils.dismiss(dialog);
        super.onFail(code);
    }

    @Override
    public void onFailure(Call<BaseModelIM<List<MemberInfo>>> call, Throwable t) {
        DialogUtils.dismiss(dialog);
        // A cancelled call, as after onPause or a dialog cancel, fails without a toast. Any other
        // failure shows the network error string.
        if (!call.isCanceled()) {
            ToastUtils.showToastOnce(activity, activity.getString(R.string.network_exception));
        }
    }

    @Override
    public void onSuccess(List<MemberInfo> data) {
        DialogUtils.dismiss(dialog);
        // Null or empty data shows the no-result hint and hides the search hint. Otherwise only
        // the first match is opened, so with two members only the first one's profile appears.
        if (null == data || data.size() <= 0) {
            activity.noResultHint.setVisibility(View.VISIBLE);
            activity.searchHint.setVisibility(View.GONE);
            return;
        }
        String memberId = data.get(0).memberId;
        UserProfileActivity.startProfile(activity, memberId);
    }
}
