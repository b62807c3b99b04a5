/*
 * Collects a complaint about a quotation. The user picks a reason from a radio group and types a
 * description, and the submit button stays disabled until both are present. An input filter caps
 * the description at MAX_DESC_LENGTH, and it must reach MIN_DESC_LENGTH characters. Submitting
 * shows a loading dialog and enqueues a network call carrying the match id read from the launch
 * intent. The pending call is kept so the dialog's cancel listener or onDestroy can cancel it.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;

import retrofit2.Call;

public class ComplainQuotationActivity extends BaseActivity {

    /**
     * Match the complaint is about; -1 when the launching intent has no MATCH_ID_EXTRA.
     */
    private long matchId;

    RadioGroup reasonGroup;
    EditText descEdit;
    TextView charCountView;
    private View submitButton;
    Dialog loadingDialog;

    /**
     * Submit request in flight; null when none is pending or after cancelCommit.
     */
    Call<BaseModelIM<String>> commitCall;

    /**
     * Cancels any pending submit and clears the reference, so calling it again does nothing.
     */
    final void cancelCommit() {
        if (commitCall != null) {
            commitCall.cancel();
            commitCall = null;
        }
    }

    private void createLoadingDialog() {
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.committing));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new ComplainQuotationCancelListener(this));
    }

    private void bindViews() {
        reasonGroup = (RadioGroup) findViewById(R.id.radio_group);
        descEdit = (EditText) findViewById(R.id.desc_edit);
        charCountView = (TextView) findViewById(R.id.char_count);
        submitButton = findViewById(R.id.submit_btn);

        reasonGroup.setOnCheckedChangeListener(new ComplaintTypeChangeListener(this));
        // The filter stops typing past MAX_DESC_LENGTH characters, and the watcher reacts to each
        // text change.
        descEdit.setFilters(new InputFilter[]{new ComplaintLengthLimit(this, MAX_DESC_LENGTH)});
        descEdit.addTextChangedListener(new DescTextWatcher(this));
        submitButton.setOnClickListener(new ComplaintSubmitListener(this));

        reasonGroup.setFocusable(true);
        reasonGroup.setFocusableInTouchMode(true);
        reasonGroup.requestFocus();
    }

    final void updateSubmitState() {
        // A checked id of -1 means no reason is picked. Example: a reason checked with 9
        // characters stays disabled, and 10 characters enables it.
        submitButton.setEnabled(reasonGroup.getCheckedRadioButtonId() != -1 && safeLength(descEdit.getText()) >= MIN_DESC_LENGTH);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            DialogUtils.dismissDialog(loadingDialog);
            loadingDialog = null;
        }
    }

    /**
     * Builds the dialog lazily on first use; later calls reuse it and only show it again if it is
     * hidden.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            createLoadingDialog();
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_quotation);
        bindViews();

        matchId = getIntent().getLongExtra(MATCH_ID_EXTRA, -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any submit still in flight when the screen is torn down.
        cancelCommit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    static int safeLength(CharSequence sequence){
        return sequence == null ? 0 : sequence.length();
    }

    /**
     * The loading dialog is shown before enqueuing. The call is kept in commitCall so it can be
     * cancelled, and ComplaintCallback handles its result.
     */
    final void commitComplaint(int reasonType, String desc){
        showLoadingDialog();
        commitCall = ServiceFactory.create(ImNetService.class).commitComplain(ApiEndpoints.BUYER_QUOTE_COMPLAIN_URL, AccountHelper.getInstance(this).getToken(), matchId, reasonType, desc);
        commitCall.enqueue(new ComplaintCallback(this));
    }

    @Override
    protected void onTitleButtonClicked(int type) {
    }

    public static final String MATCH_ID_EXTRA = "match_id";
    public static final int MIN_DESC_LENGTH = 10;
    public static final int MAX_DESC_LENGTH = 500;
}
