/*
 * Expandable header row for a ShapeModel that shows the shape1 text with an up or down arrow
 * matching the expansion state. Its children are built from a one-element list that holds the
 * model's shape2 value, as Shape2Holder items with this holder as parent.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;
import android.widget.ImageView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.ShapeModel;
import com.melbeza.steel.libview.adapter.holder.BaseViewHolder;
import com.melbeza.steel.libview.adapter.item.AdapterItem;
import com.melbeza.steel.libview.adapter.item.ExpandableItem;
import com.melbeza.steel.libview.adapter.util.ItemFactory;

import java.util.ArrayList;
import java.util.List;

public class Shape1Holder extends ExpandableItem<ShapeModel> {

    public Shape1Holder(View.OnClickListener mItemAdapterClickListener) {
        super(mItemAdapterClickListener);
    }

    @Override
    public List<AdapterItem> createChildren(ShapeModel shapeModel) {
        List shape2BeanArrayList = new ArrayList<>();
        shape2BeanArrayList.add(shapeModel.getShape2());
        // The parent link matters, because Shape2Holder reads shape1 from its parent's ShapeModel
        // when tagging each option.
        return ItemFactory.createItems(shape2BeanArrayList, Shape2Holder.class, this, childClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.holder_shape1;
    }


    private ImageView arrowView;

    public ShapeModel getShapeModel() {
        return data;
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder) {
        baseViewHolder.setText(R.id.shape1, data.getShape1());
        // The arrow is chosen on every bind, so rebinding after an expand or collapse flips it.
        if (isExpanded()) {
            baseViewHolder.setImageResource(R.id.shape1_arrow, R.drawable.cinfo_arrow_up);
        } else {
            baseViewHolder.setImageResource(R.id.shape1_arrow, R.drawable.cinfo_arrow_down);
        }
        arrowView = (ImageView) baseViewHolder.itemView.findViewById(R.id.shape1_arrow);
    }


}
