/*
 * Maps each tapped view id on the certificate screen to one SubmitPartnerCertificateActivity
 * method: picking, previewing, submitting, showing the remote image, or clearing the selected
 * file; other ids are ignored.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.R;

class CertificateButtonsClickListener implements View.OnClickListener {
    final SubmitPartnerCertificateActivity activity;

    CertificateButtonsClickListener(SubmitPartnerCertificateActivity submitPartnerCertificateActivity) {
        this.activity = submitPartnerCertificateActivity;
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                this.activity.showPickDialog();
                return;
            case R.id.auth_img:
                this.activity.previewImage();
                return;
            case R.id.btn_submit:
                this.activity.submitAuthPaper();
                return;
            case R.id.demo_view_con:
                this.activity.showRemoteImage();
                return;
            case R.id.remove_btn:
                // Passing null to setSelectedFile is how removal clears the current choice.
                this.activity.setSelectedFile(null);
                return;
            default:
                return;
        }
    }
}
