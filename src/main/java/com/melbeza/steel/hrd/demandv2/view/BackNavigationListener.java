/*
 * Handles the title bar back button of CompanySupplementFragment. It logs a tracking event, then
 * hides the fragment in a transaction rather than removing it, so the fragment stays in the
 * fragment manager.
 */
package com.melbeza.steel.hrd.demandv2.view;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.Titlebar;

class BackNavigationListener implements Titlebar.OnBackClickListener{
    final CompanySupplementFragment fragment;

    BackNavigationListener(CompanySupplementFragment companySupplementFragment) {
        fragment = companySupplementFragment;
    }

    @Override
    public void onBackClick() {
        UmengTracker.trackEvent("发询价单-填公司名-返回-点击");
        fragment.getFragmentManager().beginTransaction().hide(fragment).commit();
    }
}
