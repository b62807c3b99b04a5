/*
 * Screen that collects a remark and an agreement checkbox, then sends a lock-order request for the
 * demand id passed in the Intent. The checkbox, text and commit listeners are separate classes
 * holding this activity; the text watcher enables commitView only for 1 to 200 characters with the
 * box checked. commit posts the request asynchronously, and LockOrderCallback handles the outcome.
 * A back press always asks before finishing.
 */
package com.melbeza.steel.order;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

public class LockOrderActivity extends BaseActivity {

  public static final String KEY_DEMAND_ID = "demand_id";

  CheckBox agreeCheckBox;
  View commitView;
  EditText inputEditText;
  TextView inputCountView;
  String demandId;
  /**
   * Created once in initViews; commit shows it and LockOrderCallback dismisses it.
   */
  Dialog loadingDialog;

  private void initViews() {
    loadingDialog = DialogUtils.createLoadingDialog(this, "正在提交...");
    Titlebar titleBar = findViewById(R.id.title_bar);
    titleBar.setTitle("锁定订单");
    titleBar.setBackClickListener(new LockOrderBackListener(this));
    agreeCheckBox = findViewById(R.id.check_box);
    commitView = findViewById(R.id.commit);
    inputEditText = findViewById(R.id.input_et);
    inputCountView = findViewById(R.id.input_count);
    agreeCheckBox.setOnCheckedChangeListener(new LockOrderCheckListener(this));
    inputEditText.addTextChangedListener(new LockOrderTextWatcher(this));
    commitView.setOnClickListener(new LockOrderCommitClickListener(this));
  }

  /**
   * Tracks the click, then rejects an empty remark or one over 200 characters with a toast before
   * any request is sent. The request carries the demand id, the login key from AccountHelper and
   * the remark, and enqueue returns at once while the callback runs later.
   */
  final void commit() {
    UmengTracker.trackOrderRegister(demandId, "锁定订单-确定-点击");
    loadingDialog.show();
    String remark = inputEditText.getText().toString();
    if (TextUtils.isEmpty(remark) || remark.length() > 200) {
      ToastUtils.showToastOnce(LockOrderActivity.this, "输入内容不合规则");
      return;
    }

    ServiceFactory
        .create(ImNetService.class)
        .lockOrder(
            ApiEndpoints.LOCK_ORDER_URL,
            demandId,
            AccountHelper.getInstance(this).getLoginKey(),
            remark
        )
        .enqueue(new LockOrderCallback(this));
  }

  @Override
  public void onBackPressed() {
    // Shown on every back press, even with empty input; only the dialog's confirm finishes the
    // screen.
    new CommonDialog.DialogBuilder(this)
        .setTitle(getString(R.string.no_save_or_leave))
        .setCallback(new LockOrderExitCallback(this))
        .create(CommonDialog.class)
        .show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lock_order_activity_layout);
    // Read before initViews so the id is in place before commit can run; it is null if the extra
    // is missing.
    demandId = getIntent().getStringExtra(KEY_DEMAND_ID);
    initViews();
  }

  @Override
  protected void onTitleButtonClicked(int code) {

  }
}
