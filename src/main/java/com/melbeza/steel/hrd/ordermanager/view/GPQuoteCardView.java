/*
 * A CardView that shows one product's quote: a header with title, amount and the steel-mill
 * requirement, above a vertical stack of per-mill rows in factoryQuoteLayout. Each row has a
 * freight-included price, a freight-excluded price, a warehouse, a supply weight and a weight
 * method. setData stores a QuoteCardData and refreshHeader clears and rebuilds the rows through
 * bindQuoteCard, which picks addFactoryRow (one row per existing order) or addFactoryRows (from
 * mill and price data) and may append an empty trailing row; setNewFactory rebuilds the rows from
 * a new mill list. Click listeners on a row call back into this card, which starts selection
 * activities whose results arrive in the host Activity's onActivityResult. setEditType and the
 * listener setters should be called before setData, because the build reads them.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.activity.SelectGPSteelWorkActivity;
import com.melbeza.steel.hrd.ordermanager.activity.SelectWarHouseActivity;
import com.melbeza.steel.hrd.ordermanager.model.SteelMaterialPrice;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkOrderInfo;
import com.melbeza.steel.libutils.utils.NumberInputFilter;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.NumberUtils;
import com.melbeza.steel.libview.picker.OptionPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The card's context must be an Activity: openFactorySelect and openWarehouseSelect cast
 * getContext() to Activity, and any other context makes that cast throw.
 */
public class GPQuoteCardView extends CardView {
    private TextView productTitleTv;
    private TextView amountTv;
    private TextView skuRequestTv;
    private LinearLayout factoryQuoteLayout;

    /**
     * Set only by setData; every row builder and setNewFactory read it, so none of them may run
     * before setData.
     */
    private QuoteCardData quoteData;
    /**
     * Null until setNewFactory runs, so rows built by bindQuoteCard before that show no delete
     * icon and no quote line, and their copy text is never greyed.
     */
    private List<SteelWorkInfo> factoryList;
    OnWeightChangeListener weightClickListener;
    private OnFactoryClickListener factoryClickListener;
    private OnWarehouseClickListener warehouseClickListener;
    private OnWarehouseMapChangeListener warehouseMapChangeListener;
    /**
     * When this is 1 and the data has a non-empty order list, bindQuoteCard builds one row per
     * order instead of rows from mills and prices.
     */
    private int editType;

    /**
     * Rebuilt by collectSelectedWorks and passed as an intent extra; it is reused and cleared on
     * each collect rather than reallocated.
     */
    ArrayList<SteelWorkInfo> selectedSteelWorks = new ArrayList<>();

    /**
     * Requires quoteData to be set; setData is its only caller in this class.
     */
    private void refreshHeader() {
        productTitleTv.setText(quoteData.getTitle());
        // factoryQuoteLayout is cleared before the rows are rebuilt, so each call replaces the
        // rows already shown.
        skuRequestTv.setText("钢厂要求: " + formatSteelWorkLabel(quoteData.getFactoryRequest()));
        factoryQuoteLayout.removeAllViews();
        // 刷新报价卡片
        bindQuoteCard(quoteData);
    }

    /**
     * All three constructors inflate the layout through initViews, so the view references exist
     * before any data is bound.
     */
    public GPQuoteCardView(Context context) {
        super(context);
        initViews();
    }

    public GPQuoteCardView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GPQuoteCardView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Replaces the data and rebuilds the header and all rows at once; earlier rows and their typed
     * values are discarded.
     */
    public void setData(QuoteCardData data) {
        this.quoteData = data;
        refreshHeader();
    }

    /**
     * Requires setData to have run, because the trailing-row check reads quoteData. Each mill gets
     * a non-exposed row with no supply-weight content and no prices, and the row index equals its
     * list position.
     */
    public void setNewFactory(List<SteelWorkInfo> factoryList) {
        this.factoryList = factoryList;
        // 删除全部子view
        factoryQuoteLayout.removeAllViews();
        // 逐个添加
        for (int i = 0; i < factoryList.size(); i++) {
            addFactoryRows(i, factoryList.get(i), false, isNoLimitData(), "", null);
        }
        // The empty "add a mill" row is appended only when the data lists at least one steel work
        // or has no mill limit; otherwise the list ends at the last mill.
        if (quoteData.getSteelWorks().size() >= 1 || isNoLimitData()) {
            addEmptyFactoryRow(isNoLimitData());
        }
    }

    /**
     * 在末尾添加一行用于新增钢厂的空行
     *
     * @param noLimit
     */
    private void addEmptyFactoryRow(boolean noLimit) {
        // The empty row uses the same layout as a quote row but hides its price and warehouse
        // parts, so only the mill name and the no-limit icon remain clickable.
        View factoryView = LayoutInflater.from(getContext())
                .inflate(R.layout.gp_quote_card_factory_layout, factoryQuoteLayout, false);
        factoryQuoteLayout.addView(factoryView);

        TextView factoryName = factoryView.findViewById(R.id.steel_factory_tv);

        View icon_factory_no_limit = factoryView.findViewById(R.id.icon_factory_no_limit);
        View lastLineView = factoryView.findViewById(R.id.line);
        // The divider is hidden because this row is always added last.
        lastLineView.setVisibility(View.GONE);

        factoryName.setText("");

        icon_factory_no_limit.setVisibility(View.VISIBLE);
        View priceLl = factoryView.findViewById(R.id.right_price_container);
        // Hiding right_price_container also keeps this row out of collectSelectedWorks, which only
        // reads rows whose price container is visible.
        priceLl.setVisibility(View.GONE);
        View warehouseContainerLl = factoryView.findViewById(R.id.container_warehouse);
        warehouseContainerLl.setVisibility(View.GONE);
        // The count includes this row itself, so the hint turns grey once ten other rows are
        // present, for example ten mills plus this row gives 11.
        if (factoryQuoteLayout.getChildCount() >= 11) {
            factoryName.setHintTextColor(getResources().getColor(R.color.textColorAssist));
        }

        // The listener receives this card and the noLimit flag; the row has no index because it
        // does not stand for an existing quote.
        factoryName.setOnClickListener(new GPQuoteCardToggleListener(this, noLimit));
    }

