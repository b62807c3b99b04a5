/*
 * Presenter for a steel demand order form: it holds one DemandOrderForm whose rows are edited one
 * at a time through selectedIndex, writes each edit into the selected row's first sku bean and
 * echoes it to the view. Picker screens are opened with startActivityForResult using request codes
 * 1 to 7. Construction restores the form from saved state or reads it from the launching Intent,
 * then may request spec ids for rows that lack a spec type. Submission starts in setVisible,
 * passes through verifySecurityThenSubmit on a background pool, and continues through
 * package-private steps such as checkCompanyNameAndSubmit, loadData, submitDemandOrder and
 * onSubmitSuccess. Every tracked Retrofit call goes into pendingCalls, so release can cancel it.
 */
package com.melbeza.steel.hrd.demandv2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.verificationsdk.ui.VerifyActivity;
import com.alibaba.verificationsdk.ui.VerifyType;
import com.alibaba.wireless.security.jaq.SecurityVerification;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.BannerManager;
import com.melbeza.steel.home.model.BannerConfigModel;
import com.melbeza.steel.hrd.demand.DemandOrderCommitSuccessActivity;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.model.NormInputModel;
import com.melbeza.steel.hrd.demandv2.model.SpecIdRequestParams;
import com.melbeza.steel.hrd.demandv2.view.CompanySupplementFragment;
import com.melbeza.steel.hrd.demandv2.view.DemandOrderCardView;
import com.melbeza.steel.hrd.my_inquire.InquireInfoAndQuoteActivity;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.c.ThreadTypes;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class DemandOrderPresenter implements DemandOrderContract.DemandOrderPresenterContract {
    /**
     * Joined with the user id in the constructor so each user keeps a separate saved receive
     * address, read back in onPause as "province/city[/area]".
     */
    private static final String RECEIVE_ADDR_KEY_PREFIX = "demandorder_receive_addr";
    /**
     * Prefix of the preference key for the modify alert; the member id and the hasQuoted flag are
     * appended, so each member has two separate flags.
     */
    private static final String MODIFY_ALERT_SHOWN_KEY = "has_showed_modify_alert";
    /**
     * Tag under which setLoading adds the company supplement fragment.
     */
    private static final String COMPANY_SUPPLEMENT_TAG = "company_supplement_fragment_tag";
    private static final String SUPPLEMENT_RECOMMEND_SHOWN_KEY = "supplement_recommend_showed";
    /**
     * Same value getState returns for an edited form that already has quotes.
     */
    public static final int STATE_QUOTED = 2;

    /**
     * Sent to the detail page as "isFromGuide" after a submit.
     */
    private boolean fromCreateGuide;
    /**
     * Chooses between the create endpoint and the modify endpoint, and drives getState and the
     * analytics event names.
     */
    private boolean editMode;
    /**
     * Read from the Intent with a default of true; it keeps the Java default false when the form
     * comes from saved state.
     */
    private boolean hasQuoted;
    /**
     * Sent with the create request; the Intent extra wins over the "psa" query parameter of the
     * Intent data.
     */
    private String psaCode;

    DemandOrderContract.DemandOrderViewContract view;
    DemandOrderForm demandOrderForm;
    Activity activity;
    ImNetService netService;
    private CompanySupplementFragment companySupplementFragment;
    private DemandOrderCardView supplementView;
    String receiveAddrKey;
    String accountId;
    /**
     * Each enqueued call that must be cancellable is added here; removeCall takes one out, and
     * release cancels the rest without clearing the list.
     */
    List<Call> pendingCalls = new ArrayList<>();
    CommonDialog alertDialog;
    /**
     * Index of the row being edited; getSelectedBean returns null once it is at or past the end of
     * the row list.
     */
    private int selectedIndex;

    /**
     * Set through setEditable and passed on to the other-settings screen.
     */
    private boolean offerSwitchOn = false;
    /**
     * Created lazily in onSubmitSuccess; new Handler() binds to the looper of the thread making
     * that call.
     */
    private Handler handler;
    /**
     * Rows recorded by onDetach whose state is not -2; checkFormBean tests membership, and onRetry
     * and setSelected drop removed rows from it.
     */
    private List<DemandOrderForm.DemandOrderFormBean> validBeans = new ArrayList<>();
    private androidx.fragment.app.FragmentManager fragmentManager;

    /**
     * Build the presenter from the launching Intent, or from the saved state
     * when it holds a form.
     *
     * @param intent the Intent that launches this activity
     * @param demandOrderContract the abstract view of the activity
     * @param fragmentManager the fragment manager of the activity
     * @param savedInstanceState previously stored state
     */

    public DemandOrderPresenter(Intent intent, DemandOrderContract.DemandOrderViewContract demandOrderContract,
                                androidx.fragment.app.FragmentManager fragmentManager, Bundle savedInstanceState) {
        // Must be assigned before registerBackCallback, which reads this field.
        this.fragmentManager = fragmentManager;
        registerBackCallback();
        view = demandOrderContract;
        activity = view.getContext();

        DemandOrderForm restoredForm = null;
        // A form in the saved state takes precedence, and then the Intent extras are not read at
        // all, so the Intent-derived fields keep their Java defaults.
        if (savedInstanceState != null) {
            restoredForm = (DemandOrderForm) savedInstanceState.getSerializable("demandorderform_data");
        }

        if (restoredForm == null) {
            readIntentExtras(intent);
        } else {
            demandOrderForm = restoredForm;
        }

        // Network and account setup happen after the form is chosen; loadSpecsIfNeeded below needs
        // both netService and accountId.
        netService = ServiceFactory.create(ImNetService.class);
        view.setPresenter(this);
        // For example, user id "42" gives the key "demandorder_receive_addr_42".
        receiveAddrKey = RECEIVE_ADDR_KEY_PREFIX + "_" + AccountHelper.getInstance(activity).getUserId();
        accountId = AccountHelper.getInstance(activity).getLoginKey();

        // Runs on the restored form or on the Intent form, whichever was chosen above.
        loadSpecsIfNeeded(demandOrderForm);
    }

    /**
     * Read the Intent extras into {@link #demandOrderForm} and the private
     * fields. The psa value may also come from the query of the Intent data.
     *
     * @param intent the input Intent
     */

    private void readIntentExtras(Intent intent) {
        fromCreateGuide = intent.getBooleanExtra("from_create_demand_guide", false);
        editMode = intent.getBooleanExtra("edit_demandorder", false);

        if (editMode) {
            // Separate analytics events count visits to the edit screen and to the create screen.
            UmengTracker.trackEvent("修改询价单-访问量");
        } else {
            UmengTracker.trackEvent("发布询价单-访问量");
        }

        // Defaults to true when the extra is absent, so an edit launch without this extra is
        // treated as quoted.
        hasQuoted = intent.getBooleanExtra("has_quoted", true);

        // A form passed in the Intent is edited in place; otherwise a new empty form is started.
        DemandOrderForm form = (DemandOrderForm) intent.getSerializableExtra("demandorderform_data");
        if (form != null) {
            demandOrderForm = form;
        } else {
            demandOrderForm = new DemandOrderForm();
        }

        // A non-empty Intent action records one extra analytics event.
        if (!TextUtils.isEmpty(intent.getAction())) {
            UMADplus.track(activity, "web调用发询价单");
        }

        psaCode = intent.getStringExtra("psa");
        // The query parameter is consulted only when the extra is empty.
        if (TextUtils.isEmpty(psaCode)) {
            Uri uri = intent.getData();
            if (uri != null) {
                psaCode = uri.getQueryParameter("psa");
            }
        }

        boolean orderGrabHall = intent.getBooleanExtra("show_order_grab_hall", true);
        String sellerId = intent.getStringExtra("seller_member_id");
        // Overt becomes 1 when the grab hall extra is false or the form already has a nonzero
        // overt; for example, an absent extra (true) with overt 0 keeps 0.
        demandOrderForm.setOvert(!orderGrabHall || demandOrderForm.getOvert() != 0 ? 1 : 0);
        demandOrderForm.setSellerMemberId(sellerId);
        // A seller id turns the form into a direct order, which also forces overt to 1 after the
        // line above.
        if (!TextUtils.isEmpty(sellerId)) {
            markAsDirectOrder();
        }
        // Every form read from the Intent is marked as version 2.
        demandOrderForm.setVersion(2);
    }

    /**
     * Mark the form as an order sent directly to one seller.
     */

    private void markAsDirectOrder() {
        demandOrderForm.setOfferDirectOrder(true);
        demandOrderForm.setOperateType("sellerDirectionOrdinaryBuyerDemandSubmit");
        demandOrderForm.setOvert(1);
    }

    private void registerBackCallback() {
        // The binder receives this presenter; false means fragments in child fragment managers are
        // not watched.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentPresenterBinder(this), false);
    }

    @Override
    public int getState() {
        // 1 means a new form, 2 an edited form with quotes, and 3 an edited form without quotes;
        // the value is passed to the other-settings screen.
        if (!editMode) {
            return 1;
        } else if (hasQuoted) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Submit the form, uploading the images without a key first.
     */

    @Override
    public void loadData() {
        // The view is put into its waiting state first; only the permission branch below hides
        // progress again, and an empty or null row list sends nothing.
        view.showEmpty();
        List<DemandOrderForm.ImageInfoBean> uploadBeans = new ArrayList<>();

        if (demandOrderForm.getDemandOrderFormList() != null
                && demandOrderForm.getDemandOrderFormList().size() > 0) {
            // Blank rows are dropped before the images are scanned and before the form is
            // serialised in submitDemandOrder.
            removeEmptyBeans();

            // Only images without a key still need uploading; for example, three images with one
            // keyed gives two upload tasks.
            for (DemandOrderForm.ImageInfoBean bean : demandOrderForm.getImageInfoBeans()) {
                if (TextUtils.isEmpty(bean.getKey())) {
                    uploadBeans.add(bean);
                }
            }

            if (uploadBeans.size() <= 0) {
                submitDemandOrder();
            } else {
                // The upload runs on the high-IO pool; without storage permission, the permission
                // is requested, progress is hidden, and the submit has to be started again.
                if (PermissionHelper.getInstance().hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    TaskExecutor.getInstance().executeWithType(new ImageUploadTask(this, uploadBeans),
                            ThreadTypes.PoolType.HIGH_IO);
                } else {
                    PermissionHelper.getInstance().requestPermission(activity, "为了确保上传图片成功,示例应用需要申请手机存储权限", Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
                    view.hideProgress();
                }
            }
        }
    }

    /**
     * Remove the rows whose state is -2 before the form is sent, and refresh
     * the list when any was removed.
     */

    private void removeEmptyBeans() {
        int size = demandOrderForm.getDemandOrderFormList().size();

        // Walking backward lets remove(i) shift only rows that were already checked, so no row is
        // skipped.
        for (int i = demandOrderForm.getDemandOrderFormList().size() - 1; i >= 0; --i) {
            if (DemandFormHelper.checkBeanState(demandOrderForm.getDemandOrderFormList().get(i))
                    == -2) {
                demandOrderForm.getDemandOrderFormList().remove(i);
            }
        }

        // The view is told only when the size changed, that is, when at least one row was removed.
        if (demandOrderForm.getDemandOrderFormList().size() != size) {
            view.dismissLoadingDialog();
        }
    }

    /**
     * Remember every row whose state is not -2.
     */
    @Override
    public void onDetach() {
        // validBeans is not cleared first, so each call appends the qualifying rows again.
        Iterator<DemandOrderForm.DemandOrderFormBean> iterator = demandOrderForm.getDemandOrderFormList().iterator();
        DemandOrderForm.DemandOrderFormBean formBean;
        while(iterator.hasNext()) {
            formBean = iterator.next();
            if(DemandFormHelper.checkBeanState(formBean) != -2) {
                validBeans.add(formBean);
            }
        }
    }

    @Override
    public void onClear() {
        Intent intent = new Intent(activity, DemandOrderRuleActivity.class);
        // Only the first sku of the selected row provides the spec defaults; a null or empty sku
        // list opens the rule screen without them.
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = getSelectedBean().getDOFBSkuList();
        if (skuList != null) {
            if (skuList.size() > 0) {
                intent.putExtra("default_value", skuList.get(0).getSpec());
                intent.putExtra("type", skuList.get(0).getSpecValueObj().getType());
                intent.putExtra("spec_value", skuList.get(0).getSpecValueObj().getSpecValue());
            }
        }

        // Request code 3.
        activity.startActivityForResult(intent, 3);
    }

    @Override
    public void onPrepare() {
        UmengTracker.trackEvent("发布询价单-运费及更多设置-点击");
        // Request code 7 carries the whole form, the state from getState and the offer switch
        // flag.
        DemandOrderOtherSettingV2Activity.start(
                activity,
                7,
                demandOrderForm,
                getState(),
                offerSwitchOn);
    }

    public void startVerification() {
        // The verification result is delivered to a VerificationCallback that holds this
        // presenter.
        VerifyActivity.startSimpleVerifyUI(activity, VerifyType.NOCAPTCHA, "0335", null,
                new VerificationCallback(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The flag is stored before the dialog is shown, so the alert appears at most once per
        // member and hasQuoted value.
        if (editMode && !hasShownModifyAlert(hasQuoted)) {
            PreferenceStore.getInstance(activity).putBoolean(MODIFY_ALERT_SHOWN_KEY +
                    IMAccount.getInstance().getMemberId() + hasQuoted, true);

            alertDialog = new CommonDialog.DialogBuilder(activity)
                    .setMessage("收到报价后，仅可修改报价截止时间和将询价方式设置为公开询价")
                    .setConfirmText(activity.getResources().getText(R.string.know).toString())
                    .setCancelText(null)
                    .setCallback(new PresenterDialogListener(this)).create(CommonDialog.class);
            alertDialog.show();
        }
    }

    /**
     * Save state to a bundle. This saves the whole form.
     *
     * @param outState the output bundle
     */

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Same key the constructor reads, so the restored form replaces the Intent extras on
        // recreation.
        outState.putSerializable("demandorderform_data", demandOrderForm);
    }

    @Override
    public void onStop() {
        // Only the recommend request is cancelled here; the other pending calls stay live until
        // release.
        if (recommendCall != null && !recommendCall.isCanceled()) {
            recommendCall.cancel();
        }
    }

    // Entry points for the callbacks of this package.
    static void startSecurityVerify(DemandOrderPresenter presenter, boolean verified) {
        presenter.verifySecurityThenSubmit(verified);
    }

    private boolean hasShownModifyAlert(boolean hasQuoted) {
        // For example, member "m1" with hasQuoted true reads the key
        // "has_showed_modify_alertm1true".
        return PreferenceStore.getInstance(activity).
                getBoolean(MODIFY_ALERT_SHOWN_KEY + IMAccount.getInstance().getMemberId() + hasQuoted,
                        false);
    }

    private void fetchSupplementRecommend(String productName) {
        // The loading text is shown through showError while the request runs.
        view.showError(activity.getResources().getString(R.string.loading));
        // Each call replaces recommendCall; an earlier call stays in pendingCalls, so release can
        // still cancel it.
        recommendCall = netService.getSupplementRecommend(ApiEndpoints.SUPPLEMENT_RECOMMEND_URL, accountId, productName);
        pendingCalls.add(recommendCall);
        recommendCall.enqueue(new SupplementRecommendCallback(this));
    }

    private void removeCall(Call call) {
        // The lookup and the removal use equals on the call.
        if (pendingCalls.contains(call)) {
            pendingCalls.remove(call);
        }
    }

    static void removePendingCall(DemandOrderPresenter presenter, Call call) {
        presenter.removeCall(call);
    }

    /**
     * Check whether the row has no product, material, spec, steel works or
     * amount filled in.
     */
    @Override
    public boolean validateFormBean(DemandOrderForm.DemandOrderFormBean formBean) {
        // Returns true only when the row is blank in all five parts, so a row with any one of them
        // filled gives false.
        String productName = formBean.getProductName();
        String material = formBean.getMaterial();
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = formBean.getDOFBSkuList();
        String manufactors = "";
        String spec;
        String amount;
        if (skuList != null && skuList.size() > 0) {
            DemandOrderForm.DemandOrderFormBean.DOFBSkuBean skuBean = skuList.get(0);
            spec = skuBean.getSpec();
            amount = skuBean.getAmount();
            List<SteelWorkInfo> manufactorList = skuBean.getManufactorList();
            if (manufactorList != null && manufactorList.size() > 0) {
                // The no-limit marker anywhere in the list stands for the whole list.
                if (manufactorList.contains(SteelWorkInfo.NOLIMIT_STEELWORKINFO)) {
                    manufactors = "不限钢厂";
                } else {
                    // Names are joined with "、" and the last separator is cut off; for example, A
                    // and B give "A、B".
                    StringBuilder builder = new StringBuilder();
                    for (SteelWorkInfo info : manufactorList) {
                        builder.append(info.getName());
                        builder.append("、");
                    }
                    manufactors = builder.toString().substring(0, builder.length() - 1);
                }
            }
        } else {
            // Without skus, spec, amount and steel works all count as empty, so the result depends
            // only on product name and material.
            spec = "";
            amount = "";
            manufactors = null;
        }
        return TextUtils.isEmpty(productName) && TextUtils.isEmpty(material) && TextUtils.isEmpty(spec)
                && TextUtils.isEmpty(manufactors) && TextUtils.isEmpty(amount);
    }

    /**
     * Show the receive address, falling back to the last one saved for this
     * account as "province/city[/area]".
     */

    @Override
    public void onPause() {
        // The saved address is used only when the form lacks a province or a city; a filled form
        // is shown as it is.
        if (TextUtils.isEmpty(demandOrderForm.getProvince()) || TextUtils.isEmpty(demandOrderForm.getCity())) {
            String addr = PreferenceStore.getDefaultInstanceCompat(activity).getString(receiveAddrKey, "");
            // For "P/C/A" the parts are P, C and A; an empty saved value splits into one empty
            // part, which shows nothing.
            String[] parts = addr.split("/");

            if (!TextUtils.isEmpty(addr) && parts.length >= 3) {
                demandOrderForm.setProvince(parts[0]);
                demandOrderForm.setCity(parts[1]);
                demandOrderForm.setArea(parts[2]);
                view.showAddress(demandOrderForm.getProvince(), demandOrderForm.getCity(), demandOrderForm.getArea());
            } else if (!TextUtils.isEmpty(addr) && parts.length >= 2) {
                demandOrderForm.setProvince(parts[0]);
                demandOrderForm.setCity(parts[1]);
                demandOrderForm.setArea("");
                view.showAddress(demandOrderForm.getProvince(), demandOrderForm.getCity(), demandOrderForm.getArea());
            }
        } else {
            view.showAddress(demandOrderForm.getProvince(), demandOrderForm.getCity(), demandOrderForm.getArea());
        }
    }

    /**
     * Remove the selected row.
     */

    @Override
    public void onRetry() {
        List<DemandOrderForm.DemandOrderFormBean> demandOrderFormBeans = demandOrderForm.getDemandOrderFormList();

        // An index at or past the end does nothing.
        if (selectedIndex >= demandOrderFormBeans.size()) {
            return;
        }
        // The removed bean returned by remove is also dropped from validBeans.
        validBeans.remove(demandOrderFormBeans.remove(selectedIndex));

        // With one row left the view gets onSubmitFail; unlike setSelected, this method can remove
        // the last remaining row.
        if (demandOrderFormBeans.size() == 1) {
            view.onSubmitFail();
        }

        view.dismissLoadingDialog();
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent(activity, DemandOrderAmountActivity.class);
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> dofbSkuList = getSelectedBean().getDOFBSkuList();
        if (dofbSkuList != null) {
            if (dofbSkuList.size() > 0) {
                // Amount and unit come from the first sku of the selected row; request code 4.
                intent.putExtra("amount", dofbSkuList.get(0).getAmount());
                intent.putExtra("unit", dofbSkuList.get(0).getUnit());
            }
        }

        activity.startActivityForResult(intent, 4);
    }

    @Override
    public void release() {
        // Canceled calls are skipped, and the list keeps its entries afterwards.
        for (Call call : pendingCalls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

    public void loadDataUnused() {
    }

    private void setSelectedProductType(String type) {
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = getSelectedBean().getDOFBSkuList();
        // ensureSkuList runs before get(0), which reads the first sku.
        DemandFormHelper.ensureSkuList(skuList);
        skuList.get(0).getSpecValueObj().setType(type);
    }

    public void setPsaCode(String psaCode) {
        this.psaCode = psaCode;
    }

    /**
     * Static entry point that lets callers elsewhere in the package set the type of the selected
     * row.
     */
    static void applySelectedProductType(DemandOrderPresenter presenter, String type) {
        presenter.setSelectedProductType(type);
    }

    /**
     * Opens the steel works picker for the selected row.
     */

    @Override
    public void onCommit() {
        UmengTracker.trackEvent("发布询价单-钢厂-点击");

        Intent intent = new Intent(activity, DemandOrderSteelFactoryV2Activity.class);
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> dofbSkuList = getSelectedBean().getDOFBSkuList();

        if (dofbSkuList != null) {
            if (dofbSkuList.size() > 0) {
                dofbSkuList.get(0).getManufactorList();
                // The current steel works of the first sku preselect the picker; request code 5.
                intent.putParcelableArrayListExtra("STEEL_WORK_LIST",
                        (ArrayList<? extends Parcelable>) dofbSkuList.get(0).getManufactorList());
            }
        }
        activity.startActivityForResult(intent, 5);
    }

    @Override
    public void reset() {
        Intent intent = new Intent(activity, DemandOrderMaterialV2Activity.class);
        // The material picker gets both the material and the product name of the selected row;
        // request code 2.
        intent.putExtra("material_name", getSelectedBean().getMaterial());
        intent.putExtra("product_name", getSelectedBean().getProductName());
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Static entry point for setting the spec type of a given row rather than the selected one.
     */
    static void applySpecType(DemandOrderPresenter presenter, DemandOrderForm.DemandOrderFormBean bean, String type) {
        presenter.setSpecTypeOf(bean, type);
    }

    @Override
    public void showFormBean(DemandOrderForm.DemandOrderFormBean formBean) {
        List<DemandOrderForm.DemandOrderFormBean> formBeans = demandOrderForm.getDemandOrderFormList();

        if (formBeans == null) {
            formBeans = new ArrayList<>();
        }

        // The new row is appended at the end of the row list.
        formBeans.add(formBean);

        // Reaching exactly two rows calls showLoadingDialog, and dismissLoadingDialog follows in
        // every case.
        if (formBeans.size() == 2) {
            view.showLoadingDialog();
        }

        view.dismissLoadingDialog();
        // The step index is the new row's position; for example, adding a third row gives 2.
        view.showStep(formBeans.size() - 1);
    }

    void verifySecurityThenSubmit(boolean verified) {
        // The verification object is built on the calling thread; the check itself runs on the
        // low-IO pool.
        SecurityVerification verification = new SecurityVerification(activity);
        TaskExecutor.getInstance().executeWithType(new SecurityVerifyRunnable(this, verification, verified),
                ThreadTypes.PoolType.LOW_IO);
    }

    @Override
    public void saveField(String productName, String proId) {
        DemandOrderForm.DemandOrderFormBean currentBean = getSelectedBean();
        if (currentBean != null) {
            currentBean.setProductName(productName);
            currentBean.setProId(proId);
            view.showProductName(productName);
            // A new product resets the spec of the first sku through setSpecValue with an empty
            // value.
            setSpecValue("", null);
            // A recommend request starts only while skuLoaded is false and both product name and
            // material are filled.
            if (!isSkuLoaded() && !TextUtils.isEmpty(productName) &&
                    !TextUtils.isEmpty(currentBean.getMaterial())) {
                fetchSupplementRecommend(productName);
            }
        }
    }

    @Override
    public void setIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public DemandOrderForm getForm() {
        return demandOrderForm;
    }

    @Override
    public void setWorkInfos(List<SteelWorkInfo> list) {
        DemandOrderForm.DemandOrderFormBean currentBean = getSelectedBean();
        if (currentBean != null) {
            List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = currentBean.getDOFBSkuList();
            DemandFormHelper.ensureSkuList(skuList);
            // The steel works list is replaced in place: it is cleared, then filled from the
            // argument.
            skuList.get(0).getManufactorList().clear();
            skuList.get(0).getManufactorList().addAll(list);
            view.showWorkInfos(list);
        }
    }

    @Override
    public void setImages(String remarks, List<DemandOrderForm.ImageInfoBean> imageInfoBeans) {
        demandOrderForm.setRemarks(remarks);
        // Cleared first, so a null or empty list leaves the form without images.
        demandOrderForm.getImageInfoBeans().clear();

        if(imageInfoBeans!= null && imageInfoBeans.size()> 0) {
            demandOrderForm.getImageInfoBeans().addAll(imageInfoBeans);
        }

        view.showImages(remarks, imageInfoBeans);
    }

    @Override
    public void setEditable(boolean editable) {
        offerSwitchOn = editable;
    }

    @Override
    public void setForm(DemandOrderForm form) {
        // Only these eight settings fields are copied; the rows, address, remarks and images of
        // the form are kept.
        demandOrderForm.setQuoteEndTimeType(form.getQuoteEndTimeType());
        demandOrderForm.setQuoteEndTime(form.getQuoteEndTime());
        demandOrderForm.setTradeType(form.getTradeType());
        demandOrderForm.setExpectedDeliveryDate(form.getExpectedDeliveryDate());
        demandOrderForm.setOvert(form.getOvert());
        demandOrderForm.setContactDisplay(form.getContactDisplay());
        demandOrderForm.setQuoteRequirement(form.getQuoteRequirement());
        demandOrderForm.setAgreedRepayDay(form.getAgreedRepayDay());
    }

    /**
     * Open the next page after a successful submit, then announce the
     * committed demand and close this page.
     */

    final void navigateAfterSubmit(String demandId, String imToken, String accessToken,
                                   boolean showFirstOrderWelfare, boolean isNewAccount) {
        BannerConfigModel model = BannerManager.getInstance(activity).getBannerConfig();
        // A demand-save page applies only when the banner config has a non-empty action url for
        // it.
        boolean hasDemandSaveUrl = model != null && model.getDemandsave() != null
                && !TextUtils.isEmpty(model.getDemandsave().getActionUrl());
        Intent mainIntent = null;
        // For a new account every target is wrapped in MainActivity under "jumping_intent"; the
        // identity is also saved and a visit event is recorded.
        if (isNewAccount) {
            mainIntent = new Intent(activity, MainActivity.class);
            saveIdentity(activity);
            UmengTracker.trackEvent("发布询价单-登录态-访问量");
        }
        if (!AccountHelper.getInstance(activity).getAccountInfo().isBigBuyer() && hasDemandSaveUrl) {
            Uri uri = Uri.parse(model.getDemandsave().getActionUrl());
            // The configured query is kept, and demandId and mobile are added; putString replaces
            // any existing value under the same key.
            Bundle query = UrlUtils.parseQuery(uri.getQuery());
            query.putString("demandId", demandId);
            query.putString("mobile", AccountHelper.getInstance(activity).getAccountInfo().getPhone());
            // The url is rebuilt from scheme, authority and encoded path, and the merged
            // parameters are appended.
            Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority())
                    .encodedPath(uri.getEncodedPath());
            for (String key : query.keySet()) {
                builder.appendQueryParameter(key, query.getString(key));
            }
            if (mainIntent == null) {
                WebViewActivity.startWebViewActivity(activity, builder.toString());
            } else {
                Intent webIntent = new Intent(activity, WebViewActivity.class);
                webIntent.putExtra("url", builder.toString());
                webIntent.putExtra("more_view_statue", false);
                mainIntent.putExtra("jumping_intent", webIntent);
                activity.startActivity(mainIntent);
            }
        } else if (AccountHelper.getInstance(activity).getAccountInfo().isBigBuyer()) {
            if (mainIntent == null) {
                DemandOrderCommitSuccessActivity.start(activity, demandId);
            } else {
                Intent successIntent = new Intent(activity, DemandOrderCommitSuccessActivity.class);
                successIntent.putExtra("demand_id", demandId);
                mainIntent.putExtra("jumping_intent", successIntent);
                activity.startActivity(mainIntent);
            }
        } else {
            // Any other buyer, or one without a demand-save url, goes to the inquiry detail page,
            // where the demand id is passed as a long.
            Intent detailIntent = new Intent(activity, InquireInfoAndQuoteActivity.class);
            detailIntent.putExtra("demand_id", Long.valueOf(demandId));
            detailIntent.putExtra("show_activity", true);
            detailIntent.putExtra("isFromGuide", fromCreateGuide);
            detailIntent.putExtra("show_first_order_welfare", showFirstOrderWelfare);
            if (!editMode) {
                detailIntent.putExtra("isNewCreateDemand", true);
            }
            // Overt 1 with a seller id marks a direct order, which the detail page receives as a
            // private inquiry.
            if (demandOrderForm.getOvert() == 1 && !TextUtils.isEmpty(demandOrderForm.getSellerMemberId())) {
                detailIntent.putExtra("is_private_inquire", true);
            }
            if (mainIntent == null) {
                activity.startActivity(detailIntent);
            } else {
                mainIntent.putExtra("jumping_intent", detailIntent);
                activity.startActivity(mainIntent);
            }
        }
        // The committed broadcast is sent before the page closes, whichever branch ran above.
        Intent committedIntent = new Intent("melbeza.intent.action.DEMAND_COMMITTED");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(committedIntent);
        view.finishPage();
    }

    final void pushOrderCode(String memberId, String jsonText) {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        // Uses its own service instance; the callback receives only the presenter, and the call is
        // not tracked in pendingCalls.
        service.pushOrderCode(ApiEndpoints.DEMAND_SEND_SMS_URL, memberId, jsonText).
                enqueue(new SilentSaveCallback(this));
    }

    @Override
    public void setDisplayPair(String material, String steel) {
        DemandOrderForm.DemandOrderFormBean bean = getSelectedBean();

        if (bean != null) {
            bean.setMaterial(material);
            // The second argument becomes the material id of the selected row.
            bean.setMaterialId(steel);
            view.showName(material);

            // The same recommend condition as in saveField: skuLoaded false, and product name and
            // material both set.
            if (!isSkuLoaded() && !TextUtils.isEmpty(bean.getProductName()) &&
                    !TextUtils.isEmpty(bean.getMaterial())) {
                fetchSupplementRecommend(bean.getProductName());
            }
        }
    }

    @Override
    public void setSelected(int position) {
        List<DemandOrderForm.DemandOrderFormBean> formBeans = demandOrderForm.getDemandOrderFormList();

        // Positions at or past the end are ignored, and so is any removal when only one row
        // remains.
        if (position >= formBeans.size()) {
            return;
        }

        if (formBeans.size() == 1) {
            return;
        }
        // The bean returned by remove is also dropped from validBeans.
        validBeans.remove(formBeans.remove(position));

        if (formBeans.size() == 1) {
            view.onSubmitFail();
        }

        view.dismissLoadingDialog();
    }

    @Override
    public void setFormBean(DemandOrderForm.DemandOrderFormBean formBean) {
        // A missing product id or material id is passed as an empty string.
        saveField(formBean.getProductName(), TextUtils.isEmpty(formBean.getProId()) ? "" : formBean.getProId());
        setDisplayPair(formBean.getMaterial(), !TextUtils.isEmpty(formBean.getMaterialId()) ? formBean.getMaterialId() : "");
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = formBean.getDOFBSkuList();
        // Spec and steel works come from the first sku of the given row and are written into the
        // selected row.
        DemandFormHelper.ensureSkuList(skuList);
        if (skuList != null && skuList.size() > 0) {
            DemandOrderForm.DemandOrderFormBean.DOFBSkuBean skuBean = skuList.get(0);
            setSpecValue(skuBean.getSpec(), null);
            setWorkInfos(skuBean.getManufactorList());
        }
    }

    @Override
    public void refresh() {
        Intent intent = new Intent(activity, DemandOrderProductNameV2Activity.class);
        intent.putExtra("PRODUCT_NAME", getSelectedBean().getProductName());
        // The product picker is opened with the current product name; request code 1.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Submit after the quote end time check; a missing contact phone is taken
     * from the account, or else from the IM user info.
     */
    @Override
    public void setVisible(boolean verified) {
        // A quote end time already past stops the submit here with a toast.
        if (!checkQuoteEndTime()) {
            return;
        }
        view.showEmpty();
        // The account phone fills a missing contact phone; when it is still empty, the error is
        // reported and the IM user info is asked for it asynchronously.
        if (TextUtils.isEmpty(demandOrderForm.getContactTel())) {
            demandOrderForm.setContactTel(AccountHelper.getInstance(activity).getAccountInfo().getPhone());
        }
        if (TextUtils.isEmpty(demandOrderForm.getContactTel())) {
            MobclickAgent.reportError(activity,
                    "发询价单phone为空，accountInfo="
                    + GsonUtils.getGson().toJson(AccountHelper.getInstance(activity).getAccountInfo()));
            IMAccount.getInstance().getContactManager()
                    .getUserInfo(AccountHelper.getInstance(activity).getAccountInfo().getMemberId(),
                            new ContactCallback(this, verified));
        } else {
            verifySecurityThenSubmit(verified);
        }
    }

    final void checkCompanyNameAndSubmit() {
        view.showEmpty();

        // The company name is requested only when the form lacks one; otherwise the submit goes
        // straight on to loadData.
        if (TextUtils.isEmpty(demandOrderForm.getCompanyName())) {
            Call call = netService.getHrdCompanyName(ApiEndpoints.COMPANY_URL, accountId);
            pendingCalls.add(call);
            call.enqueue(new CompanyNameCallback(this, call));
        } else {
            loadData();
        }
    }

    final void submitDemandOrder() {
        // The images are serialised into imageUrl just before sending.
        demandOrderForm.setImageUrl(GsonUtils.getAdapterGson().toJson(demandOrderForm.getImageInfoBeans()));
        for(DemandOrderForm.DemandOrderFormBean formBean: demandOrderForm.getDemandOrderFormList()) {
            for(DemandOrderForm.DemandOrderFormBean.DOFBSkuBean sku: formBean.getDOFBSkuList()) {
                // Each sku's structured spec is serialised into specJson.
                sku.setSpecJson(GsonUtils.getAdapterGson().toJson(sku.getSpecValueObj()));
                StringBuilder stringBuilder = new StringBuilder();
                // Steel works are joined with "," (for example, A and B give "A,B"); an empty list
                // or the no-limit marker stores the no-limit string instead.
                if (sku.getManufactorList() != null && sku.getManufactorList().size() > 0
                        && !sku.getManufactorList().contains(SteelWorkInfo.NOLIMIT_STEELWORKINFO)) {
                    for(SteelWorkInfo info: sku.getManufactorList()) {
                        stringBuilder.append(info.getName()).append(",");
                    }
                    sku.setManufactor(stringBuilder.substring(0, stringBuilder.length() - 1)  );
                } else {
                    sku.setManufactor(activity.getString(R.string.no_limit));
                }
            }
        }

        // A new form goes to the save endpoint with "a1" and psaCode; an edit goes to the edit
        // endpoint with hasQuoted, and each uses its own callback.
        if (!editMode) {
            Call call = netService.commitDemandOrder(ApiEndpoints.SELLER_ENTRANCE_SAVE_URL,
                    accountId, "a1", psaCode, demandOrderForm);
            pendingCalls.add(call);
            call.enqueue(new CommitDemandCallback(this, call));
        } else {
            Call call = netService.modifyDemandOrder(ApiEndpoints.DEMAND_EDIT_SAVE_URL,
                    accountId, hasQuoted, demandOrderForm);
            pendingCalls.add(call);
            call.enqueue(new ModifyInquiryCallback(this, call));
        }
    }

    /**
     * Request started by fetchSupplementRecommend; onStop cancels it.
     */
    Call recommendCall;
    /**
     * When true, saveField and setDisplayPair start no recommend request.
     */
    boolean skuLoaded;

    private boolean isSkuLoaded() {
        return skuLoaded;
    }

    /**
     * A form whose quote end time has passed can't be modified; otherwise an
     * explicit end time switches the end time type to "4".
     */
    private boolean checkQuoteEndTime() {
        if (!TextUtils.isEmpty(demandOrderForm.getQuoteEndTime())) {
            // The end time is parsed as "yyyy-MM-dd HH:mm:ss" and compared with the server time
            // rather than the device clock.
            if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(demandOrderForm.getQuoteEndTime(), new ParsePosition(0))
                    .before(new Date(IMAccount.getInstance().getServerTime()))) {
                ToastUtils.showToast(activity, "报价已截止，不可修改");
                return false;
            }
            // Any end time that has not passed forces the end time type to "4".
            if (!TextUtils.equals(demandOrderForm.getQuoteEndTimeType(), "4")) {
                demandOrderForm.setQuoteEndTimeType("4");
            }
        }
        return true;
    }

    @Override
    public boolean checkFormBean(DemandOrderForm.DemandOrderFormBean formBean) {
        // Membership is decided by equals against the rows recorded in onDetach.
        return validBeans.contains(formBean);
    }

    private void setSpecTypeOf(DemandOrderForm.DemandOrderFormBean bean, String type) {
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = bean.getDOFBSkuList();
        DemandFormHelper.ensureSkuList(skuList);
        skuList.get(0).getSpecValueObj().setType(type);
    }

    /**
     * Load the specs when a row with a product has no spec type yet.
     */
    private void loadSpecsIfNeeded(DemandOrderForm demandOrderForm) {
        boolean needUpload = false;

        for (DemandOrderForm.DemandOrderFormBean formBean : demandOrderForm.getDemandOrderFormList()) {
            // A row qualifies when it has a product name and a product id other than empty or "0".
            if (!(TextUtils.isEmpty(formBean.getProductName()) ||
                    TextUtils.isEmpty(formBean.getProId()) || TextUtils.equals(formBean.getProId(), "0"))) {
                List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> dofbSkuList = formBean.getDOFBSkuList();
                DemandFormHelper.ensureSkuList(dofbSkuList);
                // The first qualifying row whose first sku type is empty or "0" triggers loading
                // for all rows, and the loop stops there.
                if (TextUtils.isEmpty(dofbSkuList.get(0).getSpecValueObj().getType()) ||
                        TextUtils.equals(dofbSkuList.get(0).getSpecValueObj().getType(), "0")) {
                    needUpload = true;
                    break;
                }
            }
        }

        if (needUpload) {
            loadSpecsForAllProducts();
        }
    }

    private DemandOrderForm.DemandOrderFormBean getSelectedBean() {
        List<DemandOrderForm.DemandOrderFormBean> formBeans = demandOrderForm.getDemandOrderFormList();
        // For example, with two rows, index 2 gives null.
        return formBeans.size() <= selectedIndex ? null : formBeans.get(selectedIndex);
    }

    /**
     * Request the spec id of the selected product; without a product id the
     * spec type is set to "4".
     */

    private void loadSpecIdForSelected() {
        String proId = getSelectedBean().getProId();

        // With no product id, or the id "0", the type is set to "4" locally and no request is
        // sent.
        if (TextUtils.isEmpty(proId) || TextUtils.equals(proId, "0")) {
            setSelectedProductType("4");
            return;
        }

        view.showEmpty();
        SpecIdRequestParams requestParams = new SpecIdRequestParams();

        // If the version name lookup fails, the request is still sent without an app version.
        try {
            requestParams.setAppVersion(SystemUtils.getVersionName(activity));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        requestParams.getParamValues().add(getSelectedBean().getProId());
        Call call = netService.getSpecId(ApiEndpoints.APP_API_LIST_ALT_URL, accountId, requestParams);
        pendingCalls.add(call);
        call.enqueue(new DemandRequestCallback(this, call));
    }

    private void loadSpecsForAllProducts() {
        view.showError(activity.getResources().getString(R.string.loading));
        List<DemandOrderForm.DemandOrderFormBean> beans = new ArrayList<>();
        // A copy of the rows, shared with each ItemSaveCallback below.
        beans.addAll(demandOrderForm.getDemandOrderFormList());

        // The loop walks backward, so removing rows that already have a type leaves the unvisited
        // rows in place.
        for (int i = beans.size() - 1; i >= 0; --i) {
            DemandOrderForm.DemandOrderFormBean formBean = beans.get(i);

            // Rows without a product name or a real product id stay in the shared list but get no
            // request.
            if (TextUtils.isEmpty(formBean.getProductName())
                    || TextUtils.isEmpty(formBean.getProId()) || TextUtils.equals(formBean.getProId(), "0")) {
                continue;
            }

            List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> dofbSkuList = formBean.getDOFBSkuList();
            DemandFormHelper.ensureSkuList(dofbSkuList);

            if (!TextUtils.isEmpty(dofbSkuList.get(0).getSpecValueObj().getType()) &&
                    !TextUtils.equals(dofbSkuList.get(0).getSpecValueObj().getType(), "0")) {
                beans.remove(formBean);
                continue;
            }

            SpecIdRequestParams requestParams = new SpecIdRequestParams();

            try {
                requestParams.setAppVersion(SystemUtils.getVersionName(activity));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            requestParams.getParamValues().add(formBean.getProId());
            Call call = netService.getSpecId(ApiEndpoints.APP_API_LIST_ALT_URL, accountId, requestParams);
            pendingCalls.add(call);
            // Each request of this kind carries the shared list and its own row.
            call.enqueue(new ItemSaveCallback(this, beans, formBean, call));
        }
        SpecIdRequestParams requestParams = new SpecIdRequestParams();

        try {
            requestParams.setAppVersion(SystemUtils.getVersionName(activity));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // One more request for the selected row, handled by a SubmitCallback.
        requestParams.getParamValues().add(getSelectedBean().getProId());
        Call call = netService.getSpecId(ApiEndpoints.APP_API_LIST_ALT_URL, accountId, requestParams);
        pendingCalls.add(call);
        call.enqueue(new SubmitCallback(this, call));
    }

    @Override
    public void setSpecValue(String value, DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean specValue) {
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> dofbSkuList = getSelectedBean().getDOFBSkuList();
        DemandFormHelper.ensureSkuList(dofbSkuList);
        DemandOrderForm.DemandOrderFormBean.DOFBSkuBean dofbSkuBean = dofbSkuList.get(0);
        DemandOrderForm.DemandOrderFormBean.SpecValueObjBean specValueObjBean = dofbSkuBean.getSpecValueObj();
        String type = specValueObjBean.getType();

        // A type with no input model stores the value as plain text; otherwise the structured
        // value is stored and the spec text is derived from it.
        if (NormInputModel.INPUTMODEL.get(type) == null) {
            dofbSkuBean.setSpec(value);
        } else {
            specValueObjBean.setSpecValue(specValue);
            dofbSkuBean.setSpec(DemandFormHelper.specToString(specValueObjBean));
        }

        // The view shows the resulting spec text.
        view.showTip(dofbSkuBean.getSpec());
    }

    @Override
    public void setText(String spec) {
        DemandOrderForm.DemandOrderFormBean bean = getSelectedBean();
        if (bean != null) {
            List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = bean.getDOFBSkuList();
            DemandFormHelper.ensureSkuList(skuList);
            // The spec text of the first sku is set directly, and showProductName displays it.
            skuList.get(0).setSpec(spec);
            view.showProductName(spec);
        }
    }

    @Override
    public void updateField(String amount, String unit) {
        DemandOrderForm.DemandOrderFormBean bean = getSelectedBean();
        if (bean != null) {
            List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = bean.getDOFBSkuList();
            DemandFormHelper.ensureSkuList(skuList);
            // Amount and unit go into the first sku, which ensureSkuList is called for first.
            skuList.get(0).setAmount(amount);
            skuList.get(0).setUnit(unit);
            view.showPair(amount, unit);
        }
    }

    private void checkUserInfo(String accessToken) {
        // The user info for the new access token is handled by AccountInfoCallback.
        netService.getUserInfo(ApiEndpoints.USER_INFO_URL, accessToken).enqueue(new AccountInfoCallback(this));
    }

    /**
     * Type 0 asks the server for the spec type, any other value is used as is.
     */
    @Override
    public void setStep(int type) {
        // For example, type 3 stores "3" directly, while 0 sends a spec id request.
        if (type == 0) {
            loadSpecIdForSelected();
        } else {
            setSelectedProductType("" + type);
        }
    }

    @Override
    public void handleSubmit() {
        UmengTracker.trackEvent("发布询价单-添加补充-点击");

        Intent intent = new Intent(activity, DemandOrderSupplementActivity.class);
        intent.putExtra("supplement_text", demandOrderForm.getRemarks());
        // The remarks and images of the form prefill the supplement screen; request code 6.
        intent.putParcelableArrayListExtra("supplement_attach_list",
                (ArrayList<? extends Parcelable>) demandOrderForm.getImageInfoBeans());
        activity.startActivityForResult(intent, 6);
    }

    @Override
    public void setLoading(boolean fromGuide) {
        UMADplus.track(activity, "发询价单-完善企业信息");
        Fragment fragment = companySupplementFragment;
        // A visible fragment is left alone, so a repeated call does nothing.
        if (fragment != null && fragment.isVisible()) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.sys_slide_in_right, android.R.anim.slide_out_right);
        CompanySupplementFragment current = companySupplementFragment;
        // The fragment is created once with the from_guide argument and kept in the field; later
        // calls only show it again.
        if (current == null) {
            companySupplementFragment = new CompanySupplementFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_guide", fromGuide);
            companySupplementFragment.setArguments(bundle);
            transaction.add(R.id.fragment_container, companySupplementFragment, COMPANY_SUPPLEMENT_TAG).commit();
        } else {
            transaction.show(current).commit();
        }
    }

    /**
     * Track and announce the submitted demand, store the returned login for
     * a new account and go on to the next page after a short delay.
     */
    final void onSubmitSuccess(String demandId, String imToken, String accessToken,
                               boolean showFirstOrderWelfare, boolean isNewAccount) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("demandid", demandId);
        if (editMode) {
            UmengTracker.trackEventWithParams("修改询价单-提交成功", params);
        } else {
            UmengTracker.trackEventWithParams("发布询价单-提交成功", params);
        }
        String toast;
        // Overt 1 with a seller shows the supplier toast, overt 1 without one shows nothing, and
        // any other overt shows the hall toast.
        if (demandOrderForm.getOvert() == 1) {
            if (!TextUtils.isEmpty(demandOrderForm.getSellerMemberId())) {
                toast = "已成功发布给供应商";
            } else {
                toast = "";
            }
        } else {
            toast = "已成功发布到求购大厅";
        }
        if (toast.length() > 0) {
            ToastUtils.showToast(activity, toast);
        }
        // The returned login is stored only when the token is non-empty and no login key is saved
        // yet; the identity is then set to buyer.
        if (!TextUtils.isEmpty(accessToken)
                && TextUtils.isEmpty(AccountHelper.getInstance(activity.getApplication()).getLoginKey())) {
            AccountHelper.getInstance(activity).setLoginKey(accessToken);
            AccountHelper.getInstance(activity).setImToken(imToken);
            AccountHelper.getInstance(activity).setIdentity("buyer");
        }
        if (isNewAccount) {
            checkUserInfo(accessToken);
        }
        if (handler == null) {
            handler = new Handler();
        }
        // The next step runs 1900 ms later on this handler's thread.
        handler.postDelayed(new DelayedSubmitTask(this, demandId, imToken, accessToken,
                showFirstOrderWelfare, isNewAccount), 1900L);
    }

    private void saveIdentity(Context context) {
        // Sends the login key with platform "android", identity "buyer", an empty JSON object and
        // 1; the call is not tracked in pendingCalls.
        netService.saveIdentityAndShape(ApiEndpoints.SAVE_IDENTITY_URL, AccountHelper.getInstance(context).getLoginKey(),
                "android", "buyer", "{}", 1)
                .enqueue(new SilentSubmitCallback(this));
    }
}
