/*
 * Shows a paged list of the tasks the logged-in user has received. onCreate creates the network
 * service and the views, then posts loadRunnable on the main handler 200 ms later. requestPage is
 * the only method here that issues a call, and it keeps that call in request so cancelRequest and
 * onDestroy can cancel it. Helper listener and callback objects are built with this activity and
 * drive paging, retry and refresh through loadCurrentPage, loadFirstPage and refresh. The adapter
 * shows each record's count as a large number followed by a small unit character, and draws the
 * row in grey when the task has expired.
 */
package com.melbeza.steel.order;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.MainHandler;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.order.model.QuotationTask;
import com.melbeza.steel.view.ListExceptionView;

import retrofit2.Call;

/**
 * 领取记录 Activity
 */

public class TaskReceiverRecordActivity extends BaseActivity {
    /**
     * Page numbers start at 1; both the first-page loads and the starting value of currentPage use
     * this constant.
     */
    private static final int FIRST_PAGE = 1;
    private ListExceptionView exceptionView;
    XRecyclerView recyclerView;
    private ImNetService imNetService;
    ReceiveRecordAdapter adapter;
    /**
     * Latest call started by requestPage, kept so it can be cancelled; cancelRequest sets it back
     * to null.
     */
    Call request;
    LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    /**
     * Reset to false by loadFirstPage before a full reload.
     */
    boolean isRefreshing;
    /**
     * loadCurrentPage requests whatever page this holds, starting from FIRST_PAGE.
     */
    int currentPage = FIRST_PAGE;
    /**
     * Created with this activity when the field is initialised; onCreate posts it and onDestroy
     * removes it.
     */
    private Runnable loadRunnable = new TaskReceiverRefreshRunnable(this);

    /**
     * 初始化控件
     */
    private void initViews() {
        Titlebar titlebar = findViewById(R.id.title_bar);
        titlebar.setTitle("领取记录");
        recyclerView = findViewById(R.id.recycler_view);
        exceptionView = findViewById(R.id.exception_view);
        Resources resources = getResources();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReceiveRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Footer texts for the loading-more state and the end-of-list state.
        recyclerView.setFootViewText(resources.getString(R.string.list_footer_loading),
                resources.getString(R.string.list_footer_end));
        // Pull-to-refresh and load-more events go to this listener, which holds the activity and
        // can call its package-visible methods.
        recyclerView.setLoadingListener(new TaskReceiverListListener(this));
        // The retry action on the error view is routed back to the activity through this listener.
        exceptionView.setRefreshListener(new TaskReceiverRetryListener(this));
    }

    /**
     * 加载当前页
     */
    final void loadCurrentPage() {
        // Requests the page in currentPage again rather than moving to the next one.
        requestPage(currentPage);
    }

