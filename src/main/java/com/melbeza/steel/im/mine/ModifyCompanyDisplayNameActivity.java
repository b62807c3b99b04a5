/*
 * Lets the user enter a short display name to append to their company name, checks it, confirms it
 * in a dialog and submits it to the server. onCreate reads the company name and the certification
 * flag from the intent, shows the company name followed by an inline image, and attaches an input
 * filter that truncates long input and warns about bad characters. validateInput checks the text
 * and, on success, opens the confirm dialog. The dialog's listener calls submitDisplayName, whose
 * network callback leads to onModifySuccess. companyName and isIdentifyingCert are read once at
 * creation and reused in the dialog text and after a successful save.
 */
package com.melbeza.steel.im.mine;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.CenteredImageSpan;
import com.melbeza.steel.cache.TruncatingLengthFilter;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import retrofit2.Call;

public class ModifyCompanyDisplayNameActivity extends BaseActivity {
    /**
     * Limits in characters for the entered name: the maximum is enforced while typing by the input
     * filter, and the minimum only when validateInput runs.
     */
    public static final int MAX_NAME_LENGTH = 5;
    public static final int MIN_NAME_LENGTH = 2;

    public static final String EXTRA_COMPANY_NAME = "com.melbeza.intent.extra.COMPANY_NAME";
    public static final String EXTRA_IS_IDENTIFYING_CERT = "com.melbeza.intent.extra.IS_IDENTIFYING_CERT";

    private String companyName;
    private EditText nameInput;
    private boolean isIdentifyingCert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_company_display_name_activity);
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitleLeftText(getString(R.string.cancel));
        titlebar.setTitleRightText(getString(R.string.done));
        titlebar.setRightTextColor(R.color.textColorButton);
        titlebar.setRightClickListener(new ModifyDisplayNameTitlebarListener(this));
        Intent intent = getIntent();
        // Set for the enterprise identification flow, where the title changes and a successful
        // save also opens the identification status screen.
        isIdentifyingCert = intent.getBooleanExtra(EXTRA_IS_IDENTIFYING_CERT, false);
        if (isIdentifyingCert) {
            titlebar.setTitle(R.string.enterprise_identification);
        }
        companyName = intent.getStringExtra(EXTRA_COMPANY_NAME);

        TextView companyNameView = (TextView) findViewById(R.id.company_name);
        // Two spaces and a trailing "+" are appended so that the last character can be drawn as an
        // image after the name.
        SpannableString ss = new SpannableString(companyName + "  +");
        // The span covers only the final character (length-1 to length), so the image replaces the
        // "+" and the name text stays readable.
        ss.setSpan(new CenteredImageSpan(this, R.drawable.append_text), ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        companyNameView.setText(ss);
        nameInput = (EditText) findViewById(R.id.sub_name);
        nameInput.setOnEditorActionListener(new DisplayNameEditorListener(this));
        // Replaces any filters the layout set on the field; input longer than MAX_NAME_LENGTH is
        // cut by the filter rather than rejected.
        nameInput.setFilters(new InputFilter[]{new CompanyNameFilter(MAX_NAME_LENGTH)});
    }

    /**
     * Returns true only when the text has at least MIN_NAME_LENGTH characters and every character
     * passes SystemUtils.isChineseCharacter. Each failure shows the same constraint toast. On
     * success it opens the confirm dialog itself. For example, "ab" passes the length check but
     * fails at its first character, while a single Chinese character fails the length check.
     */
    final boolean validateInput() {
        Editable input = nameInput.getText();
        if (input == null) {
            showInvalidNameMessage();
            return false;
        }
        if (input.length() < MIN_NAME_LENGTH) {
            showInvalidNameMessage();
            return false;
        }
        String subName = input.toString();
        int length = subName.length();
        for (int i = 0; i < length; ++i) {
            if (!SystemUtils.isChineseCharacter(subName.charAt(i))) {
                showInvalidNameMessage();
                return false;
            }
        }
        showConfirmDialog(subName);

        return true;
    }

    private void showInvalidNameMessage() {
        ToastUtils.showToastOnce(this, getString(R.string.company_display_name_constraint));
    }

    /**
     * The message is formatted with both the full company name and the new sub-name, and the
     * confirm listener is given subName so it can be submitted.
     */
    private void showConfirmDialog(final String subName) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        Resources res =getResources();
        builder.setMessage(res.getString(R.string.modify_company_display_name_confirm_msg, companyName, subName))
                .setCancelText(res.getString(R.string.cancel_modification))
                .setConfirmText(res.getString(R.string.confirm_modification))
                .setCallback(new ModifyNameConfirmListener(this, subName))
                .create(CommonDialog.class).show();
    }

    /**
     * Returns silently when no login key is stored, so no request and no progress dialog appear.
     * The progress dialog is created before enqueue so the callback can receive it.
     */
    final void submitDisplayName(String subName) {
        String loginKey = AccountHelper.getInstance(this).getLoginKey();
        if (TextUtils.isEmpty(loginKey)) {
            return;
        }
        Call<BaseModelIM<String>> call = ServiceFactory.create(ImNetService.class)
                .updateCompanyDisplayName(ApiEndpoints.UPDATE_CD_NAME_URL, loginKey, subName);

        Dialog progressDialog = showCommittingDialog(call);
        call.enqueue(new DisplayNameSaveCallback(this, progressDialog));
    }

    private Dialog showCommittingDialog(Call<BaseModelIM<String>> call) {
        Dialog progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.committing));
        // The cancel listener is given the call, which ties cancelling the dialog to the pending
        // request. Touches outside the dialog do not cancel it.
        progressDialog.setOnCancelListener(new CancelCallListener(this, call));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Shows a toast, opens IdentifyStatusActivity with status 0 only in the identification flow,
     * then returns RESULT_OK and closes.
     */
    void onModifySuccess() {
        ToastUtils.showToastRes(this, R.string.modify_success, 0);
        if (isIdentifyingCert) {
            Intent intent = new Intent(this, IdentifyStatusActivity.class);
            intent.putExtra("status", 0);
            startActivity(intent);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void handleRequestCode(int state) {

    }

    /**
     * 显示提示信息，同时过滤用户输入的字符
     * */
    private class CompanyNameFilter extends TruncatingLengthFilter {
        /**
         * Set by onTruncated during the current filter call. It is reset at the start of each
         * call, so the non-Chinese warning is not shown on top of a truncation warning.
         */
        private boolean truncated;

        public CompanyNameFilter(int maxLength) {
            super(maxLength);
        }

        @Override
        protected void onTruncated() {
            truncated = true;
            showInvalidNameMessage();
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            truncated = false;
            CharSequence result = super.filter(source, start, end, dest, dstart, dend);
            // 输入含非中文字符时给出提示
            if (!truncated) {
                // Only the inserted range source[start, end) is scanned. The filtered result is
                // returned unchanged, so non-Chinese characters stay in the field and are rejected
                // later by validateInput.
                for (int i = start; i< end; ++i) {
                    if (!SystemUtils.isChineseCharacter(source.charAt(i))) {
                        showInvalidNameMessage();
                        break;
                    }
                }
            }
            return result;
        }
    }
}
