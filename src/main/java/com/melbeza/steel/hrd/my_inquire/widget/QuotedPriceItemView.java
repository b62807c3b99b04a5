/*
 * Renders one steel item of a quote list: a header with product name, material and spec, the
 * ordered amount with its unit, and one row per manufacturer quote, or an un-quoted message when
 * there are none. bindBean fills the header from the bean and its first SKU. It then grows or
 * shrinks the container's rows to match the manufacturer count, drawing rows from a private pool
 * and returning them to it. It sorts the quotes cheapest first and highlights rows tied with the
 * lowest price. All three constructors run initViews, so the cached views exist before bindBean
 * reads them.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.hrd.my_inquire.model.QuotePriceInfo;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class QuotedPriceItemView extends LinearLayout {
    public QuotedPriceItemView(Context context) {
        this(context, null);
    }

    public QuotedPriceItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuotedPriceItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // lookups below search them.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_quoted_price_list, this);
        goodsInfo = (TextView) rootView.findViewById(R.id.goods_info);
        goodsWeight = (TextView) rootView.findViewById(R.id.goods_weight);
        goodsUnit = (TextView) rootView.findViewById(R.id.goods_unit);
        container = (LinearLayout) rootView.findViewById(R.id.container);
        unQuoteText = (TextView) rootView.findViewById(R.id.sku_un_quote_tv);
    }

    public void bindBean(QuotePriceInfo.SteelMaterialLsBean bean) {
        final String shape2 = bean.getShape2();
        final String productNameText;
        if (TextUtils.isEmpty(shape2)) {
            productNameText = bean.getShape1();
        } else {
            productNameText = shape2;
        }
        final String firstText = bean.getProductName();
        // The first SKU must be present, or the next line throws.
        final QuotePriceInfo.SteelMaterialLsBean.FirstSteelMaterialSkuBean skuBean = bean.getFirstSteelMaterialSku();

        final String weight = InquireFormat.formatNumberTrimmed(skuBean.getAmount());
        final String weightUnit = skuBean.getUnit();
        // Price rows reuse the amount's unit, shown as "/unit".
        final String deliveryUnit = weightUnit;
        String spec = skuBean.getSpec();
        String material = bean.getMaterial();
        // Joins name, material and spec with two spaces each, e.g. "name  material  spec".
        goodsInfo.setText(String.format(Locale.getDefault(), "%s  %s  %s", firstText, material, spec));
        goodsWeight.setText(weight);
        goodsUnit.setText(weightUnit);

        final List<QuotePriceInfo.SteelMaterialLsBean.FirstSteelMaterialSkuBean.ManufactorListBean> manufactorListBeans = skuBean.getManufactorList();
        int manufactorCount = 0;
        // A null list and an empty list both count as zero and lead to the un-quoted branch.
        if (manufactorListBeans != null && manufactorListBeans.size() > 0) {
            manufactorCount = manufactorListBeans.size();
        }

        if (manufactorCount > 0) {
            unQuoteText.setVisibility(GONE);
            container.setVisibility(View.VISIBLE);

            // reuse pooled child views so the container holds exactly one per manufacturer
            if (container.getChildCount() > manufactorCount) {
                // Surplus rows are removed from the end downward, so the lower indices stay valid,
                // and go back to the pool for a later bind; e.g. 5 rows for 3 quotes removes
                // indices 4 and 3. The pool keeps at most 100 rows, and further releases are
                // dropped.
                for (int index = container.getChildCount() - 1; index >= manufactorCount; index--) {
                    View child = container.getChildAt(index);
                    container.removeViewAt(index);
                    viewPool.release(child);
                }
            } else {
                // When counts are equal, this loop runs zero times. Otherwise a missing row comes
                // from the pool first and is inflated only when acquire returns null; inflating
                // with attachToRoot false returns the row itself, which addView appends.
                for (int index = container.getChildCount(); index < manufactorCount; index++) {
                    View child = viewPool.acquire();
                    if (child == null) {
                        child = LayoutInflater.from(getContext()).inflate(R.layout.item_quoted_price_goods, container, false);
                    }
                    container.addView(child);
                }
            }
            Collections.sort(manufactorListBeans, new ManufactorQuoteComparator(this));
            // After the sort, index 0 holds the lowest quote, and firstQuote is the reference for
            // the highlight.
            double firstQuote = 0;
            if (manufactorCount > 0) {
                firstQuote = manufactorListBeans.get(0).getSteelWorksQuote();
            }
            for (int index = 0; index < manufactorCount; index++) {
                QuotePriceInfo.SteelMaterialLsBean.FirstSteelMaterialSkuBean.ManufactorListBean goodsBean = manufactorListBeans.get(index);
                View child = container.getChildAt(index);
                TextView factoryName = (TextView) child.findViewById(R.id.factory_name);
                TextView factoryPrice = (TextView) child.findViewById(R.id.goods_price);
                TextView factoryPriceUnit = (TextView) child.findViewById(R.id.price_unit);
                TextView factoryPriceYuan = (TextView) child.findViewById(R.id.icon_yuan);
                double quotePrice = goodsBean.getSteelWorksQuote();
                // Row 0 and every row tied with it get the highlight style; e.g. quotes 3, 3, 5
                // highlight the first two rows.
                if (index == 0 || firstQuote == quotePrice) {
                    factoryPrice.setTextColor(getResources().getColor(R.color.textColorHighlight));
                    factoryPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    factoryPriceUnit.setTextColor(getResources().getColor(R.color.textColorHighlight));
                    factoryPriceYuan.setTextColor(getResources().getColor(R.color.textColorHighlight));
                    factoryName.setTextColor(getResources().getColor(R.color.textColorHighlight));
                    factoryPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    factoryName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    // Each style attribute is reset here because a reused row may still carry the
                    // highlight from an earlier bind.
                    factoryPrice.setTextColor(getResources().getColor(R.color.textColorSecondary));
                    factoryPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    factoryPriceUnit.setTextColor(getResources().getColor(R.color.textColorSecondary));
                    factoryPriceYuan.setTextColor(getResources().getColor(R.color.textColorSecondary));
                    factoryName.setTextColor(getResources().getColor(R.color.textColorSecondary));
                    factoryPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    factoryName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                factoryName.setText(goodsBean.getName());
                factoryPrice.setText(InquireFormat.formatPrice(quotePrice));
                // e.g. unit "t" shows as "/t".
                factoryPriceUnit.setText("/" + deliveryUnit);
            }

        } else {
            // Existing rows stay in the hidden container, and a later bind with quotes reuses
            // them.
            unQuoteText.setVisibility(VISIBLE);
            container.setVisibility(GONE);
        }
    }

    private TextView goodsInfo;
    private TextView goodsWeight;
    private TextView goodsUnit;
    private LinearLayout container;
    /**
     * Each item view has its own pool, so rows are never shared between items.
     */
    private Pools.Pool<View> viewPool = new Pools.SimplePool<>(100);
    private TextView unQuoteText;
}
