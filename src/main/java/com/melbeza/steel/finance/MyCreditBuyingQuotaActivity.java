/*
 * Buyer credit quota screen that requests the buyer's status on every resume and every new intent,
 * and registers RefreshPageReceiver for a local refresh action. Each request runs behind a loading
 * dialog whose cancel goes to QuotaCancelListener, and cancelRequest stops the latest call.
 * handleQuotaStatus takes a status model and picks the open-way fragment, the open dialog, a
 * status fragment, a quota fragment or a jump to the ordinary open screen.
 */
package com.melbeza.steel.finance;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.im.mine.helper.CreditOpenDialog;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.view.ListExceptionView;

import retrofit2.Call;

public class MyCreditBuyingQuotaActivity extends BaseActivity {

  /**
   * Request code checked in onActivityResult; a RESULT_OK result for it finishes this screen as
   * well.
   */
  public static final int REQUEST_CODE = 10001;

  public static final String SPEED_TYPE = "speed";
  public static final String NORMAL_TYPE = "normal";
  public static final String FAST_TYPE = "fast";

  private View fragmentContainer;
  LoadingDialogHelper loadingHelper;
  ListExceptionView exceptionView;
  private FloatingActionButton customerServiceButton;
  /**
   * Read by showLockedStatus; nothing in this class assigns it, so it must hold the current model
   * before the audit_reject path reaches that method.
   */
  CreditQuotaStatusModel quotaStatus;
  /**
   * Created once by ensureOpenDialog and reused across reloads, so its listener keeps the model
   * from the first fast-apply result.
   */
  CreditOpenDialog openDialog;
  private BroadcastReceiver receiver;
  /**
   * Holds only the most recent call; each load overwrites it, so cancelRequest cannot reach an
   * earlier request still in flight.
   */
  private Call<BaseModelIM<CreditQuotaStatusModel>> statusCall;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_credit_buying_quota_activity);
    initViews();
    registerRefreshReceiver();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads on every resume, the first one after onCreate included, so returning from another
    // screen shows fresh status.
    loadQuotaStatus();
  }
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    loadQuotaStatus();
  }



  private void registerRefreshReceiver() {
    // Local broadcasts only reach receivers in this app; the receiver is unregistered in onDestroy
    // so it does not outlive this activity.
    receiver = new RefreshPageReceiver(this);
    IntentFilter intentFilter = new IntentFilter
        ("melbeza.intent.action_refresh_page");
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (receiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
  }

  private void initViews() {
    customerServiceButton = findViewById(R.id.customer_service);
    customerServiceButton.setVisibility(View.GONE);
    CustomerServiceHelper.setupCustomerService(this, customerServiceButton);
    exceptionView = findViewById(R.id.exception_view);
    exceptionView.setRefreshListener(new RetryListener(this));
    this.loadingHelper = new LoadingDialogHelper();
    fragmentContainer = findViewById(R.id.fragment_container);
  }

  // 已锁定状态
  private void showLockedStatus() {
    // Status 2 with an unlock time is the locked view of the status fragment; code 2 also marks
    // the frozen state, but that goes to the quota fragment instead.
    Bundle bundle = new Bundle();
    bundle.putInt("status", 2);
    bundle.putString("unlock_time", quotaStatus.getUnlockTime());
    showStatusFragment(bundle);
  }

  private void showAuditFailStatus() {
    Bundle bundle = new Bundle();
    bundle.putInt("status", 1);
    bundle.putSerializable("credit_quota_status", quotaStatus);
    bundle.putString("auditing_fail_reason", quotaStatus.getAuditReasons());
    showStatusFragment(bundle);
  }

  //待审核
  private void showAuditingStatus() {
    Bundle bundle = new Bundle();
    bundle.putInt("status", 0);
    showStatusFragment(bundle);
  }

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState) {
  }

  final void showEmptyState() {
    exceptionView.setVisibility(View.VISIBLE);
    fragmentContainer.setVisibility(View.GONE);
    customerServiceButton.setVisibility(View.GONE);
  }

  final void showContentState() {
    exceptionView.setVisibility(View.GONE);
    fragmentContainer.setVisibility(View.VISIBLE);
    customerServiceButton.setVisibility(View.VISIBLE);
  }

  final void cancelRequest() {
    if (statusCall != null) {
      statusCall.cancel();
    }
  }

  public void loadQuotaStatus() {
    // Cancelling the loading dialog invokes QuotaCancelListener with this activity.
    loadingHelper.showWithListener(this, getString(R.string.loadding),
        new QuotaCancelListener(this));
    // The request carries the current login key; the call is stored before enqueue so
    // cancelRequest can stop it while it runs.
    statusCall = ServiceFactory.create(ImNetService.class)
        .getCreditBuyingStatusData(ApiEndpoints.FINANCE_BUYER_INDEX_URL,
            AccountHelper
                .getInstance(this)
                .getLoginKey());
    statusCall.enqueue(new CreditQuotaStatusCallback(this));
  }

  /**
   * Fast-apply is checked first; otherwise an empty or null apply type shows the open-way
   * fragment, and any other apply type is resolved by dispatchStatus on the current status.
   */
  final void handleQuotaStatus(CreditQuotaStatusModel quotaStatusModel) {
    if (quotaStatusModel.isFastAppling()) {
      ensureOpenDialog(quotaStatusModel);
      // If the dialog is already on screen from an earlier load, nothing is redrawn, so repeated
      // resumes neither stack the dialog nor replace the fragment beneath it.
      if (!openDialog.isShowing()) {
        showOpenFragment(quotaStatusModel.isAdmittanceStatus(),
                quotaStatusModel.isBlackList(), quotaStatusModel.getCompanyName(),
            quotaStatusModel.getRejectRemark());
        openDialog.show();
      }
    } else if (TextUtils.isEmpty(quotaStatusModel.getApplyType())) {
      showOpenFragment(
          quotaStatusModel.isAdmittanceStatus(), quotaStatusModel.isBlackList(),
          quotaStatusModel.getCompanyName(),
          quotaStatusModel.getRejectRemark());
    } else {
      dispatchStatus(quotaStatusModel);
    }
  }

  private void ensureOpenDialog(CreditQuotaStatusModel quotaStatusModel) {
    if (openDialog == null) {
      this.openDialog = new CreditOpenDialog(this, 102, "我的赊购额度");
      openDialog.setCancelable(false);
      openDialog.setListener(new CreditQuotaActionListener(this, quotaStatusModel));
    }
  }

  /**
   * Statuses other than the four handled here leave the container unchanged.
   */
  private void dispatchStatus(CreditQuotaStatusModel quotaStatusModel) {
    String status = quotaStatusModel.getCurrentStatus();
    if ("enabled".equals(status)) {
      showEnabledStatus(quotaStatusModel);
    } else if ("creditFreeze".equals(status)) {
      showFrozenStatus(quotaStatusModel);
    } else if ("auditing".equals(status)) {
      Bundle bundle = new Bundle();
      bundle.putInt("status", 0);
      showStatusFragment(bundle);
    } else if ("audit_reject".equals(status)) {
      // When isSixMonths is true the buyer is moved to the ordinary open screen and this activity
      // finishes with zero animations, so the switch shows no transition; otherwise the locked
      // status with its unlock time is shown.
      if (quotaStatusModel.isSixMonths()) { //超过六个月状态
        startActivity(CreditServiceOrdinaryOpenActivity.newIntent(this,
            quotaStatusModel.getCompanyName()));
        overridePendingTransition(0, 0);
        finish();
      } else {
        showLockedStatus();
      }
    }
  }

  private void showFrozenStatus(CreditQuotaStatusModel quotaStatusModel) {
    Bundle bundle = new Bundle();
    bundle.putString("identity", "buying");
    bundle.putString("creditTotalQuota", quotaStatusModel.getCreditTotalQuota());
    bundle.putString("creditSurplusQuota", quotaStatusModel.getCreditSurplusQuota());
    bundle.putString("creditOccupiedQuota", quotaStatusModel.getCreditOccupiedQuota());
    // Frozen and enabled build identical bundles except for status, 2 here versus 1, tagged
    // identity buying; the seller screen sends the same keys tagged sale.
    bundle.putInt("status", 2);
    showSuccessFragment(bundle);
  }

  private void showEnabledStatus(CreditQuotaStatusModel quotaStatusModel) {
    Bundle bundle = new Bundle();
    bundle.putString("identity", "buying");
    bundle.putString("creditTotalQuota", quotaStatusModel.getCreditTotalQuota());
    bundle.putString("creditSurplusQuota", quotaStatusModel.getCreditSurplusQuota());
    bundle.putString("creditOccupiedQuota", quotaStatusModel.getCreditOccupiedQuota());
    bundle.putInt("status", 1);
    showSuccessFragment(bundle);
  }

  private void showOpenFragment(boolean isAdmittance, boolean isBlackList, String companyName,
                                String txt) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

    BuyerCreditOpenWayFragment fragment = new BuyerCreditOpenWayFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isAdmittance", isAdmittance);
    bundle.putBoolean("isInBlackList", isBlackList);
    bundle.putString("company_name", companyName);
    bundle.putString("reject_remark", txt);
    fragment.setArguments(bundle);
    // replace keeps at most one fragment in the container across repeated loads.
    fragmentTransaction.replace(R.id.fragment_container, fragment).commit();
  }

  private void showSuccessFragment(Bundle bundle) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    CreditQuotaSuccessFragment fragment = new CreditQuotaSuccessFragment();
    fragment.setArguments(bundle);
    fragmentTransaction.replace(R.id.fragment_container, fragment).commit();
  }

  private void showStatusFragment(Bundle bundle) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    CreditQuotaStatusFragment fragment = new CreditQuotaStatusFragment();
    fragment.setArguments(bundle);
    fragmentTransaction.replace(R.id.fragment_container, fragment).commit();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Results for other request codes go to the superclass; for REQUEST_CODE only RESULT_OK
    // finishes, and any other result code is dropped without reaching super.
    if (requestCode != REQUEST_CODE) {
      super.onActivityResult(requestCode, resultCode, data);
    } else {
      if (resultCode == RESULT_OK) {
        finish();
      }
    }
  }
}
