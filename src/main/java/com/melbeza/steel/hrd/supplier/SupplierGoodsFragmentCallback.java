/*
 * Handles the result of one goods page request for SupplierGoodsFragment and remembers which page
 * was asked for. Each path first returns if the fragment has no activity or it is finishing, then
 * dismisses the loading dialog. Success appends the page's items to the fragment's goods and
 * advances its page. Failures only end the list's refresh or load-more state and pass the message
 * to the base callback.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.model.SupplierGoodsInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class SupplierGoodsFragmentCallback extends SimpleResultCallback<SupplierGoodsInfo> {
    final SupplierGoodsFragment fragment;
    final int page;

    SupplierGoodsFragmentCallback(SupplierGoodsFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(SupplierGoodsInfo data) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.loadingDialog.dismiss();

        if (page == SupplierGoodsFragment.FIRST_PAGE) {
            fragment.goodsList.refreshComplete();

            // On page 1, old goods are cleared only when the new response has items. An empty
            // first response keeps any existing rows, and the empty view is shown only if there
            // were none.
            if (data!= null  && data.getFatherListBean().size() > 0) {
                fragment.goods.clear();
            } else if(fragment.goods.size() <=0) {
                fragment.goodsList.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.errorView.showEmptyText(R.drawable.has_no_data_icon, R.string.no_goods_info);
            }
        }
        if (data!=null && data.getFatherListBean().size() > 0) {
            // Example: after page 2 returns items, the next load-more asks for page 3; an empty
            // page leaves page unchanged, so the same page is asked for again.
            fragment.page = page + 1;
            fragment.goods.addAll(data.getFatherListBean());
            // Once the current page reaches the total page count, the footer switches to its
            // no-more state instead of just ending the load.
            if (data.getCurrentPage() >= data.getTotalPages()) {
                fragment.goodsList.setNoMore(true);
            } else {
                fragment.goodsList.loadMoreComplete();
            }
            fragment.refreshAdapter();
        } else {
            // No items came back: the load-more spinner is stopped, and no-more is set only when
            // the server reports the last page.
            fragment.goodsList.loadMoreComplete();
            if (data != null && data.getCurrentPage() >= data.getTotalPages()) {
                fragment.goodsList.setNoMore(true);
            }
        }
    }

    @Override
    public void onFail(String msg, SupplierGoodsInfo data) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.loadingDialog.dismiss();
        endLoadingWithMessage(msg, data);
    }

    @Override
    public void onReqFailure(String errorNo, String failure, SupplierGoodsInfo data) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.loadingDialog.dismiss();
        endLoadingWithMessage(failure, data);
    }

    private void endLoadingWithMessage(String message, SupplierGoodsInfo data) {
        if (page == SupplierGoodsFragment.FIRST_PAGE) {
            fragment.goodsList.refreshComplete();
        } else {
            fragment.goodsList.loadMoreComplete();
        }
        // Calls the base onFail directly, so the base failure handling gets the message chosen by
        // each caller, including the failure text from onReqFailure.
        super.onFail(message, data);
    }
}
