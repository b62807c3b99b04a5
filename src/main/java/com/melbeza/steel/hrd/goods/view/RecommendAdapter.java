/*
 * RecyclerView adapter for recommended goods; each row shows an image, a title and a price.
 * setRecommends installs the list and triggers a full refresh, and until it is called the adapter
 * reports zero items. Each bound row gets a RecommendClickListener, which uses this adapter's
 * context to open the detail screen for that item.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.libutils.utils.UrlUtils;

import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder to
 * RecommendViewHolder.
 */
public class RecommendAdapter extends RecyclerView.Adapter {
    Context context;

    private class RecommendViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView imageView;
        private TextView titleView;
        private TextView priceView;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.recommend_img);
            titleView = (TextView) itemView.findViewById(R.id.recommend_text);
            priceView = (TextView) itemView.findViewById(R.id.recommend_price);
        }
    }


    /**
     * Null until setRecommends is called.
     */
    private List<GoodsDetailModel.RecommendBean> recommends;

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return recommends != null ? recommends.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemCount bounds position, so this lookup runs only after setRecommends has supplied
        // a list.
        GoodsDetailModel.RecommendBean bean = recommends.get(position);
        RecommendViewHolder vh = (RecommendViewHolder) holder;
        // The image URL goes through ensureHttps before Fresco loads it.
        vh.imageView.setImageURI(UrlUtils.ensureHttps(bean.getImgUrl()));
        // Joins trade name, material and steel mill with single spaces; %s prints a null field as
        // the word null.
        vh.titleView.setText(String.format("%s %s %s", bean.getTradeName(), bean.getMaterial(), bean.getSteelmill()));
        vh.priceView.setText(String.format("\uffe5%s", bean.getPrice()));
        // Each bind creates a new listener holding this row's bean, so a recycled row opens the
        // item it currently shows.
        vh.itemView.setOnClickListener(new RecommendClickListener(this, bean));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_goods, parent,
                false);
        return new RecommendViewHolder(view);
    }

    /**
     * Stores the given list reference and calls notifyDataSetChanged, which rebinds every visible
     * row.
     */
    public void setRecommends(List<GoodsDetailModel.RecommendBean> recommends) {
        this.recommends = recommends;
        notifyDataSetChanged();
    }

}
