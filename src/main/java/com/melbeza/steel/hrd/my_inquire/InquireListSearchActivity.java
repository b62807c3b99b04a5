/*
 * Searches the user's inquiries: the text in the search box is sent as a keyword to a paged list
 * request, and each reply fills a pull-to-refresh list that has a loading footer. requestInquires
 * starts a call whose callback hands the page to handleResult or handleError; handleInquires
 * replaces the list on page one and merges later pages, and it moves currentPage forward only when
 * a page brought rows. updateFooter keeps the footer and refresh state in step with each reply,
 * and the list trades places with an empty or error view depending on whether any rows are held.
 * The running call is kept so it can be cancelled on destroy.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.hrd.my_inquire.filter.TimeRangePickerDialog;
import com.melbeza.steel.hrd.my_inquire.model.GetMyInquiresResult;
import com.melbeza.steel.hrd.my_inquire.model.InquireInfo;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.view.ListExceptionView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class InquireListSearchActivity extends BaseActivity {
    /**
     * Page numbers start at one, and a request for FIRST_PAGE acts as a refresh that replaces the
     * whole list.
     */
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 10;
    //搜索框
    EditText searchEdit;
    //取消
    private TextView cancelText;
    //时间搜索框
    private View searchTimeLayout;
    //清除图标
    ImageView closeIcon;
    //提示时间文本
    private TextView timeHint;
    //时间
    TextView timeValue;
    /**
     * List with pull-to-refresh and a footer whose state (Normal, Loading, TheEnd) decides whether
     * another page may be loaded.
     */
    private LRecyclerView recyclerView;
    //搜索结果为空或出错时的提示
    private ListExceptionView emptyView;
    private InquireListAdapter inquireAdapter;
    //查询到的询价列表
    final ArrayList<InquireInfo> inquireList = new ArrayList<>();
    //当前页数
    private int currentPage = FIRST_PAGE;
    //需求id
    String demandId;
    //卖家id
    String sellerId;
    //时间选择器
    TimeRangePickerDialog timePicker;
    //时间格式化
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    //询价Call
    Call<BaseModelIM<GetMyInquiresResult>> pendingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquire_list_search);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        //搜索框
        searchEdit = (EditText) findViewById(R.id.edit_search);
        searchEdit.requestFocus();
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        //取消
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        // The activity itself is the click listener, and onClick dispatches by view id.
        cancelText.setOnClickListener(this);
        //时间搜索框
        searchTimeLayout = findViewById(R.id.search_time);
        searchTimeLayout.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        closeIcon = findViewById(R.id.search_close);
        closeIcon.setOnClickListener(this);
        timeHint = findViewById(R.id.search_time_text);
        timeValue = findViewById(R.id.search_time_time);
        // The list adapter is wrapped in LRecyclerViewAdapter for the LRecyclerView, and it shares
        // inquireList, so in-place changes show after notifyDataSetChanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        inquireAdapter = new InquireListAdapter(this, inquireList, false);
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(this, inquireAdapter);
        recyclerView.setAdapter(adapter);
        //列表滚动监听
        recyclerView.setLScrollListener(new ListScrollListener());
        // The footer carries the paging state that onBottom and updateFooter read and set.
        final LoadingFooter footer = new LoadingFooter(this);
        RecyclerViewUtils.setFooterView(recyclerView, footer);
        //输入框监听
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        //点击搜索
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

    }

    /**
     * Scroll hooks for the list; only reaching the bottom and pull-to-refresh do any work.
     */
    private class ListScrollListener implements LRecyclerView.LScrollListener {
        @Override
        public void onScrollUp() {
        }

        @Override
        public void onScrollDown() {
        }

        @Override
        public void onScrolled(int distanceX, int distanceY) {
        }

        @Override
        public void onBottom() {
            // Only a Normal footer starts a load, and switching it to Loading first makes later
            // bottom hits wait until updateFooter sets Normal or TheEnd. Example: after page 1
            // with rows currentPage is 2, so the next bottom hit asks for page 2.
            if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Normal) {
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Loading);
                requestInquires(currentPage, demandId, sellerId, searchEdit.getText().toString());
            }
        }

        @Override
        public void onRefresh() {
            // A refresh always asks for page one with the current keyword, which makes
            // handleInquires replace the list.
            requestInquires(FIRST_PAGE, demandId, sellerId, searchEdit.getText().toString());
        }
    }


    /**
     * Puts the time field in its prompt look: the hint with its icon and primary text color is
     * shown, and the picked-time text is hidden.
     */
    final void showTimeSearch() {
        timeHint.setVisibility(View.VISIBLE);
        timeValue.setVisibility(View.GONE);
        timeHint.setTextColor(getResources().getColor(R.color.textColorPrimary));
        timeHint.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_inquire_time_search), null, null, null);
        timeHint.setCompoundDrawablePadding(SystemUtils.pxToDp(6));
        searchTimeLayout.setBackground(getResources().getDrawable(R.drawable.frame_inquire_search_time));
    }

    /**
     * Reverse of showTimeSearch: hides the hint and shows the picked-time text.
     */
    final void showTimeHint() {
        timeHint.setVisibility(View.GONE);
        timeValue.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the date picker on first use: dates run from 1 January 2010 (Calendar months count
     * from 0) to today, only the year, month and day wheels are shown, it opens on the dialog
     * class's default start date, and a tap outside does not close it.
     */
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.set(2010, 0, 1);
        endCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar defaultCalendar = TimeRangePickerDialog.defaultStartDate();
        timePicker = new TimeRangePickerDialog.Builder(this, new DateRangeListener(this))
                .setResetListener(new SearchResetClickListener(this))
                .setFieldVisibility(new boolean[]{true, true, true, false, false, false})
                .setLabels("年", "月", "日", "", "", "")
                .setLabelsVisible(false)
                .setItemOffset(0xff444444)
                .setDefaultDate(defaultCalendar)
                .setDateRange(startCalendar, endCalendar)
                .setContainer(null)
                .setCancelableOutside(false)
                .build();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.search_time:
                UmengTracker.trackEvent("询价管理-搜索-发布时间筛选-点击");
                // The picker is built lazily on the first tap and reused after that.
                if (timePicker == null) {
                    initTimePicker();
                }

                SystemUtils.hideSoftInput(this, v);
                timePicker.show();
                break;
            case R.id.search_close:
                // The text is cleared and the clear icon hidden, then the keyboard is reopened on
                // the box so a new search can be typed at once.
                searchEdit.setText("");
                closeIcon.setVisibility(View.GONE);
                SystemUtils.showSoftInputDelayed(this, searchEdit, 0L);
                break;
            default:
                break;
        }
    }

    /**
     * 取消当前请求
     */
    public void cancelRequest() {
        // Setting the field to null after cancelling means a repeated call finds nothing to
        // cancel.
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    /**
     * 刷新list
     */
    public void refreshList() {
        // The list is made visible and scrolled to the top before the refresh is forced.
        showList();
        recyclerView.scrollToPosition(0);
        recyclerView.forceToRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any call still in flight is cancelled when the screen is destroyed.
        cancelRequest();
    }

    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        hideEmptyView();
    }

    private void showEmptyResult() {
        // The exception view is inflated from its stub on first use; later calls only show it
        // again.
        ensureEmptyView();
        Resources resources = getResources();
        Drawable icon = resources.getDrawable(R.drawable.empty_search_result_icon);
        String msg = resources.getString(R.string.no_related_inquire);
        emptyView.showEmptyIcon(icon, msg);
        hideList();
    }

    /**
     * A server error and a network error show different messages; either way the list is hidden.
     */
    private void showEmptyError(boolean isServerError) {
        ensureEmptyView();
        if (isServerError) {
            emptyView.showRepError();
        } else {
            emptyView.showNetError();
        }

        hideList();
    }

    private void hideList() {
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * A ViewStub can be inflated only once, so later calls just make the stored view visible, and
     * the retry listener is set once at inflation.
     */
    private void ensureEmptyView() {
        if (emptyView == null) {
            ViewStub emptyStub = (ViewStub) findViewById(R.id.empty_view_stub);
            emptyView = (ListExceptionView) emptyStub.inflate();
            emptyView.setRefreshListener(new ListRetryListener(this));
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Passing Integer.MAX_VALUE as the page total makes pageIndex >= totalPage false for any real
     * page, so a failed later-page load puts the footer back to Normal and can be retried rather
     * than ending at TheEnd. The error screen appears only when no rows are held; with rows a
     * toast reports the error and the list stays.
     */
    void handleError(final int currentPage, boolean isServerError) {
        updateFooter(currentPage, Integer.MAX_VALUE);
        if (!isActivityDestroyed() && !isFinishing()) {
            if (inquireList.isEmpty()) {
                showEmptyError(isServerError);
            } else {
                int msgId = isServerError ? R.string.server_error_try_later : R.string.net_error_try_later;
                ToastUtils.showToastRes(this, msgId, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * The seller and demand filters and the keyword go into the fetch with a fixed page size, and
     * the call is stored in pendingCall so cancelRequest can stop it.
     */
    final void requestInquires(final int pageIndex, String demandId, String seller, String kw) {
        Call<BaseModelIM<GetMyInquiresResult>> call = InquireFormat.fetchMyInquires(pageIndex, PAGE_SIZE, null, demandId, seller, kw);
        call.enqueue(new InquireSearchCallback(this, pageIndex));
        pendingCall = call;
    }

    /**
     * Nothing changes unless the list is visible. Page one ends the pull-to-refresh; a later page
     * whose load set the footer to Loading goes to TheEnd when pageIndex >= totalPage, else back
     * to Normal. Example: page 3 of 3 gives TheEnd, page 2 of 3 gives Normal.
     */
    final void updateFooter(int pageIndex, int totalPage) {
        LRecyclerView rv = recyclerView;
        if (isListVisible()) {
            if (pageIndex == FIRST_PAGE) {
                rv.refreshComplete();
            } else if (RecyclerViewStateUtils.getFooterViewState(rv) == LoadingFooter.State.Loading) {
                if (pageIndex >= totalPage) {
                    RecyclerViewStateUtils.setFooterViewState(rv, LoadingFooter.State.TheEnd);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(rv, LoadingFooter.State.Normal);
                }

            }
        }
    }

    private void handleInquires(int pageIndex, List<InquireInfo> inquires,int totalPage) {
        // A null page counts as zero rows.
        int count = inquires == null ? 0 : inquires.size();
        // updateFooter checks list visibility before this reply changes it.
        updateFooter(pageIndex, totalPage);
        if (pageIndex == FIRST_PAGE) {
            // Page one replaces the list; an empty reply leaves it empty and shows the empty
            // result in place of the list.
            inquireList.clear();
            if (count > 0) {
                inquireList.addAll(inquires);
            }
            inquireAdapter.notifyDataSetChanged();
            if (inquireList.isEmpty()) {
                showEmptyResult();
            } else {
                showList();
            }

            // After a first-page load the footer goes back to Normal, so loading more can start
            // again even after an earlier TheEnd.
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        } else if (count > 0) {
            // Later pages are merged through SystemUtils.addAllIfAbsent, which decides which
            // entries count as already held.
            SystemUtils.addAllIfAbsent(inquireList, inquires);
            inquireAdapter.notifyDataSetChanged();
        }

        // Example: page 2 with rows sets currentPage to 3, while an empty page 2 leaves it at 2,
        // so the same page is asked for again.
        if (count > 0) {
            currentPage = pageIndex + 1;
        }
    }

    private boolean isListVisible() {
        return recyclerView.getVisibility() == View.VISIBLE;
    }

    /**
     * A null result makes no change to the list or the footer.
     */
    void handleResult(final int pageIndex,GetMyInquiresResult result) {
        if (result != null) {
            handleInquires(pageIndex, result.modelVos,result.totalPage);
        }
    }
}
