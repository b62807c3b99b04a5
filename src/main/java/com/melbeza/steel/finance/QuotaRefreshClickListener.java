/*
 * Click handler that calls the fragment's submitTaxFile; any checks on whether submission is
 * allowed are left to the fragment.
 */
package com.melbeza.steel.finance;

import android.view.View;

class QuotaRefreshClickListener implements View.OnClickListener {
    final TaxCertificateUploadFragment fragment;

    QuotaRefreshClickListener(TaxCertificateUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitTaxFile();
    }
}
