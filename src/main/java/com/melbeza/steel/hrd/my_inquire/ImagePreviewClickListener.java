/*
 * Click handler that opens a full-screen image pager for one attachment in the photo grid.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final int position;
    final OrderBillCommitActivity.PhotoGridAdapter host;

    ImagePreviewClickListener(OrderBillCommitActivity.PhotoGridAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, PreAndDownloadImagePagerActivity.class);
        ArrayList<String> list = new ArrayList<>();
        // Only the tapped attachment's local url is sent, so the pager holds a single image.
        list.add(host.activity.attachList.get(position).getAttachUrl().getLocalUrl());
        // These extra keys must match the names PreAndDownloadImagePagerActivity reads.
        intent.putExtra("iamge_urls", list);
        // Download and item count are turned off and local-image mode on, because the url passed
        // is the attachment's local one.
        intent.putExtra("show_download", false);
        intent.putExtra("show_item_count", false);
        intent.putExtra("show_local_img", true);
        host.activity.startActivity(intent);
    }
}
