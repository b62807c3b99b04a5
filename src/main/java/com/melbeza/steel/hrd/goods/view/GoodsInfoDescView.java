/*
 * Renders the goods' attribute list as stacked title/content rows. bindInfo clears the container
 * found in onFinishInflate and inflates one GoodsDetailItemCL per entry of the model's sorted map,
 * in the map's iteration order. It then hides the divider of the final row and gives that row its
 * own padding. bindInfo needs the view to have been inflated first, since infoContainer is set
 * only in onFinishInflate.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.Map;

public class GoodsInfoDescView extends LinearLayout{

    private LinearLayout infoContainer;

    public GoodsInfoDescView(Context context) {
        super(context);
    }

    public GoodsInfoDescView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsInfoDescView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GoodsInfoDescView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflated against infoContainer without attaching, so the row gets that LinearLayout's layout
     * params from its XML; bindInfo adds it afterwards.
     */
    private GoodsDetailItemCL getItemView(){
        return (GoodsDetailItemCL)LayoutInflater.from(getContext()).inflate(R.layout.view_goods_desc_item,infoContainer,false);
    }

    public void bindInfo(GoodsDetailModel goodsDetailModel){
        this.infoContainer.removeAllViews();
        final Map<String, String> infoMap = goodsDetailModel.getSortedMap();

        for (Map.Entry<String, String> entry : infoMap.entrySet()) {
            GoodsDetailItemCL infoView = getItemView();
            infoView.setTitleAndContent(entry.getKey(), entry.getValue());
            infoContainer.addView(infoView);
        }

        // 最后一项隐藏分割线并调整内边距
        View childView = infoContainer.getChildAt(infoContainer.getChildCount() - 1);
        if(childView instanceof GoodsDetailItemCL){
            GoodsDetailItemCL lastItemView = (GoodsDetailItemCL)childView;
            lastItemView.setBottomLineVisible(false);
            // Top 10 and bottom 22, both through SystemUtils.pxToDp; left and right are set to 0.
            lastItemView.setPadding(0, SystemUtils.pxToDp(10), 0, SystemUtils.pxToDp(22));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        infoContainer = (LinearLayout)findViewById(R.id.info_item_container);
    }
}
