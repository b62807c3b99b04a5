/*
 * Seller credit quota screen that requests the seller's status on every resume and shows one
 * fragment in its container to match it. loadQuotaStatus shows a cancelable loading dialog, stores
 * the call and enqueues SaleQuotaCallback, which dismisses the dialog, switches between content
 * and empty states and hands a non-null model to dispatchStatus. Cancelling the dialog aborts the
 * call and closes the screen through SaleQuotaCancelListener.
 */
package com.melbeza.steel.finance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.view.ListExceptionView;

import retrofit2.Call;

public class MyCreditSaleQuotaActivity extends BaseActivity {

  private View fragmentContainer;
  LoadingDialogHelper loadingHelper;
  ListExceptionView exceptionView;
  private FloatingActionButton customerServiceButton;
  /**
   * Latest request only; each load reassigns it, so cancelRequest stops just that one.
   */
  private Call<BaseModelIM<CreditQuotaStatusModel>> statusCall;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_credit_sale_quota_activity);
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Every resume, the first included, triggers a fresh request and a new loading dialog.
    loadQuotaStatus();
  }

  private void initViews() {
    customerServiceButton = findViewById(R.id.customer_service);
    // Hidden until showContentState; showEmptyState hides it again.
    customerServiceButton.setVisibility(View.GONE);
    CustomerServiceHelper.setupCustomerService(this, customerServiceButton);
    exceptionView = findViewById(R.id.exception_view);
    exceptionView.setRefreshListener(new SaleQuotaRetryListener(this));
    this.loadingHelper = new LoadingDialogHelper();
    fragmentContainer = findViewById(R.id.fragment_container);
  }

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState) {
  }

  /**
   * Shows the exception view in place of the container and hides customer service; the callback
   * then picks which error it displays.
   */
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
    // Null before the first load, so cancelling then does nothing to any request.
    if (statusCall != null) {
      statusCall.cancel();
    }
  }

  final void loadQuotaStatus() {
    loadingHelper.showWithListener(this, getString(R.string.loadding),
        new SaleQuotaCancelListener(this));
    // The call is stored before enqueue so that a cancel during loading reaches it.
    statusCall = ServiceFactory.create(ImNetService.class)
        .getCreditSaleStatusData(ApiEndpoints.FINANCE_SELLER_INDEX_URL,
            AccountHelper.getInstance(this).getLoginKey());
    statusCall.enqueue(new SaleQuotaCallback(this));
  }

  /**
   * Empty, null or no_recode status shows the open fragment with the whole model; an audit_reject
   * past six months shows it too, unlike the buyer screen, which moves to another activity.
   * Unlisted statuses change nothing.
   */
  void dispatchStatus(CreditQuotaStatusModel quotaStatusModel) {
    String status = quotaStatusModel.getCurrentStatus();
    if (TextUtils.isEmpty(status) || "no_recode".equals(status)) {
      showSaleOpenFragment(quotaStatusModel);
    } else if ("auditing".equals(status)) {
      Bundle bundle = new Bundle();
      bundle.putInt("status", 0);
      // Auditing shows the status fragment with code 0 and no other data.
      showStatusFragment(bundle);
    } else if ("audit_reject".equals(status)) {
      if (quotaStatusModel.isSixMonths()) { //六个月状态
        showSaleOpenFragment(quotaStatusModel);
      } else {
        Bundle bundle = new Bundle();
        // Status 2 with an unlock time is the locked view; the unlock time comes from the model
        // passed in, not from a field.
        bundle.putInt("status", 2);
        bundle.putString("unlock_time", quotaStatusModel.getUnlockTime());
        showStatusFragment(bundle);
      }
    } else if ("enabled".equals(status)) {
      showEnabledStatus(quotaStatusModel);
    } else if ("creditFreeze".equals(status)) {
      showFrozenStatus(quotaStatusModel);
    }
  }

  private void showFrozenStatus(CreditQuotaStatusModel quotaStatusModel) {
    Bundle bundle = new Bundle();
    bundle.putString("identity", "sale");
    bundle.putString("creditTotalQuota", quotaStatusModel.getCreditTotalQuota());
    bundle.putString("creditSurplusQuota", quotaStatusModel.getCreditSurplusQuota());
    bundle.putString("creditOccupiedQuota", quotaStatusModel.getCreditOccupiedQuota());
    // Frozen and enabled differ only in status, 2 versus 1; identity sale marks these bundles as
    // the seller's.
    bundle.putInt("status", 2);
    showSuccessFragment(bundle);
  }

  private void showEnabledStatus(CreditQuotaStatusModel quotaStatusModel) {
    Bundle bundle = new Bundle();
    bundle.putString("identity", "sale");
    bundle.putString("creditTotalQuota", quotaStatusModel.getCreditTotalQuota());
    bundle.putString("creditSurplusQuota", quotaStatusModel.getCreditSurplusQuota());
    bundle.putString("creditOccupiedQuota", quotaStatusModel.getCreditOccupiedQuota());
    bundle.putInt("status", 1);
    showSuccessFragment(bundle);
  }

  private void showSaleOpenFragment(CreditQuotaStatusModel quotaStatusModel) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    CreditSaleOpenFragment fragment = new CreditSaleOpenFragment();
    Bundle bundle = new Bundle();
    // The fragment receives the full model serialized, rather than picked fields as the quota and
    // status fragments do.
    bundle.putSerializable("creditSaleModel", quotaStatusModel);
    fragment.setArguments(bundle);
    fragmentTransaction.replace(R.id.fragment_container, fragment).commit();
  }

  private void showSuccessFragment(Bundle bundle) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    CreditQuotaSuccessFragment fragment = new CreditQuotaSuccessFragment();
    fragment.setArguments(bundle);
    // replace keeps one fragment in the container however often status reloads.
    fragmentTransaction.replace(R.id.fragment_container, fragment).commit();
  }

  private void showStatusFragment(Bundle bundle) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    CreditQuotaStatusFragment fragment = new CreditQuotaStatusFragment();
    fragment.setArguments(bundle);
    fragmentTransaction.replace(R.id.fragment_container, fragment).commit();
  }

}
