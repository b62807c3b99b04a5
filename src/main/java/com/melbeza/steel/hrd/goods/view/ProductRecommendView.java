/*
 * Shows recommended goods in a three-column grid, or a placeholder view when there are none.
 * onFinishInflate sets up the RecyclerView with a GridLayoutManager and one RecommendAdapter.
 * bindRecommend then chooses between the grid and the placeholder and hands a trimmed list to that
 * adapter.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;

import java.util.List;

public class ProductRecommendView extends LinearLayout{

    private RecyclerView recommendList;
    private View noRecommendView;

    /**
     * Created once in onFinishInflate and kept across binds; bindRecommend only replaces its data.
     */
    private RecommendAdapter adapter;

    public ProductRecommendView(Context context) {
        super(context);
    }

    public ProductRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProductRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recommendList = (RecyclerView)findViewById(R.id.recommend_list);
        noRecommendView = findViewById(R.id.no_recommend);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        recommendList.setLayoutManager(layoutManager);
        adapter = new RecommendAdapter(getContext());
        recommendList.setAdapter(adapter);
    }


    public void bindRecommend(GoodsDetailModel goodsDetailModel){
        GoodsDetailModel.Recommend recommend = goodsDetailModel.getRecommend();
        // A null recommend object, or one whose data is null or empty, shows the placeholder
        // instead of the grid.
        if(recommend != null){
            noRecommendView.setVisibility(GONE);
            recommendList.setVisibility(VISIBLE);

            List data = recommend.getData();
            if( data == null || data.size() == 0){
                noRecommendView.setVisibility(VISIBLE);
                recommendList.setVisibility(GONE);
            }else{
                // 按每行3个截取，最多15个
                if(data != null && data.size()> 15){
                    data = data.subList(0,15);
                }else if(data != null && data.size() > 3 && data.size() < 6){
                    data = data.subList(0,3);
                }else if(data != null && data.size() > 6 && data.size() < 9){
                    data = data.subList(0,6);
                }else if(data != null && data.size() > 9 && data.size() < 12){
                    data = data.subList(0,9);
                }else if(data != null && data.size() > 12 && data.size() < 15){
                    data = data.subList(0,12);
                }
                noRecommendView.setVisibility(GONE);
                recommendList.setVisibility(VISIBLE);
                // subList results are views on the model's list, so the adapter receives the same
                // backing data, not a copy.
                adapter.setRecommends(data);
            }
        }else{
            noRecommendView.setVisibility(VISIBLE);
            recommendList.setVisibility(GONE);
        }
    }

}