    /**
     * 取消请求
     */
    final void cancelRequest() {
        // The field is cleared after cancelling, so a second call, for example from onDestroy,
        // does nothing.
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    /**
     * 加载第一页
     */
    final void loadFirstPage() {
        isRefreshing = false;
        // requestPage returns without a call when there is no login key, so the loading dialog is
        // shown only when a request will actually follow.
        if (AccountHelper.getInstance(this).getLoginKey() != null) {
            loadingHelper.showWithListener(this, getString(R.string.loading),
                    new TaskReceiverCancelListener(this));
        }
        requestPage(FIRST_PAGE);
    }

    /**
     * 显示列表
     */
    final void showRecycler() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏列表
     */
    private void hideRecycler() {
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 展示网络错误文案
     */
    final void showNetError() {
        // Short toast only; the list stays visible, unlike showNetErrorView, which swaps the list
        // for the error view.
        ToastUtils.showToastRes(this, R.string.net_error_try_later, Toast.LENGTH_SHORT);
    }

    /**
     * 展示网络错误页面
     */
    final void showNetErrorView() {
        hideRecycler();
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.showNetError();
    }

    /**
     * 展示服务器错误文案
     */
    final void showServerError() {
        ToastUtils.showToastRes(this, R.string.server_error_try_later, Toast.LENGTH_SHORT);
    }

    /**
     * 展示空页面
     */
    final void showEmptyView() {
        hideRecycler();
        exceptionView.setVisibility(View.VISIBLE);
        // Empty state with its icon and a no-received-award message.
        exceptionView.showEmptyText(R.drawable.empty_search_result_icon, R.string.no_received_award);
    }

    /**
     * 展示服务器错误页面
     */
    final void showServerErrorView() {
        hideRecycler();
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.showRepError();
    }

    /**
     * 隐藏错误页面
     */
    final void hideExceptionView() {
        exceptionView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is created before the views and before the delayed load, because requestPage
        // dereferences it.
        imNetService = ServiceFactory.create(ImNetService.class);
        setContentView(R.layout.task_receiver_record_activity_layout);
        initViews();
        // Loading starts 200 ms after creation, on the main handler, and not directly inside
        // onCreate.
        MainHandler.getInstance().postDelayed(loadRunnable, 200);
    }

    @Override
    protected void onTitleButtonClicked(int id) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending load is removed first so it cannot start a new request after the in-flight
        // one is cancelled below.
        MainHandler.getInstance().removeCallbacks(loadRunnable);
        cancelRequest();
    }

    /**
     * 刷新列表
     */
    final void refresh() {
        // Unlike loadFirstPage, shows no loading dialog and leaves isRefreshing untouched.
        requestPage(FIRST_PAGE);
    }

    /**
     * 请求指定页数据
     *
     * @param page 页码
     */
    private void requestPage(int page) {
        // Without a login key nothing is requested and request keeps its previous value.
        String userKey = AccountHelper.getInstance(this).getLoginKey();
        if (userKey == null) {
            return;
        }
        // Page size is fixed at 20 records per request.
        request = imNetService.getReceivedTask(ApiEndpoints.EQUITY_TASK_OBTAINED_LIST_URL, userKey, page, 20);
        // The callback receives the same call object that was just stored in request.
        request.enqueue(new TaskReceiverListCallback(this, request));
    }

    class ReceiveRecordAdapter extends QuotationTaskActivity.BaseQuotationTaskAdapter<ReceiveRecordViewHolder> {
        private final LayoutInflater inflater;

        ReceiveRecordAdapter(final Activity activity) {
            super(activity);
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public void onBindViewHolder(ReceiveRecordViewHolder holder, int position) {
            // The base adapter binds its shared fields first; this method then fills the fields
            // that only record rows have.
            super.onBindViewHolder(holder, position);
            QuotationTask task = tasks.get(position);
            Resources resources = activity.getResources();
            holder.timeText.setText(resources.getString(R.string.valid_date_format, task.getExpiredDate()));
            holder.receiveTimeView.setText(task.getGmtPullTarget());
            String functionTypeCount = task.getFunctionTypeCount();
            // For a count of "3" the text is "3次" with length 2, so range 0..1 gets the 24 dp size
            // and range 1..2, the unit character, gets the 14 dp size.
            SpannableStringBuilder spanString = new SpannableStringBuilder(functionTypeCount+"次");
            AbsoluteSizeSpan numberSpan = new AbsoluteSizeSpan(SystemUtils.dpToPx(24));
            AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(SystemUtils.dpToPx(14));
            spanString.setSpan(numberSpan,0,spanString.length()-1,SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(unitSpan,spanString.length()-1,spanString.length(),SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            // Expired rows set the grey colour on the number view itself and add no colour spans,
            // so the whole count shows in grey.
            if (task.isExpired()) {
                holder.titleText.setTextColor(getResources().getColor(R.color.task_color_gray));
                holder.numberView.setTextColor(getResources().getColor(R.color.task_color_gray));
                holder.timeText.setTextColor(getResources().getColor(R.color.task_color_gray));
                holder.receiveTimeView.setTextColor(getResources().getColor(R.color.task_color_gray));
            } else {
                holder.titleText.setTextColor(getResources().getColor(R.color.textColorPrimary));
                holder.timeText.setTextColor(getResources().getColor(R.color.textColorAssist));
                holder.receiveTimeView.setTextColor(getResources().getColor(R.color.textColorAssist));
                // The colour spans cover every character, so they override any grey text colour
                // that a recycled view kept from an expired row.
                ForegroundColorSpan numberColor = new ForegroundColorSpan(Color.parseColor("#282D3B"));
                ForegroundColorSpan unitColor = new ForegroundColorSpan(Color.parseColor("#93969D"));
                spanString.setSpan(numberColor,0,spanString.length()-1,SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(unitColor,spanString.length()-1,spanString.length(),SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.numberView.setText(spanString);
            // The divider is hidden on the last row only; every other row shows it.
            holder.dividerLine.setVisibility(position >= (getItemCount() - 1) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public ReceiveRecordViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View v = inflater.inflate(R.layout.receiving_record, parent, false);
            return new ReceiveRecordViewHolder(v);
        }
    }

    /**
     * Adds the count and receive-time views to the fields of the shared task view holder.
     */
    static class ReceiveRecordViewHolder extends QuotationTaskActivity.BaseTaskViewHolder {
        private TextView numberView;
        private TextView receiveTimeView;

        ReceiveRecordViewHolder(View itemView) {
            super(itemView);
            receiveTimeView = itemView.findViewById(R.id.receive_time);
            numberView = itemView.findViewById(R.id.number);
        }
    }
}
