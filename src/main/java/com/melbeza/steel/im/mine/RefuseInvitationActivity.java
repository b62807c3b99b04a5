package com.melbeza.steel.im.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.im.mine.view.InviteSettingItem;
import com.melbeza.steel.im.mine.view.OtherReasonView;
import com.melbeza.steel.im.model.RefuseInvitationDemandInfo;
import com.melbeza.steel.im.model.RefuseInvitationParams;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.view.ListExceptionView;

import retrofit2.Call;

/**
 * 拒绝报价邀请：the seller picks why an invitation does not fit (its region, product, material,
 * buyer, or another reason); the picked values are no longer offered to him. Started with the
 * demand id in "DEMAND_ID"; the result carries "has_choose_area" when the region was refused.
 */
public class RefuseInvitationActivity extends BaseActivity {

    static final String EXTRA_DEMAND_ID = "DEMAND_ID";

    final LoadingDialogHelper progressHelper = new LoadingDialogHelper();
    boolean hasChooseArea;
    View tipLayout;
    ListExceptionView loadErrorView;
    private long demandId;
    private RefuseInvitationDemandInfo demandInfo;
    private LinearLayout itemContainer;
    private InviteSettingItem areaItem;
    private InviteSettingItem productItem;
    private InviteSettingItem materialItem;
    private InviteSettingItem companyItem;
    private OtherReasonView otherReasonView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refuse_invitation_activity);
        demandId = getIntent().getLongExtra(EXTRA_DEMAND_ID, 0);
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitleRightText(getString(R.string.text_ok));
        titlebar.setRightClickListener(new RefuseInvitationBackListener(this));
        tipLayout = findViewById(R.id.tip_layout);
        String tipKey = PrefKeys.refuseInvitationTipsClickedKey(AccountHelper.getInstance(this).getUserId());
        PreferenceStore store = PreferenceStore.getDefaultInstanceCompat(this);
        tipLayout.setVisibility(store.getBoolean(tipKey, false) ? View.GONE : View.VISIBLE);
        findViewById(R.id.tip_close).setOnClickListener(new RefuseInvitationDismissListener(this, store, tipKey));
        loadErrorView = (ListExceptionView) findViewById(R.id.load_error_view);
        loadErrorView.setRefreshListener(new RefuseInvitationRetryListener(this));
        itemContainer = (LinearLayout) findViewById(R.id.item_container);
        areaItem = addItem();
        productItem = addItem();
        materialItem = addItem();
        companyItem = addItem();
        otherReasonView = (OtherReasonView) findViewById(R.id.other_reason_view);
        reloadData();
    }

    private InviteSettingItem addItem() {
        InviteSettingItem item = new InviteSettingItem(this);
        item.setVisibility(View.GONE);
        item.setOnClickListener(new InviteSettingClickListener(this));
        itemContainer.addView(item);
        return item;
    }

    final void reloadData() {
        Call<BaseModelIM<RefuseInvitationDemandInfo>> call = ServiceFactory.create(ImNetService.class)
                .queryRefuseInvitationDemandInfo(ApiEndpoints.INVITE_PREFERENCE_DEMAND_QUERY_URL,
                        AccountHelper.getInstance(this).getLoginKey(), demandId);
        progressHelper.showWithListener(this, getString(R.string.loading), new RefuseInvitationRequestCancelListener(this, call));
        call.enqueue(new RefuseInvitationDemandCallback(this));
    }

    static void showDemandInfo(RefuseInvitationActivity activity, RefuseInvitationDemandInfo info) {
        activity.demandInfo = info;
        if (info == null) {
            return;
        }
        showItem(activity.areaItem, activity.getString(R.string.refuse_reason_area, info.getArea()), info.getArea());
        showItem(activity.productItem, activity.getString(R.string.refuse_reason_product, info.getProductName()), info.getProductName());
        showItem(activity.materialItem, activity.getString(R.string.refuse_reason_material, info.getMaterial()), info.getMaterial());
        showItem(activity.companyItem, activity.getString(R.string.refuse_reason_company, info.getCompanyName()), info.getCompanyName());
    }

    private static void showItem(InviteSettingItem item, String title, String value) {
        item.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        item.setTitle(title);
        item.setStatus(InviteSettingItem.SettingStatus.NORMAL);
    }

    /** A tap toggles the reason. */
    static void handleItemClick(RefuseInvitationActivity activity, InviteSettingItem item) {
        item.setStatus(item.getStatus() == InviteSettingItem.SettingStatus.SELECTED
                ? InviteSettingItem.SettingStatus.NORMAL : InviteSettingItem.SettingStatus.SELECTED);
    }

    /** Loading the demand failed: the error view, network or server error. */
    static void handleSubmitFailure(RefuseInvitationActivity activity, boolean networkError) {
        activity.loadErrorView.setVisibility(View.VISIBLE);
        if (networkError) {
            activity.loadErrorView.showNetError();
        } else {
            activity.loadErrorView.showRepError();
        }
    }

    final void confirmRefuse() {
        RefuseInvitationParams params = new RefuseInvitationParams();
        params.demandId = demandId;
        if (demandInfo != null) {
            if (isSelected(areaItem)) {
                params.reasons.add("region");
                params.area = demandInfo.getArea();
            }
            if (isSelected(productItem)) {
                params.reasons.add("product");
                params.productName = demandInfo.getProductName();
            }
            if (isSelected(materialItem)) {
                params.reasons.add("material");
                params.material = demandInfo.getMaterial();
            }
            if (isSelected(companyItem)) {
                params.reasons.add("buyer");
                params.memberId = demandInfo.getMemberId();
            }
        }
        if (!TextUtils.isEmpty(otherReasonView.getInputText())) {
            params.reasons.add("other");
            params.otherReason = otherReasonView.getInputText();
        }
        if (params.reasons.isEmpty()) {
            ToastUtils.showToastOnce(this, getString(R.string.refuse_reason_empty));
            return;
        }
        hasChooseArea = isSelected(areaItem);
        Call<BaseModelIM<Object>> call = ServiceFactory.create(ImNetService.class)
                .commitRefuseInvitationData(ApiEndpoints.INVITE_PREFERENCE_REJECT_URL,
                        AccountHelper.getInstance(this).getLoginKey(), params);
        progressHelper.showWithListener(this, getString(R.string.text_saving), new RefuseInvitationProgressCancelListener(this, call));
        call.enqueue(new RefuseInvitationSubmitCallback(this));
    }

    private static boolean isSelected(InviteSettingItem item) {
        return item.getVisibility() == View.VISIBLE && item.getStatus() == InviteSettingItem.SettingStatus.SELECTED;
    }

    final void showResultDialog(String title, String message, boolean finishOnConfirm) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setShowTitle(!TextUtils.isEmpty(title));
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setShowCancel(false)
                .setConfirmText(getString(R.string.ikown))
                .setCallback(new RefuseInvitationFinishCallback(this, finishOnConfirm));
        builder.build(CommonDialog.class).show();
    }
}
