/*
 * Builds and drives a full-screen filter dialog for region, product type, purchase amount with
 * unit, sort order and seller flags, plus a purchasing company when gpQueryFlag is set. The
 * constructor fills the in-memory filter lists and prepares a one-shot location client. show()
 * builds the views lazily on its first call and then toggles the dialog; each time it opens, it
 * restores the ticks from the saved SelectAreaDataInfo and calls search(). search() and
 * buildQueryJson() both turn the current ticks into an OrderQueryParam. saveSelection() and
 * reset() write back into the saved info, which exists only after show() has run
 * restoreSelection().
 */
package com.melbeza.steel.areafilter;

import com.google.gson.Gson;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.AreaDataLoader;
import com.melbeza.steel.hrd.demand.model.AreaInfo;
import com.melbeza.steel.hrd.demand.model.FilterInfo;
import com.melbeza.steel.hrd.model.SelectAreaDataInfo;
import com.melbeza.steel.hrd.ordermanager.model.GPSteelWorkModel;
import com.melbeza.steel.hrd.ordermanager.model.OrderQueryParam;
import com.melbeza.steel.libview.a.a.ListWheelAdapter;
import com.melbeza.steel.libview.pickerview.lib.WheelView;
import com.melbeza.steel.adapter.AreaAdapter;
import com.melbeza.steel.view.FilterShrinkView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 封装了地区和货源类型选择页面
 */
public class SelectAreaPopup {
    Context context;
    private View popupView;
    /**
     * Sort key sent as sortFlag. saveSelection and restoreSelection understand "publishTime",
     * "quoteEndTime" and "composite", which map to the codes 1, 2 and 3.
     */
    String sortType;

    /**
     * Position in unitList shown by the unit wheel. The value 1 selects "吨", which matches the
     * "采购量（吨）" title set when the view is built. restoreSelection puts the wheel back to this
     * value, and only reset() assigns it.
     */
    int unitIndex = 1;

    private GridView hotCityGrid;
    ObjectAnimator rotateAnimator;
    TextView purchaseDisplayText;
    /**
     * Counts of ticked regions and products. restoreSelection recomputes them from the saved info,
     * and reset() zeroes the region count.
     */
    int selectedAreaCount;
    int selectedProductCount;

    TextView currentLocationText;
    TextView canOrderText;
    TextView allSortText;
    TextView timeNewText;
    TextView timeOverrideText;
    TextView bigSellerText;

    private TextView resetText;
    TextView locationText;
    TextView countText;
    TextView moreText;
    ImageView loadingImage;
    View cityLayout;
    View unitLayout;
    private View cancelUnitView;
    private View confirmUnitView;
    private View companyLine;
    WheelView unitWheel;
    FilterShrinkView hotFilterView;
    FilterShrinkView companyFilterView;
    FilterShrinkView amountFilterView;

    /**
     * Created on the first show(). Every view field is null until then, so search, reset and
     * restoreSelection must not run earlier.
     */
    Dialog dialog;

    AreaAdapter cityAdapter;
    SelectAreaListener listener;

    /**
     * Saved filter state, created by restoreSelection when the dialog first opens. reset() and
     * saveSelection() dereference it without a null check, so they need that first opening to have
     * happened.
     */
    private SelectAreaDataInfo selectInfo;
    /**
     * Must be set before the first show(). At view build time it decides once whether the
     * purchase-display toggle replaces the big-seller toggle and whether the company section
     * appears. On every query it decides whether purchaseDisplay and the ticked company's id are
     * sent.
     */
    private boolean gpQueryFlag = false;
    private String searchContent="";
    private String virtualId="";
    private String defaultSort;

    private static final int smallListLimit = 5;
    private static final int largeListLimit = 10;

    /**
     * Lists backing the FilterShrinkView sections and the region grid. Selection lives in each
     * entry's selected flag, and queries read those flags back.
     */
    List<FilterInfo> productFilters = new ArrayList<>();
    List<FilterInfo> amountFilters = new ArrayList<>();
    List<AreaInfo.AreaDataBean> areaList = new ArrayList<>();
    List<FilterInfo> companyFilters = new ArrayList<>();

