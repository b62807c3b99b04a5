/*
 * Confirms the image on screen from the title bar's right button. The current pager item is
 * appended to the shared chosen list held by PhotoSelection. The activity then finishes with
 * RESULT_OK and a close_activity flag, which the caller can read to close itself as well.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;

import java.util.List;

class ConfirmClickListener implements Titlebar.OnRightClickListener {

    final PreAndDownloadImagePagerActivity activity;

    ConfirmClickListener(PreAndDownloadImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {

        List<PhotoAlbumHelper.MediaInfo> list = PhotoSelection.getInstance().getImages().getChosenList();
        list.add(activity.mediaList.get(activity.pager.getCurrentItem()));
        Intent intent = new Intent();
        intent.putExtra("close_activity",true);
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }
}
