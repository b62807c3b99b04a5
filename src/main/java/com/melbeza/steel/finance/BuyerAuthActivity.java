/*
 * Hosts the buyer identity verification flow. The presenter created in onCreate asks for the auth
 * status and calls back through onSucceeded, onFailed, onProcessing, showErrorWithRetry and
 * onRequestError, which either swap a fragment into R.id.content or show a dialog. A user whose
 * stored home page role is "seller", and who did not arrive with the "from_tips" source, is sent
 * to a React screen instead and this activity finishes. The step fragments are tagged with their
 * class names, so onBackPressed can tell the first and second steps apart. The presenter's state
 * is saved into the instance state, and the presenter is released in onDestroy.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.finance.model.BuyerAuthProcessModel;
import com.melbeza.steel.finance.presenter.BuyerAuthContract;
import com.melbeza.steel.finance.presenter.BuyerAuthPresenterImpl;
import com.melbeza.steel.finance.view.AuthSuccessFragment;
import com.melbeza.steel.finance.view.BuyerAuthFirstStepFragment;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.rn.ReactFullscreenActivity;
import com.melbeza.steel.view.ListExceptionFragment;
import com.melbeza.steel.view.ListExceptionView;

/**
 * 买方身份过审页面
 */

public class BuyerAuthActivity extends BaseActivity implements BuyerAuthContract.BuyerAuthPresenter.AuthProcessListener {

    /**
     * Checked in onActivityResult: a RESULT_OK return with this code makes the presenter retry the
     * auth.
     */
    public static final int REQUEST_CODE_AUTH = 1001;

    private FragmentManager fragmentManager;

    Titlebar titleBar;

    private BuyerAuthFirstStepFragment firstStepFragment;

    BuyerAuthPresenterImpl presenter;

    public static final String IDENTITY_SOURCE_KEY = "identity_source";

    public static final String FROM_TIPS_KEY = "from_tips";
    public static final String FROM_IDENTIFY_STATUS_KEY = "from_identify_status";
    public static final String FROM_EXTRA_KEY = "FROM";

    /**
     * Stays empty unless onCreate finds the launch extra "from" equal to FROM_TIPS_KEY, in which
     * case it becomes "from_tips". onFailed and onSucceeded compare it to decide whether a seller
     * is redirected.
     */
    public String from = "";

    /**
     * Stores the source under the lowercase "from" key, which is the key onCreate reads.
     */
    @NonNull
    public static Intent createIntent(Activity activity, String from) {
        return new Intent(activity, BuyerAuthActivity.class).putExtra("from", from);
    }

    /**
     * The right-side enter animation is added only when a fragment is already attached, so the
     * first fragment appears without sliding in. No exit animation is set.
     */
    private FragmentTransaction beginTransactionWithAnim(){
        FragmentTransaction ef = fragmentManager.beginTransaction();
        if (fragmentManager.getFragments().size() > 0){
            ef.setCustomAnimations(R.anim.enter_right, 0);
        }
        return ef;
    }

    private void initTitlebar() {
        titleBar = (Titlebar) findViewById(R.id.title);
        titleBar.setLeftTextAndListener(getString(R.string.text_return), true,
                new BuyerAuthTitleListener(this));
    }

    public void setTitlebarAction(String buttonText, boolean left) {
        titleBar.setLeftText(buttonText, left);
    }

    /**
     * Opened by onRequestError for code "12". The button actions are handled by
     * BuyerAuthDialogListener.
     */
    private void showReauthDialog() {
        new CommonDialog.DialogBuilder(this)

                .setConfirmText("重新认证")
                .setCancelText("联系客服")
                .setTitle("认证失败")
                .setMessage("核验金额次数已达到上限, 请重新认证")
                .setCancelColor(R.color.textColorButton)
                .setCallback(new BuyerAuthDialogListener(this))
                .create(CommonDialog.class)
                .show();
    }

    private void confirmExitDialog() {
        new CommonDialog.DialogBuilder(this)
                .setTitle("认证未完成, 是否确认离开?")
                .setConfirmText(getString(R.string.confirm_text))
                .setCancelText(getResources().getString(R.string.cancel_text))
                .setCallback(new BuyerAuthCloseListener(this))
                .create(CommonDialog.class)
                .show();
    }

