/*
 * Shows the clear icon only while the warehouse search text is non-empty. It runs filterWareHouses
 * on every change, including when the text becomes empty; the before and after hooks do nothing.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class WareHouseSearchWatcher implements TextWatcher {

    final SelectWarHouseActivity activity;

    WareHouseSearchWatcher(SelectWarHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            activity.deleteIcon.setVisibility(View.GONE);
        } else {
            activity.deleteIcon.setVisibility(View.VISIBLE);
        }
        activity.filterWareHouses(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
