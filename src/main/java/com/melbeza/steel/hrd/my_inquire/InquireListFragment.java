/*
 * Shows one tab of the buyer's inquiry list. It loads the list ten items per page from
 * InquireFormat.fetchMyInquires into a shared items list behind an LRecyclerView with a loading
 * footer. The type argument picks the tab: only type 0 loads by itself on first resume, and other
 * tabs wait for refresh(). Each request is tracked in call and answered by InquireListCallback,
 * which routes back to onPageResult or handlePageError. Both of those go through
 * updateFooterState, which ends the dialog, the pull-to-refresh or the footer spinner. Empty and
 * error states live in a lazily inflated ListExceptionView that swaps visibility with the list.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.hrd.my_inquire.filter.RepealReasonDialog;
import com.melbeza.steel.hrd.my_inquire.model.GetMyInquiresResult;
import com.melbeza.steel.hrd.my_inquire.model.InquireInfo;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的询价列表页
 */
public class InquireListFragment extends Fragment {

    private static final String TAG = "InquireListFragment";
    /**
     * Page size sent with every request; the footer logic compares page numbers against totalPage,
     * not against this size.
     */
    private static final int PAGE_SIZE = 10;
    public static final String ARG_TYPE = "type";
    /**
     * Page number that means a fresh load: its result replaces items instead of extending them,
     * and its completion ends pull-to-refresh instead of the footer spinner.
     */
    private static final int REQUEST_FIRST_PAGE = 1;


    /* 页面 */
    MyInquireActivity activity;

    View rootView;

    LRecyclerView recyclerView;

    private ListExceptionView emptyView;

    private InquireListAdapter listAdapter;

    LRecyclerViewAdapter recyclerAdapter;

    /**
     * Set only by showLoadingDialog. updateFooterState dismisses it and nulls it, and skips the
     * refresh and footer updates while it is non-null.
     */
    Dialog loadingDialog;

    /**
     * Latest enqueued request, kept so cancelRequest can stop it; InquireListCallback clears it on
     * any response or failure.
     */
    Call<BaseModelIM<GetMyInquiresResult>> call;

    /**
     * Handed to InquireListAdapter by reference, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    final ArrayList<InquireInfo> items = new ArrayList<>();

    /* 数据 */
    private int nextPage = 1;

    private int type; // 获取何种标签下的我的询价列表数据
    /**
     * Makes the automatic type-0 load happen on the first onResume only.
     */
    private boolean firstLoad = true;

    /**
     * Records a refresh() requested before the view exists; onActivityCreated replays it.
     */
    private boolean pendingRefresh;

    private void showLoadingDialog() {
        loadingDialog = DialogUtils.createProgressDialog(
                getActivity(),
                getResources().getString(R.string.loading_progress));
        // Touching outside does not cancel the dialog; any other cancel goes to a
        // DialogCancelListener bound to this fragment.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogCancelListener(this));
        loadingDialog.show();
    }

    private void showEmptyState() {
        ensureEmptyView();
        Resources r = getResources();
        // Tab 0 gets an empty state with an action button, which EmptyViewActionListener turns
        // into opening inquiry creation. Other tabs show only an icon and a no-results message.
        if (type == 0) {
            emptyView.showEmpty(r.getDrawable(R.drawable.has_relative_no_data_icon),
                    r.getString(R.string.have_not_post_inquire),
                    "",
                    r.getString(R.string.post_now));
        } else {
            emptyView.showEmptyIcon(r.getDrawable(R.drawable.empty_search_result_icon), r.getString(R.string.no_related_inquire));
        }
        hideRecyclerView();
    }

