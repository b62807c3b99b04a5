/*
 * Click handler for one product suggestion, where names holds the id at index 0 and the name at
 * index 1. It stores both in the form, clears its shapes, passes the form to the pager when one
 * exists, requests the product's details and closes the view.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;

import com.melbeza.steel.hrd.demand.data.DemandFormHelper;

class ProductClickListener implements View.OnClickListener {
    final DemandOrderCreateView owner;
    final String[] names;

    ProductClickListener(DemandOrderCreateView owner, String[] names) {
        this.owner = owner;
        this.names = names;
    }

    @Override
    public void onClick(View v) {
        owner.formBean.setProductName(names[1]);
        owner.formBean.setProId(names[0]);
        //修改品名，规格需要重新加载
        DemandFormHelper.clearShapes(owner.formBean);
        if (owner.pagerAgent != null) {
            owner.pagerAgent.updateBean(owner.formBean);
        }
        owner.requestProductInfo(names[0]);
        owner.hideWithAnimation();
    }
}
