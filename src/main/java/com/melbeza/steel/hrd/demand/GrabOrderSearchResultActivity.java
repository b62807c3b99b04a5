/*
 * Shows paged search results for public orders. The keyword and launch options arrive in the
 * intent, are copied into one shared OrderQueryParam, and OrderHallApi is asked for each page of
 * the orders list that backs the list adapters. A filter popup, built on first use, feeds the
 * user's choices back through applyFilter, which resets paging and requests page one.
 * onLoadFinished stops the spinner, empties the list when a pending clear is set, and shows or
 * hides the empty-state header. When the smart push flag is set, a saved company selection is
 * restored from preferences or, when what is saved parses to an empty list, loaded from the
 * network.
 */
package com.melbeza.steel.hrd.demand;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.R;
import com.melbeza.steel.adapter.GrabOrderHallAdapter;
import com.melbeza.steel.areafilter.OrderHallApi;
import com.melbeza.steel.areafilter.SelectAreaPopup;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.hrd.demand.model.FilterInfo;
import com.melbeza.steel.hrd.ordermanager.model.GPSteelWorkModel;
import com.melbeza.steel.hrd.ordermanager.model.OrderQueryParam;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.view.ListExceptionView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */

public class GrabOrderSearchResultActivity extends BaseActivity {

    /**
     * Intent extra keys read by parseIntent, both for the launching intent and for any intent
     * later delivered through onNewIntent.
     */
    public static final String EXTRA_SEARCH_KEY = "search_key";
    public static final String EXTRA_VIRTUAL_ID = "virtualId";
    public static final String EXTRA_SEARCH_FROM = "search_from";
    public static final String EXTRA_IS_GP_FLAG = "extra_is_gp_flag";

