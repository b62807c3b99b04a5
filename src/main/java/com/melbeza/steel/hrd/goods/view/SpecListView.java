/*
 * Summary block for a product's specs: it shows the total spec count, at most two spec rows taken
 * from the model's spec map, and the warehouse. onFinishInflate finds the child views and attaches
 * two click listeners, and both listeners call the presenter's showSupplier. setPresenter
 * therefore has to run before the user taps. bindModel can be called again; it clears and rebuilds
 * the rows each time.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.GoodsDetailContract;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class SpecListView extends LinearLayout {
    private TextView specNumView;
    private TextView warehouseView;

    private ViewGroup specNumTitleContainer;
    private LinearLayout specItemContainer;
    /**
     * Replaced on each bindModel call by the model's spec map.
     */
    private HashMap<String, GoodsDetailModel.SpecBean> specMap;

    /**
     * Package-visible so the two click listeners can read it; null until setPresenter is called.
     */
    GoodsDetailContract.Presenter presenter;

    public SpecListView(Context context) {
        super(context);
    }

    public SpecListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SpecListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflated with a null parent, so the row's root layout attributes are not resolved against
     * the container.
     */
    private SpecItemView getSpecItem() {
        return (SpecItemView) LayoutInflater.from(getContext()).inflate(R.layout.view_spec_item, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        specNumView = (TextView) findViewById(R.id.spec_num);
        specNumTitleContainer = (ViewGroup) findViewById(R.id.specnum_title_container);
        specItemContainer = (LinearLayout) findViewById(R.id.spec_item_container);
        warehouseView = (TextView) findViewById(R.id.warehouse);

        // The title and the item area both lead to the same presenter call.
        specNumTitleContainer.setOnClickListener(new SpecTitleClickListener(this));
        specItemContainer.setOnClickListener(new SpecItemContainerClickListener(this));
    }

    public void setPresenter(GoodsDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void bindModel(GoodsDetailModel model){
        specMap = model.getSpecMap();
        // The count covers every spec in the map, even though at most two rows are shown.
        specNumView.setText(String.format(getResources().getString(R.string.total_n_format), specMap.size()));
        // Removes rows from an earlier bind, so repeated calls do not stack items.
        specItemContainer.removeAllViews();
        Iterator<Entry<String, GoodsDetailModel.SpecBean>> iterator = specMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, GoodsDetailModel.SpecBean> entry = iterator.next();
            SpecItemView item = getSpecItem();
            // The container holds exactly one child only while the second row is being added, so
            // only the second row gets the gradient style.
            if (specItemContainer.getChildCount() == 1) {
                item.setGradient(true);
            }
            item.bindData(entry.getKey(), entry.getValue());
            specItemContainer.addView(item);
            // Stops after two rows. A map with five specs shows the first two in the map's
            // iteration order, and a map with one entry shows a single row.
            if (specItemContainer.getChildCount() == 2) {
                break;
            }
        }
        warehouseView.setText("仓库 " + model.getWarehouse());
    }

}
