package com.melbeza.steel.hrd.ordermanager.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.R;
import com.melbeza.steel.adapter.MyOrderAdapter;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfo;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedParamInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the seller's quoted-order manager. The tab key comes under "param" (the flag of
 * {@link MyOrderedParamInfo}); "show_progress" shows the loading layout for the first load.
 */
public class OrderListFragment extends Fragment {
    static final int PAGE_SIZE = 10;

    String param;
    boolean isGpOrder;
    int page = 1;
    final List<MyOrderedManagerInfo> orders = new ArrayList<>();

    LRecyclerView listView;
    LRecyclerViewAdapter adapter;
    LoadingFooter loadingFooter;
    ListExceptionView exceptionView;
    View loadingLayout;
    View completeSettingView;
    View closeHintView;
    View toCompleteText;
    TextView hintText;
    boolean completeQuoteSettingClosed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.order_list_fragment_layout, container, false);
        param = getArguments() == null ? null : getArguments().getString("param");
        completeQuoteSettingClosed = PreferenceStore.getDefaultInstanceCompat(getActivity())
                .getBoolean("is_close_complete_quote_setting", false);

        loadingLayout = root.findViewById(R.id.loading_layout);
        completeSettingView = root.findViewById(R.id.complete_setting);
        closeHintView = root.findViewById(R.id.close_hint);
        closeHintView.setOnClickListener(new CloseQuoteSettingClickListener(this));
        toCompleteText = root.findViewById(R.id.to_complete);
        hintText = (TextView) root.findViewById(R.id.hint_text);

        listView = (LRecyclerView) root.findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LRecyclerViewAdapter(getActivity(), new MyOrderAdapter(getActivity(), orders));
        listView.setAdapter(adapter);
        listView.setLScrollListener(new ScrollLoadListener(this));
        loadingFooter = new LoadingFooter(getActivity());

        exceptionView = (ListExceptionView) inflater.inflate(R.layout.list_exception_view, listView, false);
        exceptionView.setRefreshListener(new RetryRefreshListener(this));
        exceptionView.setActionListener(new GoToHallClickListener(this));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null && getArguments().getBoolean("show_progress", false)) {
            getArguments().putBoolean("show_progress", false);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        resetAndReload();
    }

    final void resetAndReload() {
        page = 1;
        loadOrders(page);
    }

    final void loadOrders(int pageIndex) {
        MyOrderedParamInfo infoRequest = new MyOrderedParamInfo();
        infoRequest.setPage(pageIndex);
        infoRequest.setPageSize(PAGE_SIZE);
        infoRequest.setFlag(param);
        infoRequest.setComplainCountFlag(true);
        infoRequest.setGpQueryFlag(isGpOrder);
        String params = new com.google.gson.Gson().toJson(infoRequest);
        ServiceFactory.create(ImNetService.class)
                .getMyOrderedList(ApiEndpoints.SELLER_DEMAND_LIST_URL,
                        AccountHelper.getInstance(getActivity()).getLoginKey(), params)
                .enqueue(new MyOrderedDemandCallback(this, pageIndex));
    }

    /**
     * Ends a failed load. With no rows the exception view shows the network or the server error;
     * with rows the footer goes back to normal so the next page can be tried again.
     */
    final void onLoadComplete(boolean isNetError) {
        loadingLayout.setVisibility(View.GONE);
        listView.refreshComplete();
        if (orders.size() == 0) {
            adapter.removeHeaderView(exceptionView);
            adapter.addHeaderView(exceptionView);
            if (isNetError) {
                exceptionView.showNetError();
            } else {
                exceptionView.showRepError();
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the complaint tip state unless the user has dismissed it (stored value 2).
     */
    final void resetComplaintTip() {
        PreferenceStore store = PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance);
        if (store.getInt("complaint_tip_key", 0) != 2) {
            store.putInt("complaint_tip_key", 0);
        }
    }
}
