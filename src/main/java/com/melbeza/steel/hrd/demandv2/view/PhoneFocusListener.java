/*
 * When the watched view loses focus, checks the company name with the fragment's
 * isValidCompanyName. If the check fails, it puts the fragment into error state and shows the
 * company name error. Gaining focus does nothing.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener{
    final CompanySupplementFragment fragment;

    PhoneFocusListener(CompanySupplementFragment companySupplementFragment1) {
        fragment = companySupplementFragment1;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus){
            String companyName=fragment.companyNameEt.getText().toString();
            if(!fragment.isValidCompanyName(companyName)){
                fragment.setErrorState(true);
                fragment.showCompanyNameError();
            }
        }
    }
}
