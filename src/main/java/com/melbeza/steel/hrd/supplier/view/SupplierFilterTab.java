package com.melbeza.steel.hrd.supplier.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 找供应商下拉菜单的一个标签，显示当前的筛选值
 */
public class SupplierFilterTab extends AppCompatTextView {

    public SupplierFilterTab(Context context) {
        super(context);
    }

    public SupplierFilterTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public String getTitle() {
        return getText().toString();
    }
}