    /**
     * Reads the field directly, so quoteData must be set.
     */
    private boolean isNoLimitData() {
        return quoteData.noLimit;
    }

    /**
     * 根据已有报价单添加一行钢厂报价
     *
     * @param index
     */
    private void addFactoryRow(List<SteelWorkOrderInfo> orders, int index, SteelWorkOrderInfo info, boolean noLimit, boolean exposed, String content) {
        // Builds one row from an existing order, used when editType is 1. The orders list drives
        // the delete icon, the quote line and the ten-row copy limit, while info supplies the
        // prefilled values.
        View factoryView = LayoutInflater.from(getContext())
                .inflate(R.layout.gp_quote_card_factory_layout, factoryQuoteLayout, false);
        factoryQuoteLayout.addView(factoryView);
        // 钢厂 the steel mill
        TextView factoryName = factoryView.findViewById(R.id.steel_factory_tv);
        // 含运费价格
        EditText currentFreightPriceView = factoryView.findViewById(R.id.money_et_cf);
        // Both price fields get a plain NumberInputFilter; setFilters replaces any filters the
        // layout declared.
        currentFreightPriceView.setFilters(new InputFilter[]{new NumberInputFilter(getContext())});
        LinearLayout exFreightParent = factoryView.findViewById(R.id.money_ll_ef);
        EditText exFreightPriceView = factoryView.findViewById(R.id.money_et_ef);
        exFreightPriceView.setFilters(new InputFilter[]{new NumberInputFilter(getContext())});
        // When the data asks to hide prices, only the freight-excluded block is hidden; the
        // freight-included field stays visible.
        if (quoteData.isHidePrice()) {
            exFreightParent.setVisibility(GONE);
        } else {
            exFreightParent.setVisibility(VISIBLE);
        }
        TextView warehouseName = factoryView.findViewById(R.id.tv_warehouse);
        EditText supplyWeight = factoryView.findViewById(R.id.supply_weight);
        // The filter carries a 1E06 bound and a 6/3 digit split, and its message says only 6
        // integer digits and 3 decimals are supported.
        supplyWeight.setFilters(new InputFilter[]{new NumberInputFilter(getContext(), 1E06, "仅支持6位整数3位小数", 6, 3)});
        // The supply weight is prefilled with the purchase amount passed by bindQuoteCard, which
        // passes an empty string in mode 1.
        if (!TextUtils.isEmpty(content)) {
            supplyWeight.setText(content);
        }
        LinearLayout weightView = factoryView.findViewById(R.id.weight_container);
        View colorWeight = factoryView.findViewById(R.id.edit_bottom_color_weight);
        TextView weightTypeView = factoryView.findViewById(R.id.tv_weight);
        if (info == null) {
            factoryName.setText("");
        } else {
            factoryName.setText(info.steelWorks);
        }
        // The mill name is clickable only when there is no mill limit or the data lists candidate
        // steel works; otherwise any listener is cleared.
        if (noLimit || quoteData.getSteelWorks().size() > 0) {
            factoryName.setOnClickListener(new GPQuoteCardIndexListener(this, index, exposed, noLimit));
        } else {
            factoryName.setOnClickListener(null);
        }

        // 钢厂为空时显示不限图标
        if (TextUtils.isEmpty(factoryName.getText().toString())) {
            // An empty name shows the no-limit icon; the down arrow appears only for a named mill
            // on a row that is not exposed.
            factoryView.findViewById(R.id.icon_factory_no_limit).setVisibility(View.VISIBLE);
        } else {
            if (!exposed) {
                factoryView.findViewById(R.id.icon_factory_arrow_down).setVisibility(View.VISIBLE);
            }
        }
        // 报价单多于1条时显示删除按钮
        ImageView icon_factory_delete_gp = factoryView.findViewById(R.id.icon_factory_delete_gp);
        // Delete appears only when there are at least two orders, so the last remaining quote
        // cannot be removed from its row.
        if (orders != null && orders.size() > 1) {
            icon_factory_delete_gp.setVisibility(View.VISIBLE);
            icon_factory_delete_gp.setOnClickListener(new ConfirmDeleteFactoryClickListener(this, index));
        }
        //控制横线显示,orders不为空时才显示横线
        View quote_line = factoryView.findViewById(R.id.quote_line);
        // Any non-null orders list, even an empty one, shows the separator line.
        if (orders != null) {
            quote_line.setVisibility(View.VISIBLE);
        }
        // The weight container opens the weight-method choice through a listener that receives the
        // method text view and its underline.
        weightView.setOnClickListener(new GPQuoteToggleClickListener(this, weightTypeView, colorWeight));
        View editUnderlineCf = factoryView.findViewById(R.id.edit_bottom_color_cf);
        View editUnderlineEf = factoryView.findViewById(R.id.edit_bottom_color_ef);
        // 增加文本监听器
        addPriceWatcher(currentFreightPriceView, editUnderlineCf, factoryName);
        // Each field gets its own watcher tied to its own underline view; the rows are freshly
        // inflated, so each field carries exactly one watcher.
        addPriceWatcher(exFreightPriceView, editUnderlineEf, factoryName);
        // 焦点监听
        attachTwoDecimalFocusListener(supplyWeight, factoryName);
        // Focus listeners replace any earlier one on the same field, unlike text watchers, which
        // accumulate.
        attachFocusListener(currentFreightPriceView, factoryName);
        attachFocusListener(exFreightPriceView, factoryName);

        if (info != null) {//填入已有报价
            // The row tag carries the id of the quote it is prefilled from.
            factoryView.setTag(info.id);
            // formatTwoDecimals leaves the field untouched when the value is empty, so a missing
            // price keeps the field blank instead of showing "null".
            formatTwoDecimals(SystemUtils.emptyToNull(String.valueOf(info.priceWithFreight)), currentFreightPriceView);
            formatTwoDecimals(SystemUtils.emptyToNull(String.valueOf(info.priceWithoutFreight)), exFreightPriceView);
            weightTypeView.setText(info.getQuoteWeightWayStr());
            warehouseName.setText(info.warehouse);
            // Overwrites any supply weight set from content above, so for a prefilled order the
            // order's own supply weight wins.
            supplyWeight.setText(String.format("%s", info.supplyWeight));
            // The map listener is told the warehouse name and id only for a named warehouse with a
            // positive id, and only if it was registered before this row was built.
            if (!TextUtils.isEmpty(info.warehouse) && info.warehouseId > 0 && warehouseMapChangeListener != null) {
                warehouseMapChangeListener.onWarehouseMapChanged(info.warehouse, info.warehouseId);
            }
        }

        // The warehouse listener receives the row index and the mill name view.
        warehouseName.setOnClickListener(new GPQuoteCopyTextClickListener(this, index, factoryName));
        // 复制报价
        TextView copyQuoteView = factoryView.findViewById(R.id.copy_quote);
        copyQuoteView.setVisibility(View.VISIBLE);

        // The copy listener holds references to every input in this row so it can read the row's
        // values when tapped.
        copyQuoteView.setOnClickListener(new AddFactoryClickListener2(this, factoryName, currentFreightPriceView, exFreightPriceView, warehouseName, supplyWeight, weightTypeView, index));

        // 已达到10个时复制报价字体置灰
        if (orders != null) {
            // At ten or more orders the copy text turns grey, matching the ten-mill limit enforced
            // in openFactorySelect.
            if (orders.size() >= 10) {
                copyQuoteView.setTextColor(getResources().getColor(R.color.textColorAssist));
            }
        }

    }

