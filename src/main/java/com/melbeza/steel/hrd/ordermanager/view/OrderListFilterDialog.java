/*
 * Right-side filter panel for an order list that keeps its filter state in fields, builds a search
 * request from that state and sends it through the supplied filter service. The constructor builds
 * the province list with an 'all' entry at index 0, followed by one entry per given name. On its
 * first call, showDialog inflates the layout and wires the tag, province, time and button
 * listeners; every call then toggles the dialog. The tag views exist only after that first
 * showDialog call, so buildSearchModel, reset, resetSearchTime and hasFilter depend on it having
 * run. search shows a loading dialog and hands the request to the service together with a count
 * callback.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.areafilter.OrderFilterRequest;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.hrd.my_inquire.ProvinceAdapter;
import com.melbeza.steel.hrd.my_inquire.filter.TimeRangePickerDialog;
import com.melbeza.steel.hrd.my_inquire.model.SelectedInquireProvinceInfo;
import com.melbeza.steel.hrd.ordermanager.model.SearchOrderListModel;
import com.melbeza.steel.view.LeftBottomTagTv;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderListFilterDialog {
    Dialog dialog;
    private View contentView;
    /**
     * Index 0 is always the 'all' entry; entries from index 1 follow the order of provinceNames.
     */
    List<SelectedInquireProvinceInfo> provinces = new ArrayList<>();
    private RecyclerView provinceGrid;
    private List<String> provinceNames;
    private ProvinceAdapter provinceAdapter;
    TimeRangePickerDialog timePicker;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Context context;
    private OrderFilterRequest orderService;
    LoadingDialogHelper loadingHelper;
    LeftBottomTagTv inviteSpecialTag;
    LeftBottomTagTv complaintTag;
    LeftBottomTagTv unConnBuyerTag;
    private View searchTimeLayout;
    TextView searchTimeText;
    TextView searchTimeTime;
    /**
     * Bounds of the quote date range; 0 means unset, and they reach the request only when both are
     * positive and start is not after end.
     */
    long quoteStartDate;
    long quoteEndDate;
    /**
     * Number of individually picked provinces; reset sets it to 0, and hasFilter treats any
     * positive value as an active filter.
     */
    int selectedCount;
    TextView countText;
    /**
     * When true, search marks the request as a GP query; when false, the request's own default is
     * left in place.
     */
    private boolean gpQueryFlag;
    private String searchInput;

    public interface SearchListener {
        void onSearch(SearchOrderListModel searchModel);
    }

    SearchListener searchListener;

    public void setGpQueryFlag(boolean gpQueryFlag) {
        this.gpQueryFlag = gpQueryFlag;
    }

    public OrderListFilterDialog(Context context, List<String> provinceNames, OrderFilterRequest orderService) {
        this.context = context;
        this.provinceNames = provinceNames;
        this.orderService = orderService;
        this.loadingHelper = new LoadingDialogHelper();

        initProvinces();

    }

    final void search() {
        loadingHelper.show(context, "");
        SearchOrderListModel searchModel = buildSearchModel();
        if (gpQueryFlag) {
            searchModel.setGpQueryFlag(true);
        }
        orderService.filterOrders(searchModel, new OrderCountCallback(this));
    }

    /**
     * Turns the current selections into a request for the first page with ten rows.
     */
    final SearchOrderListModel buildSearchModel() {
        // Stays an empty array when 'all' is selected or no single province is; for example, with
        // 'all' off and entries 2 and 5 selected, it holds those two names in list order.
        String[] selectedProvinceArray = new String[]{};
        List<String> selectedProvinces = new ArrayList<>();
        // A selected 'all' entry means no province restriction, so the individual entries are not
        // read.
        if (provinces.get(0).isSelected()) {
        } else {
            for (int i = 1; i < provinces.size(); i++) {
                SelectedInquireProvinceInfo tmp = provinces.get(i);
                if (tmp.isSelected()) {
                    selectedProvinces.add(tmp.getProvinceName());
                }
            }

            if (selectedProvinces.size() > 0) {
                selectedProvinceArray = new String[selectedProvinces.size()];
                selectedProvinces.toArray(selectedProvinceArray);
            }
        }

        SearchOrderListModel searchModel = new SearchOrderListModel();
        searchModel.setProvinces(selectedProvinceArray);
        searchModel.setSpecialInviteFlag(inviteSpecialTag.isSelected());

        searchModel.setComplainFlag(complaintTag.isSelected());

        // Only a selected tag sets the seller contact flag, to 1; otherwise the request keeps its
        // default.
        if (unConnBuyerTag.isSelected()) {
            searchModel.setSellerContactFlag(1);
        }

        searchModel.setSearchInput(searchInput);
        searchModel.setPage(1);
        searchModel.setPageSize(10);

        // For example, a start of 1000 and an end of 2000 are both sent, while a start of 2000
        // with an end of 1000, or either value at 0, sends no dates.
        if (quoteStartDate > 0 && quoteEndDate > 0 && quoteStartDate <= quoteEndDate) {
            searchModel.setQuoteStartDate(quoteStartDate);
            searchModel.setQuoteEndDate(quoteEndDate);
        }
        return searchModel;
    }

    /**
     * Builds a year, month and day range picker limited to 1 January 2010 through today and stores
     * it in timePicker; chosen dates go to DateRangeCallback and resets go to
     * RefreshClickListener.
     */
    final void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        minCalendar.set(2010, Calendar.JANUARY, 1);
        maxCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar startDate = TimeRangePickerDialog.defaultStartDate();
        timePicker = new TimeRangePickerDialog.Builder(context, new DateRangeCallback(this))
                .setResetListener(new RefreshClickListener(this))
                .setFieldVisibility(new boolean[]{true, true, true, false, false, false})
                .setLabels("年", "月", "日", "", "", "")
                .setLabelsVisible(false)
                .setItemOffset(0xFF444444)
                .setDefaultDate(startDate)
                .setDateRange(minCalendar, maxCalendar)
                .setContainer(null)
                .setCancelableOutside(false)
                .build();
    }

    /**
     * Runs once from the constructor, so the list is built before any adapter sees it; the 'all'
     * entry starts selected.
     */
    private void initProvinces() {
        SelectedInquireProvinceInfo tmp = new SelectedInquireProvinceInfo();
        tmp.setProvinceName("全部");
        tmp.setSelected(true);
        provinces.add(tmp);
        if (!provinceNames.isEmpty()) {
            for (String province : provinceNames) {
                SelectedInquireProvinceInfo info = new SelectedInquireProvinceInfo();
                info.setProvinceName(province);
                provinces.add(info);
            }
        }
    }

    final void refreshProvinceGrid() {
        if (provinceAdapter != null) {
            provinceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears every entry from index 1 onward but leaves index 0 alone, so callers that want 'all'
     * chosen must set it themselves, as reset does.
     */
    final void resetProvinceSelection() {
        selectedCount = 0;
        if (provinces.size() <= 1) {
            return;
        } else {
            for (int i = 1; i < provinces.size(); i++) {
                provinces.get(i).setSelected(false);
            }
        }
    }

    /**
     * Clears all three tags and the date range, selects 'all' again, deselects the individual
     * provinces and redraws the grid if it exists.
     */
    public void reset() {
        inviteSpecialTag.setSelected(false);
        complaintTag.setSelected(false);
        unConnBuyerTag.setSelected(false);
        resetSearchTime();
        provinces.get(0).setSelected(true);
        resetProvinceSelection();
        refreshProvinceGrid();
    }

    /**
     * Hides the chosen-date label and shows the placeholder text again.
     */
    final void resetSearchTime() {
        quoteStartDate = 0;
        quoteEndDate = 0;
        searchTimeTime.setVisibility(View.GONE);
        searchTimeText.setVisibility(View.VISIBLE);
    }


    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setSearchInput(String searchInput) {
        this.searchInput = searchInput;
    }

    /**
     * count is only shown as the total in the header; for example, 25 becomes '(共25个）'.
     */
    public void showDialog(int count) {
        // The view tree and its listeners are built once; later calls reuse them and only update
        // the count and the visibility.
        if (dialog == null) {
            contentView = View.inflate(context, R.layout.select_order_list, null);
            inviteSpecialTag = (LeftBottomTagTv) contentView.findViewById(R.id.invite_special);
            complaintTag = (LeftBottomTagTv) contentView.findViewById(R.id.complaint);
            unConnBuyerTag = (LeftBottomTagTv) contentView.findViewById(R.id.un_conn_buyer);
            View okButton = contentView.findViewById(R.id.button_ok);
            countText = (TextView) contentView.findViewById(R.id.tv_num);
            searchTimeLayout = contentView.findViewById(R.id.search_time);
            searchTimeText = (TextView) contentView.findViewById(R.id.search_time_text);
            searchTimeTime = (TextView) contentView.findViewById(R.id.search_time_time);
            TextView resetTextView = (TextView) contentView.findViewById(R.id.button_reset);
            okButton.setOnClickListener(new ConfirmClickListener(this));
            resetTextView.setOnClickListener(new ResetClickListener(this));

            dialog = new Dialog(context, R.style.customDialogStyle);
            dialog.setContentView(contentView);
            contentView.setOnTouchListener(new DismissTouchListener(this));
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams dialogAttr = dialogWindow.getAttributes();
            dialogAttr.gravity = Gravity.RIGHT;
            // Width is nine tenths of the screen, with the integer division done first: a 1080
            // pixel display gives 1080 / 10 * 9 = 972.
            dialogAttr.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() / 10 * 9;
            dialogAttr.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(dialogAttr);
            dialogWindow.setWindowAnimations(R.style.select_area_anim);

            provinceGrid = contentView.findViewById(R.id.gridView);
            if (provinces != null) {
                provinceAdapter = new ProvinceAdapter(provinces, context);
                // Provinces are laid out three per row.
                GridLayoutManager loginGrift = new GridLayoutManager(context, 3);
                provinceGrid.setLayoutManager(loginGrift);
                provinceGrid.setAdapter(provinceAdapter);
                provinceAdapter.setItemClickCallback(new ProvinceSelectListener(this));
            }
            complaintTag.setOnClickListener(new ComplaintFilterClickListener(this));
            inviteSpecialTag.setOnClickListener(new SpecialQuoteFilterClickListener(this));
            unConnBuyerTag.setOnClickListener(new UnlinkedBuyerFilterClickListener(this));
            searchTimeLayout.setOnClickListener(new TimeRangeClickListener(this));
        }
        countText.setText(String.format("(共%s个）", count));
        // Each call flips the visibility, so calling it while the panel is shown closes it.
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * True when any tag is selected, any individual province is counted, or a valid date range is
     * set, using the same range test as buildSearchModel.
     */
    public boolean hasFilter() {
        if (inviteSpecialTag.isSelected() || complaintTag.isSelected() || unConnBuyerTag.isSelected() || selectedCount > 0 || (quoteEndDate > 0 && quoteStartDate > 0 && quoteStartDate <= quoteEndDate))
            return true;

        return false;
    }
}