    /**
     * The role is read per user id and defaults to "buyer". A seller who did not come from the
     * tips screen is sent to the React "BuyerAuthTips" component at "secondStep", and this
     * activity finishes. Everyone else gets the second-step fragment.
     */
    @Override
    public void onFailed(BuyerAuthProcessModel model) {
        String userId = AccountHelper.getInstance(getApplicationContext()).getUserId();
        String role = PreferenceStore.getInstance(this)
                .getString(PrefKeys.localHomePageStatusKey(userId),
                        "buyer");
        if (role.equals("seller") && !TextUtils.equals(from, "from_tips")) {
            Intent intent = new Intent(this, ReactFullscreenActivity.class);
            intent.putExtra("componentName", "BuyerAuthTips");
            Bundle bundle = new Bundle();
            bundle.putString("step", "secondStep");
            intent.putExtra("launchOptions", bundle);
            startActivity(intent);
            this.finish();
            return;
        }
        // A "FAILUER" status shows the previous-step label. Any other status, null included, shows
        // the close label.
        if ("FAILUER".equals(model.getAuthTransStatus())) {
            this.titleBar.setLeftText(getString(R.string.before_step), false);
        } else {
            this.titleBar.setLeftText(getString(R.string.text_close), false);
        }
        // If a second-step fragment already exists, it is updated in place. Otherwise a new one is
        // created with the model under "data" and tagged with its class name, which is the tag
        // that onBackPressed and onRequestError look up.
        BuyerAuthSecondStepFragment secondStepFragment = (BuyerAuthSecondStepFragment) fragmentManager.findFragmentByTag(BuyerAuthSecondStepFragment.class.getName());
        if (secondStepFragment != null) {
            secondStepFragment.setProcessModel(model);
        } else {
            FragmentTransaction ft = beginTransactionWithAnim();

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", model);
            BuyerAuthSecondStepFragment fragment = (BuyerAuthSecondStepFragment) Fragment.instantiate(this, BuyerAuthSecondStepFragment.class.getName(), bundle);
            ft.replace(R.id.content, fragment, BuyerAuthSecondStepFragment.class.getName());
            ft.commit();
        }

    }

    /**
     * Applies the same seller redirect as onFailed, but at "firstStep". Otherwise it shows the
     * first-step fragment with the return text and the title.
     */
    @Override
    public void onSucceeded(BuyerAuthProcessModel model) {
        String userId = AccountHelper.getInstance(getApplicationContext()).getUserId();
        String role = PreferenceStore.getInstance(this)
                .getString(PrefKeys.localHomePageStatusKey(userId),
                        "buyer");
        if (role.equals("seller") && !TextUtils.equals(from, "from_tips")) {
            Intent intent = new Intent(this, ReactFullscreenActivity.class);
            intent.putExtra("componentName", "BuyerAuthTips");
            Bundle bundle = new Bundle();
            bundle.putString("step", "firstStep");
            intent.putExtra("launchOptions", bundle);
            startActivity(intent);
            this.finish();
            return;
        }
        // Only the first attached fragment is checked. If it is already the first-step fragment,
        // nothing is replaced and the title bar is left as it is.
        if (fragmentManager.getFragments().size() > 0 && fragmentManager.getFragments().get(0).getClass() == BuyerAuthFirstStepFragment.class) {
            return;
        }

        this.titleBar.setLeftText(getString(R.string.text_return), true);
        this.titleBar.setTitle("核验企业身份");
        FragmentTransaction ft = beginTransactionWithAnim();
        ft.replace(R.id.content, Fragment.instantiate(this, BuyerAuthFirstStepFragment.class.getName()), BuyerAuthFirstStepFragment.class.getName());
        ft.commit();
    }

    @Override
    public void goBack() {

    }

    @Override
    public void onProcessing(BuyerAuthProcessModel model) {
        // AuthSuccessFragment is added without a tag, so onBackPressed matches neither step tag
        // and uses the default back.
        if (fragmentManager.getFragments().size() > 0 && fragmentManager.getFragments().get(0).getClass() == AuthSuccessFragment.class) {
            return;
        }
        FragmentTransaction ft = beginTransactionWithAnim();
        ft.replace(R.id.content, Fragment.instantiate(this, AuthSuccessFragment.class.getName()));
        ft.commit();
    }