    /**
     * The unit wheel shows this list, so the wheel position is an index into it and the order must
     * not change.
     */
    public static List<String> unitList = Arrays.asList("张", "吨", "卷", "米", "支", "件", "平方米", "千克");
    public static List<String> productTypeList = Arrays.asList("不锈钢", "管材", "型钢", "热轧", "中厚板", "冷轧", "涂镀", "螺纹钢", "线材", "圆钢", "优特钢", "带钢", "硅钢", "生铁", "钢坯", "其他品名");
    /**
     * Parallel arrays: entry i of the full names maps to entry i of the short names in
     * toShortName.
     */
    private String[] provinceFullNames = new String[7];
    private String[] provinceShortNames = new String[7];
    boolean moreExpanded = false;
    /**
     * A ticked entry is sent as amountRange equal to its index plus one. For example, "10以下" sends
     * "1" and "1000以上" sends "4".
     */
    public static List<String> amountRangeList = Arrays.asList("10以下", "10-100", "100-1000", "1000以上", "更多单位…");
    public AMapLocationClient locationClient = null;
    /**
     * Assigned during field initialization, before the constructor body runs initLocationClient,
     * so the client registers a non-null listener.
     */
    public AMapLocationListener locationListener = new LocationResultListener(this);

    public SelectAreaPopup(Context context) {
        this.context = context;
        sortType = "composite";
        initProvinces();
        initProductFilters();
        initAmountFilters();
        loadAreas();
        initLocationClient();
    }

    /**
     * Linear search over the seven full names; a name with no match comes back unchanged. fullName
     * must be non-null because equals is called on it.
     */
    final String toShortName (String fullName) {
        for (int i = 0; i < provinceFullNames.length; i++) {
            if (fullName.equals(provinceFullNames[i])) {
                return provinceShortNames[i];
            }
        }
        return fullName;
    }

    /**
     * 选中地区的名称，以逗号分隔
     */
    final String getSelectedAreas() {
        // Joins the display text, not the abbreviation, of the ticked regions in list order.
        // Ticked "A" and "B" give "A,B"; no ticks give an empty string.
        String areas = "";
        for (int i = 0; i < areaList.size(); i++) {
            AreaInfo.AreaDataBean bean = areaList.get(i);
            if (bean.isSelected()) {
                if (TextUtils.isEmpty(areas)) {
                    areas = bean.getText();
                } else {
                    areas = areas + "," + bean.getText();
                }
            }
        }
        return areas;
    }

    private void initLocationClient() {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        // Results arrive through locationListener. The options below ask for a single
        // high-accuracy fix that includes the address, with the location cache disabled;
        // startLocation() triggers the fix.
        locationClient.setLocationListener(locationListener);
        //set option
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //set location mode:Hight_Accuracy means high accuracy
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //Once location
        locationOption.setOnceLocation(true);
        //return address info
        locationOption.setNeedAddress(true);

        locationOption.setMockEnable(true);

        //close cache
        locationOption.setLocationCacheEnable(false);

        locationClient.setLocationOption(locationOption);
    }

    /**
     * One entry per amountRangeList item, in the same order, so list positions line up with the
     * range codes that queries send.
     */
    private void initAmountFilters() {
        for (int i = 0; i < amountRangeList.size(); i++) {
            FilterInfo filterInfo = new FilterInfo();
            filterInfo.setName(amountRangeList.get(i));
            amountFilters.add(filterInfo);
        }
    }

    private void loadAreas() {
        // Each province is copied field by field rather than shared, so selected flags set on
        // areaList entries stay off the loader's objects. The copies start unticked because the
        // flag is not copied. A null info or null province list leaves areaList empty.
        AreaInfo areaInfo = AreaDataLoader.getInstance(context).getAreaInfo();
        if (areaInfo != null && areaInfo.province != null) {
            for (AreaInfo.AreaDataBean bean : areaInfo.province) {
                AreaInfo.AreaDataBean copy = new AreaInfo.AreaDataBean();
                copy.setAbbreviated(bean.getAbbreviated());
                copy.setText(bean.getText());
                copy.setValue(bean.getValue());
                areaList.add(copy);
            }
        }
    }

