/*
 * Cancels the pending member-search call when its loading dialog is cancelled. A cancelled
 * Retrofit call reports onFailure with isCanceled true, so SearchMemberCallback shows no network
 * toast.
 */
package com.melbeza.steel.im.contact;

import android.content.DialogInterface;

import retrofit2.Call;

class SearchCancelListener implements DialogInterface.OnCancelListener {
    final SearchFriendActivity activity;
    final Call call;

    SearchCancelListener(SearchFriendActivity activity, Call call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        call.cancel();
    }
}
