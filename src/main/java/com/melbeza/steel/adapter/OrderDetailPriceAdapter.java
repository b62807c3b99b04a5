/*
 * Renders order price lines in a list and builds a header view with freight and total hints.
 * Ordinary rows show a name, a unit price, a unit and a quantity; rows flagged isNegative are
 * drawn as a single total line. setFreightInfo and setShowTotalHint store state that both getView
 * and getHeaderView read, so they should be called before the list is drawn or the header is
 * requested. getHeaderView inflates a new view on every call from the current values.
 */
package com.melbeza.steel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.areafilter.PriceFormat;
import com.melbeza.steel.hrd.ordermanager.model.OrderDetailPriceInfo;
import com.melbeza.steel.libutils.utils.NumberUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class OrderDetailPriceAdapter extends BaseHeaderAdapter {
    Context context;
    List<OrderDetailPriceInfo> priceItems;
    /**
     * When true, total rows use the goods-total label and the header shows freight as a transport
     * cost. When false, total rows use the quote-total label and freight appears as a reference
     * amount with a note.
     */
    private boolean goodsTotal;
    private String freightText;
    private boolean showTotalHint;

    public OrderDetailPriceAdapter(Context context, List<OrderDetailPriceInfo> items) {
        this.context = context;
        priceItems = items;
    }

    public void setFreightInfo(boolean isGoodstotal, String freightPrice) {
        this.goodsTotal = isGoodstotal;
        freightText = freightPrice;
    }

    @Override
    public int getCount() {
        return priceItems.size();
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
    public View getView(int position, View itemView, ViewGroup group) {
        // Holder pattern: the views are looked up once when a row is inflated and are cached in
        // the row's tag.
        PriceViewHolder holder = null;
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.order_detail_price_item_layout, null);
            holder = new PriceViewHolder();
            holder.leftText = (TextView) itemView.findViewById(R.id.left);
            holder.rightText = (TextView) itemView.findViewById(R.id.right);
            holder.unitText = (TextView) itemView.findViewById(R.id.unit);
            holder.divider = itemView.findViewById(R.id.divider);
            holder.amountText = (TextView) itemView.findViewById(R.id.amount);
            itemView.setTag(holder);
        } else {
            holder = (PriceViewHolder) itemView.getTag();
        }
        OrderDetailPriceInfo info = priceItems.get(position);
        // Total row: the unit and quantity are removed and the name is made invisible, which keeps
        // its space. Only the right text shows the label and the sum.
        if (info.isNegative) {
            //重点颜色
            holder.leftText.setTextColor(context.getResources().getColor(R.color.fee_detail_total_money_color));
            holder.unitText.setVisibility(View.GONE);
            holder.leftText.setVisibility(View.INVISIBLE);
            holder.amountText.setVisibility(View.GONE);
            String shortText;
            String temp = NumberUtils.formatTwoDecimals(info.price) + " 元";
            if (goodsTotal) {
                shortText = "商品总报价：" + temp;
                SpannableString result = new SpannableString(shortText);
                // The label part gets one color and the trailing amount another, split at the
                // total length minus the amount's length. For example, a 5-character label and an
                // 8-character amount give spans [0,5) and [5,13).
                result.setSpan(new ForegroundColorSpan(Color.parseColor("#282D3B")), 0, result.length() - temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new ForegroundColorSpan(Color.parseColor("#FE8E32")), result.length() - temp.length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.rightText.setText(result);
            } else {
                shortText = "报价总计：" + temp;
                SpannableString result = new SpannableString(shortText);
                result.setSpan(new ForegroundColorSpan(Color.parseColor("#282D3B")), 0, result.length() - temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new ForegroundColorSpan(Color.parseColor("#FE8E32")), result.length() - temp.length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.rightText.setText(result);
            }

        } else {
            //重点颜色
            holder.rightText.setTextColor(context.getResources().getColor(R.color.fee_detail_total_money_color));
            holder.leftText.setTextColor(context.getResources().getColor(R.color.color_353535));
            holder.rightText.setText(formatPrice(info.price));
            holder.rightText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            String good = "× " + NumberUtils.trimTrailingZero(Double.valueOf(info.amount));
            SpannableString result = new SpannableString(good);
            // Only the first character, the multiplication sign, gets the assist color.
            result.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.assist_color)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.amountText.setText(result);

            holder.unitText.setVisibility(View.VISIBLE);
            holder.amountText.setVisibility(View.VISIBLE);
            holder.leftText.setVisibility(View.VISIBLE);

            holder.unitText.setText("元/" + info.unit);
        }
        // The divider is hidden under the last row only.
        if (position == priceItems.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The name is set for both kinds of row, though it stays invisible on total rows.
        holder.leftText.setText(info.name);
        return itemView;
    }

    public void setShowTotalHint(boolean show){
        showTotalHint = show;
    }

    /**
     * Formats with at least one integer digit and exactly two decimals, rounding away from zero:
     * 3.141 gives "3.15" and -2.001 gives "-2.01".
     */
    public String formatPrice(double price) {
        DecimalFormat df = new DecimalFormat("######0.00");
        df.setRoundingMode(RoundingMode.UP);
        return df.format(price);
    }

    class PriceViewHolder {
        public TextView leftText;
        public TextView rightText;
        public TextView amountText;
        public TextView unitText;
        public View divider;
    }

    @Override
    public View getHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.bottom_order_detail_price, null);
        TextView freightPrice = (TextView) headerView.findViewById(R.id.freight_price);
        TextView freightTitle = (TextView) headerView.findViewById(R.id.freight_title);
        TextView freightHint = (TextView)headerView.findViewById(R.id.hint_freight);
        TextView totalHint = (TextView)headerView.findViewById(R.id.hint_total_price);
        // The total hint follows showTotalHint, whatever the value of goodsTotal.
        if(showTotalHint){
            totalHint.setVisibility(View.VISIBLE);
        }else{
            totalHint.setVisibility(View.GONE);
        }
        if (goodsTotal) {
            freightHint.setVisibility(View.GONE);
            // A null or empty freight text hides both the freight title and the freight price.
            if (!TextUtils.isEmpty(this.freightText)) {
                freightTitle.setVisibility(View.VISIBLE);
                freightPrice.setVisibility(View.VISIBLE);
                freightTitle.setText("运输费用：");
                freightPrice.setText(String.format("%s元", PriceFormat.formatPrice(this.freightText)));
            } else {
                freightTitle.setVisibility(View.GONE);
                freightPrice.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(this.freightText)) {
                freightHint.setVisibility(View.VISIBLE);
                // The note keeps its prefix only while the total hint is hidden.
                if(!showTotalHint){
                    freightHint.setText("注：参考运费可作为买家选商参考,不计入报价总计");
                }else{
                    freightHint.setText("参考运费可作为买家选商参考,不计入报价总计");

                }
                freightTitle.setVisibility(View.VISIBLE);
                freightPrice.setVisibility(View.VISIBLE);
                freightTitle.setText("参考运费：");
                freightPrice.setText(String.format("%s元", PriceFormat.formatPrice(this.freightText)));
                // Only this branch sets the price color; the goods-total branch leaves the
                // layout's color.
                freightPrice.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
            } else {
                freightTitle.setVisibility(View.GONE);
                freightPrice.setVisibility(View.GONE);
                freightHint.setVisibility(View.GONE);
            }
        }
        return headerView;
    }
}
