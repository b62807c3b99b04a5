/*
 * Receives one page of the fragment's inquiry list request and passes the outcome back to
 * InquireListFragment. It clears the fragment's call field when the request ends and drops results
 * once the fragment has no activity.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.hrd.my_inquire.model.GetMyInquiresResult;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import retrofit2.Call;
import retrofit2.Response;

class InquireListCallback extends ResultCallback<BaseModelIM<GetMyInquiresResult>, GetMyInquiresResult> {
    final InquireListFragment fragment;
    final int page;

    InquireListCallback(InquireListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(GetMyInquiresResult item) {
        // A result that arrives after the fragment is detached is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.onPageResult(page, item);
    }

    @Override
    public void onFailure(Call<BaseModelIM<GetMyInquiresResult>> call, Throwable cause) {
        fragment.call = null;
        // A canceled call is not shown as an error. The footer is reset with an unreachable
        // totalPage, so it returns to Normal.
        if (call.isCanceled()) {
            fragment.updateFooterState(page, Integer.MAX_VALUE);
            return;
        }
        super.onFailure(call, cause);
    }

    @Override
    public void onResponse(Call<BaseModelIM<GetMyInquiresResult>> call, Response<BaseModelIM<GetMyInquiresResult>> response) {
        fragment.call = null;
        super.onResponse(call, response);
    }

    @Override
    public void onReqFailure(String code, String errMsg, GetMyInquiresResult result) {
        if (fragment.getActivity() == null) {
            return;
        }
        // true marks a failure reported by the server; onFail passes false, so the fragment can
        // pick server or network wording.
        fragment.handlePageError(page, true);
    }

    @Override
    public void onFail(String code, GetMyInquiresResult result) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.handlePageError(page, false);
    }
}
