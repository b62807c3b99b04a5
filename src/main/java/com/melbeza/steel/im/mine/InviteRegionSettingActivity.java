/*
 * Lets a seller choose the provinces where buyers are invited. A non-empty selection passed in the
 * intent is shown directly; otherwise, and on each refresh, loadInvitedRegions asks the server and
 * passes the response to InvitedAreaCallback. showSelectedRegions merges the business address into
 * the selection, counts the selected provinces and binds InviteSelectedRegionView with this
 * activity as listener. Province taps come back through the listener methods:
 * shouldInterceptProvince keeps the business address from being deselected, and onRegionClicked
 * sends an add or delete request through InviteApi.
 */
package com.melbeza.steel.im.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.cache.RegionUtils;
import com.melbeza.steel.im.mine.invite.InviteApi;
import com.melbeza.steel.im.mine.view.InviteRegionItem;
import com.melbeza.steel.im.model.InviteRegionInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 卖家邀请买家 设置地区
 */
public class InviteRegionSettingActivity extends BaseActivity implements InviteSelectedRegionView.RegionItemListener {
    /**
     * Expects a serialized map from area names to the province names chosen in each area.
     */
    public static final String EXTRA_SELECTED_REGION = "selected_region_extra";
    public static final String EXTRA_BUSINESS_ADDR = "business_addr";
    public static final String EXTRA_INVITED_REGION_INFO = "invited_region_info";
    /**
     * Province name from the intent. It may be null, which turns off both the tip and the
     * deselection guard.
     */
    String businessAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialogHelper();
        setContentView(R.layout.activity_invite_region_setting);
        // Unchecked cast: keys are area names and values are the province names chosen in each
        // area.
        Map<String, List<String>> selecteRegion = (Map<String, List<String>>) getIntent().getSerializableExtra(EXTRA_SELECTED_REGION);
        businessAddress = getIntent().getStringExtra(EXTRA_BUSINESS_ADDR);
        exceptionView = findViewById(R.id.exception_view);
        InviteRegionInfo invitedRegionInfo = (InviteRegionInfo) getIntent().getSerializableExtra(EXTRA_INVITED_REGION_INFO);
        // A null or empty map falls back to loading from the server.
        if (selecteRegion != null && selecteRegion.size() > 0) {
            showSelectedRegions(selecteRegion);
        } else {
            loadInvitedRegions();
        }
        // Registered after the first load starts; each refresh repeats the server request.
        exceptionView.setRefreshListener(new ListExceptionView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadInvitedRegions();
            }
        });
    }

    ListExceptionView exceptionView;

    /**
     * 从服务器加载已设置的邀请区域
     */
    final void loadInvitedRegions() {
        // The dialog is shown first; enqueue returns at once and the response goes to
        // InvitedAreaCallback.
        loadingDialog.show(this, "正在加载中...");
        ImNetService obtainProductService = ServiceFactory.create(ImNetService.class);
        obtainProductService.getInvitedArae(ApiEndpoints.INVITE_PREFERENCE_REGION_QUERY_URL,
                AccountHelper.getInstance(this).getLoginKey()).enqueue(new InvitedAreaCallback(this));
    }

    /**
     * 已选择的省份数量
     */
    int selectedCount = 0;

    final void showSelectedRegions(Map<String, List<String>> selecteRegion) {
        // Area catalog from RegionUtils; its area list maps each area to its provinces.
        InviteRegionInfo invitedRegionInfo = RegionUtils.loadInviteRegionInfo(this);
        //构造业务地址选项
        ensureBusinessAddressSelected(invitedRegionInfo.getAreaList(), businessAddress, selecteRegion);
        // Counting happens after the business address is merged, so the address is included. For
        // example, {A: [p1, p2], B: [p3]} adds 3.
        if (selecteRegion != null && selecteRegion.size() > 0) {
            Set<String> keys = selecteRegion.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                List<String> value = selecteRegion.get(key);
                if (value != null) {
                    selectedCount += value.size();
                }
            }
        }
        TextView businessAddrTips = findViewById(R.id.tips);
        if (TextUtils.isEmpty(businessAddress)) {
            businessAddrTips.setVisibility(View.GONE);
        } else {
            businessAddrTips.setVisibility(View.VISIBLE);
            // The tip shows only when the intent carried a business address.
            businessAddrTips.setText("建议保留经营地址“" + businessAddress + "”选项，以便获得更精准的询价单。");
        }
        //设置已选则区域列表
        InviteSelectedRegionView view = findViewById(R.id.invite_selected_region_view);
        // The catalog supplies every area and province; the map marks which ones are selected.
        view.setData(invitedRegionInfo.getAreaList(), selecteRegion);
        view.setListener(this);
    }

    @Override
    public boolean shouldInterceptProvince(View item, String provinceName) {
        if (TextUtils.isEmpty(businessAddress)) {
            return true;
        }
        //不允许取消经营选项
        if (TextUtils.equals(businessAddress, provinceName) && item instanceof InviteRegionItem) {
            if (((InviteRegionItem) item).getStatus() == InviteRegionItem.RegionStatus.SELECTED) {
                ToastUtils.showToastOnce(this, businessAddress + "为经营地址不可取消");
                return false;
            }
        }
        return true;
    }

    /**
     * Only NORMAL and SELECTED items act; other statuses are ignored. NORMAL sends "add". SELECTED
     * sends "del" unless selectedCount is 1 or less, so the last selected province cannot be
     * removed. selectedCount is not changed here.
     */
    private void onRegionClicked(InviteRegionItem item, String provinceName) {
        InviteRegionItem.RegionStatus status = item.getStatus();
        if (status == InviteRegionItem.RegionStatus.NORMAL || status == InviteRegionItem.RegionStatus.SELECTED) {
            String event;
            if (status == InviteRegionItem.RegionStatus.NORMAL) {
                UmengTracker.trackEvent("报价设置-地区设置-省份选择-点击");
                event = "add";
            } else {
                UmengTracker.trackEvent("报价设置-地区设置-省份取消-点击");
                if (selectedCount <= 1) {
                    ToastUtils.showToastOnce(this, "至少选择1个区域");
                    return;
                }
                event = "del";
            }
            // The callback gets the item, its status from before the request and the province.
            InviteApi.sendInvite(this, event, "region", provinceName, "",
                    new InviteRegionItemCallback(this, item, status, provinceName));
        }
    }

    /**
     * 业务地址条件,直接添加到已选则地区分组中
     */
    private void ensureBusinessAddressSelected(List<InviteRegionInfo.AreaListBean> areaList, String businessAddress, Map<String, List<String>> selecteRegion) {
        if (TextUtils.isEmpty(businessAddress)) {
            return;
        }
        String province = null;
        Iterator<InviteRegionInfo.AreaListBean> iterator = areaList.iterator();
        while (iterator.hasNext()) {
            InviteRegionInfo.AreaListBean areaListBean = iterator.next();
            List<String> provinceList = areaListBean.getProvinceList();
            if (provinceList.contains(businessAddress)) {
                province = areaListBean.getArea();
                break;
            }
        }
        if (!TextUtils.isEmpty(province)) {
            if (selecteRegion == null) {
                selecteRegion = new HashMap<>();
            }
            if (selecteRegion.get(province) == null) {
                List<String> provinceList = new ArrayList<>();
                provinceList.add(businessAddress);
                selecteRegion.put(province, provinceList);
            } else {
                if (!selecteRegion.get(province).contains(businessAddress)) {
                    selecteRegion.get(province).add(businessAddress);
                }
            }
        }
    }

    /**
     * Created in onCreate before either load path shows it.
     */
    LoadingDialogHelper loadingDialog;


    @Override
    public void onProvinceClick(View item, String provinceName) {
        if (item instanceof InviteRegionItem) {
            onRegionClicked((InviteRegionItem) item, provinceName);
        }
    }

}
