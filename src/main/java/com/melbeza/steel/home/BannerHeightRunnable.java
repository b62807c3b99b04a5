/*
 * Sets an image view's height from other views' measurements and then makes it visible.
 */
package com.melbeza.steel.home;

import android.view.View;
import android.widget.ImageView;

import com.melbeza.steel.libutils.utils.SystemUtils;

class BannerHeightRunnable implements Runnable {
    final SellerHomeFragment host;
    final ImageView imageView;
    final View referenceView;

    BannerHeightRunnable(SellerHomeFragment host, ImageView imageView, View referenceView) {
        this.host = host;
        this.imageView = imageView;
        this.referenceView = referenceView;
    }

    @Override
    public void run() {
        // Adds the reference view's measured height, the search bar's measured height and
        // pxToDp(12). Measured heights are zero until layout has measured those views, so this
        // only gives a useful result after measurement.
        int height = referenceView.getMeasuredHeight() + host.searchBar.getMeasuredHeight() + SystemUtils.pxToDp(12);
        imageView.getLayoutParams().height = height;
        imageView.setVisibility(View.VISIBLE);
    }
}
