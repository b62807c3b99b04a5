/*
 * Binds the top block of a goods detail page: a picture pager with a page indicator, the titles, a
 * price line with an enlarged number, the update time and an optional company address.
 * onFinishInflate looks up the children and attaches a page-change listener that receives this
 * view. bindData then builds a new PicPagerAdapter over the image URLs and formats the price
 * through formatPrice. The adapter recycles picture pages through a small pool and adds one footer
 * page after the images.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Pools;
import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.GoodsDetailContract;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 货物详情 商品图 简短说明 相关信息
 */
public class GoodsDetailSubView extends LinearLayout{

    /**
     * picPager, indicatorText and imageCount are package-private, so same-package classes such as
     * the page-change listener can reach them.
     */
    ViewPager picPager;
    private TextView titleText;
    private TextView secondTitleText;
    private TextView priceText;
    private TextView updateTimeText;
    private TextView locationText;
    TextView indicatorText;
    private ViewGroup picContainer;

    /**
     * Number of real images from the model; it stays 0 when the placeholder page is used, so the
     * placeholder is not counted.
     */
    int imageCount;
    GoodsDetailContract.Presenter presenter;
    private int screenWidth;
    private int pagePadding;
    private int itemSpacing;
    private int picHeight;

    public GoodsDetailSubView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        picPager = (ViewPager)findViewById(R.id.goods_pic);
        titleText = (TextView)findViewById(R.id.goods_title);
        secondTitleText = (TextView)findViewById(R.id.goods_secondtitle);
        priceText = (TextView)findViewById(R.id.goods_price);
        updateTimeText = (TextView)findViewById(R.id.update_time);
        locationText = (TextView)findViewById(R.id.location);
        indicatorText = (TextView)findViewById(R.id.text_indicator);
        picContainer = (ViewGroup) findViewById(R.id.page_container);
        picPager.addOnPageChangeListener(new GoodsPageChangeListener(this));
        initDimensions();
    }

    public void setPresenter(GoodsDetailContract.Presenter presenter){
        this.presenter = presenter;
    }

    public GoodsDetailSubView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Caches the screen width and three sizes converted through SystemUtils.pxToDp; it is called
     * once, from onFinishInflate.
     */
    private void initDimensions() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        pagePadding=SystemUtils.pxToDp(16);
        itemSpacing=SystemUtils.pxToDp(8);
        picHeight=SystemUtils.pxToDp(200);
    }

    public GoodsDetailSubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GoodsDetailSubView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bindData(final GoodsDetailModel goodsDetailModel, GoodsDetailSupplierModel supplierDetailModel){
        List<String> imageUrls = goodsDetailModel.getImgs();
        this.imageCount = imageUrls == null ? 0 :imageUrls.size();

        // With no images, one empty URL is added so the pager still shows a single picture page,
        // and the indicator is hidden. The add goes into the list returned by getImgs, or into a
        // new list when that was null.
        if (imageCount == 0) {
            if (imageUrls == null){
                imageUrls = new ArrayList<>();
            }
            // 没有图片时用空地址占位
            imageUrls.add("");
            indicatorText.setVisibility(View.GONE);
        } else if (imageCount == 1) {
            indicatorText.setVisibility(View.VISIBLE);
        } else {
            indicatorText.setVisibility(View.VISIBLE);
        }
        // Always starts at page one, for example "1/4" for four images; with zero images it reads
        // "1/0" but is hidden.
        indicatorText.setText("1/" + imageCount);

        // A fresh adapter is created on every bind, so its view pool starts empty each time.
        PicPagerAdapter picPagerAdapter = new PicPagerAdapter(imageUrls);
        picPager.setAdapter(picPagerAdapter);

        titleText.setText(goodsDetailModel.getMainTitle());
        secondTitleText.setText(goodsDetailModel.getTitle());

        String priceString = formatPrice(goodsDetailModel);

        SpannableStringBuilder priceTextBuilder = new SpannableStringBuilder(priceString);
        // The span starts at 1 to skip the currency sign and ends before the slash and unit. For
        // "¥1,200.00 /kg" (length 13, unit length 2) the end is 13 - 2 - 1 = 10, so indices 1 to 9
        // are drawn at the larger size: the number plus its trailing space.
        priceTextBuilder.setSpan(new AbsoluteSizeSpan(SystemUtils.pxToDp(18)), 1, priceString.length() - goodsDetailModel.getUnit().length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        priceText.setText(priceTextBuilder);
        updateTimeText.setText("更新时间 " + goodsDetailModel.getModifTime());
        // Hidden first, so when there is no supplier or no company address, no stale address from
        // an earlier bind remains.
        locationText.setVisibility(View.GONE);
        if(supplierDetailModel != null){
            GoodsDetailSupplierModel.CompanyInfoBean companyInfo = supplierDetailModel.getCompanyInfo();
            String address = null;
            // The address is assigned inside the condition and shown only when it is non-empty.
            if(companyInfo != null && !TextUtils.isEmpty(address = companyInfo.getCompanyAddress())){
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(address);
            }
        }
    }

    /**
     * Builds "¥min[-max] /unit" with digit grouping and exactly two decimals. For example, min
     * "1200", max "1500.5" and unit "kg" give "¥1,200.00-1,500.50 /kg". The min price must parse
     * as a double, or parseDouble throws.
     */
    private String formatPrice(GoodsDetailModel goodsDetailModel) {
        DecimalFormat df = new DecimalFormat("#,###.00");
        StringBuilder priceStringBuilder = new StringBuilder("¥" + df.format(Double.parseDouble(goodsDetailModel.getMinPrice())));

        // The max is appended only when present, turning the single price into a range.
        if (!TextUtils.isEmpty(goodsDetailModel.getMaxPrice())) {
            priceStringBuilder.append("-").append(df.format(Double.parseDouble(goodsDetailModel.getMaxPrice())));
        }

        priceStringBuilder.append(" /");

        int priceTextLen = priceStringBuilder.length();

        priceStringBuilder.append(goodsDetailModel.getUnit());

        return priceStringBuilder.toString();
    }

    private  static class PicPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private List<String> imageUrls;
        /**
         * Holds at most five released picture views for reuse; footer pages are never pooled.
         */
        private Pools.SimplePool<GoodsPicItemView> viewPool = new Pools.SimplePool<>(5);

        public PicPagerAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        /**
         * Reuses a pooled view when one is free, otherwise inflates a new one without attaching
         * it; instantiateItem adds it to the container.
         */
        private GoodsPicItemView obtainItemView(Context context, ViewGroup container) {
            GoodsPicItemView itemView = viewPool.acquire();
            if (itemView == null) {
                itemView = (GoodsPicItemView) LayoutInflater.from(context).inflate(R.layout.view_goods_detail_pics_item, container, false);
            }
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Positions below the URL count hold picture views, which go back to the pool after
            // removal. The position equal to the count is the footer, which is only removed.
            if(position < imageUrls.size()){
                GoodsPicItemView view = (GoodsPicItemView) object;
                viewPool.release(view);
                container.removeView(view);
            }else{
                container.removeView((View)object);
            }
        }

        // 图片之后多出一页 footer
        @Override
        public int getCount() {
            // One page per URL plus a trailing footer: three URLs give four pages, and the
            // single-placeholder list gives two.
            return imageUrls != null ? imageUrls.size() + 1 : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if(position < imageUrls.size()){
                GoodsPicItemView itemView = obtainItemView(container.getContext(), container);
                String url = imageUrls.get(position);
                if (!TextUtils.isEmpty(url)) {
                    // Non-empty URLs get an image-resize query for a fixed 375 by 375 image; the
                    // empty placeholder passes through unchanged.
                    url = UrlUtils.appendQuery("x-oss-process=image/resize,m_fixed,h_375,w_375", url);
                }
                itemView.setImageUrl(url);
                container.addView(itemView);
                return itemView;
            }else{
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.footer_view,container,false);
                container.addView(view);
                return view;
            }

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

    }


}
