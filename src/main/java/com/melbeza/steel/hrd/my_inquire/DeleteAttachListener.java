/*
 * Confirm handler for deleting one attachment: it removes the item from the activity's list, drops
 * the matching image from the shared PhotoSelection, refreshes the grid and enables commit only
 * while attachments remain.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.hrd.my_inquire.model.OfflineDealCommitModel;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;

import java.util.List;

class DeleteAttachListener implements DialogBuilder.DialogListener {
    final int position;
    final OrderBillCommitActivity activity;

    DeleteAttachListener(OrderBillCommitActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        List<PhotoAlbumHelper.ImageInfo> imageInfos = PhotoSelection.getInstance().getImages().getImageList();
        // The attachment is removed first; its local url is then used to find the same image in
        // the selection.
        OfflineDealCommitModel.AttachesBean bean = activity.attachList.remove(position);
        int index = -1;
        // Every image is scanned and the last one whose path equals the removed local url is kept,
        // so a repeated path removes only one entry.
        for (int j = 0; j < imageInfos.size(); j++) {
            if (imageInfos.get(j).getPath().equals(bean.getAttachUrl().getLocalUrl())) {
                index = j;
            }
        }
        // -1 means no selected image had that path, so the selection is left unchanged.
        if (index != -1) {
            imageInfos.remove(index);
        }
        activity.photoAdapter.notifyDataSetChanged();
        // For example, deleting the only attachment leaves size 0 and disables the commit button.
        if (activity.attachList.size() > 0) {
            activity.commitButton.setEnabled(true);
        } else {
            activity.commitButton.setEnabled(false);
        }
    }

    @Override
    public void onCancel() { }
}
