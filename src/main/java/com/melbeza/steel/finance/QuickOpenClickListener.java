/*
 * Handles the fast-open tap. It records a tracking event, then starts CreditSaleQuickOpenActivity
 * with the company name and legal person from the fragment's quotaStatus as "company_name" and
 * "legal_name" extras.
 */
package com.melbeza.steel.finance;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class QuickOpenClickListener implements View.OnClickListener {
    final CreditSaleOpenFragment fragment;

    QuickOpenClickListener(CreditSaleOpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("我的赊销额度-申请极速开通-点击");
        Intent intent = new Intent(fragment.getActivity(), CreditSaleQuickOpenActivity.class);
        intent.putExtra("company_name", fragment.quotaStatus.getCompanyName());
        intent.putExtra("legal_name", fragment.quotaStatus.getLegalPerson());
        fragment.startActivity(intent);
    }
}
