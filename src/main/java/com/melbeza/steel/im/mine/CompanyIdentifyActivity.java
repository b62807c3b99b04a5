package com.melbeza.steel.im.mine;

import android.os.Bundle;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.SmallAuthenticationFragment;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

/**
 * 对公账户验证：the company bank account check (small payment) after the certificates passed. The
 * account is loaded by the fragment itself.
 */
public class CompanyIdentifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_identify_activity);
        ((Titlebar) findViewById(R.id.title_bar)).setTitle(getString(R.string.enterprise_identification));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new SmallAuthenticationFragment())
                    .commit();
        }
    }
}
