/*
 * Tracks the click and opens the demand-order creation screen. It asks the presenter for the
 * keyword analysis, and when the fragment's keyword equals the first analysed value, pre-fills the
 * form with the second and third values as grade and brand.
 */
package com.melbeza.steel.hrd.goods;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.im.tracking.UmengTracker;

class SearchGoodsOrderClickListener implements View.OnClickListener {
    final SearchGoodsListFragment fragment;

    SearchGoodsOrderClickListener(SearchGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackDemandOrderClick();
        Context context = fragment.getContext();
        String[] keys = fragment.presenter.getKeywordAnalysis();
        String spec = "";
        String grade = "";
        String brand = "";
        // With fewer than three analysed values all three stay empty, so the form is pre-filled,
        // with empty grade and brand, only when the keyword is an empty string.
        if (keys != null && keys.length >= 3) {
            spec = keys[0];
            grade = keys[1];
            brand = keys[2];
        }
        Intent intent = new Intent(context, DemandOrderCreateV2Activity.class);
        intent.putExtra("psa","A2.a427.a314.s76");
        if (TextUtils.equals(fragment.keyword, spec)) {
            intent.putExtra("demandorderform_data",
                    DemandFormHelper.createForm("", grade, brand, "", ""));
        }
        context.startActivity(intent);
    }
}
