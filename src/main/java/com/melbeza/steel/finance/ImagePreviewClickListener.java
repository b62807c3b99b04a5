/*
 * Handles a tap on a certificate slot. Taps are ignored while the slot is uploading. An empty slot
 * opens the picker for this index, and a filled slot opens a full-screen preview of its uploaded
 * image with delete shown and download hidden.
 */
package com.melbeza.steel.finance;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.widget.UploadImageView;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final TaxCertificateUploadFragment fragment;
    final UploadImageView imageView;
    final int index;

    ImagePreviewClickListener(TaxCertificateUploadFragment fragment, UploadImageView imageView, int index) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (this.imageView.isUploading()) {
            return;
        }
        if (this.fragment.getUploadedUrl(this.imageView) == null) {
            // uploadIndex must be set before the picker opens, because ImageSelectCallback reads
            // it to find the slot that receives the chosen file.
            fragment.uploadIndex = this.index;
            fragment.releasePicker();
            return;
        }
        // The preview receives a one-item list holding this slot's uploaded URL.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(this.fragment.getUploadedUrl(this.imageView));

        Intent intent = new Intent(this.fragment.getContext(), PreAndDownloadImagePagerActivity.class);
        intent.putStringArrayListExtra("iamge_urls", urls);
        intent.putExtra("show_local_img", true);
        intent.putExtra("show_download", false);
        intent.putExtra("show_right_delete", true);
        // Started from the activity with request code 1, so the result arrives in the activity's
        // onActivityResult rather than in this fragment.
        fragment.getActivity().startActivityForResult(intent, 1);

    }
}
