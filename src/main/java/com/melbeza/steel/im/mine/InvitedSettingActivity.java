/*
 * Shows the quote-invitation settings screen: an on/off switch, three fixed entries for category,
 * region and do-not-disturb time, and extra entries for rejected product names, materials and
 * buyers. onResume calls loadSetting, which requests the settings and hands the response to
 * InvitedSettingCallback; refreshSettingViews redraws everything from settingInfo. Tapping a fixed
 * entry while invitations are off opens a dialog whose callback can turn them on through
 * switchInviteState before going on. The open* methods start the detail screens and pass the
 * current settingInfo lists as extras.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.cache.RegionUtils;
import com.melbeza.steel.im.login.CategoryBigChoiceActivity;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.model.InviteRegionInfo;
import com.melbeza.steel.im.model.InvitedSettingInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.view.SlidingToggleButton;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.view.ListExceptionView;
import com.melbeza.steel.view.MineStandardItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class InvitedSettingActivity extends BaseActivity {
    private MineStandardItemView timeItem;
    private MineStandardItemView categoryItem;
    private MineStandardItemView areaItem;
    private LinearLayout otherSettingContainer;
    private LinearLayout otherSettingTitle;
    LoadingDialogHelper progressHelper;
    TextView switchStatusText;
    SlidingToggleButton inviteSwitch;
    /**
     * Latest settings from the server; null until the first load, and several click paths check
     * for that before using it.
     */
    InvitedSettingInfo settingInfo;
    /**
     * Kept in a field so the switch request stays reachable after switchInviteState returns.
     */
    Call<BaseModelIM<Object>> switchCall;
    ListExceptionView errorView;

    /**
     * Rebuilds the whole screen from settingInfo and runs again after each load.
     */
    final void refreshSettingViews() {
        boolean isAllowInvite = settingInfo.isAllowInvite();
        if (isAllowInvite) {
            inviteSwitch.setState(SlidingToggleButton.ToggleState.Open);
            switchStatusText.setText("已开启");
        } else {
            inviteSwitch.setState(SlidingToggleButton.ToggleState.Close);
            switchStatusText.setText("已关闭");
        }

        // The extra entries are cleared before being added again, so repeated refreshes do not
        // pile up duplicates.
        otherSettingContainer.removeAllViews();

        categoryItem.setTitleText("可报价的品类");
        areaItem.setTitleText("可报价的地区");
        timeItem.setTitleText("免打扰时间");

        String alreadyClosed = getString(R.string.already_close);
        String productTitle = "";
        String materialTitle = "";
        String buyerTitle = "";
        String timeSettingValue;

        if (settingInfo == null) {
            categoryItem.setRightText("未设置");
            areaItem.setTitleText("未设置");
            timeSettingValue = "未设置";
        } else {
            // The business address is added to settingInfo's own preferred-region list, so it is
            // shown with the others; the contains check keeps a later refresh from adding it
            // twice.
            String businessAddress = settingInfo.getBusinessAddress();
            if (!TextUtils.isEmpty(businessAddress)) {
                // if region doesn't contains businessAddress, append it at the last
                if (settingInfo.getPreferRegion() == null) {// no prefered region
                    settingInfo.setPreferRegion(new ArrayList<>());
                }
                if (!settingInfo.getPreferRegion().contains(settingInfo.getBusinessAddress())) {
                    settingInfo.getPreferRegion().add(settingInfo.getBusinessAddress());
                }
            }
            // While invitations are off, both entries show the already_close string in place of
            // their lists.
            categoryItem.setRightText(isAllowInvite ? joinOrDefault(settingInfo.getPreferCategory3(), "未设置") : alreadyClosed);
            areaItem.setRightText(isAllowInvite ? joinOrDefault(settingInfo.getPreferRegion(), "未设置") : alreadyClosed);

            timeSettingValue = "";
            // Slots are joined in the fixed order 1, 2, 3 with "、", whatever the order of the
            // list. Example: ["3","1"] gives the slot-1 text, then "、 " and the slot-3 text.
            List<String> timeSettings = settingInfo.getRejectTime();
            if (timeSettings.contains("1")) {
                timeSettingValue += "中午12点 - 下午2点";
            }
            if (timeSettings.contains("2")) {
                if (TextUtils.isEmpty(timeSettingValue)) {
                    timeSettingValue += "下午6点 - 晚上11点";
                } else {
                    timeSettingValue += "、下午6点 - 晚上11点";
                }
            }
            if (timeSettings.contains("3")) {
                if (TextUtils.isEmpty(timeSettingValue)) {
                    timeSettingValue += "晚上11点 -  早上8点";
                } else {
                    timeSettingValue += "、 晚上11点 -  早上8点";
                }
            }
            // A closed switch overrides any slots; with the switch on and no slot set, the text is
            // "未设置".
            if (!isAllowInvite) {
                timeSettingValue = "已关闭";
            } else if (TextUtils.isEmpty(timeSettingValue)) {
                timeSettingValue = "未设置";
            }

            // countSummary returns "" for an empty list and addSettingItem skips empty values, so
            // a category with nothing rejected gets no entry.
            productTitle = countSummary(settingInfo.getRejectProduct(), "种");
            materialTitle = countSummary(settingInfo.getRejectMaterial(), "种");
            buyerTitle = countSummary(settingInfo.getRejectBuyer(), "家");
        }

        timeItem.setRightText(timeSettingValue);

        SettingEntry productEntry = new SettingEntry("品名", productTitle);
        // Each listener gets this activity and the switch state as of this refresh.
        addSettingItem(productEntry, false, new ProductSettingClickListener(this, isAllowInvite));
        SettingEntry materialEntry = new SettingEntry("材质", materialTitle);
        addSettingItem(materialEntry, false, new InvitedSettingToggleListener(this, isAllowInvite));
        SettingEntry buyerEntry = new SettingEntry("买家", buyerTitle);
        addSettingItem(buyerEntry, false, new InvitedSettingClickListener(this, isAllowInvite));
    }

    /**
     * Loads the cached region data and finishes this screen when there is none. Before opening the
     * region screen it makes sure the business-address province appears in preferRegionMap under
     * its area. Example: address P in area A with map {A:[Q]} becomes {A:[Q,P]}; with no entry for
     * A it becomes {A:[P]}.
     */
    final void openRegionSetting() {
        InviteRegionInfo inviteRegionInfo = RegionUtils.loadInviteRegionInfo(this);

        if (inviteRegionInfo == null) {
            finish();
            return;
        }

        // append businessAddress to selectedRegionMap if not contains
        if(settingInfo != null && !TextUtils.isEmpty(settingInfo.getBusinessAddress())){
            String province = settingInfo.getBusinessAddress();
            List<InviteRegionInfo.AreaListBean> areaList = inviteRegionInfo.getAreaList();
            String district = null;
            // The first area listing the province wins; if no area lists it, the map is left
            // unchanged.
            for(InviteRegionInfo.AreaListBean areaListBean:areaList){
                if(areaListBean.getProvinceList().contains(province)){
                    district = areaListBean.getArea();
                    break;
                }
            }
            if(!TextUtils.isEmpty(district)){
                if(settingInfo.getPreferRegionMap()==null){
                    settingInfo.setPreferRegionMap(new HashMap<String, ArrayList<String>>());
                }
                if(settingInfo.getPreferRegionMap().get(district)==null){
                    ArrayList<String> provinceList = new ArrayList<>();
                    provinceList.add(province);
                    settingInfo.getPreferRegionMap().put(district,provinceList);
                }else if(!settingInfo.getPreferRegionMap().get(district).contains(province)){
                    settingInfo.getPreferRegionMap().get(district).add(province);
                }
            }
        }

        Intent intent = new Intent(this, InviteRegionSettingActivity.class);
        // Without loaded settings the region screen starts with no extras at all.
        if (settingInfo != null) {
            HashMap<String, ArrayList<String>> preferRegionMap = settingInfo.getPreferRegionMap();
            if (preferRegionMap != null) {
                intent.putExtra("selected_region_extra", preferRegionMap);
            }
            intent.putExtra("business_addr", settingInfo.getBusinessAddress());
            intent.putExtra("invited_region_info", inviteRegionInfo);
        }
        startActivity(intent);
    }

    private void initViews() {
        Titlebar titlebar = findViewById(R.id.title_bar);
        titlebar.setTitle("报价设置");
        otherSettingContainer = findViewById(R.id.other_setting_ll);
        otherSettingTitle = findViewById(R.id.other_setting_title);
        categoryItem = findViewById(R.id.category_view);
        areaItem = findViewById(R.id.area_view);
        timeItem = findViewById(R.id.time_view);
        configureItem(categoryItem);
        configureItem(areaItem);
        configureItem(timeItem);
        errorView = findViewById(R.id.error_view);
        errorView.setVisibility(View.GONE);
        // Tapping refresh on the error view goes through InvitedSettingRetryListener.
        errorView.setRefreshListener(new InvitedSettingRetryListener(this));
        switchStatusText = findViewById(R.id.invite_switch_text);
        inviteSwitch = findViewById(R.id.invite_switch);
        // Switch changes are handled by InvitedSettingToggleListener with this activity.
        inviteSwitch.setToggleChangeListener(new InvitedSettingToggleListener(this));
    }

    /**
     * Touching outside does not dismiss the dialog; both buttons are handled by
     * InvitedSettingSwitchCallback.
     */
    final void showCloseInviteDialog() {
        new CommonDialog.DialogBuilder(this)
                .setTitle("关闭智能邀约服务")
                .setMessage("关闭询价单智能邀约服务后, 平台将不再为您发送可报价的询价单, 是否仍要关闭?")
                .setConfirmText("取消")
                .setConfirmColor(R.color.open_invite_btn)
                .setCancelText("确认关闭")
                .setCanceledOnTouchOutside(false)
                .setCallback(new InvitedSettingSwitchCallback(this))
                .create(CommonDialog.class)
                .show();
    }

    /**
     * Reads the stored identity-and-shape JSON for the current user. A seller shape map with
     * entries opens the selected-category screen; otherwise category choice starts from scratch.
     */
    final void openCategorySetting() {
        // 判断是否设置了卖家品类
        AccountHelper accountHelper = AccountHelper.getInstance(this);
        PreferenceStore preferenceStore = PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance);
        String identityShapesKey = PreferenceKeys.identityShapesKey(accountHelper.getUserId());
        String json = preferenceStore.getString(identityShapesKey, "");
        UmengTracker.trackCategoryEntry();
        IdentityAndShapeInfo shapeInfo = null;
        Map<String, List<String>> sellerShapeMap = null;
        // The empty default means no stored value skips parsing, and the map stays null.
        if(!TextUtils.isEmpty(json)){
            com.google.gson.Gson jsonConverter = new com.google.gson.Gson();
            shapeInfo = jsonConverter.fromJson(json,IdentityAndShapeInfo.class);
            sellerShapeMap = shapeInfo.getSellerShapeMap();
        }
        if (sellerShapeMap != null && sellerShapeMap.size() > 0) {// 已选择，进入已选品类页面
            MySelectedCategoryActivity.start(this, "seller");
        } else {
            // 全新的
            CategoryBigChoiceActivity.startFromMine(this, "seller", -1, true);
        }
    }

    final void openTimeSetting() {
        Intent intent = new Intent(this, InviteTimeRejectSettingActivity.class);
        if (settingInfo != null) {
            // The reject-time codes go under the key InviteTimeRejectSettingActivity reads in
            // onCreate.
            intent.putStringArrayListExtra(InviteTimeRejectSettingActivity.EXTRA_SELECTED_TIME, settingInfo.getRejectTime());
        }
        startActivity(intent);
    }

    final void openBuyerSetting() {
        Intent intent = new Intent(this, RefuseInvitedBuyerActivity.class);
        startActivity(intent);
    }

    final void openMaterialSetting() {
        Intent intent = new Intent(this, RefuseInvitedMaterialActivity.class);
        // The rejected materials go to the detail screen under reject_material_list.
        intent.putStringArrayListExtra("reject_material_list", settingInfo.getRejectMaterial());
        startActivity(intent);
    }

    final void openProductSetting() {
        Intent intent = new Intent(this, RefuseInvitedProductActivity.class);
        // The rejected product names go to the detail screen under reject_product_list.
        intent.putStringArrayListExtra("reject_product_list", settingInfo.getRejectProduct());
        startActivity(intent);
    }

    /**
     * Called from every onResume, so returning from a detail screen reloads the settings.
     */
    public void loadSetting() {
        progressHelper.show(this, "正在加载中...");
        ImNetService imNetService = com.melbeza.steel.libutils.net.ServiceFactory.create(ImNetService.class);
        imNetService.getInvitedSetting(ApiEndpoints.INVITE_PREFERENCE_MEMBER_QUERY_URL, AccountHelper.getInstance(this).getLoginKey())
                .enqueue(new InvitedSettingCallback(this));
    }

    /**
     * With invitations off, the category, area and time taps open the enable dialog, each with its
     * own follow-up listener. Category and area still open when settingInfo is null, but the time
     * tap does nothing until settings have loaded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.category_view:
                // 品类设置
                UmengTracker.trackCategoryClick();
                if (settingInfo != null && !settingInfo.isAllowInvite()) {
                    //关闭状态，提示弹框
                    showOpenInviteDialog(new InvitedSettingReloadListener(this));
                    return;
                }
                openCategorySetting();
                break;
            case R.id.area_view:
                // 地区设置
                UmengTracker.trackAreaClick();
                if (settingInfo != null && !settingInfo.isAllowInvite()) {
                    //关闭状态，提示弹框
                    showOpenInviteDialog(new InvitedSettingUpdateListener(this));
                    return;
                }
                openRegionSetting();
                break;
            case R.id.time_view:
                // 时间设置
                if (settingInfo == null) {
                    return;
                }
                boolean enabled = settingInfo.isAllowInvite();
                UmengTracker.trackTimeClick();
                if (enabled) {
                    openTimeSetting();
                } else {
                    showOpenInviteDialog(new InvitedSettingApplyListener(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invited_setting_activity_layout);
        // Created before onResume, whose loadSetting call shows the loading dialog through it.
        progressHelper = new LoadingDialogHelper();
        initViews();
        UmengTracker.trackSettingPageShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSetting();
    }

    /**
     * Joins with "、" and no trailing separator: ["A","B","C"] gives "A、B、C"; a null or empty list
     * gives the default.
     */
    private String joinOrDefault(List<String> listToJoin, String defaultValue) {
        String result = "";
        if (listToJoin == null || listToJoin.size() == 0) {
            return defaultValue;
        }
        for (int i = 0; i < listToJoin.size(); i++) {
            String region = listToJoin.get(i);
            if (i != listToJoin.size() - 1) {
                region = region + "、";
                result += region;
            } else {
                result += region;
            }
        }
        return result;
    }

    /**
     * Fixed-entry styling: right text on one line and capped at 180dp, with the more icon; clicks
     * come to onClick.
     */
    private void configureItem(MineStandardItemView itemView) {
        itemView.setRightIcon(R.drawable.item_more_icon);
        itemView.setSingleLine(true);
        itemView.setRightMaxWidth(DensityUtils.dpToPx(this, 180.0F));
        itemView.setRightIconVisible(true);
        itemView.setOnClickListener(this);
    }

    /**
     * The callback is handed to InvitedSettingToggleCallback, which runs the dialog's result;
     * touching outside does not dismiss it.
     */
    void showOpenInviteDialog(final OpenConfirmCallback callback) {
        new CommonDialog.DialogBuilder(this)
                .setTitle("开启智能邀约服务")
                .setMessage("您需开启智能邀约服务, 才可进行有效的报价设置")
                .setConfirmText("开启并继续设置")
                .setConfirmColor(R.color.open_invite_btn)
                .setCancelText("取消")
                .setCanceledOnTouchOutside(false)
                .setCallback(new InvitedSettingToggleCallback(this, callback))
                .create(CommonDialog.class)
                .show();

    }

    /**
     * Close maps to request value 2 and any other state to 1. A cancellable loading dialog is
     * shown before the request is queued, and the result goes to InviteSwitchResultCallback with
     * the state and callback.
     */
    void switchInviteState(SlidingToggleButton.ToggleState state, final OpenConfirmCallback callback) {
        progressHelper.showWithListener(this, "", new InvitedSettingCancelListener(this));
        int requestState = state == SlidingToggleButton.ToggleState.Close ? 2 : 1;
        ImNetService imNetService = com.melbeza.steel.libutils.net.ServiceFactory.create(ImNetService.class);
        switchCall = imNetService.changeInviteSwitch(ApiEndpoints.INVITE_PREFERENCE_ALLOW_URL, requestState);
        switchCall.enqueue(new InviteSwitchResultCallback(this, state, callback));
    }

    /**
     * Entries with an empty value are skipped. The section title becomes visible once any entry is
     * added, and while invitations are off the value is replaced by the already_close string.
     */
    private void addSettingItem(SettingEntry itemInfo, boolean removeDivider, View.OnClickListener clickListener) {
        if (TextUtils.isEmpty(itemInfo.getValue())) {
            return;
        }
        View itemRoot = LayoutInflater.from(this).inflate(R.layout.invited_setting_item_layout, otherSettingContainer, false);
        if (removeDivider) {
            View divider = itemRoot.findViewById(R.id.divider);
            divider.setVisibility(View.INVISIBLE);
        }

        MineStandardItemView item = itemRoot.findViewById(R.id.item);
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
        item.setRightIconVisible(true);
        item.setRightMaxWidth(DensityUtils.dpToPx(this, 180.0F));
        item.setSingleLine(true);

        item.setRightIcon(R.drawable.item_more_icon);
        item.setTitleText(itemInfo.getTitle());
        item.setRightText(settingInfo.isAllowInvite() ? itemInfo.getValue() : getString(R.string.already_close));

        otherSettingContainer.addView(itemRoot);
        otherSettingTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Empty or null lists give "", which hides the entry; three items with unit "种" give "共 3 种".
     */
    private String countSummary(List<String> source, String unit) {
        if (source == null || source.size() == 0) {
            return "";
        }

        return "共 " + source.size() + " " + unit;
    }

    /**
     * The step to carry on with once invitations have been turned on.
     */
    interface OpenConfirmCallback {
        void onSuccess();
    }

    /**
     * Title and value for one extra entry; addSettingItem skips the entry when the value is empty.
     */
    public static class SettingEntry {
        private String title;
        private String value;

        public SettingEntry(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
