/*
 * Fragment that lists a supplier's goods page by page. onCreate reads member_id from the
 * arguments. onCreateView builds the list, shows a loading dialog and requests page 1. Each
 * response goes to SupplierGoodsFragmentCallback, which appends to goods, advances page and calls
 * refreshAdapter. onDestroy cancels the stored request.
 */
package com.melbeza.steel.hrd.supplier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.hrd.supplier.model.SupplierGoodsInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SupplierGoodsFragment extends BaseFragment {
    public static final int FIRST_PAGE = 1;

    XRecyclerView goodsList;
    /**
     * The next page to request; the callback sets it to the loaded page plus one, but only when
     * that page returned items.
     */
    int page = FIRST_PAGE;
    private SupplierGoodsAdapter adapter;
    private Call<BaseModelIM<SupplierGoodsInfo>> request;
    List<SupplierGoodsInfo.FatherListBean> goods = new ArrayList<>();
    LoadingDialogHelper loadingDialog;
    ListExceptionView errorView;
    private String memberId;

    /**
     * Creates and attaches the adapter on the first load that has items, and afterwards only
     * notifies it, since the adapter shares the goods list.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new SupplierGoodsAdapter(getActivity(), goods);
            goodsList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberId = getArguments().getString("member_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplier_goods_info, container, false);
        initViews(view);
        // Resetting these when the view is rebuilt makes the next successful load attach a new
        // adapter to the new list view, instead of notifying one bound to the old view.
        adapter = null;
        page = FIRST_PAGE;
        loadingDialog.show(getActivity(), "加载中");
        loadPage(page);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Each call overwrites request, so onDestroy can cancel only the most recent call.
     */
    void loadPage(int page) {
        request = ServiceFactory.create(ImNetService.class).getSupplierGoodsData(
                ApiEndpoints.SUPPLIER_DETAIL_PRODUCT_URL,
                AccountHelper.getInstance(getContext()).getLoginKey(), memberId, page);
        request.enqueue(new SupplierGoodsFragmentCallback(this, page));
    }

    private void initViews(View rootView) {
        loadingDialog = new LoadingDialogHelper();
        errorView = rootView.findViewById(R.id.error_view);

        goodsList = (XRecyclerView) rootView.findViewById(R.id.supplier_goods_list);
        // Pull-to-refresh is disabled, so after the first page, loads come from load-more.
        goodsList.setPullRefreshEnabled(false);
        goodsList.setLoadingMoreProgressStyle(22);
        goodsList.setFootViewText("正在加载中…", "-已到达页面最底部了-");
        goodsList.setLoadingListener(new SupplierGoodsLoadingListener(this));
    }

}