    /**
     * 点击钢厂触发的方法
     */
    void openFactorySelect(int index, boolean exposed, boolean noLimit) {
        // Rows that are exposed and limited to listed mills do nothing on tap.
        if (exposed && !noLimit) {
            return; // 禁用点击事件
        }
        // The factory click callback fires before the ten-mill check, so it is called even when
        // the picker is then refused.
        if (null != factoryClickListener) {
            factoryClickListener.onFactoryClick();
        }
        // 这里应该收集一下个卡片的钢厂
        collectSelectedWorks();

        // Counts only rows with a visible price container, so the empty trailing row is not
        // counted; with ten quote rows the picker does not open.
        if (selectedSteelWorks.size() >= 10) {
            ToastUtils.showToastOnce(getContext(), "仅支持添加10个钢厂");
            return;
        }
        // The picker is started for a result with request code 3, so the host Activity's
        // onActivityResult must handle code 3 and map the returned position back to a row.
        Intent intent = new Intent(getContext(), SelectGPSteelWorkActivity.class);
        intent.putExtra("selected_factory_position", index);
        // The current row snapshot is sent so the picker can show which mills are already taken.
        intent.putParcelableArrayListExtra("selected_steel_works", selectedSteelWorks);
        if (noLimit) {
            intent.putExtra("extra_is_noLimit", true);
        } else {
            intent.putExtra("extra_is_noLimit", false);
            // The cast requires getSteelWorks to hold an ArrayList at runtime; another List type
            // would make it throw. The candidate list is sent only when mills are limited.
            intent.putParcelableArrayListExtra("steel_works", (ArrayList<? extends Parcelable>) quoteData.getSteelWorks());
        }
        ((Activity) getContext()).startActivityForResult(intent, 3);
    }

