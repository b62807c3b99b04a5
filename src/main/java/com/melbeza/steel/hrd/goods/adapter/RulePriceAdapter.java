/*
 * Lists spec rows for a product: tonnage on sale, minimum order tonnage, the spec string, and a
 * price after a ¥ sign, with a divider under all but the last row. Data comes either from a ready
 * list of GoodsRuleAndPriceInfo or from a spec map that the second constructor turns into that
 * list. Either way, getView reads only rules. Rows reuse inflated views through a
 * RulePriceViewHolder stored as each view's tag.
 */
package com.melbeza.steel.hrd.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.BaseHeaderAdapter;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.hrd.model.GoodsRuleAndPriceInfo;
import com.melbeza.steel.libutils.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RulePriceAdapter extends BaseHeaderAdapter {

    /**
     * The field initializer runs before either constructor body, so the map constructor can add to
     * this list. The list constructor instead replaces it with the caller's own list.
     */
    public List<GoodsRuleAndPriceInfo> rules = new ArrayList<>();
    Context context;

    public RulePriceAdapter(Context context, List<GoodsRuleAndPriceInfo> rules) {
        this.context = context;
        this.rules = rules;
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RulePriceViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.goods_rule_price_pop_item_layout, null);
            holder = new RulePriceViewHolder();
            holder.buyAmount = (TextView) view.findViewById(R.id.buy_amount);
            holder.sellAmount = (TextView) view.findViewById(R.id.sell_amount);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.rule = (TextView) view.findViewById(R.id.rule);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (RulePriceViewHolder) view.getTag();
        }
        GoodsRuleAndPriceInfo info = rules.get(position);

        // Both amounts go through NumberUtils with three decimals and get a fixed tons suffix; the
        // price uses the two-decimal formatter.
        holder.sellAmount.setText(NumberUtils.formatThreeDecimals(info.getAmountOnSale()) + "吨可售");
        float bgAmount = info.getBeginAmount();
        holder.buyAmount.setText(NumberUtils.formatThreeDecimals(bgAmount) + "吨起订");
        holder.rule.setText(info.getSpec());
        double price = info.getPrice();
        holder.price.setText("¥ " + NumberUtils.formatTwoDecimals(price));

        // Reset in both branches, since a recycled row may have been the last one before.
        if (position == rules.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class RulePriceViewHolder {
        TextView sellAmount;
        TextView buyAmount;
        TextView rule;
        TextView price;
        View divider;
    }

    /**
     * 构造方法中的map将不做为全局的map使用，即construct之后所有数据将以rules为准。
     *
     * @param context context
     * @param map     初始化中的map
     */
    public RulePriceAdapter(Context context, Map<String, GoodsDetailModel.SpecBean> map) {
        this.context = context;
        // Walks the map in its own iteration order, so a LinkedHashMap yields rows in insertion
        // order. Each key becomes the row's spec text and each value is wrapped in a new
        // GoodsRuleAndPriceInfo. An empty map leaves rules empty, and getCount returns 0.
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, GoodsDetailModel.SpecBean> entry = (Map.Entry<String, GoodsDetailModel.SpecBean>) iterator.next();
            GoodsRuleAndPriceInfo ruleAndPriceInfo = new GoodsRuleAndPriceInfo(entry.getValue());
            ruleAndPriceInfo.setSpec(entry.getKey());
            rules.add(ruleAndPriceInfo);
        }
    }
}