    private void hideRecyclerView() {
        recyclerView.setVisibility(View.GONE);
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void hideEmptyViewOnly() {
        hideEmptyView();
    }

    private void ensureEmptyView() {
        if (emptyView == null) {
            // A ViewStub can inflate only once, so the inflated view is kept and later calls just
            // make it visible again. Listeners are attached once, at inflation.
            emptyView = (ListExceptionView) ((ViewStub) rootView.findViewById(R.id.empty_view_stub)).inflate();
            emptyView.setRefreshListener(new EmptyViewRefreshListener(this));
            emptyView.setActionListener(new EmptyViewActionListener(this));
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isListVisible() {
        return recyclerView.getVisibility() == View.VISIBLE;
    }

    private void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        hideEmptyView();
        hideEmptyViewOnly();
    }

    public void cancelRequest() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    public void refresh() {
        // Before onCreateView has returned a view there is no list to refresh, so the request is
        // remembered and replayed from onActivityCreated.
        if (getView() == null) {
            pendingRefresh = true;
            return;
        }
        // The list is made visible first, hiding any empty or error state, so the refresh shows in
        // the list.
        showRecyclerView();
        recyclerView.scrollToPosition(0);
        recyclerView.forceToRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (pendingRefresh) {
            pendingRefresh = false;
            refresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MyInquireActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments default to tab 0, the only tab that loads on its own.
        type = (getArguments() != null) ? getArguments().getInt(ARG_TYPE) : 0;
        // Starts fetching repeal reasons when the fragment is created.
        final RepealReasonDialog repealReasonDialog = new RepealReasonDialog(getActivity());
        repealReasonDialog.fetchRepealReasons(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is built once and kept. When the fragment's view is recreated, the same
        // list, adapters and items come back without a reload.
        if (rootView == null) {
            View root = inflater.inflate(R.layout.inquire_list_page, container, false);
            LRecyclerView tempView = (LRecyclerView) root.findViewById(R.id.recycler_view);
            Context context = getContext();
            final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            tempView.setLayoutManager(layoutManager);
            listAdapter = new InquireListAdapter(context, items, false);
            LRecyclerViewAdapter tempAdapter = new LRecyclerViewAdapter(context, listAdapter);
            tempView.setAdapter(tempAdapter);

            // Pull-to-refresh and reaching the bottom both reach loadPage through this listener.
            tempView.setLScrollListener(new InquireScrollListener());

            // 设置底部加载视图
            LoadingFooter footerView = new LoadingFooter(context);
            RecyclerViewUtils.setFooterView(tempView, footerView);

            rootView = root;
            recyclerView = tempView;
            recyclerAdapter = tempAdapter;
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here sends the callback down its canceled path, which clears call and resets
        // the footer instead of showing an error.
        cancelRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only tab 0 loads automatically, once, behind a blocking progress dialog; other tabs load
        // through refresh().
        if (type == 0 && firstLoad) {
            firstLoad = false;
            showLoadingDialog();
            loadPage(REQUEST_FIRST_PAGE);
        }
    }

    private void showErrorState(boolean repError) {
        ensureEmptyView();
        if (repError) {
            emptyView.showRepError();
        } else {
            emptyView.showNetError();
        }
        hideRecyclerView();
    }

    private class InquireScrollListener implements LRecyclerView.LScrollListener {

        @Override
        public void onRefresh() {
            loadPage(REQUEST_FIRST_PAGE);
        }

        @Override
        public void onScrolled(int distanceX, int distanceY) {

        }

        @Override
        public void onScrollUp() {

        }

        @Override
        public void onScrollDown() {

        }

        @Override
        public void onBottom() {
            // The footer state guards against duplicate loads. A page is requested only from
            // Normal, and the footer is set to Loading before the request. Further bottom events
            // then do nothing until updateFooterState moves it back to Normal or to TheEnd.
            if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Normal) {
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Loading);
                loadPage(nextPage);
            }
        }
    }

    void onPageResult(int page, GetMyInquiresResult result) {
        // A null result is ignored, which leaves the footer and any dialog as they were.
        if (result != null) {
            handlePageData(page, result.modelVos, result.totalPage);
        }
    }

    private void loadPage(int page) {
        String deled = "";
        // The deled argument depends on the tab: types 1 to 3 each set it explicitly, and any
        // other type, including 0, sends null.
        switch (type) {
            case 1:
                deled = "";
                break;
            case 2:
                deled = "";
                break;
            case 3:
                deled = "";
                break;
            default:
                deled = null;
        }
        Call<BaseModelIM<GetMyInquiresResult>> tempCall = InquireFormat.fetchMyInquires(
                page, PAGE_SIZE, deled, "", "", "");
        // The callback carries the page number, so results and errors are applied to the page that
        // was asked for.
        tempCall.enqueue(new InquireListCallback(this, page));
        call = tempCall;
    }

    // 处理加载结果
    private void handlePageData(int page, List<InquireInfo> results, int totalPage) {
        // A null list counts as zero results.
        int size = (results == null) ? 0 : results.size();

        // Footer and dialog state are settled before the data changes, so the loading indicator
        // ends even when the page is empty.
        updateFooterState(page, totalPage);

        // Page 1 replaces the list. An empty result swaps in the empty state; otherwise the list
        // is shown and the footer is reset to Normal so paging can start again.
        if (page == REQUEST_FIRST_PAGE) {
            items.clear();
            if (size > 0) {
                items.addAll(results);
            }
            listAdapter.notifyDataSetChanged();

            if (items.isEmpty()) {
                showEmptyState();
            } else {
                showRecyclerView();
            }
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        } else {//翻页时加载
            if (size > 0) {
                // Later pages are merged through SystemUtils.addAllIfAbsent, and an empty later
                // page leaves the list untouched.
                SystemUtils.addAllIfAbsent(items, results);
                listAdapter.notifyDataSetChanged();
            }
        }
        // nextPage advances only past a page that returned items. For example, page 3 with 10
        // items sets it to 4, while an empty page 3 leaves it at 3, so the same page is asked for
        // again.
        if (size > 0) {
            nextPage = page + 1;
        }
    }

    void updateFooterState(int page, int totalPage) {
        // While the first-load dialog is up it is the only indicator. It is dismissed unless
        // resetTouchState() returns true, and dropped either way, with no change to refresh or
        // footer state.
        if (loadingDialog != null) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null) {
                if (!baseActivity.resetTouchState()) {
                    DialogUtils.dismissDialog(loadingDialog);
                }
            }
            loadingDialog = null;
        } else if (isListVisible()) {
            // Page 1 ends pull-to-refresh. A later page moves the footer from Loading to TheEnd
            // once it reaches totalPage: page 3 of 3 ends it, and page 2 of 3 returns it to
            // Normal.
            if (page == REQUEST_FIRST_PAGE) {
                recyclerView.refreshComplete();
            } else if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
                if (page >= totalPage) {
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                }
            }
        }
    }

    // 处理加载错误
    void handlePageError(int page, boolean repError) {
        // Passing Integer.MAX_VALUE as totalPage keeps page >= totalPage false. A failed later
        // page therefore puts the footer back to Normal, and scrolling can retry it.
        updateFooterState(page, Integer.MAX_VALUE);

        // Errors are shown only while the fragment is added and resetTouchState() returns false.
        // With no items the full error state is used; otherwise a toast is shown, with server or
        // network wording chosen by repError.
        if (getActivity() != null && !((BaseActivity) getActivity()).resetTouchState() && isAdded()) {
            if (items.isEmpty()) {
                showErrorState(repError);
            } else {
                ToastUtils.showToastRes(getContext(), repError ? R.string.server_error_try_later : R.string.net_error_try_later, Toast.LENGTH_SHORT);
            }
        }
    }
}