    @Override
    public void showErrorWithRetry(int resId, ListExceptionView.OnRefreshListener refreshListener, String text) {
        // The error fragment is also untagged, and its state is set before the transaction
        // commits.
        if (fragmentManager.getFragments().size() > 0 && fragmentManager.getFragments().get(0).getClass() == ListExceptionFragment.class) {
            return;
        }
        FragmentTransaction ft = beginTransactionWithAnim();
        ListExceptionFragment fragment = (ListExceptionFragment) Fragment.instantiate(this, ListExceptionFragment.class.getName());
        fragment.setState(resId, refreshListener, text);
        ft.replace(R.id.content, fragment);
        ft.commit();
    }

    @Override
    public void onRequestError(String url, String code, String msg, Object data) {
        // Errors from any other URL are ignored. For the fund verification URL, "12" opens the
        // re-auth dialog and "11" asks the second-step fragment, if present, to show its
        // verification error. "13" opens the daily limit dialog, and any other code toasts msg.
        if (ApiEndpoints.BUYER_AUTH_VERIFY_TRANS_FUND_URL.equals(url)) {
            if ("12".equals(code)) {
                showReauthDialog();
            } else if ("11".equals(code)) {
                BuyerAuthSecondStepFragment fragment = (BuyerAuthSecondStepFragment) fragmentManager.findFragmentByTag(BuyerAuthSecondStepFragment.class.getName());
                if (fragment != null) {
                    fragment.showVerificationError();
                }
            } else if ("13".equals(code)) {
                showDailyLimitDialog();
            } else {
                ToastUtils.showToastOnce(this, msg);
            }
        }
    }

    /**
     * The dialog has only a confirm text, and no callback is set on it.
     */
    public void showDailyLimitDialog() {
        new CommonDialog.DialogBuilder(this)
                .setTitle("今日认证次数已达上限, 请明天再试")
                .setConfirmText("我知道了")
                .setCancelText((String) null)
                .create(CommonDialog.class)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // presenter is set to null in onDestroy, so it is checked before retryAuth is called.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_AUTH) {
            if (presenter != null) {
                presenter.retryAuth();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the first step, a failed count below two asks for confirmation before leaving. For
        // example, a count of 1 shows the dialog, while a count of 2 leaves directly.
        if (fragmentManager.findFragmentByTag(BuyerAuthFirstStepFragment.class.getName()) != null) {
            // 首屏
            if (presenter.getProcessModel().getAuthFailedCount() < 2) {
                confirmExitDialog();
            } else {
                super.onBackPressed();
            }
        } else if (fragmentManager.findFragmentByTag(BuyerAuthSecondStepFragment.class.getName()) != null) {
            // 第二屏
            String authStatus = presenter.getProcessModel().getAuthTransStatus();
            // On the second step, "FAILUER" lets the presenter handle a retry, and "DEALING" or
            // "SUCCESS" asks for confirmation. Any other status consumes the back press with no
            // action.
            if ("FAILUER".equals(authStatus)) {
                presenter.onAuthFailedRetry();
            } else if ("DEALING".equals(authStatus) || "SUCCESS".equals(authStatus)) {
                confirmExitDialog();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (TextUtils.equals(getIntent().getStringExtra("from"), FROM_TIPS_KEY)) {
            from = "from_tips";
        }
        LogUtils.debug("from::", from);

        // The presenter is created and restored before super.onCreate, which is where the
        // FragmentManager restores saved fragments, so the presenter already holds its state by
        // then.
        fragmentManager = getSupportFragmentManager();
        presenter = new BuyerAuthPresenterImpl(this, fragmentManager);
        presenter.onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyerauth);
        initTitlebar();

        presenter.setProcessListener(this);
        // Only a fresh start asks for the auth status. A recreated activity relies on its restored
        // fragments and presenter state.
        if (savedInstanceState == null) {
            // 自己启动
            presenter.refreshAuthStatus(true, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // After this, onActivityResult skips the retry because of its null check.
        presenter = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved next to the activity state so the presenter's onCreate can read it back in onCreate.
        presenter.init(outState);
    }

    /**
     * Tags the fragment with its class name, the same tag the lookups here use.
     * commitAllowingStateLoss lets the add run after state has been saved, but then the add may be
     * lost if the activity is later restored.
     */
    public static void addFragmentTo(@NonNull FragmentManager fm, @NonNull Fragment fragment, int id) {
        FragmentTransaction ef = fm.beginTransaction();
        ef.add(id, fragment, fragment.getClass().getName());
        ef.commitAllowingStateLoss();
    }
}
