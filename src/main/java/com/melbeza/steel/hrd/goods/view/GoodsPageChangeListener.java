package com.melbeza.steel.hrd.goods.view;

import androidx.viewpager.widget.ViewPager;

class GoodsPageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodsDetailSubView goodsDetailView;

    GoodsPageChangeListener(GoodsDetailSubView goodsDetailView) {
        this.goodsDetailView = goodsDetailView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is 1-based, e.g. position 0 of 5 images shows 1/5.
        goodsDetailView.indicatorText.setText((position + 1) + "/" + goodsDetailView.imageCount);
        // The footer page, past the last image (or past the placeholder when there are no images),
        // snaps back to the page before it without animation and triggers loadDetail.
        int footerIndex = Math.max(goodsDetailView.imageCount, 1);
        if (position == footerIndex) {
            goodsDetailView.picPager.setCurrentItem(footerIndex - 1, false);
            goodsDetailView.presenter.loadDetail();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