    /**
     * 公单结果
     */
    List<PublicOrderInfo> orders = new ArrayList<>();
    /**
     * 智能推单WKV列表
     */
    List<GPSteelWorkModel> gpWorkModels = new ArrayList<>();
    /**
     * 搜索结果列表
     */
    GrabOrderHallAdapter resultAdapter;
    /**
     * Wraps resultAdapter so the list can carry exceptionView as a header and the loading footer;
     * refreshHeader notifies through this wrapper.
     */
    LRecyclerViewAdapter listAdapter;
    ListExceptionView exceptionView;
    LRecyclerView listView;
    LoadingFooter footer;
    View headerView;
    View loadingView;
    /**
     * Rotation animator for loadingView; each loadSearchResults call cancels the previous one
     * before building a new one, so two infinite animations never run together.
     */
    ObjectAnimator loadingAnimator;
    /**
     * Set to true in onLoadFinished once a load result has been handled.
     */
    boolean dataLoaded;
    /**
     * Reset to 1 by applyFilter; requestPage takes its page from its argument, not from this
     * field.
     */
    int pageNumber = 1;
    /**
     * 设置是否需要清空列表
     */
    boolean pendingClear;
    /**
     * Created on first need by ensureFilterDialog and released in onDestroy.
     */
    SelectAreaPopup filterDialog;
    /**
     * One query object reused for every request, so each setter changes what the next requestPage
     * sends.
     */
    OrderQueryParam queryParam = new OrderQueryParam();
    /**
     * 搜索框
     */
    private TextView searchText;
    /**
     * 搜索关键字
     */
    private CharSequence searchKey;
    /**
     * 须求ID
     */
    private String virtualId = "";
    /**
     * 判断从哪里进入搜索界面,如systemmessage和attentionBuyer
     */
    private CharSequence searchFrom;
    /**
     * Stored in onCreate only after initViews has run; loadSearchResults returns early while it is
     * null, and onNewIntent does not replace it.
     */
    private Intent launchIntent;
    /**
     * 智能推单刷单筛选标识
     */
    private boolean isGpOrder;
    boolean noMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graborder_searchresult);
        // Views must exist before the first load, because loadSearchResults writes into searchText
        // and notifies listAdapter.
        initViews();
        launchIntent = getIntent();
        parseIntent(launchIntent);
        loadSearchResults();

        // The saved company selection is loaded into gpWorkModels after the first request has
        // already been sent.
        if (isGpOrder) {
            restoreCompanySelection();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup and the infinite spinner are stopped so neither keeps working after the
        // activity is gone.
        if (filterDialog != null) {
            filterDialog.release();
        }
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }

    @Override
    protected void onTitleButtonClicked(int id) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new search overwrites the keyword and flags, then reloads from page one.
        parseIntent(intent);
        loadSearchResults();
    }

    /**
     * Missing string extras become null and isGpOrder defaults to false; each call overwrites all
     * four fields, so nothing from an earlier intent carries over.
     */
    private void parseIntent(Intent intent) {
        searchKey = intent.getCharSequenceExtra(EXTRA_SEARCH_KEY);
        virtualId = intent.getStringExtra(EXTRA_VIRTUAL_ID);
        searchFrom = intent.getCharSequenceExtra(EXTRA_SEARCH_FROM);
        isGpOrder = intent.getBooleanExtra(EXTRA_IS_GP_FLAG, false);
    }

    /**
     * 根据当前身份设置发询价按钮
     */
    private void setupSendInquiryButton() {
        String userId = AccountHelper.getInstance(getApplicationContext()).getUserId();

        PreferenceStore defaultStore = PreferenceStore.getInstance(this);
        // The identity stored for the current user decides the button; with no stored value it
        // falls back to buyer, so the button is shown.
        String identityType = defaultStore.getString(PrefKeys.localHomePageStatusKey(userId), "buyer");

        TextView sendInquiry = (TextView) this.findViewById(R.id.grab_order_searchresult_sendInquiry);
        if (!TextUtils.isEmpty(identityType)) {
            if (identityType.equals("buyer")) {
                sendInquiry.setVisibility(View.VISIBLE);
                sendInquiry.setOnClickListener(new CreateOrderClickListener(this));
            } else if (identityType.equals("seller")) {
                sendInquiry.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The popup is given the current keyword and demand id before every show, so it follows
        // the latest search after onNewIntent.
        if (v.getId() == R.id.filter_view) {
            ensureFilterDialog();
            filterDialog.setSearchContent(searchKey.toString());
            filterDialog.setVirtualId(virtualId);
            filterDialog.show();
        }
    }

    private void initViews() {
        ImageView back = (ImageView) findViewById(R.id.back_iv);
        back.setOnClickListener(new ResultFinishClickListener(this));

        listView = (LRecyclerView) findViewById(R.id.list_view);
        resultAdapter = new GrabOrderHallAdapter(this, orders);
        // 列表样式
        resultAdapter.setItemStyle(3);
        listAdapter = new LRecyclerViewAdapter(this, resultAdapter);
        listView.setAdapter(listAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);

        // Inflated without attaching; refreshHeader adds it as a list header only while orders is
        // empty.
        exceptionView = (ListExceptionView) LayoutInflater.from(this).inflate(R.layout.list_exception_view, listView, false);
        exceptionView.setRefreshListener(new ListRetryListener(this));
        listView.setRefreshProgressStyle(22);
        listView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        setupScrollListener();
        // Pull-to-refresh is disabled for this screen.
        listView.setPullRefreshEnabled(false);
        listAdapter.setOnItemClickListener(new OrderItemClickListener(this));
        // Its state is set back to Normal by applyFilter, and by onLoadFinished when it was
        // Loading.
        footer = new LoadingFooter(this);
        RecyclerViewUtils.setFooterView(listView, footer);
        headerView = View.inflate(this, R.layout.grab_order_hall_header_layout, null);
        headerView.setTag(20);

        findViewById(R.id.filter_view).setOnClickListener(this);
        searchText = (TextView) findViewById(R.id.search_text);
        searchText.setOnClickListener(new OpenSearchClickListener(this));

        setupSendInquiryButton();
    }

    private void setupScrollListener() {
        listView.setLScrollListener(new SearchScrollListener(this));
    }

    /**
     * Starts a fresh search from the current fields: spins the loading view, resets queryParam to
     * the keyword, empties the list, then either applies the system-message default filter or
     * requests page one.
     */
    private void loadSearchResults() {
        if (launchIntent == null) {
            return;
        }

        loadingView = findViewById(R.id.loadding_view);
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        // One full turn every 1500 ms, repeated at constant speed until onLoadFinished or
        // onDestroy cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0.0f, 360.0f).setDuration(1500);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.start();
        searchText.setText(searchKey);
        // The keyword is set after clearData, so clearData cannot erase it.
        queryParam.clearData();
        queryParam.setSearchContent(searchKey.toString());

        // Old rows are dropped at once, so the previous keyword's results are not shown while the
        // new page loads.
        orders.clear();
        listAdapter.notifyDataSetChanged();

        // 系统通知查询
        if (TextUtils.equals(searchFrom, "systemmessage")) {
            // From a system message, the search goes through applyFilter with every filter empty
            // and sort flag quoteEndTime, and applyFilter itself requests page one; the popup is
            // created now so its default sort can be set to rb2.
            applyFilter("", false, "",
                    "", null, "quoteEndTime",
                    new ArrayList<String>(), "", "");
            ensureFilterDialog();
            if (filterDialog != null) {
                filterDialog.setDefaultSort("rb2");
            }
            // 根据关注买家搜索
        } else if (TextUtils.equals(searchFrom, "attentionBuyer")) {
            // 筛选关键字为空，WKV不为空为查询
            if (TextUtils.isEmpty(searchKey) && !TextUtils.isEmpty(virtualId)) {
                queryParam.setVirtualId(virtualId);
            }
            // The followed-buyer and default paths both request page one without touching the
            // filter fields.
            requestPage(1);
        } else {
            requestPage(1);
        }
    }

    /**
     * Builds the popup only once; the smart push flag and company list are set only at creation,
     * so a later change of isGpOrder through onNewIntent is not passed to a popup that already
     * exists.
     */
    private void ensureFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new SelectAreaPopup(this);
            filterDialog.setGpQueryFlag(isGpOrder);
            if (isGpOrder) {
                filterDialog.setCompanies(gpWorkModels);
            }
            filterDialog.setListener(new SearchFilterListener(this));
        }
    }

    /**
     * Reads the saved company list as JSON from default preferences. An empty stored string does
     * nothing; a string that parses to null or to an empty list starts a network load of the
     * companies instead.
     */
    private void restoreCompanySelection() {
        PreferenceStore gps = PreferenceStore.getDefaultInstance(this);
        String selectCompaniesJsonStr = gps.getString("local_gp_order_company_select", "");

        if (!TextUtils.isEmpty(selectCompaniesJsonStr)) {
            Gson converter = new Gson();
            // Only getType of SearchResultCallback is used here, as the target Type from which
            // Gson builds the list of GPSteelWorkModel.
            List<GPSteelWorkModel> gpSteelWorkModels = (List<GPSteelWorkModel>) converter.fromJson(selectCompaniesJsonStr,
                    new SearchResultCallback(this).getType());
            if (gpSteelWorkModels != null && gpSteelWorkModels.size() > 0) {
                gpWorkModels.addAll(gpSteelWorkModels);
            } else {
                loadSourcingCompanies();
            }
        }
    }

    /**
     * The call is enqueued, so this method returns before any reply arrives and SteelWorkCallback
     * handles the reply.
     */
    private void loadSourcingCompanies() {
        ServiceFactory.create(ImNetService.class)
                .getSourcingCompanyList(ApiEndpoints.OPTION_GET_ALT_URL, "wkvidlist")
                .enqueue(new SteelWorkCallback(this));
    }

    /**
     * Copies the popup's choices into queryParam and restarts from page one. Purchase display and
     * virtual id are written only in smart push mode, where a null filterInfo clears the id.
     * pendingClear asks the next onLoadFinished to empty orders, so the old rows stay visible
     * until then.
     */
    final void applyFilter(String province, boolean isAuthBuyer,
                           String demandStatus,
                           String purchaseDisplay,
                           FilterInfo filterInfo, String sortFlag,
                           List<String> category, String amountStart,
                           String amountEnd) {
        queryParam.setProvince(province);
        queryParam.setAuthBuyer(isAuthBuyer);
        queryParam.setDemandStatus(demandStatus);
        queryParam.setSortFlag(sortFlag);
        queryParam.setCat3DisList(category);

        // Example: amountStart "10" with amountEnd "x" stores range "10" and unit "x"; amountStart
        // "" clears both, whatever amountEnd holds.
        if (!TextUtils.isEmpty(amountStart)) {
            queryParam.setAmountRange(amountStart);
            queryParam.setUnit(amountEnd);
        } else {
            queryParam.setAmountRange("");
            queryParam.setUnit("");
        }

        //智能推单刷单
        if (isGpOrder) {
            queryParam.setPurchaseDisplay(purchaseDisplay);
            if (filterInfo != null) {
                queryParam.setVirtualId(filterInfo.getId());
            } else {
                queryParam.setVirtualId("");
            }
        }

        pendingClear = true;
        pageNumber = 1;
        //查看更多
        RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
        requestPage(1);
    }

    /**
     * 请求指定页的数据
     *
     * @param page
     */
    void requestPage(final int page) {

        // Page size is fixed at 10, and the smart push flag is written again on every request, so
        // it follows the latest parsed intent.
        queryParam.setPage(page);
        queryParam.setPageSize(10);
        // 标记是否为智能推单刷单
        queryParam.setGpQueryFlag(isGpOrder);
        // The result comes back asynchronously to OrderSearchCallback.
        OrderHallApi.loadPublicOrders(this, queryParam, new OrderSearchCallback(this));
    }

    /**
     * Shows exceptionView as the header exactly while orders is empty, for example after a search
     * with zero results, and removes it as soon as any order is present.
     */
    final void refreshHeader() {
        if (orders.size() == 0) {
            listAdapter.addHeaderView(exceptionView);
        } else {
            listAdapter.removeHeaderView(exceptionView);
        }
        listAdapter.notifyDataSetChanged();
    }

    final void onLoadFinished() {
        // Returns at once while the activity is finishing, so no view is touched during teardown.
        if (isFinishing()) {
            return;
        }
        // The first finished load swaps the spinner for the list; while the animator is not
        // running this step is skipped.
        if (loadingAnimator.isRunning()) {
            loadingAnimator.cancel();
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        dataLoaded = true;

        // The flag set by applyFilter empties orders here and is then reset, so only this one call
        // clears.
        if (pendingClear) {
            orders.clear();
            pendingClear = false;
        }

        refreshHeader();
        // 设置正在加载数据为Normal状态
        if (RecyclerViewStateUtils.getFooterViewState(listView) == LoadingFooter.State.Loading) {
            RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
        }
    }
}
