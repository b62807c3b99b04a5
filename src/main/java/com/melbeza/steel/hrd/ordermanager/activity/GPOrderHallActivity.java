/*
 * Shows a paged, pull-to-refresh list of public orders that are always queried with the gp flag
 * set, together with a filter popup and a search entry. onCreate builds the views, starts the
 * company-list request and requests page 1, and each page response goes to a
 * GpOrderHallPageCallback built with that page number. showResult and updateHeader finish a load:
 * they close the dialog and decide whether the exception header is shown. One OrderQueryParam is
 * kept for the life of the activity. applyFilter and requestPage both mutate it, so every page
 * request carries the latest filter.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.R;
import com.melbeza.steel.adapter.GrabOrderHallAdapter;
import com.melbeza.steel.areafilter.OrderHallApi;
import com.melbeza.steel.areafilter.SelectAreaPopup;
import com.melbeza.steel.hrd.demand.GrabOrderSearchActivity;
import com.melbeza.steel.hrd.demand.model.FilterInfo;
import com.melbeza.steel.hrd.ordermanager.model.GPSteelWorkModel;
import com.melbeza.steel.hrd.ordermanager.model.OrderQueryParam;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.view.ListExceptionView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GPOrderHallActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as the page size on every request, because requestPage always writes it into param.
     */
    public static final int PAGE_SIZE = 10;

    LRecyclerView listView;
    LRecyclerViewAdapter adapter;
    GrabOrderHallAdapter adapterImpl;

    /**
     * Backing list handed to the adapter in initViews; its size alone decides whether the
     * exception header is shown.
     */
    List<PublicOrderInfo> orders = new ArrayList<>();
    List<GPSteelWorkModel> companies = new ArrayList<>();
    /**
     * Set to true by applyFilter; nothing in this class resets it.
     */
    boolean areaChange;
    /**
     * The single query object reused for all requests. Filter fields keep their values until
     * applyFilter overwrites them, while page, page size and the gp flag are rewritten by each
     * requestPage call.
     */
    private OrderQueryParam param = new OrderQueryParam();
    private SelectAreaPopup areaPopup;
    /**
     * Starts at 1 and is reset to 1 by applyFilter; onCreate passes it as the first page to load.
     */
    int page = 1;
    LoadingFooter footerView;
    ListExceptionView exceptionView;
    Dialog dlg;

    private static final int NEW_INQUIRY_REQUEST = 1;

    /**
     * The company list is loaded asynchronously and handled in GPSteelWorkCallback, not here.
     */
    private void loadCompanies() {
        ImNetService areaService = ServiceFactory.create(ImNetService.class);
        areaService.getSourcingCompanyList(ApiEndpoints.SOURCING_COMPANY_LIST, "wkvidlist")
                .enqueue(new GPSteelWorkCallback(this));
    }

    /**
     * Rebuilds a saved company selection from a JSON string in default preferences and appends it
     * to companies. A missing or empty string, or a null or empty parsed list, leaves companies
     * unchanged. Entries are appended rather than replaced, so calling this twice adds the same
     * companies twice.
     */
    final void restoreCompanySelection() {
        String selectedList = PreferenceStore.getDefaultInstance(this).getString(
                "local_gp_order_company_select", "");
        if (!TextUtils.isEmpty(selectedList)) {
            com.google.gson.Gson converter = new com.google.gson.Gson();
            // Gson needs the full generic list type, not a raw List class, to build
            // GPSteelWorkModel elements; GPSteelWorkListType supplies that type.
            Type type = new GPSteelWorkListType(this).getType();
            List<GPSteelWorkModel> steelWorkModels = converter.fromJson(selectedList, type);
            if (steelWorkModels != null && steelWorkModels.size() > 0) {
                companies.addAll(steelWorkModels);
            }
        }
    }

    private void bindScrollListener() {
        listView.setLScrollListener(new GPOrderScrollListener(this));
    }

    private void initViews() {
        // The loading dialog opens before the first request and stays up until showResult
        // dismisses it, or applyFilter shows it again.
        dlg = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
        dlg.show();

        TextView orderText = (TextView) findViewById(R.id.search_text);
        orderText.setText("输入品名/材质/规格/钢厂/采购商");
        orderText.setOnClickListener(this);

        ImageView filterView = (ImageView) findViewById(R.id.filter_view);
        filterView.setOnClickListener(this);

        listView = (LRecyclerView) findViewById(R.id.list_view);
        adapterImpl = new GrabOrderHallAdapter<>(this, orders);
        adapterImpl.setItemStyle(3);
        adapter = new LRecyclerViewAdapter(this, adapterImpl);
        listView.setAdapter(adapter);

        LinearLayoutManager gm = new LinearLayoutManager(this);
        listView.setLayoutManager(gm);
        listView.setRefreshProgressStyle(22);
        listView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        bindScrollListener();

        // Inflated with the list as parent only for layout params and not attached; updateHeader
        // adds it as a header only while orders is empty.
        exceptionView = (ListExceptionView) LayoutInflater.from(this).inflate(
                R.layout.list_exception_view, listView, false);
        exceptionView.setRefreshListener(new GPOrderHallRetryListener(this));

        adapter.setOnItemClickListener(new GPOrderItemClickListener(this));
        listView.setAdapter(adapter);

        footerView = new LoadingFooter(this);
    }

    /**
     * Reload path for pull-to-refresh and retry. It drops the error header, puts the footer back
     * to Normal from any end or loading state, and reloads page 1 with the current filter. The
     * adapter null check covers calls made before initViews has built it.
     */
    final void refreshList() {
        if (adapter != null) {
            adapter.removeHeaderView(exceptionView);
        }
        RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
        requestPage(1);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. The filter popup is built on the first click and
        // then reused, so its gp flag, companies and listener are set only once.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.filter_view:
                UmengTracker.trackFilterClick();
                if (areaPopup == null) {
                    areaPopup = new SelectAreaPopup(this);
                    areaPopup.setGpQueryFlag(true);
                    areaPopup.setCompanies(companies);
                    areaPopup.setListener(new GpOrderHallFilterCallback(this));
                }
                areaPopup.show();
                break;
            case R.id.search_text:
                UmengTracker.trackSearchClick();
                Intent intent = new Intent(this, GrabOrderSearchActivity.class);
                // Tells the search screen to run in gp mode.
                intent.putExtra("extra_is_gp_flag", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gp_order_hall);
        initViews();
        loadCompanies();
        // page is still 1 here, so the first request is for page 1.
        requestPage(page);
    }

    /**
     * Writes paging and the gp flag into the shared param and then loads. The callback gets
     * nextPage so the response handler knows which page the result belongs to.
     */
    void requestPage(int nextPage) {
        param.setPage(nextPage);
        param.setPageSize(PAGE_SIZE);
        param.setGpQueryFlag(true);
        OrderHallApi.loadPublicOrders(this, param, new GpOrderHallPageCallback(this, nextPage));
    }

    /**
     * Copies every filter value into the shared param. A null filterInfo clears the virtual id,
     * and an empty amountRange clears both the range and the unit. For example, amountRange ""
     * with unit "t" stores "" for both, so an earlier range is not kept. It then resets paging,
     * shows the loading dialog and reloads page 1.
     */
    final void applyFilter(String province, boolean authBuyer,
                           String demandStatus, String purchase,
                           FilterInfo filterInfo, String sortFlag,
                           List<String> catThreeIds, String amountRange, String unit) {
        param.setProvince(province);
        param.setAuthBuyer(authBuyer);
        param.setDemandStatus(demandStatus);
        param.setSortFlag(sortFlag);
        param.setCat3DisList(catThreeIds);
        param.setPurchaseDisplay(purchase);
        if (filterInfo != null) {
            param.setVirtualId(filterInfo.getId());
        } else {
            param.setVirtualId("");
        }
        if (!TextUtils.isEmpty(amountRange)) {
            param.setAmountRange(amountRange);
            param.setUnit(unit);
        } else {
            param.setAmountRange("");
            param.setUnit("");
        }
        areaChange = true;
        page = 1;
        RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
        dlg.show();
        requestPage(1);
    }

    /**
     * Common finish step for a load. It returns at once when the base class's resetTouchState()
     * returns true. Otherwise it shows desc, stops the refresh animation, closes the dialog and,
     * only when the list is empty, shows the network or the response error view depending on
     * isNetWork.
     */
    final void showResult(boolean isNetWork, String desc) {
        if (resetTouchState()) {
            return;
        }
        ToastUtils.showToastOnce(this, desc);
        listView.refreshComplete();
        if (dlg.isShowing()) {
            DialogUtils.dismissDialog(dlg);
        }
        listView.setVisibility(View.VISIBLE);
        if (orders.size() == 0) {
            if (isNetWork) {
                exceptionView.showNetError();
            } else {
                exceptionView.showRepError();
            }
        }
        updateHeader();
        // The footer goes back to Normal only from Loading, so a TheEnd state set by the page
        // callback is kept.
        if (RecyclerViewStateUtils.getFooterViewState(listView) == LoadingFooter.State.Loading) {
            RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
        }
    }

    /**
     * Removing before adding keeps the exception view from being added twice. It is a header only
     * while orders is empty, and the adapter is refreshed in both cases.
     */
    final void updateHeader() {
        if (orders.size() == 0) {
            adapter.removeHeaderView(exceptionView);
            adapter.addHeaderView(exceptionView);
        } else {
            adapter.removeHeaderView(exceptionView);
        }
        adapter.notifyDataSetChanged();
    }

    private void reserved() {}
}