    /**
     * Reads the visible rows back into fresh SteelWorkInfo objects, in row order, keeping the text
     * exactly as shown in each field.
     */
    final void collectSelectedWorks() {
        int childCount = factoryQuoteLayout.getChildCount();
        // Clearing first keeps repeated calls from adding duplicate entries.
        this.selectedSteelWorks.clear();
        for (int i = 0; i < childCount; i++) {
            View child = factoryQuoteLayout.getChildAt(i);
            View rightLayout = child.findViewById(R.id.right_price_container);
            TextView factoryName = child.findViewById(R.id.steel_factory_tv);
            EditText currentFreightPriceView = child.findViewById(R.id.money_et_cf);
            EditText exFreightPriceView = child.findViewById(R.id.money_et_ef);
            TextView warehouseName = child.findViewById(R.id.tv_warehouse);
            EditText supplyWeight = child.findViewById(R.id.supply_weight);
            TextView weightType = child.findViewById(R.id.tv_weight);
            // Only rows with a visible price container count, which excludes the empty row built
            // by addEmptyFactoryRow.
            if (rightLayout.getVisibility() == View.VISIBLE) {
                SteelWorkInfo info = new SteelWorkInfo();
                info.setName(factoryName.getText().toString());
                info.setPriceWithFreight(currentFreightPriceView.getText().toString());
                info.setPriceWithoutFreight(exFreightPriceView.getText().toString());
                info.setWarehouse(warehouseName.getText().toString());
                info.setSupplyWeight(supplyWeight.getText().toString());
                info.setWeightWay(weightType.getText().toString());
                selectedSteelWorks.add(info);
            }
        }
    }

