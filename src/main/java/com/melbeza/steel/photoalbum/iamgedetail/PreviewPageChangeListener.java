package com.melbeza.steel.photoalbum.iamgedetail;

import androidx.viewpager.widget.ViewPager;

/**
 * 翻页时记录当前位置并把标题更新为 "当前/总数"
 */
class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final PreAndDownloadImagePagerActivity activity;

    PreviewPageChangeListener(PreAndDownloadImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.titlebar.setTitle((position + 1) + "/" + activity.mediaList.size());
    }
}
