/*
 * Watches the amount input: after every change it runs ensureSkuList on the bean's SKU list and
 * checks non-empty text against the selected unit's pattern, so a bad format shows its toast while
 * typing; empty text is not checked.
 */
package com.melbeza.steel.hrd.demand;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;

import java.util.List;

class UnitInputWatcher implements TextWatcher {
    final UnitFragment fragment;

    UnitInputWatcher(UnitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = this.fragment.orderBean.getDOFBSkuList();
        DemandFormHelper.ensureSkuList(skuList);

        if (!TextUtils.isEmpty(s.toString()) && !this.fragment.validateAmountWithToast(UnitFragment.unitList.get(this.fragment.selectedUnitIndex), s.toString())) {
        }
    }
}
