/*
 * Shows the company account layout when the result is true, and hides it when the result is false
 * or null.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

class BooleanResultCallback extends SimpleResultCallback<Boolean> {
    final IdentifyCertFragment owner;

    BooleanResultCallback(IdentifyCertFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Boolean result) {
        // A null Boolean is checked first so it is not unboxed, and it is treated the same as
        // false.
        if(result != null && result)
            owner.showCompanyAccountLayout();
        else
            owner.companyAccountLayout.setVisibility(View.GONE);
    }
}
