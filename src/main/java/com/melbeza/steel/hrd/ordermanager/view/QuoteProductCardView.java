/*
 * Shows one product line of a quote as a card: title, quantity with unit, the factory requirement,
 * and a column of factory rows that each hold a name and a price input. setData stores a
 * QuoteProductData and rebuilds all rows, taking them from the appointed order list when editType
 * is 1 and that list is non-empty, else from the product's factory list, sometimes followed by an
 * extra unnamed row. openSteelWorkPicker reads names and prices back out of the rows into
 * selectedFactories and starts a picker activity for result, and setNewFactory rebuilds the rows
 * from a new factory list.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.activity.AppointedSteelWorkActvitity;
import com.melbeza.steel.hrd.ordermanager.activity.SelectSteelworksActivity;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkOrderInfo;
import com.melbeza.steel.libutils.utils.NumberInputFilter;
import com.melbeza.steel.libutils.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class QuoteProductCardView extends CardView {
    /**
     * Null until setData, and the row builders read it, so setNewFactory and addFactoryRow must
     * not run before setData.
     */
    QuoteProductData data;
    LinearLayout factoryLayout;
    private TextView titleTv;
    private TextView amountTv;
    private TextView skuRequestTv;
    /**
     * Filled by openSteelWorkPicker from the rows on screen and sent to the picker; addFactoryRow
     * matches new rows against it by name to restore their prices.
     */
    ArrayList<SteelWorkInfo> selectedFactories = new ArrayList<>();
    /**
     * Value 1 makes bindFactories build rows from the appointed orders; it is read only while rows
     * are built, so it must be set before setData.
     */
    private int editType;
    FactoryClickListener factoryClickListener;
    MoneyChangeListener moneyChangeListener;

    public QuoteProductCardView(Context context) {
        super(context);
        initViews();
    }

    public QuoteProductCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private boolean isAppointedOnly() {
        return data.appointed;
    }

    /**
     * factoryLayout is cleared before the rows are rebuilt, as in setNewFactory.
     */
    private void refreshData() {
        titleTv.setText(data.getTitle());
        skuRequestTv.setText("钢厂要求: " + formatFactoryName(data.getRequest()));
        factoryLayout.removeAllViews();
        bindFactories(data);
    }

    public void setClickFactoryListener(FactoryClickListener factoryClickListener) {
        this.factoryClickListener = factoryClickListener;
    }

    public QuoteProductCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setData(QuoteProductData data) {
        this.data = data;
        refreshData();
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public void setMoneyChangeListener(MoneyChangeListener moneyChangeListener) {
        this.moneyChangeListener = moneyChangeListener;
    }

    public void onSelectionChanged() {

    }

    /**
     * Replaces the rows with one per given factory, then adds the extra unnamed row when the
     * product lists more than one factory or is appointed. Example: two chosen factories on a
     * non-appointed product listing three factories give three rows.
     */
    public void setNewFactory(List<SteelWorkInfo> steelWorkInfos) {
        factoryLayout.removeAllViews();
        int size = steelWorkInfos.size();
        for (int i = 0; i < size; i++) {
            addFactoryRow(steelWorkInfos.get(i), false, isAppointedOnly());
        }
        if (data.getSteelWorks().size() > 1 || isAppointedOnly()) {
            addUnlimitedFactoryRow(isAppointedOnly());
        }
    }

    /**
     * Inflates the card layout into this view and caches the four views the other methods write
     * to; each constructor calls it, so they are set before any setter runs.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.quote_product_card_item_layout,
                this, true);
        titleTv = (TextView) view.findViewById(R.id.product_title_tv);
        amountTv = (TextView) view.findViewById(R.id.amount_tv);
        skuRequestTv = (TextView) view.findViewById(R.id.sku_request_tv);
        factoryLayout = (LinearLayout) view.findViewById(R.id.factory_quote_ll);
    }

    /**
     * With editType 1 and at least one appointed order, each order gets a row, with the divider
     * flag true only when there is exactly one, plus the extra unnamed row when appointed or when
     * more than one factory is listed. Otherwise exactly one row is added, named after the only
     * factory when the list has one and the product is not appointed, unnamed otherwise;
     * steelWorks must be non-null on that path.
     */
    private void bindFactories(QuoteProductData data) {
        amountTv.setText("×" + NumberUtils.trimTrailingZero(data.weight) + data.getUnit());
        boolean appointed = data.appointed;
        List<SteelWorkOrderInfo> steelWorkOrders = data.appointedOrders;
        if (1 == editType &&
                steelWorkOrders != null && steelWorkOrders.size() != 0) {
            int size = steelWorkOrders.size();
            for (int i = 0; i < size; i++) {
                addAppointedFactoryRow(steelWorkOrders.get(i), appointed, steelWorkOrders.size() == 1 ? true : false);
            }
            if (appointed || data.steelWorks.size() > 1) {
                addUnlimitedFactoryRow(appointed);
            }
        } else {
            List<SteelWorkInfo> steelWorks = data.steelWorks;
            if (steelWorks.size() == 1) {
                if (appointed) {//如果定向报价单返回单个钢厂，则钢厂名称就显示为空。
                    addFactoryRow(null, steelWorks.size() == 1 ? true : false, appointed);
                } else {
                    addFactoryRow(steelWorks.get(0), steelWorks.size() == 1 ? true : false, appointed);
                }
            } else {
                addFactoryRow(null, steelWorks.size() == 1 ? true : false, appointed);
            }

        }
    }

    /**
     * Appends the extra unnamed row: no-limit icon shown, price area INVISIBLE so its space is
     * kept, separator line removed, and a name tap handed to a SteelWorkPickListener carrying the
     * appointed flag.
     */
    private void addUnlimitedFactoryRow(boolean appointed) {
        View factoryRow = LayoutInflater.from(getContext()).inflate(R.layout.quote_card_factory_layout, factoryLayout,
                false);
        factoryLayout.addView(factoryRow);
        TextView factoryNameTv = (TextView) factoryRow.findViewById(R.id.steel_factory_tv);
        View iconTv = factoryRow.findViewById(R.id.icon_factory_no_limit);
        factoryRow.findViewById(R.id.money_ll).setVisibility(View.INVISIBLE);
        factoryRow.findViewById(R.id.line).setVisibility(View.GONE);
        factoryNameTv.setText("");
        iconTv.setVisibility(View.VISIBLE);
        factoryNameTv.setOnClickListener(new SteelWorkPickListener(this, appointed));
    }

    /**
     * 添加不指定钢厂的价格。
     */
    public void addFactoryRow(SteelWorkInfo factory, boolean hideDivider, boolean appointed) {
        // Inflated with attachToRoot false and then added, so the row gets factoryLayout's layout
        // params and is returned here for setup; it lands after all earlier rows.
        View factoryRow = LayoutInflater.from(getContext()).inflate(R.layout.quote_card_factory_layout, factoryLayout,
                false);
        factoryLayout.addView(factoryRow);
        TextView factoryNameTv = (TextView) factoryRow.findViewById(R.id.steel_factory_tv);
        TextView amountUnitTv = (TextView) factoryRow.findViewById(R.id.unit_tv);
        EditText priceEt = (EditText) factoryRow.findViewById(R.id.money_et);
        priceEt.getPaint().setFakeBoldText(false);
        priceEt.setFilters(new InputFilter[]{new NumberInputFilter(getContext())});
        View divider = factoryRow.findViewById(R.id.edit_bottom_color);
        if (factory == null) {
            factoryNameTv.setText("");
        } else {
            factoryNameTv.setText(factory.getName());
        }
        // Appointed products get QuoteProductCardFilterListener, others with a non-empty factory
        // list get QuoteProductCardSortListener, and with an empty list the name does nothing;
        // getSteelWorks must be non-null when not appointed.
        if (appointed) {
            factoryNameTv.setOnClickListener(new QuoteProductCardFilterListener(this, hideDivider, appointed));
        } else if (data.getSteelWorks().size() > 0) {
            factoryNameTv.setOnClickListener(new QuoteProductCardSortListener(this, hideDivider, appointed));
        } else {
            factoryNameTv.setOnClickListener(null);
        }

        if (TextUtils.isEmpty(factoryNameTv.getText().toString())) {
            ((ImageView) factoryRow.findViewById(R.id.icon_factory_no_limit)).setVisibility(View.VISIBLE);
        }
        // Example: unit "t" gives "元/t", with its first two characters colored by setUnitText.
        setUnitText(amountUnitTv, "元/" + data.unit);
        // Watcher and focus listener are attached before the price is filled below, so the prefill
        // also reaches the watcher.
        bindPriceWatcher(priceEt, divider, factoryNameTv);
        bindFocusHighlight(priceEt, factoryNameTv);
        //添加不指定钢厂的时候判断该钢厂是否在以选择列表中
        if (selectedFactories != null) {
            for (SteelWorkInfo selectedFactory : selectedFactories) {
                if (factory != null && factory.getName().equals(selectedFactory.getName())) {
                    formatPrice(selectedFactory.getPrice(), priceEt);
                    return;
                } else {
                    priceEt.setText("");
                }
            }
        }
    }

    // Colors the leading "元/" part of the unit text.
    private void setUnitText(TextView unitTv, String text) {
        // Span end 2 needs at least two characters, which the "元/" prefix both callers add
        // guarantees.
        SpannableString spanStr = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#394351"));
        spanStr.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        unitTv.setText(spanStr);
    }

    /**
     * Appends a row for one appointed order: steelWorks becomes the name, id the row tag, and
     * nowPrice, which must be non-null, is formatted into the price field after the listeners are
     * bound. Named rows on an appointed product show a down arrow, and name taps go to a
     * QuoteCardExpandClickListener.
     */
    private void addAppointedFactoryRow(SteelWorkOrderInfo factory, boolean appointed,
                                        boolean hideDivider) {
        View factoryRow = LayoutInflater.from(getContext()).inflate(R.layout.quote_card_factory_layout, factoryLayout,
                false);
        factoryLayout.addView(factoryRow);
        TextView factoryNameTv = (TextView) factoryRow.findViewById(R.id.steel_factory_tv);
        TextView amountUnitTv = (TextView) factoryRow.findViewById(R.id.unit_tv);
        EditText priceEt = (EditText) factoryRow.findViewById(R.id.money_et);
        View divider = factoryRow.findViewById(R.id.edit_bottom_color);
        priceEt.setFilters(new InputFilter[]{new NumberInputFilter(getContext())});
        factoryNameTv.setText(factory.steelWorks);
        setUnitText(amountUnitTv, "元/" + data.unit);
        factoryRow.setTag(factory.id);
        if (appointed && !TextUtils.isEmpty(factoryNameTv.getText().toString())) {
            factoryNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        }
        factoryNameTv.setOnClickListener(new QuoteCardExpandClickListener(this, hideDivider, appointed));


        if (TextUtils.isEmpty(factoryNameTv.getText().toString())) {
            ((ImageView) factoryRow.findViewById(R.id.icon_factory_no_limit)).setVisibility(View.VISIBLE);
        }
        bindPriceWatcher(priceEt, divider, factoryNameTv);
        bindFocusHighlight(priceEt, factoryNameTv);
        formatPrice(factory.nowPrice, priceEt);
    }

    private void bindFocusHighlight(EditText priceEt, TextView factoryNameTv) {
        priceEt.setOnFocusChangeListener(new QuotePriceFocusListener(this, factoryNameTv));
    }

    /**
     * Pads a price to at least two decimals before showing it: "." gives "0.00", ".5" gives "0.5",
     * "12." gives "12.00", "12.5" gives "12.50", "12" gives "12.00", while "12.345" and an empty
     * string stay as they are; price must not be null.
     */
    void formatPrice(String price, EditText priceEt) {
        if (price.equals(".")) {
            priceEt.setText("0.00");
            return;
        }
        if (price.startsWith(".")) {
            priceEt.setText("0" + price);
            return;
        }
        if (price.endsWith(".")) {
            priceEt.setText(price + "00");
            return;
        }

        if (price.contains(".")) {
            // The earlier returns rule out a leading or trailing dot, so array[1] exists; the dot
            // is escaped because split takes a regex.
            String[] array = price.split("\\.");
            if (array[1].length() < 2) {
                price = price + "0";
            }
        } else {
            if (!TextUtils.isEmpty(price)) {
                price += ".00";
            }
        }
        priceEt.setText(price);
    }

    private void bindPriceWatcher(EditText priceEt, View divider, TextView factoryNameTv) {
        priceEt.addTextChangedListener(new ProductTextWatcher(this, divider, priceEt, factoryNameTv));

    }

    /**
     * Copies the named rows into selectedFactories and opens a factory picker for result with
     * request code 3. An appointed call returns at once unless hideDivider is true; hideDivider
     * true opens SelectSteelworksActivity, false, reached only when not appointed, opens
     * AppointedSteelWorkActvitity with the full factory list. The context must be an Activity.
     */
    void openSteelWorkPicker(boolean appointed, boolean hideDivider) {

        if (appointed) {
            if (!hideDivider) {
                return;
            }
        }

        if (factoryClickListener != null) {
            factoryClickListener.onFactoryClick();
        }

        // Cleared first so it mirrors only the rows now shown. Example: rows A with 12.50, B with
        // an empty price and the unnamed row give two entries, both marked selected.
        selectedFactories.clear();
        int rowCount = factoryLayout.getChildCount();
        for (int i = 0; i < rowCount; i++) {
            View row = factoryLayout.getChildAt(i);
            TextView factoryNameTv = (TextView) row.findViewById(R.id.steel_factory_tv);
            EditText priceTv = (EditText) row.findViewById(R.id.money_et);
            if (!TextUtils.isEmpty(factoryNameTv.getText().toString())) {
                SteelWorkInfo factoryInfo = new SteelWorkInfo();
                factoryInfo.setName(factoryNameTv.getText().toString());
                factoryInfo.setPrice(priceTv.getText().toString());
                factoryInfo.setSelected(true);
                row.getTag();
                selectedFactories.add(factoryInfo);
            }

        }

        if (hideDivider) {
            Intent intent = new Intent(getContext(), SelectSteelworksActivity.class);
            intent.putExtra("setting_type", 2);
            intent.putExtra("viewType", data.getType());
            intent.putParcelableArrayListExtra("selected_steel_works", selectedFactories);
            ((Activity) getContext()).startActivityForResult(intent, 3);
        } else {
            Intent intent = new Intent(getContext(), AppointedSteelWorkActvitity.class);
            intent.putParcelableArrayListExtra("selected_steel_works", selectedFactories);
            // The raw cast needs getSteelWorks to hold an ArrayList at runtime, otherwise it
            // throws ClassCastException.
            intent.putParcelableArrayListExtra("steel_works", (ArrayList) data.getSteelWorks());
            ((Activity) getContext()).startActivityForResult(intent, 3);
        }
    }

    /**
     * Maps the request to display text: empty or the no_limit string becomes no_limit_steel_work,
     * either "other" string is wrapped by the steel_work format, anything else is kept; commas
     * then become "、", so "A,B" shows as "A、B".
     */
    private String formatFactoryName(String factoryName) {
        if (TextUtils.isEmpty(factoryName) || getResources().getString(R.string.no_limit).equals(factoryName)) {
            factoryName = getResources().getString(R.string.no_limit_steel_work);
        } else if (getContext().getString(R.string.other_text1).equals(factoryName) ||
                getResources().getString(R.string.other_text).equals(factoryName)) {
            factoryName = getResources().getString(R.string.steel_work, factoryName);
        } else if (getResources().getString(R.string.no_limit).equals(factoryName)) {
            factoryName = getResources().getString(R.string.no_limit_steel_work);
        }
        return factoryName.replaceAll(",", "、");
    }


    /**
     * Holder for one product line. Several setters are aliases: setQuotationList and
     * setAppointedOrders both set appointedOrders, setManufactor and setRequest set request,
     * setManufactorList and setSteelWorks set steelWorks, setViewType and setType set type.
     */
    public static class QuoteProductData {
        private List<SteelWorkInfo> steelWorks;
        private List<SteelWorkOrderInfo> appointedOrders;
        private String title;
        private String request;
        private int count;
        private int type;
        private double price;
        private String unit;
        private boolean appointed;
        private double total;

        public List<SteelWorkOrderInfo> getAppointedOrders() {
            return appointedOrders;
        }

        public List<SteelWorkInfo> getSteelWorks() {
            return steelWorks;
        }

        public String getRequest() {
            return request;
        }

        public String getUnit() {
            return unit;
        }

        public int getType() {
            return type;
        }

        public boolean isAppointed() {
            return appointed;
        }

        public void setAppointed(boolean appointed) {
            this.appointed = appointed;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getTitle() {
            return title;
        }

        public void setCount(int factoryCount) {
            this.count = factoryCount;
        }

        public int getCount() {
            return count;
        }

        public double getTotal() {
            return total;
        }

        public void setAppointedOrders(List<SteelWorkOrderInfo> appointedOrders) {
            this.appointedOrders = appointedOrders;
        }

        public void setRequest(String spRequest) {
            this.request = spRequest;
        }

        public void setTitle(String productName) {
            this.title = productName;
        }

        public void setSteelWorks(List<SteelWorkInfo> steelWorks) {
            this.steelWorks = steelWorks;
        }

        public double getPrice() {
            return price;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        private double weight;

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public void setQuotationList(List<SteelWorkOrderInfo> quotationList) {
            this.appointedOrders = quotationList;
        }

        public void setManufactor(String manufactor) {
            this.request = manufactor;
        }

        public void setManufactorList(List<SteelWorkInfo> manufactorList) {
            this.steelWorks = manufactorList;
        }

        /**
         * A demand without a factory limit has no appointed factories.
         */
        public void setNoLimited(boolean noLimited) {
            // Example: setNoLimited(false) makes appointed true, so addFactoryRow attaches
            // QuoteProductCardFilterListener and bindFactories always adds the extra row on the
            // appointed-order path.
            this.appointed = !noLimited;
        }

        public void setViewType(int viewType) {
            this.type = viewType;
        }
    }


    public interface FactoryClickListener {
        void onFactoryClick();
    }

    public interface MoneyChangeListener {
        void onPriceChanged(EditText v, String content, String changedContent);

        void onModeChanged(boolean selected);
    }
}
