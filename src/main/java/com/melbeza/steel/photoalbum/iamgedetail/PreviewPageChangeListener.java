package com.melbeza.steel.photoalbum.iamgedetail;

import androidx.viewpager.widget.ViewPager;

/**
 * 翻页时记录当前位置并把标题更新为 "当前/总数"（不显示数量或消息图片时保留 "预览"）
 */
class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final PreAndDownloadImagePagerActivity activity;

    PreviewPageChangeListener(PreAndDownloadImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        if (activity.getIntent().getBooleanExtra(PreAndDownloadImagePagerActivity.showItemCountKey, true)
                && (activity.messageList == null || activity.messageList.isEmpty())) {
            activity.titlebar.setTitle((position + 1) + "/" + activity.mediaList.size());
        }
    }
}
