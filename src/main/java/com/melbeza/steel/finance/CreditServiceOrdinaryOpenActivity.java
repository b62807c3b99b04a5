/*
 * Host screen for the ordinary credit-open form. onCreate builds a presenter over the support
 * fragment manager and sets the title by account role. On a fresh start it adds the form fragment,
 * tagged with its class name, and passes the company name on to it. Back handling looks fragments
 * up by those class-name tags. If the form has data it asks for confirmation; if the status
 * fragment is present it returns RESULT_OK; otherwise it goes back normally.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.OrdinaryOpenModel;
import com.melbeza.steel.finance.presenter.OrdinaryOpenContract;
import com.melbeza.steel.finance.presenter.OrdinaryOpenPresenterImpl;
import com.melbeza.steel.finance.view.OrdinaryCreditOpenFragment;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.view.Titlebar;

public class CreditServiceOrdinaryOpenActivity extends BaseActivity {
    private FragmentManager fragmentManager;

    private OrdinaryOpenContract.OrdinaryOpenPresenter formDataSource;

    private Titlebar titlebar;

    private OrdinaryCreditOpenFragment contentFragment;

    @NonNull
    public static Intent newIntent(Activity activity, String companyName) {
        Intent intent = new Intent(activity, CreditServiceOrdinaryOpenActivity.class);
        intent.putExtra("company_name", companyName);
        return intent;
    }

    private void initTitlebar() {
        titlebar = (Titlebar) findViewById(R.id.titlebar);
        // Buyer accounts get the credit-buying title and all other accounts the credit-selling
        // title.
        if (AccountHelper.getInstance(this).isBuyer()) {
            titlebar.setTitle("开通赊购服务");
        } else {
            titlebar.setTitle("开通赊销服务");
        }
        titlebar.setBackClickListener(new BackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // The tags match because addFragment tags each fragment with its class name. The form is
        // checked first, so it takes priority if both fragments are present.
        if (fragmentManager.findFragmentByTag(OrdinaryCreditOpenFragment.class.getName()) != null) {
            OrdinaryOpenModel formData = formDataSource.getData();
            // A null model, or one whose hasData is false, skips the dialog and leaves normally.
            if (formData != null && formData.hasData()) {
                new CommonDialog.DialogBuilder(this).setTitle((CharSequence) "信息尚未提交，确定离开？")
                        .setMessageEnabled(false)
                        .setCallback(new CreditServiceCancelListener(this))
                        .create(CommonDialog.class)
                        .show();
            } else {
                super.onBackPressed();
            }
        } else if (fragmentManager.findFragmentByTag(CreditQuotaStatusFragment.class.getName()) != null) {
            // Leaving from the status page reports RESULT_OK to the caller instead of a cancelled
            // result.
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The manager and presenter are assigned before super.onCreate, so they already exist when
        // fragments are restored inside it.
        fragmentManager = getSupportFragmentManager();
        formDataSource = new OrdinaryOpenPresenterImpl(fragmentManager, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditservice_ordinaryopen);
        initTitlebar();
        // On recreation the form fragment has already been restored, so it is looked up by tag;
        // adding it again would put a second copy in the container.
        if (savedInstanceState != null) {
            contentFragment = (OrdinaryCreditOpenFragment) fragmentManager.findFragmentByTag(
                    OrdinaryCreditOpenFragment.class.getName());
            return;
        }
        String companyName = getIntent().getStringExtra("company_name");
        Bundle contentArgs = new Bundle();
        contentArgs.putString("company_name", companyName);
        contentFragment = (OrdinaryCreditOpenFragment) Fragment.instantiate(
                this, OrdinaryCreditOpenFragment.class.getName(), contentArgs);
        addFragment(fragmentManager, contentFragment, R.id.content);
    }

    /**
     * Tags the fragment with its class name, the tag onBackPressed and onCreate look for.
     * commitAllowingStateLoss lets the add go through after state has been saved, but the change
     * is lost if the activity is then recreated.
     */
    public static void addFragment(@NonNull FragmentManager fragmentManager,
                                   @NonNull Fragment fragment, int id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(id, fragment, fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
    }
}
