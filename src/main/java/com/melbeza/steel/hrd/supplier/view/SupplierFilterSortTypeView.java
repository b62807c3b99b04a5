package com.melbeza.steel.hrd.supplier.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.hrd.supplier.area.SupplierSearchManager;

/**
 * 找供应商下拉菜单里的排序方式列表。选中一项后按该排序重新搜索，并把标签改成它的名称。
 */
public class SupplierFilterSortTypeView extends LinearLayout implements View.OnClickListener {
    private static final int COLOR_SELECTED = Color.parseColor("#1B7BFF");
    private static final int COLOR_NORMAL = Color.parseColor("#282D3B");

    private SupplierSearchManager presenter;
    private String curTabText;

    public SupplierFilterSortTypeView(Context context) {
        this(context, null);
    }

    public SupplierFilterSortTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        for (SupplierSearchManager.SearchFilter.SupplierSortType type : SupplierSearchManager.SearchFilter.SupplierSortType.values()) {
            TextView item = new TextView(context);
            item.setText(type.label);
            item.setTag(type);
            item.setTextSize(14);
            item.setTextColor(COLOR_NORMAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(this);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setFindSupplierPresenter(SupplierSearchManager presenter) {
        this.presenter = presenter;
    }

    /**
     * Marks the option whose label equals the sort tab's current text.
     */
    public void setCurTabText(String text) {
        curTabText = text;
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setTextColor(TextUtils.equals(item.getText(), text) ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    public void onClick(View v) {
        SupplierSearchManager.SearchFilter.SupplierSortType type = (SupplierSearchManager.SearchFilter.SupplierSortType) v.getTag();
        setCurTabText(type.label);
        if (presenter == null) {
            return;
        }
        new SupplierSearchManager.SearchFilter(presenter.getFilterParams()).setSortType(type.code);
        presenter.notifyStart();
        presenter.updateMenu(1, type.label);
        presenter.resetMenu();
    }
}
