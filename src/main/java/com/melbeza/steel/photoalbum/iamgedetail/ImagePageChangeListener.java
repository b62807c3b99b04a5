/*
 * Reacts to pager page changes in ImageSelectPagerActivity. It records the newly selected position
 * and, when showModel is 2, mirrors that item's selected flag on the title bar's right icon.
 * Scroll callbacks are ignored.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.photoalbum.R;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageSelectPagerActivity activity;

    ImagePageChangeListener(ImageSelectPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        String text = activity.getString(R.string.viewpager_indicator, position + 1, activity.pager.getAdapter().getCount());
        // SelectToggleListener indexes mediaList with this value, so it must hold the page on
        // screen for a toggle to hit the right item.
        activity.unusedCount = position;
        if (activity.showModel == 2) {
            PhotoAlbumHelper.MediaInfo info = activity.mediaList.get(position);
            if (info.isSelected()) {
                activity.rightImageView.setSelected(true);
            } else {
                activity.rightImageView.setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
