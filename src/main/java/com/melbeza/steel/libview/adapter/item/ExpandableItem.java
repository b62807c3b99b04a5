package com.melbeza.steel.libview.adapter.item;

import android.view.View;

import java.util.List;

/**
 * 可展开的列表项: 子项由 createChildren 按数据创建, 展开时显示在它下面
 */
public abstract class ExpandableItem<D> extends BaseItem<D> {

    /**
     * 交给子项的点击监听
     */
    protected View.OnClickListener childClickListener;

    private boolean expanded;

    private List<AdapterItem> children;

    public ExpandableItem(View.OnClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public abstract List<AdapterItem> createChildren(D data);

    /**
     * 第一次取时按当前数据创建子项
     */
    public List<AdapterItem> getChildren() {
        if (children == null) {
            children = createChildren(data);
        }
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpand(boolean expanded) {
        this.expanded = expanded;
    }
}
