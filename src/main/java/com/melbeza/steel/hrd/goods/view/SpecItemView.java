/*
 * Row view for one spec, showing a spec label and a unit price as two GradientTextViews. The child
 * views are looked up in onFinishInflate, so bindData and setGradient need an instance inflated
 * from XML, as SpecListView creates them. SpecListView calls setGradient before bindData on the
 * row that needs the gradient style.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.libutils.utils.NumberUtils;

public class SpecItemView extends RelativeLayout {
    private GradientTextView specView;
    private GradientTextView unitPriceView;

    private boolean gradient;

    public SpecItemView(Context context) {
        super(context);
    }

    public SpecItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SpecItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * key becomes the spec label and bean supplies the price and unit.
     */
    public void bindData(String key, GoodsDetailModel.SpecBean bean){
        specView.setText(key);
        StringBuilder priceBuilder = new StringBuilder();
        // Builds a yen sign, the price from formatTwoDecimals, a slash and the view unit; for
        // example, if formatTwoDecimals gives 3500.00 and the unit is t, the text is ¥3500.00/t.
        priceBuilder.append("\u00a5").append(NumberUtils.formatTwoDecimals(bean.getPrice())).append("/").append(bean.getViewUnit());
        unitPriceView.setText(priceBuilder);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        specView = (GradientTextView) findViewById(R.id.spec);
        unitPriceView = (GradientTextView) findViewById(R.id.unit_price);
    }

    /**
     * Applies the flag to both text views together; they must already have been found in
     * onFinishInflate.
     */
    public void setGradient(boolean gradient) {
        this.gradient = gradient;
        specView.setGradient(gradient);
        unitPriceView.setGradient(gradient);
    }
}
