/*
 * Editor for the supplementary part of an address. It pre-fills the text passed in the intent and
 * keeps the title bar's "完成" button enabled only while the trimmed text is not empty. The watcher
 * cuts input down to 50 characters. Saving and going back are handled by separate action classes
 * that are given this activity. A keyboard helper is posted 300 ms after creation, and finish
 * plays the top_to_bottom exit animation.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

public class DetailsAddressActivity extends BaseActivity {

    public static final String EXTRA_DETAILS_ADDRESS = "details_address";

    EditText addressEdit;

    private Titlebar titleBar;
    TextView rightConfirmText;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the exit slides out with no enter animation for the
        // screen underneath.
        overridePendingTransition(0, R.anim.top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_address);
        final Intent intent = getIntent();
        //补充地址
        String detailsAddress = intent.getStringExtra(EXTRA_DETAILS_ADDRESS);

        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitleRightText("完成");
        titleBar.setRightTextColor(R.color.textColorButton);
        titleBar.setRightClickListener(new DetailsAddressSaveAction(this));
        // Looked up inside the title bar so the watcher can switch the right-hand text's enabled
        // state and colour.
        rightConfirmText = titleBar.findViewById(R.id.title_right_text);
        titleBar.setBackClickListener(new DetailsAddressBackAction(this));
        addressEdit = (EditText) findViewById(R.id.details_address_edit);
        addressEdit.requestFocus();
        // Attached before the text is set, so the setText calls below run the watcher and set the
        // initial button state, including greying it out for empty text.
        addressEdit.addTextChangedListener(new AddressLengthWatcher());
        if (!TextUtils.isEmpty(detailsAddress)) {
            addressEdit.setText(detailsAddress);
            // Moves the cursor to the end of the pre-filled address.
            addressEdit.setSelection(addressEdit.getText().toString().length());
        } else {
            addressEdit.setText("");
        }

        Handler handler = new Handler();
        handler.postDelayed(new DetailsAddressKeyboardHider(this), 300);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.getCurrentFocus() != null) {
            return SystemUtils.hideSoftInput(this.getApplicationContext(), addressEdit);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTitleButtonClicked(int errCode) {

    }

    private class AddressLengthWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Length is measured after trimming, so whitespace-only input disables the button.
            String input = s.toString().trim();
            int inputLength = input.length();
            if (inputLength >= 1) {
                rightConfirmText.setEnabled(true);
                rightConfirmText.setTextColor(Color.parseColor("#316CCB"));
                // A trimmed length above 50 means the raw text has at least 51 characters, so
                // substring(0, 50) is always in range; e.g. 51 characters gives a toast and the
                // first 50.
                if (inputLength > 50) {
                    ToastUtils.showToastOnce(DetailsAddressActivity.this, getString(R.string.details_address_max_length));
                    // setText runs this watcher again with at most 50 characters, which takes the
                    // enable branch without cutting again.
                    addressEdit.setText(s.toString().substring(0, 50));
                    addressEdit.setSelection(addressEdit.getText().toString().length());
                }
            } else {
                rightConfirmText.setEnabled(false);
                rightConfirmText.setTextColor(Color.parseColor("#c5c5c5"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
