/*
 * A FrameLayout with two filters: a single credit-sales toggle and a multi-select grid of region
 * names. The choice lives in creditSales and selectedRegions. Both grid adapters read these fields
 * each time they draw a cell, so every change to them is followed by notifyDataSetChanged on the
 * adapters. The click listeners are built with this view and call back into reset, confirm and
 * refreshCount. The confirm button's label shows a match count, which comes either from the caller
 * or from Callback.countMatches. confirm sends a copied Selection to Callback.onConfirm.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 邀请供应商-选择地区
 */
public class SupplierFilterView extends FrameLayout {
    private LayoutInflater inflater;
    /**
     * Whether the single credit-sales cell is drawn activated; CreditSalesAdapter.getView reads it
     * directly.
     */
    boolean creditSales;
    /**
     * Final and cleared in place, never replaced, so adapters and listeners always share one set;
     * membership decides which region cells are activated.
     */
    final HashSet<String> selectedRegions = new HashSet<>();
    /**
     * Stored as given, not copied; null gives an empty grid because RegionAdapter.getCount returns
     * 0.
     */
    List<String> regions;

    private TextView countView;

    /**
     * The count passed to setRegions; reset puts this number back on the label instead of asking
     * the callback.
     */
    private int count;

    CreditSalesAdapter creditAdapter;
    RegionAdapter regionAdapter;

    private SupplierFilterView.Callback callback;

    /**
     * May stay null; refreshCount and confirm then do nothing.
     */
    public void setCallback(SupplierFilterView.Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * 根据筛选条件查询匹配的资源数量
         */
        int countMatches(SupplierFilterView.Selection selection);

        /**
         * 确定选择
         * @param selection 选择的条件
         */
        void onConfirm(SupplierFilterView.Selection selection);
    }

    public SupplierFilterView(@NonNull Context context) {
        this(context, null);
    }

    public SupplierFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupplierFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * The count label is looked up inside the confirm button, so the number is shown on that
     * button.
     */
    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.supplier_filter_view, this);

        View content = findViewById(R.id.content);

        GridView creditSalesGrid = content.findViewById(R.id.credit_sales_grid);
        creditAdapter = new CreditSalesAdapter();
        creditSalesGrid.setAdapter(creditAdapter);
        creditSalesGrid.setOnItemClickListener(new CreditOnlyToggleListener(this));

        GridView regionGrid = content.findViewById(R.id.region_grid);
        regionAdapter = new RegionAdapter();
        regionGrid.setAdapter(regionAdapter);
        regionGrid.setOnItemClickListener(new BusinessDistrictFilterListener(this));

        View confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new FilterConfirmClickListener(this));
        countView = confirmButton.findViewById(R.id.count);

        View resetButton = findViewById(R.id.reset);
        resetButton.setOnClickListener(new FilterResetClickListener(this));
    }

    /**
     * Leaves selectedRegions and the label untouched; a chosen region missing from the new list
     * stays in the set and still reaches the callback.
     */
    public void setRegions(List<String> regions, int count) {
        this.regions = regions;
        this.count = count;
        regionAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces both filters with the given selection and shows the caller's count, without calling
     * countMatches.
     */
    public void applySelection(Selection selection, int count) {
        creditSales = selection == null ? false : selection.creditSales;
        selectedRegions.clear();
        // A null selection clears both filters. getRegions never returns null here, because the
        // Selection constructor stores an empty set when given null.
        if (selection != null) selectedRegions.addAll(selection.getRegions());

        creditAdapter.notifyDataSetChanged();
        regionAdapter.notifyDataSetChanged();

        updateCount(count);
    }

    /**
     * Logs the reset event, then clears both filters and shows the count stored by setRegions.
     */
    final void reset() {
        UmengTracker.trackEvent("邀请供应商-筛选-重置-点击");

        creditSales = false;
        selectedRegions.clear();

        creditAdapter.notifyDataSetChanged();
        regionAdapter.notifyDataSetChanged();

        updateCount(count);
    }

    final void refreshCount() {
        Callback cb = callback;
        // Selection copies selectedRegions, so the callback gets a snapshot that later toggles in
        // the grid cannot change. With no callback set, the shown count stays as it was.
        if (cb != null) updateCount(cb.countMatches(new Selection(creditSales, selectedRegions)));
    }

    /**
     * Sends a copy of the current choice; the view's own state is not changed.
     */
    public void confirm() {
        UmengTracker.trackEvent("邀请供应商-筛选-确定-点击");

        Callback cb = callback;
        if (cb != null) cb.onConfirm(new Selection(creditSales, selectedRegions));
    }

    private void updateCount(int count) {
        countView.setText(getResources().getString(R.string.total_count_format, count));
    }

    /**
     * Cells come from the filter_item layout, whose root must be a TextView because of the cast;
     * recycled cells are re-texted and re-activated on every bind.
     */
    class RegionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return regions == null ? 0 : regions.size();
        }

        @Override
        public String getItem(int position) {
            // Assumes regions is non-null; the grid only asks for positions below getCount.
            return regions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) convertView = inflater.inflate(R.layout.filter_item, parent, false);
            TextView view = (TextView) convertView;

            String region = regions.get(position);
            view.setText(region);
            // Membership is by string, so two equal names in regions highlight together.
            convertView.setActivated(selectedRegions.contains(region));

            return convertView;
        }
    }

    /**
     * One fixed label; its activated state mirrors creditSales.
     */
    class CreditSalesAdapter extends BaseAdapter {
        private List<String> labels = Collections.singletonList("支持赊销");

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public String getItem(int position) {
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) convertView = inflater.inflate(R.layout.filter_item, parent, false);
            TextView view = (TextView) convertView;

            view.setText(labels.get(position));
            convertView.setActivated(creditSales);

            return convertView;
        }
    }

    /**
     * Value object built only by the outer class (private constructor); it copies the region set,
     * so later grid toggles do not alter it.
     */
    public static class Selection {
        private final boolean creditSales;
        private final Set<String> regions;

        /**
         * 是否定义了筛选条件.
         */
        public boolean hasFilter() {
            // True when credit sales is on or at least one region is chosen.
            return creditSales || !regions.isEmpty();
        }

        public boolean isCreditSales() {
            return this.creditSales;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Selection)) return false;

            Selection other = (Selection) obj;

            // Set equality ignores order, e.g. {A, B} equals {B, A}.
            return creditSales == other.creditSales
                    && regions.equals(other.regions);
        }

        @Override
        public int hashCode() {
            return (creditSales ? 1 : 0) | (regions.hashCode());
        }

        private Selection(boolean creditSales, Set<String> regions) {
            this.creditSales = creditSales;
            if (regions != null) {
                this.regions = new HashSet<>(regions);
            } else {
                this.regions = Collections.emptySet();
            }
        }

        /**
         * Returns the stored set itself, not another copy.
         */
        public Set<String> getRegions() {
            return this.regions;
        }

        /**
         * Null counts as "no filter": null against (false, {}) gives true, while null against
         * (true, {}) gives false.
         */
        public static boolean isSameSelection(Selection s1, Selection s2) {
            if (s1 == s2) return true;
            if (s1 == null) return !s2.hasFilter();
            if (s2 == null) return !s1.hasFilter();
            return s1.equals(s2);
        }
    }
}