    private void initProductFilters() {
        for (String name : productTypeList) {
            FilterInfo filterInfo = new FilterInfo();
            filterInfo.setName(name);
            productFilters.add(filterInfo);
        }
    }

    private void initProvinces() {
        provinceFullNames[0] = "内蒙古自治区";
        provinceFullNames[1] = "广西壮族自治区";
        provinceFullNames[2] = "宁夏回族自治区";
        provinceFullNames[3] = "新疆维吾尔自治区";
        provinceFullNames[4] = "澳门特别行政区";
        provinceFullNames[5] = "香港特别行政区";
        provinceFullNames[6] = "西藏自治区";

        provinceShortNames[0] = "内蒙古";
        provinceShortNames[1] = "广西";
        provinceShortNames[2] = "宁夏";
        provinceShortNames[3] = "新疆";
        provinceShortNames[4] = "澳门";
        provinceShortNames[5] = "香港";
        provinceShortNames[6] = "西藏";
    }

    /**
     * 按当前筛选条件发起查询
     */
    final void search() {
        // An empty province means no region filter. It is used whenever the current-location entry
        // is selected, whatever regions are ticked.
        String province = "";
        if (!currentLocationText.isSelected()) {
            province = getSelectedAreas();
        }
        List<String> products = getSelectedProducts();
        boolean identityBuyer = bigSellerText.isSelected();
        String classify = "";
        // The classify code is "2" when the can-order toggle is on and empty otherwise;
        // saveSelection stores this as classify 2 or 0.
        if (canOrderText.isSelected()) {
            classify = "2";
        }
        OrderQueryParam queryParam = new OrderQueryParam();
        queryParam.setAuthBuyer(identityBuyer);
        queryParam.setPageSize(1);
        queryParam.setPage(1);
        queryParam.setSearchContent(this.searchContent);
        queryParam.setGpQueryFlag(gpQueryFlag);
        queryParam.setVirtualId(virtualId);
        queryParam.setDemandStatus(classify);
        queryParam.setSortFlag(this.sortType);
        queryParam.setProvince(province);
        queryParam.setCat3DisList(products);

        // Only the first ticked amount entry is used. The local unitIndex here is the entry's
        // position in amountFilters, not the wheel field, and the unit sent comes from the wheel's
        // current item. Example: with the wheel at 1 and "10-100" ticked, the query sends unit "吨"
        // and amountRange "2".
        FilterInfo selectedAmount = getSelectedAmount();
        if (selectedAmount != null) {
            int unitIndex = amountFilters.indexOf(selectedAmount);
            if (unitIndex != -1) {
                queryParam.setUnit(unitList.get(unitWheel.getCurrentItem()));
                queryParam.setAmountRange(String.valueOf(unitIndex + 1));
            }
        }

        // With gpQueryFlag, purchaseDisplay is "2" when its toggle is on. The ticked company's id
        // overrides the virtualId set above; with no company ticked, the external virtualId stays.
        if (gpQueryFlag) {
            queryParam.setPurchaseDisplay(purchaseDisplayText.isSelected() ? "2" : "");

            FilterInfo selectedCompany = getSelectedCompany();
            if (selectedCompany != null) {
                queryParam.setVirtualId(selectedCompany.getId());
            }
        }
        // The serialized parameters go to the callback together with the request.
        String queryJson = new Gson().toJson(queryParam);
        OrderHallApi.countOrders(this.context, queryParam, new ItemCountCallback(this, queryJson));
    }

