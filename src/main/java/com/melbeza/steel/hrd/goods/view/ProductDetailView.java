/*
 * Shows the goods' rich-text description. bindDetail loads the model's HTML into the WebView found
 * in onFinishInflate and shows the surrounding container, or hides that container when there is no
 * detail.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;

public class ProductDetailView extends LinearLayout {
    private WebView detailWebView;
    private LinearLayout detailContainer;

    public ProductDetailView(Context context) {
        super(context);
    }

    public ProductDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProductDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        detailWebView = (WebView)findViewById(R.id.webView);
        detailContainer = (LinearLayout)findViewById(R.id.image_text_details);
    }

    public void bindDetail(GoodsDetailModel goodsDetailModel){
        String detail = goodsDetailModel.getDetailContent();
        // Null and empty strings both hide the whole section.
        if(!TextUtils.isEmpty(detail)){
            detailContainer.setVisibility(View.VISIBLE);
            // Base URL and history URL are null; the HTML string itself is the page content, read
            // as UTF-8.
            detailWebView.loadDataWithBaseURL(null, detail, "text/html", "UTF-8", null);
            WebSettings webSettings =detailWebView.getSettings();
            // Single-column layout, a wide viewport and overview mode together make the page use
            // its viewport settings and open zoomed out to fit the screen width.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
        }else{
            detailContainer.setVisibility(View.GONE);
        }

    }
}
