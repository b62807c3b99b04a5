/*
 * Row of selectable shape2 options laid out in a FlexboxLayout. Each bind rebuilds one TextView
 * per Shape2Bean and marks the one whose name matches selectedName. Each view is tagged with a
 * SelectedShapeModel that pairs the parent's shape1 with its bean, so the shared click listener
 * can tell which option was tapped.
 */
package com.melbeza.steel.hrd.demand.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.ShapeModel;
import com.melbeza.steel.libview.adapter.holder.BaseViewHolder;
import com.melbeza.steel.libview.adapter.item.BaseItem;

import java.util.List;

public class Shape2Holder extends BaseItem<List<ShapeModel.Shape2Bean>> {

    /**
     * Set this before binding; it only affects views built by the next bindView.
     */
    private String selectedName;

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder) {
        List<ShapeModel.Shape2Bean> shape2BeanArrayList = getData();
        FlexboxLayout flexboxLayout = (FlexboxLayout) baseViewHolder.itemView;
        // Clearing first keeps rebinding from duplicating options.
        flexboxLayout.removeAllViews();
        for (ShapeModel.Shape2Bean shape2Bean : shape2BeanArrayList) {
            TextView shape2ItemView = createItemView(baseViewHolder.itemView.getContext(), flexboxLayout);
            shape2ItemView.setText(shape2Bean.getName());
            // Fresh views start unselected, so only a match needs setting; TextUtils.equals also
            // treats two nulls as equal.
            if (TextUtils.equals(shape2Bean.getName(), selectedName)) {
                shape2ItemView.setSelected(true);
            }
            ShapeModel.SelectedShapeModel selectedShapeModel =
                    new ShapeModel.SelectedShapeModel(((ShapeModel) getParent().getData()).getShape1(), shape2Bean);
            shape2ItemView.setTag(selectedShapeModel);
            shape2ItemView.setOnClickListener(clickListener);
            flexboxLayout.addView(shape2ItemView);
        }
    }


    private TextView createItemView(Context context, ViewGroup container) {
        return (TextView) LayoutInflater.from(context).inflate(R.layout.shape2_item, container, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.holder_shape2;
    }
}