    /**
     * 动态添加多个钢厂
     */
    public void addFactoryRows(int index, SteelWorkInfo info, boolean exposed, boolean noLimit, String content, List<SteelMaterialPrice> prices) {
        // prices为空时只添加一行，否则每个价格添加一行
        if (prices == null || prices.size() <= 0) {
            // With no prices, one row is built from info; with prices, one row per price is built,
            // with the price's company overriding info's name. For example, two prices give two
            // rows, at loop positions 0 and 1.
            View factoryView = LayoutInflater.from(getContext())
                    .inflate(R.layout.gp_quote_card_factory_layout, factoryQuoteLayout, false);
            factoryQuoteLayout.addView(factoryView);
            // 钢厂 the steel mill
            TextView factoryName = factoryView.findViewById(R.id.steel_factory_tv);
            // cf
            EditText currentFreightPriceView = factoryView.findViewById(R.id.money_et_cf);
            currentFreightPriceView.setFilters(new InputFilter[]{new NumberInputFilter(getContext())});
            LinearLayout exFreightParent = factoryView.findViewById(R.id.money_ll_ef);
            // ef
            EditText exFreightPriceView = factoryView.findViewById(R.id.money_et_ef);
            exFreightPriceView.setFilters(new InputFilter[]{new NumberInputFilter(getContext())});
            if (quoteData.isHidePrice()) {
                exFreightParent.setVisibility(GONE);
            } else {
                exFreightParent.setVisibility(VISIBLE);
            }
            TextView warehouseName = factoryView.findViewById(R.id.tv_warehouse);
            EditText supplyWeight = factoryView.findViewById(R.id.supply_weight);
            supplyWeight.setFilters(new InputFilter[]{new NumberInputFilter(getContext(), 1E06, "仅支持6位整数3位小数", 6, 3)});
            // The supply weight is prefilled from content here, and unlike addFactoryRow nothing
            // from info overwrites it later.
            if (!TextUtils.isEmpty(content)) {
                supplyWeight.setText(content);
            }
            LinearLayout weightView = factoryView.findViewById(R.id.weight_container);
            TextView weightTypeView = factoryView.findViewById(R.id.tv_weight);

            if (info == null) {
                factoryName.setText("");
            } else {
                factoryName.setText(info.getName());
            }

            // The no-limit case and the listed-mills case use different listener classes; with
            // neither, the name is not clickable.
            if (noLimit) {
                factoryName.setOnClickListener(new QuoteFlagClickListener(this, index, exposed, noLimit));
            } else if (quoteData.getSteelWorks().size() > 0) {
                factoryName.setOnClickListener(new QuoteFlagClickListenerAlt(this, index, exposed, noLimit));
            } else {
                factoryName.setOnClickListener(null);
            }

            // 钢厂为空时显示不限图标
            if (TextUtils.isEmpty(factoryName.getText().toString())) {
                factoryView.findViewById(R.id.icon_factory_no_limit).setVisibility(View.VISIBLE);
            }
            // factoryList多于1个时显示删除按钮
            if (!exposed) {
                // The arrow and the delete check depend only on exposed, not on whether the name
                // is empty.
                factoryView.findViewById(R.id.icon_factory_arrow_down).setVisibility(View.VISIBLE);
                ImageView icon_factory_delete_gp = factoryView.findViewById(R.id.icon_factory_delete_gp);

                // Delete depends on the list from setNewFactory, so it shows only after that list
                // has two or more mills.
                if (factoryList != null && factoryList.size() > 1) {
                    icon_factory_delete_gp.setVisibility(View.VISIBLE);
                    icon_factory_delete_gp.setOnClickListener(new DeleteFactoryDialogClickListener(this, index));
                }
            }
            View weightUnderline = factoryView.findViewById(R.id.edit_bottom_color_weight);
            //控制横线显示，factoryList不为空时才显示
            View quote_line = factoryView.findViewById(R.id.quote_line);
            // The separator shows only after setNewFactory has supplied a list.
            if (factoryList != null) {
                quote_line.setVisibility(View.VISIBLE);
            }

            weightView.setOnClickListener(new GPQuoteExpandIndexClickListener(this, weightTypeView, weightUnderline, index));
            View editUnderline = factoryView.findViewById(R.id.edit_bottom_color_cf);
            View editUnderlineEf = factoryView.findViewById(R.id.edit_bottom_color_ef);
            // 增加文本监听器
            addPriceWatcher(currentFreightPriceView, editUnderline, factoryName);
            addPriceWatcher(exFreightPriceView, editUnderlineEf, factoryName);
            // 焦点监听
            attachTwoDecimalFocusListener(supplyWeight, factoryName);
            attachFocusListener(currentFreightPriceView, factoryName);
            attachFocusListener(exFreightPriceView, factoryName);

            // info prices pass through formatTwoDecimals, so a stored "12.5" is shown as "12.50";
            // empty values leave the field blank.
            if (info != null) {//填入已有报价
                formatTwoDecimals(info.getPriceWithFreight(), currentFreightPriceView);
                formatTwoDecimals(info.getPriceWithoutFreight(), exFreightPriceView);
                weightTypeView.setText(info.getWeightWay());
                warehouseName.setText(info.getWarehouse());
            }
            // The warehouse listener receives the row index and the mill name view so the
            // warehouse choice can be tied to this row.
            warehouseName.setOnClickListener(new QuoteCardClickListener(this, index, factoryName));
            // 复制报价
            TextView copyQuoteView = factoryView.findViewById(R.id.copy_quote);
            copyQuoteView.setVisibility(View.VISIBLE);

            copyQuoteView.setOnClickListener(new AddFactoryClickListener(this, factoryName,
                    currentFreightPriceView, exFreightPriceView, warehouseName,
                    supplyWeight, weightTypeView, index));

            // 已达到10个时复制报价字体置灰
            if (factoryList != null) {
                // The copy text turns grey at ten or more mills, matching the limit in
                // openFactorySelect.
                if (factoryList.size() >= 10) {
                    copyQuoteView.setTextColor(getResources().getColor(R.color.textColorAssist));
                }
            }
        } else {
            // Each price becomes its own row, all appended after any rows already in
            // factoryQuoteLayout.
            for (int i = 0; i < prices.size(); i++) {
                SteelMaterialPrice mp = prices.get(i);
                View factoryView = LayoutInflater.from(getContext())
                        .inflate(R.layout.gp_quote_card_factory_layout, factoryQuoteLayout, false);
                factoryQuoteLayout.addView(factoryView);
                // 钢厂 the steel mill
                TextView factoryName = factoryView.findViewById(R.id.steel_factory_tv);
                // 含运费价格
                EditText currentFreightPriceView = factoryView.findViewById(R.id.money_et_cf);
                currentFreightPriceView.setFilters(new InputFilter[]{new NumberInputFilter(getContext())});
                LinearLayout exFreightParent = factoryView.findViewById(R.id.money_ll_ef);
                EditText exFreightPriceView = factoryView.findViewById(R.id.money_et_ef);
                exFreightPriceView.setFilters(new InputFilter[]{new NumberInputFilter(getContext())});
                if (quoteData.isHidePrice()) {
                    exFreightParent.setVisibility(GONE);
                } else {
                    exFreightParent.setVisibility(VISIBLE);
                }
                // A price with includingFreight equal to 1 goes into the freight-included field
                // and any other value goes into the freight-excluded field; for example a price of
                // 3500 with includingFreight 1 fills only the freight-included field.
                if (mp != null) {
                    if (mp.includingFreight == 1) {
                        currentFreightPriceView.setText(mp.price + "");
                    } else {
                        exFreightPriceView.setText(mp.price + "");
                    }
                }

                TextView warehouseName = factoryView.findViewById(R.id.tv_warehouse);
                EditText supplyWeight = factoryView.findViewById(R.id.supply_weight);
                supplyWeight.setFilters(new InputFilter[]{new NumberInputFilter(getContext(), 1E06, "仅支持6位整数3位小数", 6, 3)});
                if (!TextUtils.isEmpty(content)) {
                    supplyWeight.setText(content);
                }
                LinearLayout weightView = factoryView.findViewById(R.id.weight_container);
                TextView weightTypeView = factoryView.findViewById(R.id.tv_weight);

                if (info == null) {
                    factoryName.setText("");
                } else {
                    factoryName.setText(info.getName());
                }
                // The price's company replaces the name taken from info, so the mill shown is the
                // one the price came from.
                if (mp != null) {
                    factoryName.setText(mp.company);
                }
                if (noLimit) {
                    // The name, weight and warehouse listeners get the loop position i, while the
                    // delete and copy listeners in this loop get the caller's index.
                    factoryName.setOnClickListener(new GPQuoteFlagClickListener(this, i, exposed, noLimit));
                } else if (quoteData.getSteelWorks().size() > 0) {
                    factoryName.setOnClickListener(new GPQuoteFlagAltClickListener(this, i, exposed, noLimit));
                } else {
                    factoryName.setOnClickListener(null);
                }

                // 钢厂为空时显示不限图标
                if (TextUtils.isEmpty(factoryName.getText().toString())) {
                    factoryView.findViewById(R.id.icon_factory_no_limit).setVisibility(View.VISIBLE);
                }
                // factoryList多于1个时显示删除按钮
                if (!exposed) {
                    factoryView.findViewById(R.id.icon_factory_arrow_down).setVisibility(View.VISIBLE);
                    ImageView icon_factory_delete_gp = factoryView.findViewById(R.id.icon_factory_delete_gp);

                    if (factoryList != null && factoryList.size() > 1) {
                        icon_factory_delete_gp.setVisibility(View.VISIBLE);
                        // The delete listener receives the caller's index, so every row built in
                        // this loop passes the same value.
                        icon_factory_delete_gp.setOnClickListener(new DeleteFactoryClickListener(this, index));
                    }
                }
                View weightUnderline = factoryView.findViewById(R.id.edit_bottom_color_weight);
                //控制横线显示，factoryList不为空时才显示
                View quote_line = factoryView.findViewById(R.id.quote_line);
                if (factoryList != null) {
                    quote_line.setVisibility(View.VISIBLE);
                }

                weightView.setOnClickListener(new SearchTimeClickListener(this, weightTypeView, weightUnderline, i));
                View editUnderline = factoryView.findViewById(R.id.edit_bottom_color_cf);
                View editUnderlineEf = factoryView.findViewById(R.id.edit_bottom_color_ef);
                // 增加文本监听器
                addPriceWatcher(currentFreightPriceView, editUnderline, factoryName);
                addPriceWatcher(exFreightPriceView, editUnderlineEf, factoryName);
                // 焦点监听
                attachTwoDecimalFocusListener(supplyWeight, factoryName);
                attachFocusListener(currentFreightPriceView, factoryName);
                attachFocusListener(exFreightPriceView, factoryName);

                // Non-empty prices from info overwrite the price set from the material price
                // above, because formatTwoDecimals only returns early on empty input.
                if (info != null) {//填入已有报价
                    formatTwoDecimals(info.getPriceWithFreight(), currentFreightPriceView);
                    formatTwoDecimals(info.getPriceWithoutFreight(), exFreightPriceView);
                    weightTypeView.setText(info.getWeightWay());
                    warehouseName.setText(info.getWarehouse());
                }
                warehouseName.setOnClickListener(new QuoteValueClickListener(this, i, factoryName));

                // 复制报价
                TextView copyQuoteView = factoryView.findViewById(R.id.copy_quote);
                copyQuoteView.setVisibility(View.VISIBLE);

                // The copy listener receives the caller's index, not the loop position.
                copyQuoteView.setOnClickListener(new AddFactoryClickListenerAlt(this, factoryName,
                        currentFreightPriceView, exFreightPriceView, warehouseName,
                        supplyWeight, weightTypeView, index));

                // 已达到10个时复制报价字体置灰
                if (factoryList != null) {
                    if (factoryList.size() >= 10) {
                        copyQuoteView.setTextColor(getResources().getColor(R.color.textColorAssist));
                    }
                }

            }


        }
    }