    /**
     * Deselects the toggles and sets sorting back to composite. Resets the saved info to its
     * defaults: add 2 for nationwide, sort 3, and no products, amount or company. Puts the wheel
     * back to "吨", clears the region ticks and sets the expand text back to "more". Finally it
     * reports the cleared filter and closes the dialog.
     */
    final void reset() {
        selectedAreaCount = 0;
        if (bigSellerText.isSelected()) {
            bigSellerText.setSelected(false);
        }
        if (canOrderText.isSelected()) {
            canOrderText.setSelected(false);
        }
        if (purchaseDisplayText.isSelected()) {
            purchaseDisplayText.setSelected(false);
        }
        timeNewText.setSelected(false);
        timeOverrideText.setSelected(false);
        allSortText.setSelected(true);
        sortType = "composite";
        selectInfo.setAdd(2);
        selectInfo.setAddress("");
        selectInfo.setIdentityBuyer(false);
        // Only the saved product list is cleared, not the product entries themselves; they become
        // unticked the next time restoreSelection runs.
        selectInfo.getProducts().clear();
        selectInfo.setClassify(0);
        selectInfo.setSort(3);
        selectInfo.setAmountInfo(null);
        selectInfo.setPurchaseDisplay("");
        selectInfo.setCompany(null);
        unitIndex = 1;
        unitWheel.setCurrentItem(unitIndex);
        amountFilterView.setTitle("采购量（" + unitList.get(unitWheel.getCurrentItem()) + "）");
        clearSelection();
        if (moreExpanded) {
            moreExpanded = false;
            moreText.setText(R.string.more);
            moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            moreText.setTextColor(Color.parseColor("#959595"));
            cityLayout.setVisibility(View.VISIBLE);
        }

        currentLocationText.setText("全国");

        if (listener != null) {
            // These reads happen after the toggles were deselected above, so the listener receives
            // false and empty strings, plus the product list that was just cleared.
            boolean identityBuyer = bigSellerText.isSelected();
            String classify = canOrderText.isSelected() ? "2" : "";
            String purchaseDisplay = purchaseDisplayText.isSelected() ? "2" : "";
            listener.onFilterApplied("", identityBuyer, classify, purchaseDisplay, null, sortType, selectInfo.getProducts(), "", "");
        }
        countText.setText("");

        dialog.dismiss();
    }

    /**
     * Checks for a null adapter before refreshing it, so this can run before the view is built, as
     * it does from release().
     */
    final void clearAreaSelection() {
        if (areaList != null) {
            for (int i = 0; i < areaList.size(); i++) {
                areaList.get(i).setSelected(false);
            }
        }

        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
    }

    final void clearSelection() {
        clearAreaSelection();
    }

