/*
 * Shows a paged list of quotation tasks for the logged-in user and sends the request to receive a
 * chosen task. onCreate builds the views and posts the first load with a delay. loadTaskPage sends
 * the list request, and QuotationTaskListCallback fills the adapter, advances nextPage and
 * switches between list, empty and error views through the package-level show and hide methods.
 * Row buttons go through TaskItemClickListener to receiveTask or openTaskTarget, depending on task
 * status. listCall and receiveCall hold the in-flight requests so they can be cancelled;
 * hasLoadedData decides whether a failure shows a toast or the full-screen error view.
 */
package com.melbeza.steel.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.finance.MyCreditSaleQuotaActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.hrd.ordermanager.activity.MyOrderManagerActivity;
import com.melbeza.steel.im.mine.InvitedSettingActivity;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.MainHandler;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.order.model.QuotationTask;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class QuotationTaskActivity extends BaseActivity {

    /**
     * Code compared in onReceiveResult. Any other value, including null, counts as a server error.
     */
    public static final String SUCCESS_CODE = "20000";

    /**
     * Pages are numbered from 1. The list callback replaces the adapter contents for page 1 and
     * appends for every later page.
     */
    private final static int FIRST_PAGE = 1;
    
    XRecyclerView recyclerView;
    private ListExceptionView exceptionView;

    QuotationTaskAdapter adapter;

    /**
     * Pending list request. loadTaskPage cancels it before sending a new one, so at most one list
     * request is held at a time.
     */
    Call listCall;
    /**
     * Pending receive request, kept so onDestroy can cancel it.
     */
    Call receiveCall;

    LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    /**
     * Page requested by load-more. The list callback sets it one past the last page it loaded, and
     * leaves it unchanged when no further page exists.
     */
    int nextPage = FIRST_PAGE;

    private Runnable loadTaskRunnable = new QuotationTaskRefreshRunnable(this);

    /**
     * True once a non-empty page has arrived. After that, failures show a toast and leave the list
     * on screen instead of swapping in the error view.
     */
    boolean hasLoadedData;

    private ImNetService imNetService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imNetService = ServiceFactory.create(ImNetService.class);

        setContentView(R.layout.activity_quotation_task);
        initViews();

        // The first load runs 200 ms after creation, not inside onCreate. onDestroy removes this
        // runnable, so it cannot fire after the screen is gone.
        MainHandler.getHandler().postDelayed(loadTaskRunnable, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending runnable is removed before the calls are cancelled, so no new list request
        // can start once teardown has begun.
        MainHandler.getHandler().removeCallbacks(loadTaskRunnable);
        cancelListCall();
        cancelReceiveCall();
    }

    @Override
    protected void onTitleButtonClicked(int viewId) {
        // Do nothing
    }

    private void initViews() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setRightClickListener(new QuotationTaskRecordListener(this));

        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        exceptionView = (ListExceptionView) findViewById(R.id.exception_view);

        // Inflated without a parent because XRecyclerView attaches it itself as a header row above
        // the tasks.
        View headerView = LayoutInflater.from(this).inflate(R.layout.quotation_task_header, null);
        recyclerView.addHeaderView(headerView);

        Resources resources = getResources();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuotationTaskAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        
        // Footer texts for the "loading more" state and the "no more pages" state; the end text
        // appears after the list callback calls setNoMore(true).
        recyclerView.setFootViewText(
                resources.getString(R.string.list_footer_loading),
                resources.getString(R.string.list_footer_end));
        recyclerView.setLoadingListener(new QuotationTaskRefreshListener(this));

        exceptionView.setRefreshListener(new QuotationTaskRetryListener(this));
    }

    /**
     * Click handler for one row's action button. It first records a tracking event with the task's
     * title and action text. Unreceived tasks then go to handleTaskClick and not-completed tasks
     * to openTaskTarget; any other status is only tracked.
     */
    private class TaskItemClickListener implements View.OnClickListener {
        private final QuotationTask task;

        private TaskItemClickListener(QuotationTask task) {
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("title", task.getTitle());
            params.put("action", task.getActionText());
            UmengTracker.trackEventWithParams("任务-列表-点击", params);

            QuotationTask.Status status = task.getStatus();
            switch (status) {
                case UNRECEIVED:
                    handleTaskClick(task);
                    break;
                case NOT_COMPLETED:
                    openTaskTarget(task);
                    break;
            }
        }
    }

    /* package */ void reloadTasks() {
        // Cleared first, so if this reload fails the full-screen error view appears rather than a
        // toast.
        hasLoadedData = false;
        // The blocking dialog is shown only with a login key, because without one loadTaskPage
        // returns without sending anything. Cancelling the dialog cancels the list request and
        // closes the screen.
        if (AccountHelper.getInstance(this).getLoginKey() != null) {
            loadingDialog.showWithListener(this, getString(R.string.loading), new QuotationTaskLoadCancelListener(this));
        }
        loadTaskPage(FIRST_PAGE);
    }

    /* package */ void refreshTasks() {
        // Used by pull-to-refresh. It shows no dialog and keeps hasLoadedData, so a failed refresh
        // leaves the current list visible and only shows a toast.
        loadTaskPage(FIRST_PAGE);
    }

    /* package */ void loadNextPage() {
        // If the previous response had no further page, nextPage still points at that last page.
        // Re-requesting it adds nothing, because appendTasks skips tasks already held.
        loadTaskPage(nextPage);
    }

    private void handleTaskClick(QuotationTask task) {
        // For types 2 to 5, a task marked as partner-only is received only when the current user
        // is a partner; other users get the upgrade dialog and no request is sent. Every other
        // type, and every non-partner task, goes straight to receiveTask.
        int actionType = task.getType();
        if (actionType == 2
                || actionType == 3
                || actionType == 4
                || actionType == 5) {

            if (task.isPartner()) {
                if (AccountHelper.getInstance(this).getUserInfo().isPartner()) {
                    receiveTask(task);
                } else {
                    showUpgradeDialog();
                }
            } else {
                receiveTask(task);
            }
        } else {
            receiveTask(task);
        }
    }

    private void showUpgradeDialog() {
        // Back can close this dialog but a touch outside cannot; the buttons are handled by
        // TaskDialogIdentityListener.
        new CommonDialog.DialogBuilder(this)
                .setTitle("升级成为拍档，即可领取报价奖励")
                .setCancelText("暂不升级")
                .setConfirmText("查看权益")
                .setCallback(new TaskDialogIdentityListener(this))
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .create(CommonDialog.class)
                .show();
    }

    /* package */ void receiveTask(QuotationTask task) {
        String loginKey = AccountHelper.getInstance(this).getLoginKey();
        // Without a login key nothing is sent and no dialog appears, so the row simply does
        // nothing.
        if (loginKey == null) {
            return;
        }
        Call call = imNetService.updateObtainEquity(ApiEndpoints.EQUITY_TASK_OBTAIN_URL, loginKey, task.getId());
        // Stored before the call is enqueued, so onDestroy can cancel it even if no response has
        // arrived yet.
        receiveCall = call;

        loadingDialog.showWithListener(this, getString(R.string.receiving), new QuotationTaskCancelListener(this));
        // The callback is given the task together with the activity, and handles the response of
        // this receive request.
        call.enqueue(new QuotationTaskCallback(this, task));
    }

    private void loadTaskPage(int page) {
        String loginKey = AccountHelper.getInstance(this).getLoginKey();
        if (loginKey == null) {
            return;
        }
        // Any earlier list request is cancelled before the new one is built, so only one is held
        // in listCall.
        cancelListCall();
        // Asks for 20 tasks per page.
        Call call =
                imNetService.getEquityList(ApiEndpoints.EQUITY_TASK_LIST_URL, loginKey, page, 20);
        // The callback keeps its own call, so finishRequest clears listCall only if no newer
        // request has replaced it in the meantime.
        call.enqueue(new QuotationTaskListCallback(this, call));
        listCall = call;
    }

    private void openTaskTarget(QuotationTask task) {
        // Routes a not-completed task by type. Types 8, 7 and 9 open their own screens, and 4 and
        // 5 open the order manager with argument 2. Types 2, 3, 6 and any unlisted type show the
        // PC-only dialog.
        switch (task.getType()) {
            case 8:
                startActivity(new Intent(this, InvitedSettingActivity.class));
                break;
            case 2:
            case 3:
            case 6:
                showPcOnlyDialog();
                break;
            case 7:
                startActivity(new Intent(this, MyCreditSaleQuotaActivity.class));
                break;
            case 4:
            case 5:
                MyOrderManagerActivity.start(this, 2);
                break;
            case 9:
                startActivity(new Intent(this, GrabOrderHallActivity.class));
                break;
            default:
                showPcOnlyDialog();
                break;
        }
    }

    private void showPcOnlyDialog() {
        Resources resources = getResources();
        // Back can close this dialog but a touch outside cannot; the buttons are handled by
        // QuotationTaskDialogListener.
        new CommonDialog.DialogBuilder(this)
                .setTitle(resources.getString(R.string.building))
                .setMessage("请至PC电脑版进行操作，您可咨询在线客服为您服务")
                .setCancelText(resources.getString(R.string.cancel))
                .setConfirmText(resources.getString(R.string.server_online))
                .setCallback(new QuotationTaskDialogListener(this))
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .create(CommonDialog.class)
                .show();
    }

    /* package */ void showList() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void hideList() {
        recyclerView.setVisibility(View.GONE);
    }

    /* package */ void showNetError() {
        ToastUtils.showToastRes(this, R.string.net_error_try_later, Toast.LENGTH_SHORT);
    }

    /* package */ void showServerError() {
        ToastUtils.showToastRes(this, R.string.server_error_try_later, Toast.LENGTH_SHORT);
    }

    /* package */ void showEmptyView() {
        // The list is hidden so only the empty message shows; showList brings it back on the next
        // non-empty page.
        hideList();
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.showEmptyText(R.drawable.empty_search_result_icon, R.string.no_quotation_task);
    }

    /* package */ void showExceptionFail() {
        hideList();
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.showNetError();
    }

    /* package */ void showExceptionError() {
        hideList();
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.showRepError();
    }

    /* package */ void hideExceptionView() {
        exceptionView.setVisibility(View.GONE);
    }

    /* package */ void cancelListCall() {
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
    }

    /* package */ void cancelReceiveCall() {
        if (receiveCall != null) {
            receiveCall.cancel();
            receiveCall = null;
        }
    }

    /* package */ void showAwardDialog(int integral, String effectiveTime) {
        // Builds the award dialog by hand from a custom layout, with integral formatted into the
        // title.
        final Dialog dialog = new Dialog(this, R.style.customDialogStyle);
        dialog.setContentView(R.layout.dialog_receiving_award_success);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        Resources resources = getResources();
        title.setText(resources.getString(R.string.receive_award_success_title_format, integral));

        TextView effectiveTimeLabel = (TextView) dialog.findViewById(R.id.text_effective_time);
        // The expiry line is shown only for a non-empty effectiveTime; null or "" hides it.
        if (!TextUtils.isEmpty(effectiveTime)) {
            effectiveTimeLabel.setVisibility(View.VISIBLE);
            effectiveTimeLabel.setText(resources.getString(R.string.quote_time_expired, effectiveTime));
        } else {
            effectiveTimeLabel.setVisibility(View.GONE);
        }

        View okBtn = dialog.findViewById(R.id.ok_btn);
        // OK and close each get their own listener with the dialog, while any dismissal of the
        // dialog is handled by QuotationTaskReloadListener.
        okBtn.setOnClickListener(new QuotationTaskDismissListener(this, dialog));

        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new QuotationTaskCloseListener(this, dialog));

        dialog.setOnDismissListener(new QuotationTaskReloadListener(this));
        // Back does not close the dialog, so it ends only through its own buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showConfirmReceiveDialog(QuotationTask task) {
        Resources resources = getResources();
        new CommonDialog.DialogBuilder(this)
                .setTitle("报价次数有效期为30天，是否确定现在领取报价奖励?")
                .setCancelText("暂不领取")
                .setConfirmText(resources.getString(R.string.receive))
                .setCallback(new TaskReceiveDialogListener(this, task))
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .create(CommonDialog.class)
                .show();
    }

    /* package */ void onReceiveResult(String code) {
        // On success the list is reloaded from page 1 with the loading dialog, so the row's new
        // status appears. On failure the list is left as it is and only a toast is shown.
        if (SUCCESS_CODE.equals(code)) {
            ToastUtils.showMessage(this, "已领取", Toast.LENGTH_SHORT);
            // Refresh task list
            reloadTasks();
        } else {
            ToastUtils.showToastRes(this, R.string.server_error_try_later, Toast.LENGTH_SHORT);
        }
    }

    /* package */ void openReceiverRecord() {
        Intent intent = new Intent(this, TaskReceiverRecordActivity.class);
        startActivity(intent);
    }

    
    /* package */ static abstract class BaseQuotationTaskAdapter<VH extends BaseTaskViewHolder>
            extends RecyclerView.Adapter<VH> {

        protected final Activity activity;
        protected final ArrayList<QuotationTask> tasks = new ArrayList<>();

        BaseQuotationTaskAdapter(Activity activity) {
            this.activity = activity;
        }

        /**
         * Adds only tasks not already present according to QuotationTask.equals, and notifies the
         * list only when something was added. Example: holding A, B and receiving B, C leaves A,
         * B, C. Each contains call scans the whole list, so the cost grows with list size times
         * page size.
         */
        public void appendTasks(List<QuotationTask> service) {
            boolean changed = false;
            if (service != null) {
                for (QuotationTask task : service) {
                    if (!tasks.contains(task)) {
                        tasks.add(task);
                        changed = true;
                    }
                }
            }
            if (changed) {
                notifyDataSetChanged();
            }
        }

        /**
         * Replaces the contents; null leaves the list empty. It notifies even when nothing
         * changed.
         */
        public void setTasks(List<QuotationTask> service) {
            tasks.clear();
            if (service != null) {
                tasks.addAll(service);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            QuotationTask task = tasks.get(position);
            holder.logoView.setImageURI(task.getLogo());
            holder.titleText.setText(task.getTitle());

            ImageView flag = holder.cornerFlag;
            // The activity flag takes priority over the partner flag. Every branch sets
            // visibility, because rows are recycled and would otherwise keep the previous task's
            // flag.
            if (task.getFunction() == QuotationTask.Function.OPERATING_GIVE) {
                flag.setVisibility(View.VISIBLE);
                flag.setImageResource(R.drawable.icon_special_for_activity);
            } else {
                if (task.isPartner()) {
                    flag.setVisibility(View.VISIBLE);
                    flag.setImageResource(R.drawable.icon_special_for_partner);
                } else {
                    flag.setVisibility(View.GONE);
                }
            }
        }
    }

    /* package */ class QuotationTaskAdapter extends BaseQuotationTaskAdapter<TaskItemViewHolder> {

        private final int itemPadding;
        private final LayoutInflater inflater;

        QuotationTaskAdapter(Activity activity) {
            super(activity);

            Resources resources = activity.getResources();
            itemPadding = resources.getDimensionPixelSize(R.dimen.dp_12);
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public TaskItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View parentView = inflater.inflate(R.layout.quotation_task, parent, false);
            return new TaskItemViewHolder(parentView);
        }

        @Override
        public void onBindViewHolder(TaskItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            QuotationTask task = tasks.get(position);

            QuotationTask.Status status = task.getStatus();
            // Adds top padding to a not-completed row that directly follows a row with another
            // status, opening a gap between the two groups. Example: statuses [UNRECEIVED,
            // NOT_COMPLETED, NOT_COMPLETED] pad only position 1. Other rows are reset to 0 because
            // views are recycled.
            boolean hasTopSpace = status == QuotationTask.Status.NOT_COMPLETED
                    && position > 0
                    && tasks.get(position - 1).getStatus() != QuotationTask.Status.NOT_COMPLETED;
            holder.itemView.setPadding(0, hasTopSpace ? itemPadding : 0, 0, 0);

            holder.descText.setText(task.getDesc());
            // The divider is hidden on the last row and on a row of another status that is
            // followed by a not-completed row, where the padded gap begins. Example: for
            // [UNRECEIVED, NOT_COMPLETED], both rows hide it. INVISIBLE keeps the line's space, so
            // row height stays the same.
            boolean hideLine = !(position < getItemCount() - 1
                    && (status == QuotationTask.Status.NOT_COMPLETED
                    || tasks.get(position + 1).getStatus() != QuotationTask.Status.NOT_COMPLETED));
            holder.dividerLine.setVisibility(hideLine ? View.INVISIBLE : View.VISIBLE);
            Resources resources = activity.getResources();

            TextView actionButton = holder.actionButton;

            // Each branch resets text, background, colour, listener and time line, so a recycled
            // row never keeps another status's look. Setting a click listener makes the view
            // clickable again after a RECEIVED row turned that off.
            switch (status) {
                case UNRECEIVED:
                    actionButton.setText(R.string.receive);
                    actionButton.setBackgroundResource(R.drawable.item_button_solid_bg);
                    actionButton.setTextColor(0xffffffff);
                    actionButton.setOnClickListener(new TaskItemClickListener(task));

                    String pullExpiredDate = task.getPullExpiredDate();
                    if (!TextUtils.isEmpty(pullExpiredDate)) {
                        holder.timeText.setVisibility(View.VISIBLE);
                        holder.timeText.setText(
                                resources.getString(R.string.task_finishing_time,
                                        pullExpiredDate));
                    } else {
                        holder.timeText.setVisibility(View.GONE);
                    }
                    break;
                case NOT_COMPLETED:
                    actionButton.setText(task.getActionText());
                    actionButton.setBackgroundResource(R.drawable.item_button_stroke_bg);
                    actionButton.setTextColor(resources.getColor(R.color.textColorButton));
                    actionButton.setOnClickListener(new TaskItemClickListener(task));
                    holder.timeText.setVisibility(View.GONE);
                    break;
                case RECEIVED:
                    actionButton.setText(R.string.received);
                    actionButton.setBackground(null);
                    actionButton.setTextColor(resources.getColor(R.color.textColorAssist));
                    actionButton.setOnClickListener(null);
                    actionButton.setClickable(false);
                    holder.timeText.setVisibility(View.VISIBLE);
                    // Received tasks always show the validity line, formatted with the expiry
                    // date.
                    holder.timeText.setText(resources.getString(R.string.valid_date_format, task.getExpiredDate()));
                    break;
            }
        }
    }

    /* package */ static class BaseTaskViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView logoView;
        TextView titleText;
        TextView timeText;
        ImageView cornerFlag;
        View dividerLine;

        /**
         * Views are looked up once per row in the constructor, so binding never searches the view
         * tree.
         */
        BaseTaskViewHolder(View itemView) {
            super(itemView);

            logoView = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            titleText = (TextView) itemView.findViewById(R.id.title);
            timeText = (TextView) itemView.findViewById(R.id.time);
            cornerFlag = (ImageView) itemView.findViewById(R.id.corner_flag);
            dividerLine = itemView.findViewById(R.id.divider_line);
        }
    }

    /* package */ static class TaskItemViewHolder extends BaseTaskViewHolder {

        TextView actionButton;
        TextView descText;

        TaskItemViewHolder(View itemView) {
            super(itemView);

            // These ids come from the quotation_task layout inflated by QuotationTaskAdapter.
            actionButton = (TextView) itemView.findViewById(R.id.btn);
            descText = (TextView) itemView.findViewById(R.id.desc);
        }
    }
}
