/*
 * Order search screen that loads results through OrderFilterRequest.filterOrders into a paged
 * LRecyclerView. For empty or failed results it swaps in a ListExceptionView inflated on first
 * use. onCreate reads the GP flag, builds a first-page model and runs an initial searchWithFilter.
 * Scrolling to the bottom and pull-to-refresh go through loadOrderPage, whose
 * MyOrderSearchCallback is told which page was requested. The filter dialog is created once and
 * shares filterOptions and orderRepository with this activity. Every request carries the GP query
 * flag when the screen was started with it.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.R;
import com.melbeza.steel.adapter.MyOrderAdapter;
import com.melbeza.steel.areafilter.OrderFilterRequest;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfo;
import com.melbeza.steel.hrd.ordermanager.model.SearchOrderListModel;
import com.melbeza.steel.hrd.ordermanager.view.OrderListFilterDialog;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListSearchActivity extends BaseActivity {
    public static final String GP_ORDER_FLAG_EXTRA = "isGpOrderFlag";
    private static final int INITIAL_PAGE = 1;
    /**
     * Package-visible so the callbacks built with this activity can reach the list state.
     */
    LRecyclerView recyclerView;
    private FrameLayout filterView;
    private TextView searchTimeText;
    EditText searchEdit;
    ImageView searchCloseButton;
    List<MyOrderedManagerInfo> orderList = new ArrayList<>();
    LoadingDialogHelper loadingDialog;
    MyOrderAdapter orderAdapter;
    SearchOrderListModel searchModel;
    private OrderFilterRequest orderRepository;
    OrderListFilterDialog filterDialog;
    /**
     * Page that onBottom requests next. It starts at 1, and nothing in this class writes it after
     * initialization.
     */
    int currentPage = 1;
    /**
     * Handed by reference to the filter dialog when it is created. While it is empty, tapping the
     * filter button fetches data instead of opening the dialog.
     */
    List<String> filterOptions = new ArrayList<>();
    /**
     * Passed to showDialog each time the filter dialog opens.
     */
    int filterType;
    private boolean gpOrderFlag;
    private ListExceptionView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list_search);
        orderRepository = new OrderFilterRequest();
        gpOrderFlag = getIntent().getBooleanExtra(GP_ORDER_FLAG_EXTRA, false);
        // Must run before initViews and the first search, because searchWithFilter uses
        // searchModel.
        initSearchModel();
        initViews();
        searchWithFilter(searchModel, false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search_close:
                // Clearing the text, hiding the clear button and reopening the keyboard with zero
                // delay leave the user ready to type a new query.
                searchEdit.setText("");
                searchCloseButton.setVisibility(View.GONE);
                SystemUtils.showSoftInputDelayed(this, searchEdit, 0l);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.search_filter_view:
                UmengTracker.trackEvent("报价管理-搜索-筛选按钮-点击");
                // With no options loaded yet, a fresh page-1, size-10 model is sent with
                // fromFilter true to MyOrderProvinceCallback instead of showing an empty dialog.
                if (filterOptions.isEmpty()) {
                    SearchOrderListModel model = new SearchOrderListModel();
                    model.setPageSize(10);
                    model.setPage(INITIAL_PAGE);
                    searchWithFilter(model, true);
                } else {
                    showFilterDialog();
                }
                break;
        }
    }

    private void initViews() {
        loadingDialog = new LoadingDialogHelper();
        searchEdit = findViewById(R.id.edit_search);
        // Focus is requested during setup so the search field is the input target as soon as the
        // screen appears.
        searchEdit.requestFocus();
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchCloseButton = findViewById(R.id.search_close);
        searchCloseButton.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        filterView = findViewById(R.id.search_filter_view);
        filterView.setOnClickListener(this);
        searchTimeText = findViewById(R.id.search_time_text);
        orderAdapter = new MyOrderAdapter(this, orderList);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(this, orderAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The LoadingFooter gives RecyclerViewStateUtils the footer state that onBottom and
        // onLoadComplete read and change.
        RecyclerViewUtils.setFooterView(recyclerView, new LoadingFooter(this));
        recyclerView.setLScrollListener(new ScrollListener());
        searchEdit.addTextChangedListener(new OrderSearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }


    private void initSearchModel() {
        searchModel = new SearchOrderListModel();
        searchModel.setPageSize(10);
        searchModel.setPage(INITIAL_PAGE);
    }

    private boolean isRecyclerVisible() {
        return recyclerView.getVisibility() == View.VISIBLE;
    }

    private void showEmptyView() {
        // ViewStub.inflate works only once and removes the stub, so the inflated view is cached
        // here and later calls just make it visible again.
        if (emptyView == null) {
            emptyView = (ListExceptionView) ((ViewStub) findViewById(R.id.empty_view_stub)).inflate();
            emptyView.setRefreshListener(new MyOrderRetryListener(this));
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideRecyclerView() {
        recyclerView.setVisibility(View.GONE);
    }

    void showEmptyOrError(boolean noPermission) {
        // Existing results stay on screen when a later request fails; the error view only replaces
        // an empty list.
        if (orderList.size() > 0) {
            return;
        }
        showEmptyView();
        // True shows the ListExceptionView rep error, and false shows the net error.
        if (noPermission) {
            emptyView.showRepError();
        } else {
            emptyView.showNetError();
        }
        hideRecyclerView();
    }

    void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        // The empty view may never have been inflated, hence the null check.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    void showFilterDialog() {
        // The dialog is built once and reused, so its internal filter state persists between
        // openings.
        if (filterDialog == null) {
            filterDialog = new OrderListFilterDialog(this, filterOptions, orderRepository);
            if (gpOrderFlag) {
                filterDialog.setGpQueryFlag(gpOrderFlag);
            }
        }
        filterDialog.showDialog(filterType);
        // The current search text is pushed on every opening, and a new SearchFilterCallback
        // replaces the previous listener each time.
        filterDialog.setSearchInput(searchEdit.getText().toString());
        filterDialog.setSearchListener(new SearchFilterCallback(this));
    }

    void showNoResultView() {
        showEmptyView();
        emptyView.showEmptyIcon(getResources().getDrawable(R.drawable.empty_search_result_icon), "没有找到相关询价单");
        hideRecyclerView();
    }

    void onLoadComplete(int size, int pageSize) {
        // Nothing is updated while the list is hidden behind the empty or error view.
        if (isRecyclerVisible()) {
            recyclerView.refreshComplete();
            // The footer is only adjusted when it is in Loading, which onBottom sets before
            // requesting a further page. For example, size 10 with pageSize 10 moves it to TheEnd,
            // and size 4 moves it back to Normal.
            if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
                if (size >= pageSize) {
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                }
            }
        }
    }

    /**
     * Before the dialog exists there is no filter state, so the button keeps its current look.
     */
    void updateFilterButtonState() {
        if (filterDialog == null) {
            return;
        }
        // An active filter switches the button's text colour, left icon and background to the
        // pressed variants; otherwise the defaults are restored.
        if (filterDialog.hasFilter()) {
            searchTimeText.setTextColor(getResources().getColor(R.color.textColorButton));
            searchTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.choose_blue, 0, 0, 0);
            filterView.setBackgroundResource(R.drawable.frame_inquire_search_time_press);
        } else {
            searchTimeText.setTextColor(getResources().getColor(R.color.textColorPrimary));
            searchTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.choose_black, 0, 0, 0);
            filterView.setBackgroundResource(R.drawable.frame_inquire_search_time);
        }
    }

    private void searchWithFilter(SearchOrderListModel searchModel, boolean fromFilter) {
        // Unlike loadOrderPage, this path always shows the loading dialog, whatever page the model
        // holds.
        loadingDialog.show(this, "");
        // The flag is only written when true, so a model keeps whatever GP value it already had on
        // ordinary screens.
        if (gpOrderFlag) {
            searchModel.setGpQueryFlag(gpOrderFlag);
        }
        orderRepository.filterOrders(searchModel, new MyOrderProvinceCallback(this, fromFilter));
    }

    /**
     * Overwrites the page on the shared searchModel, so later bottom loads continue from this
     * model.
     */
    void loadPageFromStart(int page) {
        searchModel.setPage(page);
        loadOrderPage(searchModel);
    }

    void loadOrderPage(SearchOrderListModel searchModel) {
        // This local copy shadows the currentPage field. It is the page recorded in
        // MyOrderSearchCallback so the callback can tell a first-page load from an appended one.
        int currentPage = searchModel.getPage();

        if (currentPage == INITIAL_PAGE) {
            //只有加载第一页时才显示加载框
            loadingDialog.show(this, "");
        }

        if (gpOrderFlag) {
            searchModel.setGpQueryFlag(gpOrderFlag);
        }
        orderRepository.filterOrders(searchModel, new MyOrderSearchCallback(this, currentPage));
    }

    /**
     * Bridges LRecyclerView scroll events to paging; only onBottom and onRefresh do anything.
     */
    private class ScrollListener implements LRecyclerView.LScrollListener {

        @Override
        public void onScrolled(int dx, int dy) {

        }

        @Override
        public void onBottom() {
            // The Normal check stops repeated bottom events from sending overlapping requests,
            // because the footer stays in Loading until onLoadComplete resets it.
            if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Normal) {
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Loading);
                searchModel.setPage(currentPage);
                loadOrderPage(searchModel);
            }
        }

        @Override
        public void onScrollUp() {
        }

        @Override
        public void onScrollDown() {
        }

        @Override
        public void onRefresh() {
            // Pull-to-refresh always restarts at page 1, which also brings back the loading
            // dialog.
            loadPageFromStart(INITIAL_PAGE);
        }
    }
}
