/*
 * Offers ways to raise a credit amount: a quick path that opens the material-application screen
 * for a result, an on-site investigation path that is confirmed in a dialog before a request is
 * sent, and a bottom sheet listing the required materials. Arguments read in onCreate decide the
 * wording and whether the quick path shows, so they must be set before the view is bound. The
 * material strings are loaded in onStart, before any click can open the sheet. A successful quick
 * application makes a hosting IncreaseBuyerQuotaActivity reload its process data.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.mine.ApplayMaterialActivityLayout;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DensityUtils;

import retrofit2.Call;

public class ApplyIncreaseQuotaFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the quick application screen; onActivityResult reacts only to this value.
     */
    public static final int QUICK_APPLY_REQUEST_CODE = 2000;

    /**
     * Argument key; when true the quick section and its separator are hidden.
     */
    public static final String ARG_QUICK_QUOTA_APPLIED = "isQuickQuotaApplyed";

    private boolean quickQuotaApplied;
    /**
     * Rebuilt from eight string resources on every onStart, but read only the first time the
     * bottom sheet is built.
     */
    private String[] materials;
    private View fragmentView;
    private TextView fastButton;
    private TextView sceneButton;
    private View fastIncreaseLayout;
    private TextView materialsListButton;
    private TextView sceneContentText;
    private View materialListView;
    private View closeButton;
    private LinearLayout materialListContainer;
    private View orView;
    private TextView hintText;


    /**
     * Created on first use and reused for every later open.
     */
    BottomSheetDialog dialog;
    /**
     * "2" selects the buyer wording and tracking event; any other value, null included, gets the
     * seller variant. It is also sent with the investigation request.
     */
    private String amountType;
    LoadingDialogHelper loadingDialog;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the flag stays false and the type stays null, so the quick section
        // shows with seller wording.
        if (getArguments() != null) {
            quickQuotaApplied = getArguments().getBoolean(ARG_QUICK_QUOTA_APPLIED);
            amountType = getArguments().getString("amount_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and bound only once; later calls return the same view, so listeners and texts
        // are not set again.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_apply_increase_quota, null);
            bindViews(fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        materials = new String[]{
                getString(R.string.material_list_1),
                getString(R.string.material_list_2),
                getString(R.string.material_list_3),
                getString(R.string.material_list_4),
                getString(R.string.material_list_5),
                getString(R.string.material_list_6),
                getString(R.string.material_list_7),
                getString(R.string.material_list_8),
        };
    }

    private void bindViews(View rootView) {
        fastIncreaseLayout = rootView.findViewById(R.id.fast_increase_quota);
        orView = rootView.findViewById(R.id.tv_or);

        materialsListButton = rootView.findViewById(R.id.materials_list);
        materialsListButton.setOnClickListener(this);
        fastButton = rootView.findViewById(R.id.button_fast);
        fastButton.setOnClickListener(this);
        sceneButton = rootView.findViewById(R.id.button_scene);
        sceneButton.setOnClickListener(this);

        hintText = rootView.findViewById(R.id.hint_increase);
        if(TextUtils.equals("2", amountType)){
            hintText.setText("完成任务即可提高赊购额度");
        }else {
            hintText.setText("完成任务即可提高赊销额度");
        }

        sceneContentText = rootView.findViewById(R.id.scene_increase_quota_content);
        if(TextUtils.equals("2", amountType)){
            sceneContentText.setText(getString(R.string.scene_increase_quota_content_buyer));
        }else {
            sceneContentText.setText(getString(R.string.scene_increase_quota_content_seller));
        }

        // Visibility is set only here; a later setQuickQuotaApplied changes the field but not the
        // views already shown.
        if (quickQuotaApplied) {
            fastIncreaseLayout.setVisibility(View.GONE);
            orView.setVisibility(View.GONE);
        } else {
            fastIncreaseLayout.setVisibility(View.VISIBLE);
            orView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The loading dialog is created once and reused. The call is built before the dialog is shown
     * so the listener handed to the dialog cancels that exact call; the response goes to
     * SubmitSuccessCallback, which receives this fragment.
     */
    final void requestInvestigate(){

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper();
        }

        Call call = ServiceFactory.create(ImNetService.class)
                .investigateApply(ApiEndpoints.UPGRADE_INVESTIGATE_APPLY_URL, amountType);
        loadingDialog.showWithListener(
                getActivity(), "申请中...",
                dialog -> call.cancel()
        );
        call.enqueue(new SubmitSuccessCallback(this));
    }


    /**
     * Updates only the flag; views that are already bound keep their visibility.
     */
    void setQuickQuotaApplied(boolean quickQuotaApplied) {
        this.quickQuotaApplied = quickQuotaApplied;
    }


    /**
     * Returns early when detached, since the dialog needs an activity. The account phone number is
     * placed in the message, and the buttons are handled by DialogCallbackAdapter, which receives
     * this fragment.
     */
    private void showConfirmDialog(){
        if (getActivity() == null) {
            return;
        }
        String account = AccountHelper.getInstance(getContext()).getAccount().getPhone();
        new CommonDialog.DialogBuilder(getActivity())
                .setTitle("完成实地考察申请后，平台将安排第三方尽调公司(青岛联信或商安信)与您上门确认，收取资料，请保持 " + account + "手机畅通。")
                .setConfirmText("申请")
                .setCancelText("取消")
                .setCallback(new DialogCallbackAdapter(ApplyIncreaseQuotaFragment.this))
                .create(CommonDialog.class)
                .show();
    }

    /**
     * 待上传资料
     */
    private void showMaterialList() {
        // Content is built only while materialListView is null, so rows are added once and
        // repeated opens do not duplicate them. Each material becomes a 14sp secondary-colored row
        // with an 8dp bottom margin converted to pixels.
        if (dialog == null) {
            dialog = new BottomSheetDialog(getActivity());
        }

        if (materialListView == null) {
            materialListView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_material_list, null);
            materialListContainer = (LinearLayout) materialListView.findViewById(R.id.material_list);
            closeButton = materialListView.findViewById(R.id.close);
            closeButton.setOnClickListener(new DismissDialogClickListener(ApplyIncreaseQuotaFragment.this));
            for (int i = 0; i < materials.length; i++) {
                TextView textView = new TextView(getActivity());
                textView.setText(materials[i]);
                textView.setTextColor(getResources().getColor(R.color.textColorSecondary));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = DensityUtils.dip2px(getActivity(), 8.0f);
                textView.setLayoutParams(params);
                materialListContainer.addView(textView);
            }
            dialog.setContentView(materialListView);
        }

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the matching request code with RESULT_OK triggers a reload, and only when the host
        // is IncreaseBuyerQuotaActivity; any other host ignores the result.
        if (requestCode == QUICK_APPLY_REQUEST_CODE && resultCode == Activity.RESULT_OK && getActivity() != null &&
                getActivity() instanceof IncreaseBuyerQuotaActivity) {
            ((IncreaseBuyerQuotaActivity)getActivity()).loadProcessData();
        }
    }

    @Override
    public void onClick(View v) {
        // The on-site button picks its tracking event by amountType before opening the confirm
        // dialog; the quick button logs one fixed event whatever the type.
        switch (v.getId()) {
            case R.id.button_scene:
                if(TextUtils.equals("2", amountType)){
                    UmengTracker.trackEvent("提高赊购额度_实地考察_点击");
                }else {
                    UmengTracker.trackEvent("提高赊销额度-实地考察-点击");
                }

                showConfirmDialog();
                break;
            case R.id.materials_list:
                showMaterialList();
                break;
            case R.id.button_fast:
                UmengTracker.trackEvent("提高赊购额度_快速提额_点击");
                startActivityForResult(new Intent(getActivity(), ApplayMaterialActivityLayout.class), QUICK_APPLY_REQUEST_CODE);
                break;
            default:
                break;
        }
    }
}
