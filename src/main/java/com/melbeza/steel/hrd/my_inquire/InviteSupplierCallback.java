/*
 * Handles the reply to inviting a supplier from a recommendation card. Failures become centered
 * toasts, and success opens the inquiry detail-and-quote screen for the invited demand.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class InviteSupplierCallback extends ResultCallback<BaseModelIM<String>, String> {
    final InquireQuoteAdapter.RecommendCardHolder holder;
    final long demandId;

    InviteSupplierCallback(InquireQuoteAdapter.RecommendCardHolder holder, long demandId) {
        this.holder = holder;
        this.demandId = demandId;
    }

    @Override
    public void onReqFailure(String req, String errMsg, String result) {
        // The COUNT_INVITE_MSG code gets the invite-limit message. Otherwise the server's message
        // is shown if it is non-empty, falling back to a generic server error.
        if ("COUNT_INVITE_MSG".equals(req)) {
            ToastUtils.showCenterRes(holder.context, R.string.exceed_invite_count_limit, Toast.LENGTH_SHORT);
        } else if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.showCenterMessage(holder.context, errMsg, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showCenterRes(holder.context, R.string.server_error_try_later, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFail(String req, String result) {
        // Other failures use the base callback's handling.
        super.onFail(req, result);
    }

    @Override
    public void onSuccess(String result) {
        ToastUtils.showCenterRes(holder.context, R.string.has_been_invited, Toast.LENGTH_SHORT);
        /*
         *  邀请成功后直接进入询价报价页面
         * */
        Intent intent = new Intent(holder.context, InquireInfoAndQuoteActivity.class);
        // The demand id is passed boxed as a Long under demand_id.
        intent.putExtra("demand_id", Long.valueOf(demandId));
        holder.context.startActivity(intent);

    }
}
