/*
 * Shows a vertical block with a title, a description, a toggle labelled for more items, and a grid
 * of filter entries. initViews, run by every constructor, inflates the layout and binds a
 * FilterCityAdapter to the grid over the same filterInfos list instance. It also attaches click
 * handlers, built with this view, to the toggle and to grid items. setFitlerInfos swaps the list
 * contents in place and then notifies the adapter, so the adapter always reads the current data.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.FilterCityAdapter;
import com.melbeza.steel.hrd.demand.model.FilterInfo;

import java.util.ArrayList;
import java.util.List;

public class FilterShrinkView extends LinearLayout {

    TextView                        moreView;

    private TextView                titleView;

    private TextView                titleDescView;

    private GridView                gridView;

    FilterCityAdapter               adapter;

    /**
     * This list is handed to the adapter in initViews, so it must be modified in place and never
     * reassigned.
     */
    List<FilterInfo>                filterInfos    = new ArrayList<FilterInfo>();

    OnFilterItemClickListener       itemClickListener;

    public interface OnFilterItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setFilterItemClickListener(OnFilterItemClickListener l) {
        this.itemClickListener = l;
    }

    public FilterShrinkView(Context context) {
        super(context);
        initViews();
    }

    public FilterShrinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FilterShrinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setFitlerInfos(List<FilterInfo> filterInfos) {
        // Passing this same list back clears it before addAll runs, which leaves it empty.
        this.filterInfos.clear();
        this.filterInfos.addAll(filterInfos);
        adapter.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleDesc(String titleDesc) {
        titleDescView.setText(titleDesc);
    }

    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.filter_shrink_view, this, true);
        titleView = (TextView)findViewById(R.id.title);
        titleDescView = (TextView)findViewById(R.id.title_desc);
        moreView = (TextView)findViewById(R.id.more);
        gridView = (GridView)findViewById(R.id.grid_view);

        // The toggle starts with a fixed label and the arrow_down drawable at its right. A 0 in
        // the other slots means no drawable on those sides.
        moreView.setText("更多");
        moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);

        adapter = new FilterCityAdapter(getContext(), filterInfos);
        gridView.setAdapter(adapter);

        moreView.setOnClickListener(new FilterShrinkClickListener(this));

        gridView.setOnItemClickListener(new FilterItemClickListener(this));
    }

    /**
     * For callers that changed FilterInfo objects or the list in place without going through
     * setFitlerInfos.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Only passes true to the adapter's setFixedHeight; no data-change notification is sent from
     * here.
     */
    public void collapse() {
        if (adapter != null) {
            adapter.setFixedHeight(true);
        }
    }
}
