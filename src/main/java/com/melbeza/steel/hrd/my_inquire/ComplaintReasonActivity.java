/*
 * Shows a complaint that was already filed, with its type and an optional description, and lets
 * the user withdraw it. Tapping the quash button logs a tracking event and opens a confirmation
 * dialog whose listener is given this activity. cancelComplaint builds the withdraw request, shows
 * a progress dialog whose cancel listener holds that request, and enqueues it. All three displayed
 * values come from the launching intent, read in onCreate before the views are bound.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;

import retrofit2.Call;

public class ComplaintReasonActivity extends BaseActivity {
    /**
     * Id of the complaint to withdraw; -1 when the intent lacks EXTRA_COMPLAINT_ID.
     */
    private long complaintId;

    private String complaintType;
    private String complaintDesc;

    final LoadingDialogHelper progressHelper = new LoadingDialogHelper();

    final void cancelComplaint() {
        Call call = ServiceFactory.create(ImNetService.class).cancelQuotationComplaint(ApiEndpoints.BUYER_QUOTE_COMPLAIN_CANCEL_URL, AccountHelper.getInstance(this).getToken(), complaintId);
        // The progress dialog's cancel listener is handed the call object, so its cancel handling
        // can reach the pending request. The dialog is shown before the call is enqueued.
        progressHelper.showWithListener(this, "", new ComplaintReasonCancelListener(this, call));
        call.enqueue(new ComplaintWithdrawCallback(this, this));
    }

    private void bindComplaintInfo() {
        ((TextView) findViewById(R.id.complaint_type)).setText(getResources().getString(R.string.complaint_type_format, complaintType));
        final TextView descView = (TextView) findViewById(R.id.complaint_desc);
        // With no description, the description text, its label and the divider are all hidden
        // rather than leaving an empty block.
        if (TextUtils.isEmpty(complaintDesc)) {
            descView.setVisibility(View.GONE);
            findViewById(R.id.divider).setVisibility(View.GONE);
            findViewById(R.id.complaint_desc_label).setVisibility(View.GONE);
        } else {
            descView.setText(complaintDesc);
        }
        // The activity itself handles this click, in onClick.
        findViewById(R.id.quash_btn).setOnClickListener(this);
    }

    private void showQuashConfirm() {
        Resources res = getResources();
        new CommonDialog.DialogBuilder(this)
                .setTitle("撤销投诉后将不可再次投诉，是否确认撤销投诉？")
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setCancelText(res.getString(R.string.cancel))
                .setConfirmText(res.getString(R.string.quash_complaint))
                .setCallback(new ComplaintReasonDialogListener(this))
                .create(CommonDialog.class)
                .show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.quash_btn) {
            UmengTracker.trackQuashComplaintClick();
            showQuashConfirm();
        } else {
            // Any other view falls through to the base activity's click handling.
            super.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        complaintId = intent.getLongExtra(EXTRA_COMPLAINT_ID, -1);
        complaintType = intent.getStringExtra(EXTRA_COMPLAINT_TYPE);
        complaintDesc = intent.getStringExtra(EXTRA_COMPLAINT_DESC);

        // Extras are read first because bindComplaintInfo uses complaintType and complaintDesc.
        setContentView(R.layout.activity_complaint_reason);
        bindComplaintInfo();
    }

    @Override
    protected void onTitleButtonClicked(int type) {
    }

    public static final String EXTRA_COMPLAINT_ID = "COMPLAINT_ID";
    public static final String EXTRA_COMPLAINT_TYPE = "COMPLAINT_TYPE";
    public static final String EXTRA_COMPLAINT_DESC = "COMPLAINT_DESC";
}
