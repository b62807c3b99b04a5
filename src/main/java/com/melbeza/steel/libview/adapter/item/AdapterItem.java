package com.melbeza.steel.libview.adapter.item;

import com.melbeza.steel.libview.tree.item.TreeItem;

/**
 * ItemFactory 创建的列表项; 与 TreeItem 相同, 可放入 TreeAdapter
 */
public abstract class AdapterItem<D> extends TreeItem<D> {
}
