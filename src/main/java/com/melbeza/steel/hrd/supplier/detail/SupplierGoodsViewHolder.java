/*
 * Renders one goods group row: the group's title and last modified time, plus one inflated child
 * row per spec showing its price and unit. The child rows are rebuilt from scratch on every bind.
 */
package com.melbeza.steel.hrd.supplier.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.model.SupplierGoodsInfo;

import java.util.List;

public class SupplierGoodsViewHolder extends RecyclerView.ViewHolder {
    private TextView titleText;
    private TextView timeText;
    private LinearLayout childContainer;
    private Context context;

    public SupplierGoodsViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        titleText = (TextView) itemView.findViewById(R.id.title);
        timeText = (TextView) itemView.findViewById(R.id.time);
        childContainer = (LinearLayout) itemView.findViewById(R.id.child_container);
    }

    /**
     * position is offset by one from goodsList, so position 1 binds goodsList.get(0) and position
     * 0 would throw IndexOutOfBoundsException.
     */
    public void bindGroup(List<SupplierGoodsInfo.FatherListBean> goodsList, int position) {
        SupplierGoodsInfo.FatherListBean fatherListBean = goodsList.get(position-1);
        titleText.setText(fatherListBean.getTitle());
        timeText.setText(fatherListBean.getLastModifTime());
        List<SupplierGoodsInfo.FatherListBean.ChildListBean> childList = fatherListBean.getChildListBean();
        // Clearing first keeps a recycled holder from stacking rows left over from its previous
        // group.
        childContainer.removeAllViews();
        // A null or empty child list leaves just the title and time.
        if (childList != null && childList.size()>0) {
            for (int i = 0; i < childList.size(); i++) {
                SupplierGoodsInfo.FatherListBean.ChildListBean child = childList.get(i);
                View childItem = LayoutInflater.from(context).inflate(R.layout.supplier_goods_info_item_child, null);
                TextView titleChildText = (TextView) childItem.findViewById(R.id.child_title);
                TextView priceText = (TextView) childItem.findViewById(R.id.child_price);
                TextView unitText = (TextView) childItem.findViewById(R.id.unit);
                titleChildText.setText(child.getSpec());
                // For example, price 3500 and unit ton show as "¥3500" and "/ton".
                priceText.setText("¥" + child.getPrice());
                unitText.setText("/" + child.getUnit());
                childContainer.addView(childItem);
            }
        }
    }

}
