/*
 * Card that shows one ordered product in either a compact or a full form. The public bind entry
 * forwards to bindDemandInfo, which sets the product name, amount and steel works requirement. In
 * full mode, bindDemandInfo either fills one row per quotation through fillFactoryList or shows a
 * single unquoted row. Rows are rebuilt from scratch on each bind, because skuFactoryListLayout is
 * cleared first. When the demand has a gpDemandId above zero, rows show the prices with and
 * without freight plus the weighing way, warehouse and supply weight; otherwise they show the
 * current price, and the lowest price is highlighted.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.HrdDemand;
import com.melbeza.steel.hrd.ordermanager.model.OrderProductInfo;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkOrderInfo;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.NumberUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class GrabDetailCardView extends CardView {

    private TextView productNameText;
    private TextView amountText;
    private TextView factoryRequestText;
    /**
     * Container that receives one inflated row per quotation, or a single unquoted row, in full
     * mode; in compact mode it is hidden.
     */
    private LinearLayout skuFactoryListLayout;
    private TextView remarkText;

    public GrabDetailCardView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public GrabDetailCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GrabDetailCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shared by all three constructors. The layout is attached to this card, so the findViewById
     * lookups that follow only work after the inflate.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.grab_detail_card_view_layout, this, true);
        productNameText = (TextView) findViewById(R.id.product_name);
        amountText = (TextView) findViewById(R.id.amount);
        factoryRequestText = (TextView) findViewById(R.id.factory_request);
        skuFactoryListLayout = (LinearLayout) findViewById(R.id.sku_factory_list_ll);
        remarkText = findViewById(R.id.tv_remark);
        // 3 dp converted to pixels serves as both elevation and corner radius. Elevation is set
        // only on API 21 and above, while the radius is set on every version.
        int elevation = DensityUtils.dip2px(getContext(), 3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(elevation);
        }
        setRadius(elevation);
    }

    /**
     * compact mode (isFull false) shows the steel works requirement and an optional remark. Full
     * mode hides both and lists the quotations instead.
     */
    private void bindDemandInfo(HrdDemand hrdDemand, OrderProductInfo orderProductInfo, final boolean isFull) {
        String manufactor = orderProductInfo.manufactor;
        boolean noLimit = orderProductInfo.noLimited;
        // When there is no limit, a fixed string replaces the manufacturer. If manufactor equals
        // either of the two "other" resource strings, it is wrapped in the steel_work format
        // string. Any other value is kept as it is.
        if (noLimit) {
            manufactor = getResources().getString(R.string.no_limit_steel_work);
        } else if (getResources().getString(R.string.other_text1).equals(manufactor) || getResources().getString(R.string.other_text).equals(manufactor)) {
            manufactor = getResources().getString(R.string.steel_work, manufactor);
        }
        // Commas in a list of steel works become the Chinese enumeration comma, so "A,B" displays
        // as "A、B".
        manufactor = manufactor.replaceAll(",", "、");
        String material = orderProductInfo.material;
        String spec = orderProductInfo.spec;

        // Each present part is followed by two spaces, so material "Q235" with no spec gives "Q235
        // ", and with both missing the name is followed by a single space.
        String materialSpec = "";
        if (!TextUtils.isEmpty(material)) {
            materialSpec += material + "  ";
        }
        if (!TextUtils.isEmpty(spec)) {
            materialSpec += spec + "  ";
        }
        if (isFull) {
            factoryRequestText.setVisibility(GONE);
            remarkText.setVisibility(GONE);
            skuFactoryListLayout.setVisibility(View.VISIBLE);
            List<SteelWorkOrderInfo> quotationList = orderProductInfo.quotationList;
            // A null or empty quotation list falls back to one row showing the manufacturer text
            // built above.
            if (quotationList != null && quotationList.size() > 0) {
                fillFactoryList(hrdDemand, orderProductInfo);
            } else {
                showUnorderedFactory(manufactor);
            }
        } else {
            factoryRequestText.setText("钢厂要求：" + manufactor);
            factoryRequestText.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(orderProductInfo.reMark)) {
                remarkText.setVisibility(VISIBLE);
                remarkText.setText("备注：" + orderProductInfo.reMark);
            } else {
                remarkText.setVisibility(GONE);
            }
            skuFactoryListLayout.setVisibility(GONE);
        }

        productNameText.getPaint().setFakeBoldText(true);
        // purchaseDisplay equal to 1 hides the quantity. Any other value shows it, with trailing
        // zeros trimmed from weight, followed by the unit.
        if (hrdDemand.purchaseDisplay == 1) {
            amountText.setVisibility(GONE);
        } else {
            amountText.setVisibility(VISIBLE);
            amountText.getPaint().setFakeBoldText(true);
            amountText.setText("x " + NumberUtils.trimTrailingZero(orderProductInfo.weight) + " " + orderProductInfo.unit);
        }

        String productName = orderProductInfo.productName;
        productNameText.setText(productName + " " + materialSpec);
    }

    /**
     * Precondition: quotationList is non-empty, because element 0 is read directly; bindDemandInfo
     * calls this only when size is above 0.
     */
    private void fillFactoryList(HrdDemand hrdDemand, OrderProductInfo orderProductInfo) {
        List<SteelWorkOrderInfo> quotationList = orderProductInfo.quotationList;
        skuFactoryListLayout.removeAllViews();
        // the lowest quoted price is highlighted below
        String lowestPrice = quotationList.get(0).nowPrice;
        // The lowest price starts from the first entry, or from Double.MAX_VALUE if that entry's
        // price is empty, so any non-empty price later in the list can replace it.
        double lowest = TextUtils.isEmpty(lowestPrice) ? Double.MAX_VALUE : Double.parseDouble(lowestPrice);
        for (int i = 0; i < quotationList.size(); i++) {
            String price = quotationList.get(i).nowPrice;
            if (!TextUtils.isEmpty(price)) {
                double tmp = Double.valueOf(price).doubleValue();
                // A strict less-than keeps the first occurrence. For "120", "", "98.5" the result
                // is lowest 98.5 and lowestPrice "98.5", and the empty entry is skipped.
                if (tmp < lowest) {
                    lowest = tmp;
                    lowestPrice = price;
                }
            }
        }
        for (int i = 0; i < quotationList.size(); i++) {
            final SteelWorkOrderInfo steelWorkOrderInfo = quotationList.get(i);
            // Each row is inflated with no parent and then added, so every bind produces new row
            // views rather than reusing old ones.
            View itemView = inflate(getContext(), R.layout.sku_factory_list_item_layout, null);
            skuFactoryListLayout.addView(itemView);
            LinearLayout linearLayout = itemView.findViewById(R.id.gp_price_container);
            LinearLayout gpPriceLayout = itemView.findViewById(R.id.container_with_fright);
            TextView priceWithFreight = itemView.findViewById(R.id.price_with_fright);
            LinearLayout gpPriceWithoutFreightLayout = itemView.findViewById(R.id.container_without_fright);
            TextView priceWithoutFreight = itemView.findViewById(R.id.price_without_fright);
            TextView gpOtherInfo = itemView.findViewById(R.id.gp_other_info);
            View itemLine = itemView.findViewById(R.id.item_line);
            TextView factoryName = (TextView) itemView.findViewById(R.id.sku_factory_name);
            TextView priceText = (TextView) itemView.findViewById(R.id.sku_factory_price_tv);
            TextView unitText = (TextView) itemView.findViewById(R.id.unit);
            View remarkLayout = itemView.findViewById(R.id.sku_factory_remark_ll);
            remarkLayout.setVisibility(GONE);

            factoryName.setText(steelWorkOrderInfo.steelWorks);
            // A gpDemandId above zero switches the row to the with/without-freight layout and
            // hides the single price and unit.
            if (hrdDemand.gpDemandId > 0) {
                linearLayout.setVisibility(VISIBLE);
                gpOtherInfo.setVisibility(VISIBLE);
                itemLine.setVisibility(VISIBLE);
                priceText.setVisibility(GONE);
                unitText.setVisibility(GONE);
                double priceWithFrightTmp = steelWorkOrderInfo.priceWithFreight;
                // A price of zero or below hides its block, so a quotation with only a
                // freight-inclusive price shows just that one line.
                if (priceWithFrightTmp > 0) {
                    gpPriceLayout.setVisibility(VISIBLE);
                    priceWithFreight.setText(formatPrice(priceWithFrightTmp));
                } else {
                    gpPriceLayout.setVisibility(GONE);
                }
                double priceWithoutFrightTmp = steelWorkOrderInfo.priceWithoutFreight;
                if (priceWithoutFrightTmp > 0) {
                    gpPriceWithoutFreightLayout.setVisibility(VISIBLE);
                    priceWithoutFreight.setText(formatPrice(priceWithoutFrightTmp));
                } else {
                    gpPriceWithoutFreightLayout.setVisibility(GONE);
                }
                int quoteWeightWay = steelWorkOrderInfo.quoteWeightWay;
                // quoteWeightWay 1 and 2 each map to their own weighing label, and any other
                // value, including 0, falls back to the "other" label.
                gpOtherInfo.setText(String.format("%s计重 / %s / 可供%s吨", (quoteWeightWay == 1) ? "过磅" : ((quoteWeightWay == 2) ? "理计" : "其他"), steelWorkOrderInfo.warehouse, steelWorkOrderInfo.supplyWeight));
                // The divider under the last row is hidden, so lines appear only between rows.
                if (i == quotationList.size() - 1) {
                    itemLine.setVisibility(GONE);
                }
            } else {
                linearLayout.setVisibility(GONE);
                gpOtherInfo.setVisibility(GONE);
                itemLine.setVisibility(GONE);
                priceText.setVisibility(VISIBLE);
                unitText.setVisibility(VISIBLE);
                priceText.setText(steelWorkOrderInfo.nowPrice);
                unitText.setText("元/" + orderProductInfo.unit);
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                priceText.getPaint().setFakeBoldText(true);
                // This adds 2 dp to the unit text's existing top margin. It is safe here only
                // because the row was freshly inflated above.
                addTopMargin(unitText, DensityUtils.dip2px(getContext(), 2));
                // The string comparison highlights every row whose price text equals lowestPrice.
                // Text that differs but holds the same number, such as "98.50" against "98.5", is
                // not highlighted.
                if (TextUtils.equals(lowestPrice, steelWorkOrderInfo.nowPrice)) {
                    priceText.setTextColor(Color.parseColor("#fe8e32"));
                    unitText.setTextColor(Color.parseColor("#fe8e32"));
                } else {
                    priceText.setTextColor(Color.parseColor("#282D3B"));
                    unitText.setTextColor(Color.parseColor("#282D3B"));
                }
            }
        }
    }

    /**
     * The margin is added to the current value, so repeated calls on one view keep growing it.
     * Views whose layout params have no margins are left unchanged.
     */
    private void addTopMargin(View view, int margin) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += margin;
        }
    }

    /**
     * Always gives exactly two decimals, at least one integer digit and no grouping separators.
     * For example 7 becomes "7.00" and 0.125 rounds half up to "0.13".
     */
    public static String formatPrice(double priceStr) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(priceStr);
    }

    /**
     * The row is inflated against the list layout but not attached, so it gets that parent's
     * layout params. It is then added as the only child after clearing.
     */
    private void showUnorderedFactory(String factoryName) {
        skuFactoryListLayout.removeAllViews();
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.sku_factory_unorder_list_item_layout, skuFactoryListLayout, false);
        TextView textView = (TextView) itemView.findViewById(R.id.sku_factory_name);
        textView.setText(factoryName);
        skuFactoryListLayout.addView(itemView);
    }

    /**
     * Public entry point. It redraws the whole card, so calling it again with new data replaces
     * the previous rows.
     */
    public void bind(HrdDemand hrdDemand, OrderProductInfo orderProductInfo, boolean full) {
        bindDemandInfo(hrdDemand, orderProductInfo, full);
    }
}
