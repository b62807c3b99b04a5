/*
 * Opens PreAndDownloadImagePagerActivity for a tapped grid item. It passes the activity's full
 * list of image URLs plus the tapped position, so the pager can start at that image.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final OfflineDocumentActivity activity;

    ImageItemClickListener(OfflineDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PreAndDownloadImagePagerActivity.class);
        intent.putStringArrayListExtra("iamge_urls", activity.imageUrls);
        intent.putExtra("current_position", position);
        activity.startActivity(intent);
    }
}