    /**
     * 根据已保存的筛选条件恢复界面的选中状态
     */
    private void restoreSelection() {
        // First opening: only the sort code is recorded, and only its button ticked, based on
        // sortType. All other saved fields keep their defaults.
        if (selectInfo == null) {
            selectInfo = new SelectAreaDataInfo();
            allSortText.setSelected(false);
            if ("publishTime".equals(sortType)) {
                selectInfo.setSort(1);
                timeNewText.setSelected(true);
            } else if ("quoteEndTime".equals(sortType)) {
                selectInfo.setSort(2);
                timeOverrideText.setSelected(true);
            } else if("composite".equals(sortType)) {
                selectInfo.setSort(3);
                allSortText.setSelected(true);
            }
        } else {
            // Later openings: every control is set from the saved info, discarding any ticks
            // changed since the last save.
            if (selectInfo.getClassify() == 2) {
                canOrderText.setSelected(true);
            } else {
                canOrderText.setSelected(false);
            }
            if (selectInfo.isIdentityBuyer()) {
                bigSellerText.setSelected(true);
            } else {
                bigSellerText.setSelected(false);
            }
            if (gpQueryFlag) {
                purchaseDisplayText.setSelected(TextUtils.equals(selectInfo.getPurchaseDisplay(), "2"));
            }
            int sort = selectInfo.getSort();
            if (sort == 1) {
                timeNewText.setSelected(true);
                timeOverrideText.setSelected(false);
                allSortText.setSelected(false);
            } else if (sort == 2) {
                timeNewText.setSelected(false);
                timeOverrideText.setSelected(true);
                allSortText.setSelected(false);
            } else {
                timeNewText.setSelected(false);
                timeOverrideText.setSelected(false);
                allSortText.setSelected(true);
            }

            // The value add 2 marks the nationwide choice, as written by saveSelection for an
            // empty address and by reset().
            if (selectInfo.getAdd() == 2) {
                currentLocationText.setSelected(true);
            } else {
                currentLocationText.setSelected(false);
            }

            selectedAreaCount = 0;
            String address = selectInfo.getAddress();

            // Matching is by substring against the comma-joined abbreviations that saveSelection
            // stores, so an abbreviation found anywhere in the string ticks its region. An empty
            // address unticks every region.
            for (AreaInfo.AreaDataBean bean : areaList) {
                String abbrs = bean.getAbbreviated();
                if (TextUtils.isEmpty(address)) {
                    bean.setSelected(false);
                } else {
                    if (address.contains(abbrs)) {
                        bean.setSelected(true);
                        selectedAreaCount++;
                    } else {
                        bean.setSelected(false);
                    }
                }
            }

            // A null or empty saved list unticks every product; otherwise each entry is ticked
            // when its name is in the list.
            selectedProductCount = 0;
            List<String> products = selectInfo.getProducts();
            for (FilterInfo data : productFilters) {
                if (products != null && products.size() != 0) {
                    if (products.contains(data.getName())) {
                        data.setSelected(true);
                        selectedProductCount++;
                    } else {
                        data.setSelected(false);
                    }
                } else {
                    data.setSelected(false);
                }
            }

            FilterInfo filterInfo = selectInfo.getAmountInfo();
            // Entries that differ from the saved amount are cleared, and the entry equal to it
            // is marked selected.
            for (FilterInfo data : amountFilters) {
                if (filterInfo != null) {
                    if (!filterInfo.equals(data)) {
                        data.setSelected(false);
                    } else {
                        data.setSelected(true);
                    }
                } else {
                    data.setSelected(false);
                }
            }

            // The wheel and the amount title follow the unitIndex field, not the unit last chosen
            // on the wheel.
            unitWheel.setCurrentItem(unitIndex);
            amountFilterView.setTitle("采购量（" + unitList.get(unitIndex) + "）");

            if (gpQueryFlag) {
                FilterInfo selectedCompany = selectInfo.getCompany();
                // Company ticks are restored by equals, and only when gpQueryFlag is set.
                for (FilterInfo data : companyFilters) {
                    if (selectedCompany != null) {
                        if (!selectedCompany.equals(data)) {
                            data.setSelected(false);
                        } else {
                            data.setSelected(true);
                        }
                    } else {
                        data.setSelected(false);
                    }
                }
            }

            cityAdapter.notifyDataSetChanged();

            // The region grid's visibility and the expand text and arrow follow moreExpanded.
            if (moreExpanded) {
                moreText.setText(R.string.shrink);
                moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                cityLayout.setVisibility(View.VISIBLE);
            } else {
                moreText.setText(R.string.more);
                moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                cityLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 启动图片的动态显示
     */
    final void startRotate() {
        // Built once and then reused: one full turn from 0 to 360 degrees over 2000 ms. A null
        // interpolator makes the animation linear.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);
            rotateAnimator.setInterpolator(null);
            rotateAnimator.setDuration(2000);
        }
        rotateAnimator.start();
    }

    /**
     * 开始定位
     */
    final void startLocation() {
        // Uses the client created in the constructor; the fix is delivered through
        // locationListener.
        locationClient.startLocation();
    }

    final void stopRotate() {
        // Does nothing before the first startRotate; otherwise it cancels the animation and sets
        // the image back to upright.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            loadingImage.setRotation(0f);
        }
    }

    /**
     * Both callbacks carry the same nine values. reset() calls onFilterApplied with an empty
     * address, empty prices and a null company.
     */
    public interface SelectAreaListener {
        void onFilterApplied(String address, boolean identityBuyer, String classify,
                             String purchaseDisplay, FilterInfo company, String sortKey,
                             List<String> catid, String minPrice, String maxPrice);
        void onFilterChanged(String address, boolean identityBuyer, String classify,
                             String purchaseDisplay, FilterInfo company, String sortKey,
                             List<String> catid, String minPrice, String maxPrice);
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setVirtualId(String virtualId) {
        this.virtualId = virtualId;
    }

    /**
     * Builds the same OrderQueryParam as search(), with the same rules for province, classify,
     * amount and gpQueryFlag, but returns the JSON instead of sending a request.
     */
    final String buildQueryJson() {
        String province = "";
        if (!currentLocationText.isSelected()) {
            province = getSelectedAreas();
        }
        boolean identityBuyer = bigSellerText.isSelected();

        String classify = "";
        if (canOrderText.isSelected()) {
            classify = "2";
        }

        OrderQueryParam queryParam = new OrderQueryParam();
        //是否是大卖家
        queryParam.setAuthBuyer(identityBuyer);
        queryParam.setPageSize(1);
        queryParam.setPage(1);
        queryParam.setSearchContent(this.searchContent);
        //是否可下单
        queryParam.setDemandStatus(classify);
        queryParam.setSortFlag(this.sortType);
        queryParam.setVirtualId(this.virtualId);
        queryParam.setGpQueryFlag(gpQueryFlag);
        queryParam.setProvince(province);
        queryParam.setCat3DisList(getSelectedProducts());

        FilterInfo selectedAmount = getSelectedAmount();
        if (selectedAmount != null) {
            int unitIndex = amountFilters.indexOf(selectedAmount);
            if (unitIndex != -1) {
                queryParam.setUnit(unitList.get(unitWheel.getCurrentItem()));
                queryParam.setAmountRange(String.valueOf(unitIndex + 1));
            }
        }

        if (gpQueryFlag) {
            queryParam.setPurchaseDisplay(purchaseDisplayText.isSelected() ? "2" : "");

            FilterInfo selectedCompany = getSelectedCompany();
            if (selectedCompany != null) {
                queryParam.setVirtualId(selectedCompany.getId());
            }
        }

        return new Gson().toJson(queryParam);
    }

    /**
     * Names of the ticked products in list order, or an empty list when none are ticked.
     */
    final List<String> getSelectedProducts() {
        List<String> sels = new ArrayList<>();
        for (int i = 0; i < productFilters.size(); i++) {
            FilterInfo info = productFilters.get(i);
            if (info.isSelected()) {
                sels.add(info.getName());
            }
        }
        return sels;
    }

    public void show() {
        // Views and listeners are built only on this first call and reused later. Values set
        // afterwards through setGpQueryFlag, setCompanies or setDefaultSort therefore do not
        // change which sections are visible or the default sort ticks.
        if (dialog == null) {
            popupView = View.inflate(context, R.layout.select_area_pop_layout, null);
            dialog = new Dialog(context, R.style.customDialogStyle);
            dialog.setContentView(popupView);
            // Touches on the outer view and on its first child go to separate listeners.
            popupView.setOnTouchListener(new PopupDismissTouchListener(this));

            ViewGroup contentView = (ViewGroup)popupView;
            contentView.getChildAt(0).setOnTouchListener(new ConsumeTouchListener(this));

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogWindow.setWindowAnimations(R.style.select_area_anim);

            hotCityGrid = (GridView) popupView.findViewById(R.id.hot_city_body);
            hotCityGrid.setFocusable(false);

            loadingImage = (ImageView) popupView.findViewById(R.id.location_loadding);
            cityLayout = popupView.findViewById(R.id.city_ll);
            moreText = (TextView) popupView.findViewById(R.id.city_show_statu);
            timeNewText = (TextView) popupView.findViewById(R.id.time_new);
            timeOverrideText = (TextView) popupView.findViewById(R.id.time_overide);
            allSortText = (TextView) popupView.findViewById(R.id.all_sort);
            allSortText.setSelected(true);
            resetText = (TextView) popupView.findViewById(R.id.reset);
            canOrderText = (TextView) popupView.findViewById(R.id.show_can_order);
            bigSellerText = (TextView) popupView.findViewById(R.id.show_big_seller);

            purchaseDisplayText = (TextView) popupView.findViewById(R.id.show_purchase_display);
            if (gpQueryFlag) {
                purchaseDisplayText.setVisibility(View.VISIBLE);
                bigSellerText.setVisibility(View.GONE);
            } else {
                purchaseDisplayText.setVisibility(View.GONE);
                bigSellerText.setVisibility(View.VISIBLE);
            }

            currentLocationText = (TextView) popupView.findViewById(R.id.current_location);
            currentLocationText.setSelected(true);
            currentLocationText.setOnClickListener(new AreaSelectClickListener(this));
            countText = (TextView) popupView.findViewById(R.id.count);
            locationText = (TextView) popupView.findViewById(R.id.location);
            locationText.setOnClickListener(new LocationPermissionClickListener(this));
            moreText.setOnClickListener(new ExpandCollapseClickListener(this));

            cityAdapter = new AreaAdapter(context, areaList);
            hotCityGrid.setAdapter(cityAdapter);
            cityLayout.setVisibility(View.GONE);
            hotCityGrid.setOnItemClickListener(new AreaPickClickListener(this));
            timeNewText.setOnClickListener(new SortByTimeListener(this));
            timeOverrideText.setOnClickListener(new SortByQuoteEndListener(this));
            allSortText.setOnClickListener(new SortCompositeListener(this));
            bigSellerText.setOnClickListener(new BigSellerToggleListener(this));
            canOrderText.setOnClickListener(new CanOrderToggleListener(this));
            resetText.setOnClickListener(new FilterResetListener(this));
            popupView.findViewById(R.id.ok_ll).setOnClickListener(new FilterConfirmListener(this));
            purchaseDisplayText.setOnClickListener(new PurchaseDisplayToggleListener(this));

            moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);

            // Only the value "rb2" changes the initial sort ticks here.
            if (TextUtils.equals("rb2", defaultSort)) {
                timeOverrideText.setSelected(true);
                timeNewText.setSelected(false);
            }

            unitLayout = popupView.findViewById(R.id.unit_ll);
            unitLayout.setOnTouchListener(new FilterTouchDismissListener(this));
            unitLayout.setVisibility(View.GONE);

            cancelUnitView = popupView.findViewById(R.id.cancel_unit);
            confirmUnitView = popupView.findViewById(R.id.confirm_unit);
            unitWheel = (WheelView) popupView.findViewById(R.id.wheel_view);
            unitWheel.setAdapter(new ListWheelAdapter<>(unitList, 4));
            unitWheel.setCyclic(false);
            unitWheel.setCurrentItem(unitIndex);

            cancelUnitView.setOnClickListener(new FilterHideListener(this));
            confirmUnitView.setOnClickListener(new FilterTitleResetListener(this));

            hotFilterView = (FilterShrinkView) popupView.findViewById(R.id.hot_view);
            hotFilterView.setTitleDesc("最多选择10个");
            hotFilterView.setTitle("热门品名");
            hotFilterView.setFitlerInfos(productFilters);
            hotFilterView.setFilterItemClickListener(new FilterTagClickListener(this));

            amountFilterView = (FilterShrinkView) popupView.findViewById(R.id.amount_view);
            amountFilterView.setTitle("采购量（吨）");
            amountFilterView.setFitlerInfos(amountFilters);
            amountFilterView.setFilterItemClickListener(new FilterItemClickListener(this));

            companyFilterView = (FilterShrinkView) popupView.findViewById(R.id.sourcing_company);
            companyLine = popupView.findViewById(R.id.line_sourcing_company);
            // The company section appears only when gpQueryFlag is set and setCompanies has
            // supplied at least one company.
            if (gpQueryFlag && companyFilters != null && companyFilters.size() > 0) {
                companyFilterView.setVisibility(View.VISIBLE);
                companyLine.setVisibility(View.VISIBLE);
                companyFilterView.setTitle("采购企业");
                companyFilterView.setFitlerInfos(companyFilters);
                companyFilterView.collapse();
            } else {
                companyFilterView.setVisibility(View.GONE);
                companyLine.setVisibility(View.GONE);
            }
            companyFilterView.setFilterItemClickListener(new FilterOptionClickListener(this));
        }

        // Acts as a toggle: an open dialog closes. A closed one is restored from the saved info,
        // shown, and then search() runs with the restored ticks.
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            restoreSelection();
            dialog.show();
            search();
        }
    }

