/*
 * Starts SubmitPartnerCertificateActivity from the fragment for a result, marking the start with
 * START_FROM_QUICK_UP; the result returns to QuickUpLimitStateFragment.onActivityResult under
 * REQUEST_CODE_PARTNER_CERTIFICATE, where RESULT_OK reloads the buyer quota process.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

class PartnerCertificateClickListener implements View.OnClickListener {

    final QuickUpLimitStateFragment fragment;

    PartnerCertificateClickListener(QuickUpLimitStateFragment quickUpLimitStateFragment) {
        fragment = quickUpLimitStateFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SubmitPartnerCertificateActivity.class);
        intent.putExtra("START_FROM", "START_FROM_QUICK_UP");
        fragment.startActivityForResult(intent, QuickUpLimitStateFragment.REQUEST_CODE_PARTNER_CERTIFICATE);
    }
}
