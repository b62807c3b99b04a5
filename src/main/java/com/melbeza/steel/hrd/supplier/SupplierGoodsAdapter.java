/*
 * RecyclerView adapter for a supplier's goods. Each row shows a group's title and last-modified
 * time, followed by one inflated child view per entry with spec, price and unit. The adapter reads
 * the list it was given, so the owning fragment changes that list and then notifies the adapter.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.model.SupplierGoodsInfo;

import java.util.List;

public class SupplierGoodsAdapter extends RecyclerView.Adapter<SupplierGoodsAdapter.GoodsViewHolder> {
    /**
     * Kept as the caller's own list, so items the fragment appends appear after
     * notifyDataSetChanged.
     */
    private final List<SupplierGoodsInfo.FatherListBean> beans;
    private Context context;

    public SupplierGoodsAdapter(Context context, List<SupplierGoodsInfo.FatherListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        SupplierGoodsInfo.FatherListBean bean = beans.get(position);
        holder.titleView.setText(bean.getTitle());
        holder.timeView.setText(bean.getLastModifTime());
        List<SupplierGoodsInfo.FatherListBean.ChildListBean> childListBean = bean.getChildListBean();

        // Rows are recycled, so the previous bean's child views must be cleared first; otherwise
        // children from earlier bindings would pile up in the container.
        holder.childContainer.removeAllViews();
        if (childListBean != null && childListBean.size() > 0) {
            for (int i = 0; i < childListBean.size(); i++) {
                SupplierGoodsInfo.FatherListBean.ChildListBean childBean = childListBean.get(i);
                // Inflated with a null parent, so layout params declared on the child layout's
                // root are not applied when it is added to the container.
                View childView = LayoutInflater.from(context).inflate(R.layout.supplier_goods_info_item_child, null);
                TextView specView = childView.findViewById(R.id.child_title);
                TextView priceView = childView.findViewById(R.id.child_price);
                TextView unitView = childView.findViewById(R.id.unit);

                specView.setText(childBean.getSpec());
                // Example: a price of 3500 and a unit of ton render as ¥3500 and /ton.
                priceView.setText("¥" + childBean.getPrice());
                unitView.setText("/" + childBean.getUnit());

                holder.childContainer.addView(childView);
            }
        }
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supplier_goods_info_item, parent, false);
        return new GoodsViewHolder(view);
    }

    /**
     * Looks up the title, time and child container views once per created row, so binding does not
     * search for them again.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView timeView;
        private LinearLayout childContainer;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            childContainer = (LinearLayout) itemView.findViewById(R.id.child_container);
        }
    }
}