    /**
     * Returns the first ticked amount entry in list order, or null when none is ticked.
     */
    final FilterInfo getSelectedAmount() {
        for (FilterInfo filterInfo : amountFilters) {
            if (filterInfo.isSelected()) {
                return filterInfo;
            }
        }

        return null;
    }

    public void setGpQueryFlag(boolean gpQueryFlag) {
        this.gpQueryFlag = gpQueryFlag;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setListener(SelectAreaListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the sort code for the current sortType; any other sortType keeps the previous code.
     * Also stores the toggle values and the passed-in amount, products and company.
     */
    final void saveSelection(boolean isBigSeller, String canOrder, String purchaseDisplay, FilterInfo selectedCompany, String address, List<String> products, FilterInfo amountInfo) {
        if ("publishTime".equals(sortType)) {
            selectInfo.setSort(1);
        } else if ("quoteEndTime".equals(sortType)) {
            selectInfo.setSort(2);
        } else if("composite".equals(sortType)) {
            selectInfo.setSort(3);
        }
        selectInfo.setIdentityBuyer(isBigSeller);
        selectInfo.setAmountInfo(amountInfo);
        if (!TextUtils.isEmpty(canOrder)) {
            selectInfo.setClassify(2);
        } else {
            selectInfo.setClassify(0);
        }

        selectInfo.setPurchaseDisplay(purchaseDisplay);

        // An empty address argument stores add 2 (nationwide). The stored address itself is
        // rebuilt from the ticked regions' abbreviations, not from the argument, in the comma
        // format that restoreSelection matches against.
        if ("".equals(address)) {
            selectInfo.setAdd(2);
        } else {
            selectInfo.setAdd(0);
        }
        String addr = "";
        for (AreaInfo.AreaDataBean bean : areaList) {
            if (bean.isSelected()) {
                if (TextUtils.isEmpty(addr)) {
                    addr = bean.getAbbreviated();
                } else {
                    addr = addr + "," + bean.getAbbreviated();
                }
            }
        }

        selectInfo.setAddress(addr);
        selectInfo.setProducts(products);
        selectInfo.setCompany(selectedCompany);
    }

    /**
     * Replaces all company entries, using each model's value as the FilterInfo id that queries
     * send as virtualId. The companies argument must be non-null.
     */
    public void setCompanies(List<GPSteelWorkModel> companies) {
        companyFilters.clear();
        for (GPSteelWorkModel originCompany : companies) {
            FilterInfo filterInfo = new FilterInfo();
            filterInfo.setName(originCompany.getName());
            filterInfo.setId(originCompany.getValue());
            companyFilters.add(filterInfo);
        }
    }

    /**
     * Unregisters the listener, destroys the location client and then clears the region ticks.
     */
    public void release() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            //destroy locationclient
            locationClient.onDestroy();
        }

        clearAreaSelection();
    }

    public void setDefaultSort(String defaultSort) {
        this.defaultSort = defaultSort;
    }

    /**
     * Returns the first ticked company in list order, or null when none is ticked.
     */
    final FilterInfo getSelectedCompany() {
        for (FilterInfo filterInfo : companyFilters) {
            if (filterInfo.isSelected()) {
                return filterInfo;
            }
        }

        return null;
    }
}
