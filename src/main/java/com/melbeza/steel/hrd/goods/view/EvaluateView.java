/*
 * Shows the evaluation section of a goods detail screen. Once inflated, it wires its title row and
 * evaluate button to listener objects that receive this view. bindData fills the section from a
 * goods model and an optional supplier model: it toggles the evaluate button on the
 * evaluation-completed flag, writes the count text and rebuilds up to three label chips in a
 * flexbox. openEvaluationList reuses the stored models to launch a React full-screen activity with
 * the goods model serialized as JSON, so bindData must run before it.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.GoodsDetailContract;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.rn.ReactFullscreenActivity;

import java.util.List;

public class EvaluateView extends LinearLayout{

    private RelativeLayout titleContainer;
    private View evaluateButton;
    private FlexboxLayout labelsLayout;
    private TextView evaluateCountText;

    /**
     * Set only by bindData, and openEvaluationList dereferences it, so it must be non-null before
     * the list is opened.
     */
    private GoodsDetailModel goodsDetail;
    private GoodsDetailSupplierModel supplierDetail;
    private List<GoodsDetailSupplierModel.FlagListBean> flagList;

    GoodsDetailContract.Presenter presenter;

    public EvaluateView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleContainer = (RelativeLayout)findViewById(R.id.title_container);
        evaluateButton = findViewById(R.id.to_evaluate);
        labelsLayout = (FlexboxLayout)findViewById(R.id.evaluate_flexbox_layout);
        evaluateCountText = (TextView)findViewById(R.id.evaluate_display);
        // Both listeners are handed this view so they can call back into it, for example through
        // the package-private openEvaluationList.
        titleContainer.setOnClickListener(new EvaluateAllClickListener(this));
        evaluateButton.setOnClickListener(new EvaluateActionListener(this));
    }

    public void setPresenter(GoodsDetailContract.Presenter presenter){
        this.presenter = presenter;
    }

    public EvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Merges the supplier model into the goods model when one was bound, so the Gson JSON below
     * carries supplier data too. The page name, member id, source tag, seller mobile and that JSON
     * all travel in one launchOptions bundle.
     */
    final void openEvaluationList(){
        if(supplierDetail != null){
            goodsDetail.setSupplierModel(supplierDetail);
        }
        Intent intent = new Intent(getContext(),ReactFullscreenActivity.class);
        intent.putExtra("componentName", "EvaluationListPage");
        Bundle options = new Bundle();
        options.putString("memberId", goodsDetail.getMemberId());
        options.putString("source","productDetail");
        options.putString("sellerMobile",goodsDetail.getSellerMobile());

        Gson gson = new Gson();
        options.putString("productDetialModelJsonStr",gson.toJson(goodsDetail));

        intent.putExtra("launchOptions", options);
        getContext().startActivity(intent);
    }

    public EvaluateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EvaluateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bindData(GoodsDetailModel goodsDetail,GoodsDetailSupplierModel supplierDetail){
        this.goodsDetail = goodsDetail;
        this.supplierDetail = supplierDetail;
        if(goodsDetail.isEvaluationCompleted()){
            evaluateButton.setVisibility(View.GONE);
        }else{
            evaluateButton.setVisibility(View.VISIBLE);
        }
        // With a count of zero or less the text view keeps whatever text it already had, from the
        // layout or from an earlier bind.
        if(goodsDetail.getEvaluateCount() > 0){
            evaluateCountText.setText(goodsDetail.getEvaluateCountDisplay());
        }

        // 最多展示3个评价标签
        List<GoodsDetailModel.GoodEvaluateLabelListBean> goodlabels = goodsDetail.getGoodEvaluateLabelList();
        if(goodlabels != null && goodlabels.size() > 3){
            // subList is a view of the model's list, not a copy; five labels become the first
            // three.
            goodlabels = goodlabels.subList(0,3);
        }
        if(goodlabels != null && goodlabels.size() > 0){
            labelsLayout.setVisibility(View.VISIBLE);
            // Cleared before re-adding so that binding again does not stack chips left by an
            // earlier call.
            labelsLayout.removeAllViews();
            for(int i=0;i<goodlabels.size();i++){
                GoodsDetailModel.GoodEvaluateLabelListBean bean = goodlabels.get(i);
                // Inflated with a null parent, so the chip has no layout params until addView
                // gives it the flexbox's defaults, which the instanceof check below relies on.
                TextView evalBox = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.goods_detail_evaluate_box,null);
                String content = bean.getLabelDesc()+"  "+bean.getCount();

                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
                // Only the description part, from 0 to its length, gets the dark color. For
                // example, "Fast  12" colors "Fast" and leaves the two spaces and the count in the
                // chip's default color.
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#282D3B")), 0, bean.getLabelDesc().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                evalBox.setText(stringBuilder);
                evalBox.setOnClickListener(new EvaluateItemClickListener(this));
                labelsLayout.addView(evalBox);
                ViewGroup.LayoutParams layoutParams = evalBox.getLayoutParams();
                if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                    FlexboxLayout.LayoutParams flexboxParams = (FlexboxLayout.LayoutParams) layoutParams;
                    // Order is left, top, right, bottom: 10dp above and 12dp to the right of each
                    // chip, converted to pixels for this screen.
                    flexboxParams.setMargins(
                            0,
                            DensityUtils.dip2px(getContext(),10),
                            DensityUtils.dip2px(getContext(),12),
                            0);
                }
            }
        }else{
            labelsLayout.setVisibility(View.GONE);
        }
    }

}
