/*
 * Clears one VAT certificate slot. It removes the slot's tag, disables the submit button, shows
 * the add button and an empty image again, and recomputes the "n/3" counter title.
 */
package com.melbeza.steel.finance;

import android.net.Uri;
import android.view.View;

import com.melbeza.steel.im.widget.UploadImageView;

class ClearImageClickListener implements View.OnClickListener {
    final TaxCertificateUploadFragment fragment;
    final UploadImageView imageView;

    ClearImageClickListener(TaxCertificateUploadFragment fragment, UploadImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // The tag is where a finished upload stores its info, so nulling it is what marks the slot
        // empty.
        this.imageView.setTag((Object)null);
        // Any cleared slot leaves the set incomplete, so submission stays blocked until the slot
        // is filled again.
        fragment.commitButton.setEnabled(false);
        this.imageView.setAddButtonVisible(true);
        this.imageView.setImageURI((Uri)null);
        fragment.increaseTitleView.setText("近3个月增值税纳税申请表(" + fragment.countUploaded() + "/3)");

    }
}