    /**
     * Colours the first two characters dark grey; content needs at least two characters or setSpan
     * throws.
     */
    private void setColoredText(TextView textView, String content) {
        SpannableString sb = new SpannableString(content);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#394351")),
                0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(sb);
    }

    /**
     * Chooses how rows are built. Edit type 1 with orders gives one row per order. Otherwise a
     * single listed mill gives its row plus an empty row (or price rows when there is no limit),
     * and any other number of mills gives unnamed rows from prices.
     */
    private void bindQuoteCard(QuoteCardData data) {
        // Mode 1 hides the amount; otherwise it reads as "×" + the trimmed amount + the unit.
        if (data.mode == 1) {
            amountTv.setVisibility(View.GONE);
        } else {
            amountTv.setVisibility(View.VISIBLE);
            amountTv.setText("×" + NumberUtils.trimTrailingZero(data.getAmount()) + data.getUnit());
        }
        boolean noLimit = data.noLimit;
        List<SteelWorkInfo> steelFactories = data.steelWorks;
        List<SteelWorkOrderInfo> orders = data.orders;

        // Both conditions must hold: editType 1 with a null or empty order list falls through to
        // the mill-based branch.
        if (1 == editType && (orders != null) && (orders.size() != 0)) {
            for (int i = 0; i < orders.size(); i++) {
                addFactoryRow(orders, i, orders.get(i), noLimit, false, data.mode == 1 ? "" : "" + NumberUtils.trimTrailingZero(data.getAmount()));
            }

            if (noLimit || data.steelWorks.size() >= 1) {
                addEmptyFactoryRow(noLimit);
            }
        } else {
            // Exactly one listed mill is needed to prefill the row; zero or several mills give an
            // unnamed row that the user picks from.
            if (steelFactories.size() == 1) {
                if (noLimit) {
                    // With no mill limit the single listed mill is ignored and rows come from the
                    // prices, without a trailing empty row.
                    addFactoryRows(0, null, false, noLimit, data.mode == 1 ? "" : "" + NumberUtils.trimTrailingZero(data.getAmount()), data.getPrices());
                } else {
                    addFactoryRows(0, steelFactories.get(0), false, noLimit, data.mode == 1 ? "" : "" + NumberUtils.trimTrailingZero(data.getAmount()), data.getPrices());
                    addEmptyFactoryRow(noLimit);
                }
            } else {
                // steelFactories must not be null, because its size is read above.
                addFactoryRows(0, null, false, noLimit, data.mode == 1 ? "" : "" + NumberUtils.trimTrailingZero(data.getAmount()), data.getPrices());
            }
        }
    }

