/*
 * Drives repealing an inquiry. fetchRepealReasons loads the reason list and caches it,
 * showRepealDialog builds a single-choice dialog from that cache, and the dialog's ok button calls
 * repealInquire, which shows a progress dialog and sends the repeal request. The listeners and
 * callbacks in this package reach back into callback and loadingDialog here. showRepealDialog
 * therefore depends on a cached value such as the one fetchRepealReasons stores.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.areafilter.OutsideTouchDialog;
import com.melbeza.steel.hrd.my_inquire.model.InquireRepealReasonInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;

import java.util.List;

import retrofit2.Call;

public class RepealReasonDialog {
    /**
     * Set through setCallback and may stay null; RepealInquireCallback checks it before each use.
     */
    RepealCallback callback;
    /**
     * Created once in the constructor and shown again by every repealInquire call;
     * RepealInquireCallback hides it.
     */
    Dialog loadingDialog;
    /**
     * Must match the key that RepealReasonCallback writes.
     */
    private static final String REPEAL_REASON_KEY = "inquireRepealReason";

    public RepealReasonDialog(Context context) {
        loadingDialog = DialogUtils.createProgressDialog(context, "正在提交...");
    }

    public void setCallback(RepealCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns true when a dialog was shown and false when no cached reasons exist, so the caller
     * can handle that case itself.
     */
    public boolean showRepealDialog(Activity activity, long inquireId) {
        String reasonJson = PreferenceStore.getInstance(activity.getApplication()).getString(REPEAL_REASON_KEY, "");
        if (!TextUtils.isEmpty(reasonJson)) {
            final OutsideTouchDialog dialog = new OutsideTouchDialog(activity, R.style.customDialogStyle);
            // Back presses and outside touches cannot close the dialog; only the cancel button, or
            // the ok button with a reason checked, closes it.
            dialog.setCancelable(false);
            View view = View.inflate(activity, R.layout.no_order_dialog, null);
            TextView title = (TextView) view.findViewById(R.id.no_order_title);
            title.setText(R.string.order_repeal_dialog_title);

            TextView description = (TextView) view.findViewById(R.id.no_order_description);
            description.setText(R.string.order_repeal_dialog_description);

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);

            ListView listView = (ListView) view.findViewById(R.id.list_view);
            com.google.gson.Gson converter = new com.google.gson.Gson();
            // The token subclass carries the generic list type Gson needs to build
            // InquireRepealReasonInfo items instead of untyped maps.
            RepealReasonTypeToken type = new RepealReasonTypeToken(this);
            List<InquireRepealReasonInfo> reasons = converter.fromJson(reasonJson, type.getType());
            // If parsing gives null, the list gets no adapter and no click listener, so it shows
            // no rows.
            if (reasons != null) {
                ReasonAdapter adapter = new ReasonAdapter(activity, reasons);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new ReasonItemClickListener(this, reasons, adapter));
            }

            view.findViewById(R.id.cancle).setOnClickListener(new DismissClickListener(this, dialog));

            // The same parsed list is handed to the ok listener, so it sees the checks made
            // through the adapter.
            view.findViewById(R.id.ok).setOnClickListener(new ConfirmRepealClickListener(this, reasons, activity, dialog, inquireId));
            dialog.show();
            return true;
        }

        return false;
    }

    /**
     * id is the chosen reason's id and inquireId is the inquiry being repealed; the outcome
     * arrives later in RepealInquireCallback.
     */
    final void repealInquire(Activity activity, int id, long inquireId) {
        loadingDialog.show();
        final String loginKey = AccountHelper.getInstance(activity).getLoginKey();
        Call<BaseModelIM<List<InquireRepealReasonInfo>>> call = ServiceFactory.getService(ImNetService.class).repealInquire(ApiEndpoints.ORDINARY_REPEAL_URL, loginKey, id, inquireId);
        call.enqueue(new RepealInquireCallback(this, activity));
    }

    public void fetchRepealReasons(Activity activity) {
        final String loginKey = AccountHelper.getInstance(activity).getLoginKey();
        Call<BaseModelIM<List<InquireRepealReasonInfo>>> call = ServiceFactory.getService(ImNetService.class)
                .getInquireRepealReason(ApiEndpoints.BUYER_REPEAL_REASON_URL, loginKey);
        // The result is only cached here and nothing is shown to the user.
        call.enqueue(new RepealReasonCallback(this, activity));
    }

    /**
     * Draws each reason with a checked or unchecked icon and a matching selected state on its
     * label, taken from the item's isChecked flag.
     */
    class ReasonAdapter extends BaseAdapter {
        Context context;
        List<InquireRepealReasonInfo> reasons;

        public ReasonAdapter(Context context, List<InquireRepealReasonInfo> reasons) {
            this.context = context;
            this.reasons = reasons;
        }

        @Override
        public int getCount() {
            return reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row view is reused, and a row is inflated only when none is passed in.
            if (view == null) {
                view = View.inflate(context, R.layout.no_order_item_layout, null);
            }

            InquireRepealReasonInfo item = reasons.get(i);
            ImageView img = (ImageView) view.findViewById(R.id.check_icon);
            TextView label = (TextView) view.findViewById(R.id.text);
            if (item.isChecked()) {
                img.setImageResource(R.drawable.checked_icon);
                label.setSelected(true);
            } else {
                img.setImageResource(R.drawable.no_checked_icon);
                label.setSelected(false);
            }

            label.setText(item.getCodeValue());
            return view;
        }
    }

    /**
     * Lets the caller react to the outcome of repealInquire.
     */
    public interface RepealCallback {
        void onRepealSuccess();

        void onRepealFail();
    }
}
