package com.melbeza.steel.libview.tree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.libview.adapter.holder.BaseViewHolder;
import com.melbeza.steel.libview.adapter.item.ExpandableItem;
import com.melbeza.steel.libview.tree.item.TreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的 Adapter: 显示顶层项, 以及已展开项的子项
 */
public class TreeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<TreeItem> items = new ArrayList<>();

    /**
     * 当前显示的项, 按顺序展开后的结果
     */
    private final List<TreeItem> shownItems = new ArrayList<>();

    private TreeShowType showType;

    public void setShowType(TreeShowType showType) {
        this.showType = showType;
        refreshShownItems();
    }

    public void setItems(List<TreeItem> items) {
        this.items = items == null ? new ArrayList<TreeItem>() : items;
        refreshShownItems();
    }

    private void refreshShownItems() {
        shownItems.clear();
        addShown(items);
    }

    private void addShown(List<? extends TreeItem> list) {
        for (TreeItem item : list) {
            shownItems.add(item);
            if (showType == TreeShowType.SHOW_EXPAND && item instanceof ExpandableItem
                    && ((ExpandableItem) item).isExpanded()) {
                addShown(((ExpandableItem<?>) item).getChildren());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return shownItems.get(position).getLayoutId();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final TreeItem item = shownItems.get(position);
        item.bindView(holder);
        if (showType == TreeShowType.SHOW_EXPAND && item instanceof ExpandableItem) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpandableItem expandableItem = (ExpandableItem) item;
                    expandableItem.setExpand(!expandableItem.isExpanded());
                    refreshShownItems();
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }
}
