package com.melbeza.steel.libview.tree.item;

import android.view.View;

import com.melbeza.steel.libview.adapter.holder.BaseViewHolder;

/**
 * 树形列表中的一项: 数据, 父项, 点击监听, 以及它的布局和绑定
 */
public abstract class TreeItem<D> {

    protected D data;

    protected TreeItem parent;

    protected View.OnClickListener clickListener;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItem getParent() {
        return parent;
    }

    public void setParent(TreeItem parent) {
        this.parent = parent;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 列表项的布局, 同时作为 RecyclerView 的 viewType
     */
    public abstract int getLayoutId();

    public abstract void bindView(BaseViewHolder baseViewHolder);
}
