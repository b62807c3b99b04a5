/*
 * Responds to the original-size check box in ImageSelectPagerActivity. Checking it shows the size
 * label and, while the shared selection is below selectLimit, selects the current item. The item
 * is added to the chosen list and the size text and count are refreshed. Unchecking only hides the
 * label.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.view.View;
import android.widget.CompoundButton;

import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;

class SelectCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ImageSelectPagerActivity activity;

    SelectCheckListener(ImageSelectPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            activity.originSizeView.setVisibility(View.VISIBLE);
            activity.rightImageView.setSelected(true);
            int count = PhotoSelection.getInstance().getImages().getSelectedList().size();
            PhotoAlbumHelper.MediaInfo info = activity.mediaList.get(activity.pager.getCurrentItem());
            // At the limit nothing is added and the icon falls back to the item's own flag. For
            // example, with selectLimit 9 and 9 already selected, an unselected item stays
            // unselected.
            if (count >= activity.selectLimit) {
                activity.rightImageView.setSelected(info.isSelected());
                return;
            } else {
                info.setSelected(true);
                activity.rightImageView.setSelected(true);
                // The contains check keeps an item from entering the chosen list twice when it is
                // checked again.
                if (!PhotoSelection.getInstance().getImages().getChosenList().contains(info)) {
                    PhotoSelection.getInstance().getImages().getChosenList().add(info);
                }
                activity.computeOriginSizeText();
                activity.originSizeView.setText("" + activity.computeOriginSizeText() + ")");
                activity.updateSelectedCount();
            }
        } else {
            activity.originSizeView.setVisibility(View.GONE);
        }
    }
}
