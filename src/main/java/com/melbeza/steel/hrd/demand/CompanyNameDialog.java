/*
 * Dialog for entering a company name. initView inflates the content, hides the hint line and
 * attaches a CompanyNameWatcher that uses that hint line for a length warning. show focuses the
 * field and opens the keyboard, and dismiss closes the keyboard first. Callers read the trimmed
 * entry through getInputText.
 */
package com.melbeza.steel.hrd.demand;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.SystemUtils;

public class CompanyNameDialog extends CommonDialog {
    private EditText companyNameInput;
    private View contentView;
    /**
     * Package-visible so CompanyNameWatcher can toggle its visibility and set its text.
     */
    TextView hintView;


    public CompanyNameDialog(Context context) {
        super(context);
        initView();
        // Width comes from SystemUtils.pxToDp(322); the height follows the content.
        setSize(SystemUtils.pxToDp(322), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        contentView =  LayoutInflater.from(getContext()).inflate(R.layout.view_company_innerdialog, null);
        companyNameInput = (EditText) contentView.findViewById(R.id.company_name);
        hintView = (TextView) contentView.findViewById(R.id.company_input_hint);
        hintView.setVisibility(View.INVISIBLE);
        companyNameInput.addTextChangedListener(new CompanyNameWatcher(this));
    }

    public EditText getContentContainer() {
        return companyNameInput;
    }

    public String getInputText() {
        // Leading and trailing whitespace is trimmed, so an entry of only spaces reads as an empty
        // string.
        return companyNameInput.getText().toString().trim();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the input view is still attached, before the dialog itself
        // is dismissed.
        SystemUtils.hideSoftInput(getContext(), companyNameInput);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        companyNameInput.requestFocus();
        // The keyboard is requested 100 ms after the dialog is shown and the field has asked for
        // focus.
        SystemUtils.showSoftInputDelayed(getContext(), companyNameInput, 100L);
    }

    /**
     * An empty or null hint hides the line and clears its text. Typing any text of 128 characters
     * or fewer later hides a hint shown here, because the watcher hides the same view.
     */
    public void setHint(String hint){
        if (TextUtils.isEmpty(hint)) {
            hintView.setVisibility(View.INVISIBLE);
            hintView.setText("");
        }else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(hint);
        }
    }

    @Override
    public View getCustomView() {
        return contentView;
    }

}
