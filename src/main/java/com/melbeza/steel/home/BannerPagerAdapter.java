/*
 * Supplies pages to LoopPager by wrapping each page position onto the real banner list, and
 * recycles page views through a small pool of holders. instantiateItem returns the holder itself
 * as the page key, and isViewFromObject and destroyItem both depend on that. Taps arrive in
 * onBannerClick through BannerClickListener. There, app links open through a view intent and all
 * other links open in the web view screen.
 */
package com.melbeza.steel.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pools;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.view.LoopPager;

import java.util.List;

public class BannerPagerAdapter extends LoopPager.LoopAdapter {
    /**
     * At most five released holders are kept; when the pool is full, a released holder is dropped
     * and a later page inflates a new view.
     */
    private Pools.Pool<BannerViewHolder> viewPool = new Pools.SimplePool<BannerViewHolder>(5);
    private List<BannerEntry> banners;
    private Context context;
    private LayoutInflater inflater;
    private final boolean isBuyer;

    public BannerPagerAdapter(Context context, List<BannerEntry> banners, boolean isBuyer) {
        this.banners = banners;
        this.context = context;
        this.isBuyer = isBuyer;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getRealCount() {
        return banners.size();
    }

    @Override
    public void destroyItem(final ViewGroup container, int position, Object object) {
        BannerViewHolder holder = (BannerViewHolder) object;
        container.removeView(holder.root);
        viewPool.release(holder);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Because the pager loops, position can exceed the list size. With 3 banners, position 7
        // maps to banner 1. An empty list would divide by zero here, which is why BannerCallback
        // only builds this adapter from a non-empty list.
        int realPosition = position % banners.size();
        final BannerEntry banner = banners.get(realPosition);

        BannerViewHolder holder = viewPool.acquire();
        if (holder == null) {
            // A pooled holder skips inflation. Its image and click listener are overwritten below,
            // so nothing from the previous banner remains.
            int layoutRes = isBuyer ? R.layout.buyer_banner_item : R.layout.seller_banner_item;
            View view = inflater.inflate(layoutRes, container, false);
            holder = new BannerViewHolder(view);
        }

        SimpleDraweeView imageView = holder.icon;
        imageView.setImageURI(banner.getImageUrl());
        imageView.setOnClickListener(new BannerClickListener(this, banner));
        container.addView(holder.root);

        return holder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        BannerViewHolder holder = (BannerViewHolder) object;
        return view == holder.root;
    }

    private static class BannerViewHolder {
        final View root;
        final SimpleDraweeView icon;

        public BannerViewHolder(View root) {
            this.root = root;
            this.icon = (SimpleDraweeView) root.findViewById(R.id.icon);
        }
    }

    final void onBannerClick(BannerEntry content) {
        if (!TextUtils.isEmpty(content.getTargetUrl())) {
            String targetUrl = content.getTargetUrl();

            // App deep links are opened directly, other links in the web view
            if (targetUrl.startsWith("melbeza://") || targetUrl.startsWith("wuageseller://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(targetUrl));
                context.startActivity(intent);
            } else {
                WebViewActivity.startWebViewActivity(context, content.getTargetUrl());
                // 添加友盟统计事件
                UmengTracker.trackBannerClick(isBuyer);
            }
        }
    }
}
