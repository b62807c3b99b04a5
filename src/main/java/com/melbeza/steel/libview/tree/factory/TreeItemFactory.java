package com.melbeza.steel.libview.tree.factory;

import android.view.View;

import com.melbeza.steel.libview.tree.item.TreeItem;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 按数据列表创建列表项, 每条数据一项
 */
public class TreeItemFactory {

    /**
     * itemClass 有 (View.OnClickListener) 构造方法时用它, 否则用无参构造方法
     */
    public static List<TreeItem> createItems(List<?> dataList, Class<? extends TreeItem> itemClass,
                                             TreeItem parent, View.OnClickListener clickListener) {
        List<TreeItem> items = new ArrayList<>();
        if (dataList == null) {
            return items;
        }
        for (Object data : dataList) {
            TreeItem item = newItem(itemClass, clickListener);
            item.setParent(parent);
            item.setClickListener(clickListener);
            item.setData(data);
            items.add(item);
        }
        return items;
    }

    private static TreeItem newItem(Class<? extends TreeItem> itemClass, View.OnClickListener clickListener) {
        try {
            Constructor<? extends TreeItem> constructor;
            try {
                constructor = itemClass.getConstructor(View.OnClickListener.class);
                return constructor.newInstance(clickListener);
            } catch (NoSuchMethodException e) {
                return itemClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(itemClass.getName(), e);
        }
    }
}
