/*
 * Supplies one list row per supplier flag: the flag's name as title, its description, an icon
 * looked up by that name, and a divider under every row except the last. A new row is inflated
 * once and its child views are cached in a TagViewHolder stored as the view's tag. A recycled row
 * reuses that holder, so every bind must reset each holder field or old values would stay on
 * screen.
 */
package com.melbeza.steel.hrd.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.BaseHeaderAdapter;
import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.hrd.goods.view.ServiceInstructionView;

import java.util.ArrayList;
import java.util.List;

public class GoodsTagAdapter extends BaseHeaderAdapter {

    private Context context;
    /**
     * Holds the caller's list itself, not a copy. The empty list here is replaced in the
     * constructor, so getCount and getView read whatever that list holds when they are called.
     */
    private List<GoodsDetailSupplierModel.FlagListBean> flags = new ArrayList<>();

    public GoodsTagAdapter(Context context, List<GoodsDetailSupplierModel.FlagListBean> flags) {
        this.context = context;
        this.flags = flags;
    }

    @Override
    public int getCount() {
        return flags.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are bound from flags by position inside getView; no item object is returned for any
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TagViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.good_tag_adapter, null);
            holder = new TagViewHolder();
            holder.desc = (TextView) view.findViewById(R.id.desc);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.divider = view.findViewById(R.id.divider);
            holder.icon = (ImageView)view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            holder = (TagViewHolder) view.getTag();
        }
        GoodsDetailSupplierModel.FlagListBean bean = flags.get(position);
        String title = bean.getName();
        holder.title.setText(title);
        holder.desc.setText(bean.getDesc());
        // The icon is looked up by the flag's name in ServiceInstructionView.iconMap. An empty name
        // or a mapped value of 0 leaves no image, also on a recycled row.
        holder.icon.setImageDrawable(null);
        if (!TextUtils.isEmpty(title)) {
            int tesId = ServiceInstructionView.iconMap.get(title);
            if (tesId != 0) {
                holder.icon.setImageResource(tesId);
            }
        }
        // Both branches are needed because a recycled view may still carry GONE from a former last
        // row. With three flags, positions 0 and 1 show the divider and position 2 hides it.
        if (position == flags.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }


    /**
     * Caches the four child views, found once per inflated row.
     */
    class TagViewHolder {
        TextView title;
        TextView desc;
        ImageView icon;
        View divider;
    }
}