    /**
     * Inflates the shared layout into this card (attachToRoot is true) and caches the four views
     * that later binding code writes to.
     */
    private void initViews() {
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.quote_product_card_item_layout, this, true);
        this.productTitleTv = parent.findViewById(R.id.product_title_tv);
        this.amountTv = parent.findViewById(R.id.amount_tv);
        this.skuRequestTv = parent.findViewById(R.id.sku_request_tv);
        this.factoryQuoteLayout = parent.findViewById(R.id.factory_quote_ll);

    }

    /**
     * Must be called before setData, because bindQuoteCard reads editType while building the rows.
     */
    public void setEditType(int type) {
        editType = type;
    }

    /**
     * The weight listener is stored in a package-private field so the row listener classes can
     * reach it.
     */
    public void setClickWeightListener(OnWeightChangeListener listener) {
        weightClickListener = listener;
    }

    public void setClickFactoryListener(OnFactoryClickListener listener) {
        factoryClickListener = listener;
    }

    /**
     * setClickListener writes the same field, so whichever setter is called last wins.
     */
    public void setClickWareHouseListener(OnWarehouseClickListener listener) {
        warehouseClickListener = listener;
    }
    /**
     * 跳转到仓库选择页
     */
    void openWarehouseSelect(int position, String currentFactoryName) {
        if (null != warehouseClickListener) {
            warehouseClickListener.onWarehouseClick();
        }
        // The warehouse picker uses request code 100, and the row position travels as the same
        // extra name used by the mill picker.
        Activity activity = (Activity) getContext();
        Intent intent = new Intent(activity, SelectWarHouseActivity.class);
        intent.putExtra("selected_factory_position", position);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 选择计重方式
     *
     * @param priceType
     * @param parent
     */
    void showPriceTypeDialog(TextView priceType, View parent, int index) {
        // The three weight-method options are built fresh on each call and shared with the option
        // listener, which receives the row index and the parent view.
        ArrayList<String> list = new ArrayList<>();
        list.add("理计");
        list.add("过磅");
        list.add("其他");

        OptionPicker picker = new OptionPicker.Builder(getContext(), new GPQuoteCardOptionListener(this, list, index, parent))
                .setDividerColor(getContext().getResources().getColor(R.color.line_grey))
                .setBackgroundColor(getContext().getResources().getColor(R.color.white))
                .setTextColor(getContext().getResources().getColor(R.color.common_text))
                .setTextSize(20)
                .build();
        picker.setItems(list);
        picker.show();

        // The picker opens on the option matching the current text, or on the first option when
        // the text is empty or matches none.
        int selected = 0;
        String value = priceType.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            if (value.equals("理计")) {
                selected = 0;
            } else if (value.equals("过磅")) {
                selected = 1;
            } else if (value.equals("其他")) {
                selected = 2;
            }
        }
        picker.setSelectedIndex(selected);
    }

    /**
     * 格式化为3位小数点
     *
     * @param content
     * @param editText
     */
    void formatThreeDecimals(String content, EditText editText) {
        // Pads a number string to at least three decimals: "." becomes "0.000", "12." becomes
        // "12.000", "1.5" becomes "1.500" and "7" becomes "7.000".
        int length = 3;
        // content must not be null, because equals is called on it before any empty check.
        if (content.equals(".")) {
            editText.setText("0.000");
        } else if (content.startsWith(".")) {
            editText.setText("0" + content);
        } else if (content.endsWith(".")) {
            editText.setText(content + "000");
        } else {
            // The loop appends one zero per missing digit, so two decimals get one zero and three
            // or more are left as they are.
            if (content.contains(".")) {
                String decimals = content.split("\\.")[1];
                for (int i = decimals.length(); i < length; i++) {
                    content = content + "0";
                }
            } else {
                // An empty string skips the ".000" suffix and is written back unchanged.
                if (!TextUtils.isEmpty(content)) {
                    content = content + ".000";
                }
            }
            editText.setText(content);
        }

    }

    /**
     * 格式化为2位小数点
     *
     * @param content
     * @param editText
     */
    void formatTwoDecimals(String content, EditText editText) {
        // Pads to two decimals: "." becomes "0.00", "12." becomes "12.00", "1.5" becomes "1.50"
        // and "7" becomes "7.00"; null or empty input returns without touching the field.
        int length = 2;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (content.equals(".")) {
            editText.setText("0.00");
        } else if (content.startsWith(".")) {
            editText.setText("0" + content);
        } else if (content.endsWith(".")) {
            editText.setText(content + "00");
        } else {
            if (content.contains(".")) {
                String decimals = content.split("\\.")[1];
                // A single appended zero is enough here, because a trailing dot with no decimals
                // is handled earlier, so the short case reaching this point always has exactly one
                // decimal.
                if (decimals.length() < length) {
                    content = content + "0";
                }
            } else {
                if (!TextUtils.isEmpty(content)) {
                    content = content + ".00";
                }
            }
            editText.setText(content);
        }

    }

    /**
     * The price fields get GPQuoteFocusListener; setOnFocusChangeListener keeps one listener per
     * field.
     */
    private void attachFocusListener(EditText editText, TextView factoryName) {
        editText.setOnFocusChangeListener(new GPQuoteFocusListener(this));
    }

    /**
     * The supply weight field gets GPPriceFocusListener instead of the listener used by the price
     * fields.
     */
    private void attachTwoDecimalFocusListener(EditText editText, TextView factoryName) {
        editText.setOnFocusChangeListener(new GPPriceFocusListener(this));
    }

    /**
     * 增加监听器
     * @param editText
     * @param underline
     */
    private void addPriceWatcher(EditText editText, View underline, TextView factoryName) {
        // addTextChangedListener appends, so calling this twice on one field would stack two
        // watchers on it.
        editText.addTextChangedListener(new PriceTextWatcher(this, underline));
    }

    /**
     * 这里是把名称进行替换
     * @param name
     * @return
     */
    private String formatSteelWorkLabel(String name) {
        // An empty name or the no-limit string becomes the no-limit label; either "other" string
        // is wrapped by the steel_work format.
        if (TextUtils.isEmpty(name) || getResources().getString(R.string.no_limit).equals(name)) { // 空串或者"不限"
            name = getResources().getString(R.string.no_limit_steel_work);
        } else if (getContext().getString(R.string.other_text1).equals(name) || getResources().getString(R.string.other_text).equals(name)) { // "其他"
            name = getResources().getString(R.string.steel_work, name);
        } else if (getResources().getString(R.string.no_limit).equals(name)) { // "不限"
            name = getResources().getString(R.string.no_limit_steel_work);
        }
        // Commas become the Chinese enumeration mark, so "A,B" is shown as "A、B".
        return name.replaceAll(",", "、");
    }

    /**
     * Same field as setClickWareHouseListener; the last call wins.
     */
    public void setClickListener(OnWarehouseClickListener clickListener) {
        this.warehouseClickListener = clickListener;
    }

    /**
     * Register before setData, because addFactoryRow reports prefilled warehouses while the rows
     * are being built.
     */
    public void setWareHouseMapChangeListener(OnWarehouseMapChangeListener listener) {
        warehouseMapChangeListener = listener;
    }

    /**
     * Receives a warehouse name with its id for each prefilled order whose name is non-empty and
     * whose id is positive.
     */
    public interface OnWarehouseMapChangeListener {
        void onWarehouseMapChanged(String key, long value);
    }

    /**
     * Carries the chosen weight-method text together with the row index.
     */
    public interface OnWeightChangeListener {
        void onWeightSelected(String weightType, int factoryIndex);
    }


    public interface OnFactoryClickListener {
        void onFactoryClick();
    }

    public interface OnWarehouseClickListener {
        void onWarehouseClick();
    }

    private void releaseResources() {

    }

    public void recycle() {

    }

    /**
     * Holds the card input that setData binds. title, amount, unit, mode, noLimit, hidePrice,
     * steelWorks, orders, factoryRequest and prices drive the layout, and several setters are
     * aliases writing the same fields.
     */
    public static class QuoteCardData {
        private String title;
        private double amount;
        private double weight;
        private int type;
        private boolean hidePrice;

        /**
         * Read directly by the card; true means no mill limit, which enables mill picking without
         * a candidate list.
         */
        private boolean noLimit;
        private List<SteelWorkInfo> steelWorks;
        private List<SteelWorkOrderInfo> orders;
        private String factoryRequest;

        private String unit;
        private  int unitCode;
        /**
         * Besides hiding the amount, mode 1 makes bindQuoteCard pass an empty supply weight to new
         * rows.
         */
        private int mode;
        public SteelMaterialPrice price;
        public List<SteelMaterialPrice> prices;

        public List<SteelMaterialPrice> getPrices() {
            return prices;
        }

        public String getTitle() {
            return title;
        }

        public int getMode() {
            return mode;
        }

        public List<SteelWorkOrderInfo> getOrders() {
            return orders;
        }

        public List<SteelWorkInfo> getSteelWorks() {
            return steelWorks;
        }

        public String getFactoryRequest() {
            return factoryRequest;
        }

        public String getUnit() {
            return unit;
        }

        public int getUnitCode() {
            return unitCode;
        }

        public boolean isHidePrice() {
            return hidePrice;
        }

        public boolean isNoLimit() {
            return noLimit;
        }

        public void setPrice(SteelMaterialPrice price) {
            this.price = price;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setUnitCode(int unitCode) {
            this.unitCode = unitCode;
        }

        public SteelMaterialPrice getPrice() {
            return price;
        }

        public void setPrices(List<SteelMaterialPrice> prices) {
            this.prices = prices;
        }

        public void setNoLimit(boolean noLimit) {
            this.noLimit = noLimit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
        public void setHidePrice(boolean hidePrice) {
            this.hidePrice = hidePrice;
        }

        public int getType() {
            return type;
        }

        public void setSteelWorks(List<SteelWorkInfo> steelWorks) {
            this.steelWorks = steelWorks;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setOrders(List<SteelWorkOrderInfo> orders) {
            this.orders = orders;
        }

        public double getWeight() {
            return weight;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFactoryRequest(String factoryRequest) {
            this.factoryRequest = factoryRequest;
        }

        public double getAmount() {
            return amount;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        private boolean includedFreight;

        /**
         * Writes the same field as setOrders.
         */
        public void setQuotationList(List<SteelWorkOrderInfo> quotationList) {
            this.orders = quotationList;
        }

        public void setManufactor(String manufactor) {
            this.factoryRequest = manufactor;
        }

        public void setManufactorList(List<SteelWorkInfo> manufactorList) {
            this.steelWorks = manufactorList;
        }

        /**
         * Writes the same field as setNoLimit.
         */
        public void setNoLimited(boolean noLimited) {
            this.noLimit = noLimited;
        }

        public void setViewType(int viewType) {
            this.type = viewType;
        }

        public void setIncludedFreight(boolean includedFreight) {
            this.includedFreight = includedFreight;
        }

        /**
         * Mode 1 hides the purchase amount on the card.
         */
        public void setPurchaseDisplay(int purchaseDisplay) {
            // Writes the same field as setMode, so calling either one replaces the other.
            this.mode = purchaseDisplay;
        }

        public void setPriceList(List<SteelMaterialPrice> prices) {
            this.prices = prices;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }

}
