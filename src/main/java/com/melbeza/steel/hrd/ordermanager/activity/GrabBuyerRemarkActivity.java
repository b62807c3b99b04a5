/*
 * Edits two free-text values handed in by the caller, a factory line and a remark, and returns
 * both with the caller's position through setResult. initViews reads the extras and fills the
 * fields. It sets the first state of the clear button, the save button and the counter.
 * afterTextChanged then keeps those three views in step with both fields. Back from the title bar
 * or the system compares the current text with the originals. It either finishes or asks through a
 * confirm dialog. Save refuses text with emoji and stays open.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.EmojiChecker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.ConfirmDialog;
import com.melbeza.steel.libutils.view.Titlebar;

public class GrabBuyerRemarkActivity extends BaseActivity implements TextWatcher {
    /**
     * These keys are read from the launching intent and written back under the same names on the
     * result intent, so the caller uses one set of constants in both directions.
     */
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_FACTORY_INFO = "factory_info";
    public static final String EXTRA_REMARKS_INFO = "remarks_info";
    Titlebar titlebar;
    EditText factoryEdit;
    EditText remarkEdit;
    TextView countText;
    TextView rightText;
    View clearView;
    String originalFactory;
    String originalRemarks;
    /**
     * Defaults to -1 when the caller sends no position. It is not used here except to be echoed
     * back, so the caller can tell which item the result belongs to.
     */
    int position;

    @Override
    protected void onStateChanged(int requestCode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_buyer_remark_activity_layout);
        initViews();

    }

    private void initViews() {
        Intent intent = getIntent();
        originalFactory = intent.getStringExtra(EXTRA_FACTORY_INFO);
        originalRemarks = intent.getStringExtra(EXTRA_REMARKS_INFO);
        // Missing extras become empty strings so the equals checks on back navigation work. A
        // field left empty then counts as unchanged.
        if (originalFactory == null) originalFactory = "";
        if (originalRemarks == null) originalRemarks = "";
        position = intent.getIntExtra(EXTRA_POSITION, -1);
        factoryEdit = (EditText) findViewById(R.id.factory_info);
        remarkEdit = (EditText) findViewById(R.id.remark_info);
        countText = (TextView) findViewById(R.id.text_count);
        clearView = findViewById(R.id.clear);
        clearView.setOnClickListener(this);
        // Text is set before the watchers are attached below, so prefilling does not run
        // afterTextChanged. The first button and counter state is set by hand further down
        // instead.
        if (!TextUtils.isEmpty(originalFactory)){
            factoryEdit.setText(originalFactory);
            factoryEdit.setSelection(originalFactory.length());
        }
        if (!TextUtils.isEmpty(originalRemarks)){
            remarkEdit.setText(originalRemarks);
            remarkEdit.setSelection(originalRemarks.length());
        }
        factoryEdit.addTextChangedListener(this);
        remarkEdit.addTextChangedListener(this);
        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle("货源补充");
        titlebar.setTitleRightText(getResources().getString(R.string.text_save));
        titlebar.setBackClickListener(new Titlebar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                String fT = factoryEdit.getText().toString();
                String rT = remarkEdit.getText().toString();
                if (fT.equals(originalFactory)&&rT.equals(originalRemarks)){
                    finish();
                }else{
                    showLeaveDialog();
                }
            }
        });
        rightText = (TextView) findViewById(R.id.title_right_text);
        // Save starts disabled only when both originals are empty. In that case the clear view is
        // left at its layout visibility until the first edit runs afterTextChanged.
        if (TextUtils.isEmpty(originalFactory) && TextUtils.isEmpty(originalRemarks)){
            rightText.setEnabled(false);
        }else{
            clearView.setVisibility(TextUtils.isEmpty(originalFactory) ? View.GONE : View.VISIBLE);
            rightText.setEnabled(true);
        }
        rightText.setTextColor(getResources().getColor(rightText.isEnabled() ? R.color.text_save_color : R.color.text_translate_color));
        rightText.setOnClickListener(this);
        // The counter reflects only the remark field. This code does not itself stop input past 50
        // characters.
        countText.setText(remarkEdit.getText().length() + "/50");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_text:
                saveAndFinish();
                break;
            case R.id.clear:
                // Clearing runs afterTextChanged, which hides the clear view and disables save if
                // the remark is empty too.
                factoryEdit.setText("");
                break;
            default:
                break;
        }
    }

    private void saveAndFinish() {
        String fT = factoryEdit.getText().toString();
        String rT = remarkEdit.getText().toString();
        // Emoji in either field blocks the save with a toast. The text is left as typed and the
        // screen stays open.
        if (EmojiChecker.containsEmoji(fT)||EmojiChecker.containsEmoji(rT)){
            Toast.makeText(this, R.string.unsupportsave_emotion, Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent();
            intent.putExtra(EXTRA_REMARKS_INFO,rT);
            intent.putExtra(EXTRA_FACTORY_INFO,fT);
            intent.putExtra(EXTRA_POSITION,position);
            setResult(RESULT_OK,intent);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        String fT = factoryEdit.getText().toString();
        String rT = remarkEdit.getText().toString();
        // Same rule as the title bar's back button: text edited and then restored to the original
        // counts as unchanged and leaves without asking.
        if (fT.equals(originalFactory)&&rT.equals(originalRemarks)){
            super.onBackPressed();
        }else{
            showLeaveDialog();
        }
    }

    private void showLeaveDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelVisible(true);
        dialog.setOutsideCancelable(false);
        dialog.setCancelText(getString(R.string.cancel_text));
        dialog.setConfirmText(getString(R.string.leave));
        // onCancel does nothing, so cancelling keeps the user on the screen with edits intact.
        // Only confirming finishes without a result.
        dialog.showDialog("", getString(R.string.no_save_or_leave), new ConfirmDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so it re-reads both instead of relying on s.
        String rT = remarkEdit.getText().toString();
        String fT = factoryEdit.getText().toString();
        if(TextUtils.isEmpty(fT)){
            clearView.setVisibility(View.GONE);
        }else{
            clearView.setVisibility(View.VISIBLE);
        }
        // Save is enabled when either field has text. For example, an empty factory line with
        // remark "ab" enables save and shows "2/50".
        if (TextUtils.isEmpty(rT)&&TextUtils.isEmpty(fT)){
            rightText.setEnabled(false);
            rightText.setTextColor(getResources().getColor(R.color.text_translate_color));
        }else{
            rightText.setEnabled(true);
            rightText.setTextColor(getResources().getColor(R.color.text_save_color));
        }
        countText.setText(rT.length()+"/50");
    }
}
