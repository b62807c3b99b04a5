/*
 * Handles clicks in the album screen by view id: the confirm button, the "original" toggle with
 * its label, and the preview button. Each acts on the shared PhotoSelection singleton or on the
 * activity.
 */
package com.melbeza.steel.photoalbum;

import android.view.View;
import android.widget.Toast;

import com.melbeza.steel.photoalbum.presenter.PhotoSelection;

class AlbumClickListener implements View.OnClickListener {

    final BasePhotoAlbumActivity activity;

    AlbumClickListener(BasePhotoAlbumActivity basePhotoAlbumActivity) {
        this.activity = basePhotoAlbumActivity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.photoalbum_tool_bar_right_btn) {
            // Confirming with nothing selected shows a toast asking for at least one image and
            // leaves the screen open.
            if (PhotoSelection.getInstance().getImages().getItems().size() == 0) {
                Toast.makeText(this.activity, "请至少选择一张图片", Toast.LENGTH_SHORT).show();

                return;
            }

            activity.finishIfSelected();
        } else if (v.getId() == R.id.photo_album_select_show_original || v.getId() == R.id.photo_album_select_show_original_text) {
            // Flips the shared original flag, then redraws the bar so it matches the new state.
            boolean isActive = PhotoSelection.getInstance().isActive();
            PhotoSelection.getInstance().setActive(!isActive);
            activity.updateOriginalBar();
        } else if (v.getId() == R.id.photo_album_preview){
            activity.showPreview();
        }
    }

}
