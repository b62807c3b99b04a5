/*
 * Shows the buyer's own supplier list in a pull-to-refresh list, loading pages of 20 from the
 * server and switching between the list, a progress view and an empty or error view that is
 * inflated on first use. The first onResume registers a local broadcast receiver and loads page 1;
 * later resumes reload only when dirty is set. The suppliers list is shared by reference with the
 * adapter, so the list shows whatever is held there. The page callback, scroll listener, receiver
 * and retry listeners each hold a reference to this fragment.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.DPoint;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libview.ProgressView;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 邀请供应商页的我的供应商列表
 */
public class MySupplierFragment2 extends BaseFragment{
    private ViewGroup rootView;
    LRecyclerView recyclerView;
    private ProgressView progressView;
    private ViewStub emptyViewStub;
    private ListExceptionView exceptionView;
    SupplierAdapter adapter;
    LRecyclerViewAdapter wrapperAdapter;
    /**
     * The in-flight page request; at most one is kept, because requestSuppliers cancels the
     * previous one first.
     */
    Call call;

    // 当前页数
    int currentPage;
    boolean dirty;


    private boolean firstLoad = true;
    /**
     * Never reassigned: the adapter built in initViews holds this same list, so entries must be
     * added or removed in place for the list to see them.
     */
    final ArrayList<SupplierInfo> suppliers = new ArrayList<>();
    private SupplierContract.SupplierPresenter listener;
    DPoint location;

    /**
     * Registered on the first onResume and unregistered in onDestroy, so it stays registered
     * across pauses rather than per resume.
     */
    private BroadcastReceiver supplierChangeReceiver = new ResumeReceiver(this);

    // 第一页页码
    public static final int FIRST_PAGE = 1;

    /**
     * Must be called before onCreateView: initViews hands the current listener to the adapter
     * once, and a later call does not reach it.
     */
    public void setListener(SupplierContract.SupplierPresenter listener) {
        this.listener = listener;
    }

    /**
     * Distances are recomputed on the held suppliers even before the views exist; the adapter gets
     * the user position and is redrawn only once initViews has run, which is when wrapperAdapter
     * becomes non-null.
     */
    public void updateLocation(double lat, double lng) {
        location = new DPoint(lat, lng);
        SupplierAdapter.calculateDistances(location, suppliers);
        if (wrapperAdapter != null) {
            adapter.setUserLocation(lat, lng);
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * contains goes through SupplierInfo.equals, which matches by seller member id, so a different
     * instance of a listed supplier still triggers a full redraw; suppliers not in the list are
     * ignored.
     */
    public void updateSupplier(SupplierInfo supplier) {
        if (wrapperAdapter != null && suppliers.contains(supplier)) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing the field after cancel makes a repeat call, or onDestroy after the request
     * finished, do nothing.
     */
    private void cancelRequest() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * exceptionView stays null until the stub is first inflated, so there is nothing to hide
     * before then.
     */
    final void hideEmptyView() {
        if (exceptionView == null) {
            return;
        }
        exceptionView.setVisibility(View.GONE);
    }

    private void hideRecyclerView() {
        recyclerView.setVisibility(View.GONE);
    }

    final void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Runs once per root view, from onCreateView.
     */
    private void initViews(ViewGroup root) {
        recyclerView = (LRecyclerView) root.findViewById(R.id.recycler_view);
        emptyViewStub = (ViewStub) root.findViewById(R.id.empty_view_stub);
        progressView = (ProgressView) root.findViewById(R.id.progress_view);

        // The adapter receives the live suppliers list and the listener as set at this moment.
        adapter = new InviteListAdapter(this, getActivity(), listener, suppliers);
        final Context context = getContext();
        wrapperAdapter = new LRecyclerViewAdapter(context, adapter);

        recyclerView.setAdapter(wrapperAdapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        RecyclerViewUtils.setFooterView(recyclerView, new LoadingFooter(context));

        recyclerView.setLScrollListener(new SupplierScrollListener(this));
    }

    /**
     * A ViewStub can be inflated only once, so the first call inflates it (the inflated view shows
     * at once), drops the stub reference and attaches the retry and action listeners; later calls
     * only make the existing view visible again.
     */
    private void showEmptyView() {
        if(exceptionView == null){
            exceptionView = (ListExceptionView) emptyViewStub.inflate();
            emptyViewStub = null;

            exceptionView.setRefreshListener(new ErrorRetryListener(this));
            exceptionView.setActionListener(new AddPlatformListener(this));
        } else {
            exceptionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the spinner and reloads from page 1; hideProgress is the matching call that hides it.
     */
    final void refresh() {
        showProgress();
        requestSuppliers(FIRST_PAGE);
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("melbeza.intent.action.supplier_change_receiver");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(supplierChangeReceiver, filter);
    }

    /**
     * Asks for pageIndex with a page size of 20 and the stored login key; cancelling first keeps
     * only the latest request pending, and the callback is told which page it answers.
     */
    void requestSuppliers(final int pageIndex) {
        cancelRequest();

        call = ServiceFactory.create(ImNetService.class).getMySupplierList(
                ApiEndpoints.BUYER_SUPPLIER_LIST_URL, 20, pageIndex,
                AccountHelper.getInstance(getContext()).getLoginKey());
        call.enqueue(new SupplierPageCallback(this, pageIndex));
    }

    final void showRecyclerView() {
        hideEmptyView();
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and kept, so a later call returns the same root and adapter
        // without rebuilding them.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.invite_supplier_my_supplier_fragment, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done on the first onResume, and the pending request is
        // cancelled as the fragment goes away.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(supplierChangeReceiver);
        cancelRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on the first resume, or again once dirty is set. The flags are cleared before
        // refresh, so dirty set again while loading still triggers the next reload. The receiver
        // is registered only on the first load, not on every resume.
        if (firstLoad || dirty) {
            if (firstLoad) {
                registerReceiver();
            }
            firstLoad = false;
            dirty = false;
            refresh();
        }
    }

    /**
     * showEmptyView guarantees exceptionView is non-null before it is used here.
     */
    final void showNoData() {
        hideRecyclerView();
        showEmptyView();
        exceptionView.showEmptyResources(R.drawable.has_no_data_icon, R.string.no_my_supplier, 0, R.string.add_platform_supplier);
    }

    /**
     * repError true selects the response error look, false the network error look.
     */
    final void showErrorState(boolean repError) {
        hideRecyclerView();
        showEmptyView();
        if(repError){
            exceptionView.showRepError();
        }else{
            exceptionView.showNetError();
        }
    }

}
