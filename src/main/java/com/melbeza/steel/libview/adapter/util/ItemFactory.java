package com.melbeza.steel.libview.adapter.util;

import android.view.View;

import com.melbeza.steel.libview.adapter.item.AdapterItem;
import com.melbeza.steel.libview.tree.factory.TreeItemFactory;
import com.melbeza.steel.libview.tree.item.TreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 按数据列表创建 AdapterItem, 见 TreeItemFactory
 */
public class ItemFactory {

    public static List<AdapterItem> createItems(List<?> dataList, Class<? extends AdapterItem> itemClass,
                                                AdapterItem parent, View.OnClickListener clickListener) {
        List<AdapterItem> items = new ArrayList<>();
        for (TreeItem item : TreeItemFactory.createItems(dataList, itemClass, parent, clickListener)) {
            items.add((AdapterItem) item);
        }
        return items;
    }
}
