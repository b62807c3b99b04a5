/*
 * Handles clicks on the publish-demand button: it logs the click, then opens the demand creation
 * screen. The screen gets a product prefill only when the presenter's search keywords belong to
 * the demand currently in activity.keyword.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.im.tracking.UmengTracker;

class FindSupplierOrderClickListener implements View.OnClickListener {
    final FindSupplierActivity activity;

    FindSupplierOrderClickListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackPublishDemandClick();
        String[] searchDemand = activity.presenter.getSearchKeywords();
        String demandId;
        String productId;
        String productName;
        // The keywords are read by position as demand id, product id and product name; a null
        // array or one with fewer than three entries falls back to empty strings.
        if (searchDemand != null && searchDemand.length >= 3) {
            demandId = searchDemand[0];
            productId = searchDemand[1];
            productName = searchDemand[2];
        } else {
            demandId = productName = productId = "";
        }
        Intent intent = new Intent(activity, DemandOrderCreateV2Activity.class);
        intent.putExtra("psa", "A2.a448.a325.s88");
        // A prefilled form is attached only when the keyword equals the demand id; otherwise the
        // intent carries just the fixed psa extra.
        if (TextUtils.equals(activity.keyword, demandId)) {
            intent.putExtra("demandorderform_data", DemandFormHelper.createForm("", productId, productName, "", ""));
        }
        activity.startActivity(intent);
    }
}
