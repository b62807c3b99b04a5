/*
 * Lists a supplier's opened service flags as a row of icon-and-name labels, and makes the whole
 * view clickable through a listener that receives this view. bindFlags walks the supplier model's
 * flag list and skips flags that are not opened. For each opened flag it appends a styled TextView
 * whose icon comes from the shared name-to-drawable map.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.GoodsDetailContract;
import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.HashMap;
import java.util.List;

/**
 * desc   : 商品详情的服务说明
 */
public class ServiceInstructionView extends LinearLayout {

    /**
     * Static and shared by every instance; keys are flag names and values are drawable resource
     * ids used as left icons.
     */
    public static final HashMap<String,Integer> iconMap = new ServiceIconMap();

    private LinearLayout serviceContainer;

    private List<GoodsDetailSupplierModel.FlagListBean> flagList;

    GoodsDetailContract.Presenter presenter;

    public ServiceInstructionView(Context context) {
        super(context);
    }

    public ServiceInstructionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        serviceContainer = (LinearLayout)findViewById(R.id.service_container);
        this.setOnClickListener(new ServiceInstructionClickListener(this));
    }

    public void setPresenter(GoodsDetailContract.Presenter presenter){
        this.presenter = presenter;
    }

    public void bindFlags(GoodsDetailSupplierModel goodsDetailSupplierModel){
        // The flag list must be non-null for the loop below. New labels are appended after any
        // existing children; nothing is removed first.
        this.flagList = goodsDetailSupplierModel.getFlagList();
        for(GoodsDetailSupplierModel.FlagListBean flagListBean:flagList){
            if(flagListBean.isOpened()){
                TextView textView = createServiceTextView();
                textView.setText(flagListBean.getName());
                // Replaces the default icon set in createServiceTextView with the one mapped to
                // this flag's name.
                textView.setCompoundDrawablesWithIntrinsicBounds(iconMap.get(flagListBean.getName()),0,0,0);
                LinearLayout.LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                // A gap of 20, converted through SystemUtils.pxToDp, follows each label; width and
                // height wrap their content.
                layoutParam.rightMargin = SystemUtils.pxToDp(20);
                serviceContainer.addView(textView,layoutParam);
            }
        }
    }

    public ServiceInstructionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ServiceInstructionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds a single-line label that ends in an ellipsis when too long, in gray at 13sp, with a
     * 3-unit icon gap. It starts with a default location icon, which bindFlags then replaces.
     */
    private TextView createServiceTextView(){
        TextView textView = new TextView(getContext());
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon_selector,0,0,0);
        textView.setCompoundDrawablePadding(SystemUtils.pxToDp(3));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setTextColor(getResources().getColor(R.color.gray_text_color));
        textView.setTextSize(13);
        return textView;
    }
}
