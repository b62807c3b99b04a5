/*
 * Builds and submits a steel demand order from an Android screen. The form comes prefilled from
 * the launching Intent or starts empty, and its rows are shown as swipeable pages in a ViewPager.
 * One DemandOrderForm is shared with DemandDataManager, the full-screen editor overlay and the
 * side panel fragments through the DemandFormView methods. Pressing commit starts a chain of
 * steps: local checks, a background security verification that yields an SDK token, a server
 * switch that may route through the store's verify dialog, a company-name lookup or prompt,
 * compression and upload of unsent attachments, and then the final commit. currentCall holds the
 * most recently started request so the loading dialog's cancel and onDestroy can stop it.
 */
package com.melbeza.steel.hrd.demand;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityVerification;
import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.AreaDataLoader;
import com.melbeza.steel.cache.BannerManager;
import com.melbeza.steel.home.model.BannerConfigModel;
import com.melbeza.steel.hrd.demand.data.DemandDataManager;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.data.DemandFormView;
import com.melbeza.steel.hrd.demand.model.AreaInfo;
import com.melbeza.steel.hrd.demand.model.DemandOrderCommitRModel;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.view.DemandOrderAttachsScrollView;
import com.melbeza.steel.hrd.demand.view.DemandOrderCreateView;
import com.melbeza.steel.hrd.demand.view.MeasuredViewPager;
import com.melbeza.steel.hrd.my_inquire.InquireInfoAndQuoteActivity;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.im.net.ImNetParams;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.order.fragment.SteelFactoryFragment;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.net.ApiCallback;
import com.melbeza.steel.libutils.net.ApiServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.CopyUtils;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.FileUriUtils;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.JsonUtils;
import com.melbeza.steel.libutils.utils.OssUploader;
import com.melbeza.steel.libutils.utils.SdCardUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.pickerview.OptionsPicker;
import com.melbeza.steel.libview.pickerview.listener.OnDismissListener;
import com.melbeza.steel.photoalbum.presenter.CameraCapture;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumManager;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumPresenter;
import com.melbeza.steel.libutils.thread.TaskExecutor;
import com.melbeza.steel.libutils.thread.ThreadPoolManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class DemandOrderCreateActivity extends BaseActivity implements View.OnClickListener, DemandDataManager.VerifyListener, DemandFormView {
    /**
     * A boolean extra that defaults to true. parseIntent maps true to overt 0 and false to overt
     * 1, and handleCommitSuccess picks its toast text from that value.
     */
    public static final String EXTRA_SHOW_ORDER_GRAB_HALL = "show_order_grab_hall";
    public static final String EXTRA_SELLER_MEMBER_ID = "seller_member_id";
    /**
     * Passed unchanged as a parameter of the final commit request. When the extra is absent,
     * getStringExtra yields null, which replaces the "" default below.
     */
    public static final String EXTRA_PSA = "psa";
    /**
     * Serializable DemandOrderForm used to prefill the screen. Without it, parseIntent starts from
     * a new empty form.
     */
    public static final String EXTRA_DEMAND_ORDER_FORM = "demandorderform_data";

    /**
     * Combined with the member id in initReceiveAddrKey, so each account on the device remembers
     * its own last receive address.
     */
    private static final String RECEIVE_ADDR_PREFIX = "demandorder_receive_addr";
    /**
     * Static, so the commit throttle is shared by every instance of this activity. It starts at 0
     * and moves forward only when a commit tap is accepted.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_INTERVAL_MS = 500;

    private MeasuredViewPager viewPager;
    private TextView addressTextView;
    private ImNetService imNetService;
    private String loginKey;
    private TextView commitTextView;
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private DemandOrderCreateView demandOrderPopupView;
    private Titlebar titlebar;
    private CompanyNameDialog companyNameDialog;
    private DemandOrderPagerAdapter adapter;
    private DemandOrderNormFragment specFragment;
    private SteelFactoryFragment factoryFragment;
    private UnitFragment quantityFragment;
    private RemarksFragment remarkFragment;
    private TextView remarkTextView;
    private LinearLayout remarkLayout;
    /**
     * Each step of the commit chain overwrites this field. Cancelling it affects only the request
     * stored at that moment.
     */
    private Call currentCall;
    /**
     * The single form object that the pager adapter, the popup editor, the fragments and the
     * network calls all read and mutate. It is assigned only in parseIntent.
     */
    private DemandOrderForm demandOrderForm;
    private String psa = "";
    private String receiveAddrKey;
    private TextView tipTextView;
    private DemandOrderAttachsScrollView attachsScrollView;
    private Dialog loadingDialog;
    private AreaInfo areaInfo;
    /**
     * Obtained with getInstance, and it receives this activity as its form view and verify
     * listener. proceedCommit asks it to show the verify dialog.
     */
    private DemandDataManager demandOrderStore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        demandOrderStore = DemandDataManager.getInstance((Context) this);
        demandOrderStore.init(this, this, this);
        // Must run before setContentView and initViews, because initViews reads demandOrderForm
        // for the pager rows, the address, the remarks and the attachments.
        parseIntent();
        setContentView(R.layout.activity_demandorder_create);

        // The key has to exist before initViews, because initAddress reads the saved address under
        // it.
        initReceiveAddrKey();
        initViews();
        // Assigned only after initViews. showPopupWindow and onBackPressed depend on it, so they
        // work only once onCreate has finished.
        fragmentManager = getSupportFragmentManager();
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                super.onFragmentCreated(fm, f, savedInstanceState);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                super.onFragmentDestroyed(fm, f);
            }
        }, false);
        imNetService = ApiServiceFactory.create(ImNetService.class);
        loginKey = AccountHelper.getInstance(this).getLoginKey();
        // The same loginKey is also passed explicitly to the final commit request in
        // commitDemandOrderForm.
        demandOrderForm.setLoginKey(loginKey);
    }


    private void initViews() {
        titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setTitle(getResources().getString(R.string.create_demand_order));
        titlebar.setBackClickListener(new Titlebar.TitlebarBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        viewPager = (MeasuredViewPager) findViewById(R.id.demandorder_viewpager);
        // Of the three transformers defined below, only ScaleAlphaPageTransformer is installed
        // here. The true argument draws pages in reverse order.
        viewPager.setPageTransformer(true, new ScaleAlphaPageTransformer());
        // Keeps up to two pages on each side of the current one attached, so nearby rows keep
        // their views while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        adapter = new DemandOrderPagerAdapter(getSupportFragmentManager(), demandOrderForm.getDemandOrderFormList());
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(JsonUtils.dp2px(10));
        // Guarantees at least one page, so getCurrentBean and the panels opened from the current
        // page always have a bean to work on.
        if (demandOrderForm.getDemandOrderFormList().size() <= 0) {
            adapter.addFormBeans(new DemandOrderForm.DemandOrderFormBean());
        }

        addressTextView = (TextView) findViewById(R.id.select_addr);
        addressTextView.setOnClickListener(this);

        commitTextView = (TextView) findViewById(R.id.commit_rfq);
        commitTextView.setOnClickListener(this);

        remarkLayout = (LinearLayout) findViewById(R.id.add_remark_ll);
        remarkLayout.setOnClickListener(this);
        remarkTextView = (TextView) findViewById(R.id.remark_content);

        attachsScrollView = (DemandOrderAttachsScrollView) findViewById(R.id.attachs_scrollview);

        // The overlay goes on top of the content view first. The address, remarks, attachments and
        // dialogs are then filled from the form that parseIntent prepared.
        addPopupView();
        initAddress();
        showRemarks();
        setImages(demandOrderForm.getImageInfoBeans());
        initLoadingDialog();
        createCompanyInfoDialog();
    }

    /**
     * The form's own province and city win. Otherwise the saved string is split on "/". For
     * "Jiangsu/Nanjing/Gulou" the three parts also set the area; for "Jiangsu/Nanjing" only
     * province and city are set. An empty or slash-free saved value sets nothing, and the label
     * keeps its layout text.
     */
    private void initAddress() {
        if (!TextUtils.isEmpty(demandOrderForm.getProvince()) && !TextUtils.isEmpty(demandOrderForm.getCity())) {
            setAddress(demandOrderForm.getProvince(), demandOrderForm.getCity());
        } else {
            String receiveAddr = PreferenceStore.getInstance(this).getString(receiveAddrKey, "");
            String[] addresses = receiveAddr.split("/");
            if (!TextUtils.isEmpty(receiveAddr) && addresses.length >= 3) {
                addressTextView.setText(receiveAddr);
                demandOrderForm.setProvince(addresses[0]);
                demandOrderForm.setCity(addresses[1]);
                demandOrderForm.setArea(addresses[2]);
                addressTextView.setTextColor(getResources().getColor(R.color.common_text));
            } else if (!TextUtils.isEmpty(receiveAddr) && addresses.length >= 2) {
                // 旧版字符串格式是: 省/市/区, 新版的格式是省/市.
                addressTextView.setText(receiveAddr);
                demandOrderForm.setProvince(addresses[0]);
                demandOrderForm.setCity(addresses[1]);
                addressTextView.setTextColor(getResources().getColor(R.color.common_text));
            }
        }
    }

    /**
     * Reads all launch extras into the form. A missing form extra gives a fresh DemandOrderForm,
     * and the overt flag and seller id are then written into whichever form is used.
     */
    private void parseIntent() {
        Intent intent = getIntent();

        DemandOrderForm demandOrderForm1 = (DemandOrderForm) intent.getSerializableExtra(EXTRA_DEMAND_ORDER_FORM);
        if (demandOrderForm1 != null) {
            demandOrderForm = demandOrderForm1;
        } else {
            demandOrderForm = new DemandOrderForm();
        }

        // Any non-empty Intent action is treated as an external launch and only triggers an
        // analytics event. The flow that follows is the same.
        if (!TextUtils.isEmpty(intent.getAction())) {
            UMADplus.track(this, "web调用发询价单");
        }
        psa = intent.getStringExtra(EXTRA_PSA);
        
        boolean showGrab = intent.getBooleanExtra(EXTRA_SHOW_ORDER_GRAB_HALL, true);
        String sellerId = intent.getStringExtra(EXTRA_SELLER_MEMBER_ID);
        // Example: a missing extra gives the default true, which sets overt 0. Passing false sets
        // overt 1.
        demandOrderForm.setOvert(showGrab ? 0 : 1);
        demandOrderForm.setSellerMemberId(sellerId);
    }

    /**
     * Adds a full-size overlay, initially invisible, directly to android.R.id.content so it sits
     * above the layout. showPopupWindow's fallback branch opens its editor, and onBackPressed
     * hides it when it is visible.
     */
    private void addPopupView() {
        demandOrderPopupView = new DemandOrderCreateView(this);
        demandOrderPopupView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        demandOrderPopupView.setVisibility(View.INVISIBLE);
        demandOrderPopupView.setPagerAgent(this);
        demandOrderPopupView.setDemandOrderCreatePresenter(demandOrderStore);
        ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).addView(demandOrderPopupView);
    }

    private void initLoadingDialog() {
        loadingDialog = DialogUtils.createLoadingDialog(this, getResources().getString(R.string.committing));
        // The dialog can be dismissed with back but not by touching outside it. A back-cancel
        // routes to the listener below, which stops the current request.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (currentCall != null) {
                    currentCall.cancel();
                }
            }
        });
    }

    private void initReceiveAddrKey() {
        // Example: member id 42 gives the key "demandorder_receive_addr_42". This is the key
        // commitDemandOrderForm writes after a successful save.
        receiveAddrKey = RECEIVE_ADDR_PREFIX + "_" + AccountHelper.getInstance(this).getMemberId();
    }

    public void initData() {

    }

    @Override
    protected void onPermissionGranted(int requestCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.delete) {

        }else if (v.getId() == R.id.commit_rfq) {
            // elapsedRealtime is monotonic, so clock changes cannot disturb the interval check.
            // Example: an accepted tap at 10000 ms, then a tap at 10300 ms, gives 300 < 500, so
            // the second tap is rejected. A rejected tap does not move lastClickTime, so a third
            // tap at 10600 ms measures 600 from 10000 and passes.
            long currentClickTime = SystemClock.elapsedRealtime();
            UMADplus.track(this, "发布询价单-提交询价单-点击");
            if (currentClickTime - lastClickTime >= MIN_CLICK_INTERVAL_MS) {
                lastClickTime = currentClickTime;
            } else {
                // A rejected tap still gets the base click handling, but it returns before any
                // validation or network work.
                super.onClick(v);
                return;
            }

            // onActivityResult already stops at three attachments. This check blocks a commit if
            // more than three are present anyway.
            if (demandOrderForm.getImageInfoBeans().size() > 3) {
                ToastUtils.show(this, "最多上传3个附件");
                return;
            }

            // Any result other than -1 is used as the pager index to show, so the user lands on
            // the row that still needs input.
            int currentPosition = DemandFormHelper.validateRows(this, demandOrderForm);
            if (currentPosition != -1) {// not filled form exists.
                viewPager.setCurrentItem(currentPosition);
                return;
            }

            // Only province and city are required. Area is never checked, because setAddress and
            // the saved address no longer carry it.
            if (TextUtils.isEmpty(demandOrderForm.getProvince()) || TextUtils.isEmpty(demandOrderForm.getCity())) {
                ToastUtils.show(this, getResources().getString(R.string.alert_receive_addr_cannot_empty));
                return;
            }
            // Every local check has passed here. The rest of the submission runs asynchronously,
            // starting with the loading dialog.
            verifyAndCheckSwitch();
        } else if (v.getId() == R.id.select_addr) {
            // When the area data is not loaded, the tap opens nothing and shows no message.
            areaInfo = AreaDataLoader.getInstance(this).getAreaInfo();
            if (areaInfo != null) {
                showAddressPicker(demandOrderForm.getProvince(), demandOrderForm.getCity());
            }
        } else if (v.getId() == R.id.add_remark_ll) {
            showPopupWindow(v);
        }
        // This runs for every branch that did not return early, including a successful commit
        // start.
        super.onClick(v);
    }

    /**
     * Fills a two-level picker from areaInfo's province list and its per-province city lists. The
     * selected indices map straight back into those lists, and the third option index is ignored.
     */
    private void showAddressPicker(final String province, final String city) {
        OptionsPicker optionsPicker = new OptionsPicker.Builder(this, new OptionsPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String selectProvince = areaInfo.province.get(options1).getPickerViewText();
                String selectCity = areaInfo.city.get(options1).get(option2).getPickerViewText();
                setAddress(selectProvince, selectCity);
            }
        })
                .setDividerColor(getResources().getColor(R.color.line_grey))
                .setBgColor(getResources().getColor(R.color.white))
                .setTextColorCenter(getResources().getColor(R.color.common_text))
                .setContentTextSize(20)
                .build();
        optionsPicker.setPicker(areaInfo.province, areaInfo.city);
        optionsPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
        optionsPicker.show();
        // A linear search finds the saved province and city. A name that is not found leaves its
        // index at 0. Example: a province found at index 5 with a city missing from its list
        // preselects (5, 0). The preselection is applied after show().
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            int provinceIndex = 0;
            int cityIndex = 0;
            for (int index = 0; index < areaInfo.province.size(); index++) {
                if (TextUtils.equals(areaInfo.province.get(index).getPickerViewText(), province)) {
                    provinceIndex = index;
                    break;
                }
            }

            for (int index = 0; index < areaInfo.city.get(provinceIndex).size(); index++) {
                if (TextUtils.equals(areaInfo.city.get(provinceIndex).get(index).getPickerViewText(), city)) {
                    cityIndex = index;
                    break;
                }

            }
            optionsPicker.setSelectOptions(provinceIndex, cityIndex);
        } else {
            optionsPicker.setSelectOptions(0, 0);
        }
    }


    /**
     * Shows the loading dialog, then performs the synchronous security verification on a pool
     * thread at LOW_IO priority so the UI thread never blocks on it. A non-null token is stored on
     * the form before the switch request is sent.
     */
    private void verifyAndCheckSwitch() {

        showLoading();
        final SecurityVerification securityVerification = new SecurityVerification(this);
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = securityVerification.doJAQVerfificationSync(null, 12);
                    if (token != null) {
                        demandOrderForm.setSdkToken(token);

                        //询价单发出前，先请求开关
                        Call<BaseModelIM<String>> switchCall = imNetService.getSwitch(ImNetParams.API_DEMAND_SWITCH,
                                AccountHelper.getInstance(DemandOrderCreateActivity.this).getLoginKey());
                        // Stored so that cancelling the loading dialog or destroying the activity
                        // stops the switch request.
                        currentCall = switchCall;
                        switchCall.enqueue(new ApiCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                handleSwitchResult(data);
                            }

                            @Override
                            public void onFail(String errorMsg, String data) {
                                handleSwitchFailure(errorMsg, data);
                            }

                            public void handleSwitchResult(String data) {
                                // Only a non-empty reply that parses as true (parseBoolean ignores
                                // case) takes the session-id route. The store reports back through
                                // onVerified, which then calls commitDemandOrder. Any
                                // other reply, such as "1" or "false", commits directly.
                                if (!TextUtils.isEmpty(data) && Boolean.parseBoolean(data)) {
                                    proceedCommit();
                                } else {
                                    commitDemandOrder();
                                }
                            }

                            // A failed switch request does not block submission. The commit runs
                            // first, and the base ApiCallback failure handling runs after it.
                            public void handleSwitchFailure(String errorMsg, String data) {
                                commitDemandOrder();
                                super.onFail(errorMsg, data);
                            }
                        });
                    } else {
                        // hideLoading posts to the UI thread itself. The toast is posted
                        // explicitly because this code is running on the pool thread.
                        hideLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(DemandOrderCreateActivity.this, "认证失败");
                            }
                        });
                    }
                } catch (JAQException e) {
                    // A verification exception ends the chain here, like a null token. The loading
                    // dialog is hidden and the form stays as it is.
                    hideLoading();
                    ToastUtils.show(DemandOrderCreateActivity.this, "认证失败");
                }
            }
        }, TaskExecutor.TaskPriority.LOW_IO);
    }


    /**
     * Only opens the store's verify dialog, and the loading dialog stays up. Flow resumes in
     * onVerified, which stores the session id and commits, or in onVerifyClosed, which only hides
     * the loading dialog.
     */
    public void proceedCommit() {
        demandOrderStore.showVerifyDialog();
    }

    /**
     * Prepares the form and then asks the server for the account's company name. A known name goes
     * straight on to the attachment upload, while an empty name opens the company-name prompt,
     * whose confirm button continues to the same upload.
     */
    private void commitDemandOrder() {
        DemandFormHelper.prepareForCommit(demandOrderForm);
        UMADplus.track(this, "发询价单-提交点击");

        showLoading();
        currentCall = imNetService.getHrdCompanyName(ImNetParams.API_HRD_COMPANY_NAME, AccountHelper.getInstance(this).getLoginKey());
        currentCall.enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                handleCompanyName(data);
            }

            @Override
            public void onFail(String errorMsg, String data) {
                handleCompanyNameError(errorMsg, data);
            }

            @Override
            public void onReqFailure(String errorMsg, String data, String data2) {
                handleCompanyNameFailure(errorMsg, data, data2);
            }

            // An empty name hides the loading dialog, because the user now has to type the name in
            // the prompt.
            public void handleCompanyName(String data) {
                if (TextUtils.isEmpty(data)) {
                    hideLoading();
                    showCompanyInfoDialog();
                } else {
                    demandOrderForm.setCompanyName(data);
                    uploadPendingImages();
                }
            }

            public void handleCompanyNameError(String errorMsg, String data) {
                super.onFail(errorMsg, data);
                hideLoading();
            }

            // Only a data2 that is exactly "" opens the prompt. A null or non-empty data2 hides
            // the loading dialog and passes data and data2 on to the base failure handling.
            public void handleCompanyNameFailure(String errorMsg, String data, String data2) {
                hideLoading();
                if (data2 != null && data2.length() == 0) {
                    showCompanyInfoDialog();
                } else {
                    super.onFail(data, data2);
                }
            }
        });
    }


    /**
     * Synchronized, and it lazily rebuilds the dialog if needed. It is normally created in
     * initViews already.
     */
    private synchronized void showCompanyInfoDialog() {
        UMADplus.track(this, "发询价单-完善企业信息");
        if (companyNameDialog == null) {
            createCompanyInfoDialog();
        }
        companyNameDialog.show();
    }

    /**
     * Builds a prompt that cannot be cancelled by back or outside touch. The dialog is not
     * dismissed on confirm; handleCommitResult dismisses it once the server replies, and
     * onCommitFailure may put an error hint into it instead.
     */
    private void createCompanyInfoDialog() {
        companyNameDialog = new CommonDialog.CommonDialogBuilder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onConfirm() {
                        String data = companyNameDialog.getInputText();
                        // Empty input only shows a hint. Input longer than 128 characters returns
                        // silently, leaving the dialog open with nothing submitted.
                        if (!TextUtils.isEmpty(data)) {
                            if (data.length() > 128) {
                                return;
                            }
                            companyNameDialog.setHint("");
                            demandOrderForm.setCompanyName(data);
                            uploadPendingImages();
                        } else {
                            companyNameDialog.setHint(getResources().getString(R.string.please_input_companyname));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build(CompanyNameDialog.class);
    }


    /**
     * An attachment with an empty key has not been uploaded yet. Images uploaded on an earlier
     * attempt keep their keys, so a retry uploads only the rest. With no form rows, the method
     * returns before any upload or commit.
     */
    private synchronized void uploadPendingImages() {
        showLoading();

        final List<DemandOrderForm.ImageInfoBean> pendingImages = new ArrayList<>();
        if (demandOrderForm.getDemandOrderFormList() == null
                || demandOrderForm.getDemandOrderFormList().size() <= 0) {
            return;
        }

        for (DemandOrderForm.ImageInfoBean imageInfoBean : demandOrderForm.getImageInfoBeans()) {
            if (TextUtils.isEmpty(imageInfoBean.getKey())) {
                pendingImages.add(imageInfoBean);
            }
        }

        // With nothing left to upload, the commit runs directly on the calling thread.
        if (pendingImages.size() <= 0) {
            commitDemandOrderForm();
            return;
        }

        // Each pending image is compressed, then gets an OSS token request and an upload. The
        // tokens and uploads run concurrently, and currentCall ends up holding only the last token
        // request.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A separate copy is used for tracking, so removals from it never disturb the loop
                // over pendingImages. Example: with images A and B pending, A finishing leaves 1
                // and B finishing leaves 0, which commits the form once.
                final List<DemandOrderForm.ImageInfoBean> currentPendingImages = new ArrayList<>();
                currentPendingImages.addAll(pendingImages);
                for (final DemandOrderForm.ImageInfoBean imageInfoBean : pendingImages) {
                    String compressedFileDir = AppConstants.DEMAND_ORDER_DIR;
                    // localUrl is replaced by a compressed copy in DEMAND_ORDER_DIR, named by
                    // the show filename, so the upload sends the compressed file.
                    imageInfoBean.setLocalUrl(CopyUtils.compressImage(new File(imageInfoBean.getLocalUrl()),
                            compressedFileDir + imageInfoBean.getShowFilename(), 1920, 2));

                    Call<BaseModelIM<OssTokenModel>> ossCall = imNetService.getHrdOssToken(ImNetParams.API_HRD_OSS_TOKEN,
                            AccountHelper.getInstance(DemandOrderCreateActivity.this).getLoginKey(), imageInfoBean.getFileType());
                    currentCall = ossCall;
                    ossCall.enqueue(new ApiCallback<OssTokenModel>() {
                        @Override
                        public void onSuccess(OssTokenModel data) {
                            uploadImage(data);
                        }

                        @Override
                        public void onFail(String errorMsg, OssTokenModel data) {
                            handleUploadFailure(errorMsg, data);
                        }

                        public void uploadImage(final OssTokenModel model) {
                            // A new uploader is created for each image from the temporary
                            // credentials in the token reply.
                            OssUploader uploader = OssUploader.create(DemandOrderCreateActivity.this,
                                    model.getEndpoint(),
                                    model.getAccessKeyId(),
                                    model.getAccessKeySecret(),
                                    model.getSecurityToken());

                            uploader.upload(model.getBucketName(),
                                    model.getOssFileKey(),
                                    imageInfoBean.getLocalUrl(),
                                    new OssUploader.OssUploadListener() {
                                        @Override
                                        public void onSuccess(String eTag) {
                                            // The form stores getFileKey(), while the file was
                                            // uploaded under getOssFileKey(). The now non-empty
                                            // key marks this image as done for later attempts.
                                            imageInfoBean.setKey(model.getFileKey());
                                            currentPendingImages.remove(imageInfoBean);
                                            if (currentPendingImages.size() <= 0) {
                                                commitDemandOrderForm();
                                            }
                                        }

                                        @Override
                                        public void onFailure() {
                                            // One failed upload stops the flow by hiding the
                                            // loading dialog. Uploads that already succeeded keep
                                            // their keys for the next commit tap.
                                            ToastUtils.show(DemandOrderCreateActivity.this, getResources().getString(R.string.commit_fail_retrylater));
                                            hideLoading();
                                        }
                                    });
                        }

                        public void handleUploadFailure(String errorMsg, OssTokenModel data) {
                            super.onFail(errorMsg, data);
                            hideLoading();
                        }
                    });
                }
            }
        }, TaskExecutor.TaskPriority.HIGH_IO);
    }

    /**
     * Turns the in-memory form into the fields the server reads, then sends it. The image list and
     * each sku's spec object are serialized to JSON strings first.
     */
    private void commitDemandOrderForm() {
        demandOrderForm.setImageUrl(JsonUtils.getInstance().toJson(demandOrderForm.getImageInfoBeans()));
        for (DemandOrderForm.DemandOrderFormBean formBean : demandOrderForm.getDemandOrderFormList()) {
            for (DemandOrderForm.DemandOrderFormBean.DOFBSkuBean skuBean : formBean.getDOFBSkuList()) {
                skuBean.setSpecJson(JsonUtils.getInstance().toJson(skuBean.getSpecValueObj()));
                StringBuilder manufactor = new StringBuilder();

                // A null or empty list, or a list containing the no-limit entry, is sent as the
                // localized no-limit text. Otherwise the names are joined: for mills A and B the
                // builder holds "A,B,", and the substring drops the trailing comma to give "A,B".
                if (skuBean.getManufactorList() != null
                        && skuBean.getManufactorList().size() > 0
                        && !skuBean.getManufactorList().contains(SteelWorkInfo.NOLIMIT_STEELWORKINFO)) {
                    for (SteelWorkInfo workInfo : skuBean.getManufactorList()) {
                        manufactor.append(workInfo.getName());
                        manufactor.append(",");
                    }
                    skuBean.setManufactor(manufactor.substring(0, manufactor.length() - 1));
                } else {
                    skuBean.setManufactor(getString(R.string.no_limit));
                }
            }
        }

        // The contact phone always comes from the logged-in account, not from user input.
        demandOrderForm.setContactTel(AccountHelper.getInstance(this).getUserInfo().getPhone());
        currentCall = imNetService.commitDemandOrder(ImNetParams.API_COMMIT_DEMAND_ORDER, loginKey, "a1", psa, demandOrderForm);
        currentCall.enqueue(new ApiCallback<DemandOrderCommitRModel>() {
            @Override
            public void onSuccess(DemandOrderCommitRModel data) {
                handleCommitResult(data);
            }

            @Override
            public void onFail(String errorMsg, DemandOrderCommitRModel data) {
                onCommitFailure(errorMsg, data);
            }

            public void handleCommitResult(DemandOrderCommitRModel result) {
                // This condition is true when result is null or when isSaveResult() is true; a
                // null reply is treated as a success.
                if (result != null && result.isSaveResult() || result == null) {
                    // Only "province/city" is saved, which is the two-part format initAddress
                    // reads on the next launch.
                    PreferenceStore.getInstance(DemandOrderCreateActivity.this).putString(receiveAddrKey,
                            demandOrderForm.getProvince() + "/" + demandOrderForm.getCity());
                    hideLoading();
                    if (companyNameDialog != null && companyNameDialog.isShowing()) {
                        companyNameDialog.dismiss();
                    }
                    handleCommitSuccess(result);
                    // handleCommitSuccess runs before finish, so setResult and the broadcast
                    // happen while the activity is still alive.
                    finish();
                } else if (result != null && !result.isSaveResult()) {
                    hideLoading();
                    if (companyNameDialog != null && companyNameDialog.isShowing()) {
                        companyNameDialog.dismiss();
                    }
                    ToastUtils.show(DemandOrderCreateActivity.this, getResources().getString(R.string.commit_fail_retrylater));
                }
            }

            // The two word checks are independent and may both apply. A bad company name goes to
            // the open prompt as a hint, or to a toast when no prompt is shown. Bad content closes
            // the prompt and shows a toast. Without data, the base failure handling runs.
            public void onCommitFailure(String errorMsg, DemandOrderCommitRModel data) {
                hideLoading();
                if (data != null) {
                    if (!data.isCompanyLegalWords()) {
                        if (companyNameDialog != null && companyNameDialog.isShowing()) {
                            companyNameDialog.setHint(getResources().getString(R.string.notcontain_illegal_world));
                        } else {
                            ToastUtils.show(DemandOrderCreateActivity.this, getResources().getString(R.string.companyname_notcontain_illegal_world));
                        }
                    }
                    if (!data.isLegalWords()) {
                        if (companyNameDialog != null && companyNameDialog.isShowing()) {
                            companyNameDialog.dismiss();
                        }
                        ToastUtils.show(DemandOrderCreateActivity.this, getResources().getString(R.string.alert_demandorder_contain_illgalwords));
                    }
                } else {
                    super.onFail(errorMsg, data);
                }
            }

        });
    }

    /**
     * Chooses where to go after a save. A null result gets a toast only. A buyer without the
     * big-buyer flag, when a configured action URL exists, goes to a web page. A big buyer goes to
     * the success screen. Anyone else gets a toast and the inquiry detail. Every path then reports
     * RESULT_OK and sends a local broadcast.
     */
    private void handleCommitSuccess(DemandOrderCommitRModel result) {
        Map<String, Object> analyticsParams = new HashMap<>(1);
        analyticsParams.put("demandid", result != null ? result.getDemandId() : null);
        UMADplus.track(this, "发布询价单-提交成功", analyticsParams);

        BannerConfigModel model = BannerManager.getInstance(this).getBannerConfig();
        // True only when a banner config exists, it has a demandsave entry, and that entry's
        // action URL is non-empty.
        boolean isExistActionUrl = !(model == null
                || model.getDemandsave() == null
                || TextUtils.isEmpty(model.getDemandsave().getActionUrl()));


        if (result == null) {
            ToastUtils.show(DemandOrderCreateActivity.this, "提交成功");
        } else if (!AccountHelper.getInstance(this).getUserInfo().isBigBuyer()
                && isExistActionUrl) {
            Uri uri = Uri.parse(model.getDemandsave().getActionUrl());
            // The URL's query parameters are loaded into a Bundle, and demandId and mobile are
            // added to them. Because Bundle keys are unique, a demandId already in the URL is
            // replaced.
            Bundle params = FileUriUtils.parseQuery(uri.getQuery());
            params.putString("demandId", result.getDemandId());
            params.putString("mobile", AccountHelper.getInstance(DemandOrderCreateActivity.this).getUserInfo().getPhone());

            // The URL is rebuilt from scheme, authority and encoded path, and then every Bundle
            // entry is appended as a query parameter. The URL's fragment is not carried over.
            Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority())
                    .encodedPath(uri.getEncodedPath());

            for (String name : params.keySet()) {
                builder.appendQueryParameter(name, params.getString(name));
            }
            WebViewActivity.startWebViewActivity(this, builder.toString());

        } else if (AccountHelper.getInstance(this).getUserInfo().isBigBuyer()) {
            DemandOrderCommitSuccessActivity.start(this, result.getDemandId());
        } else {
            if (demandOrderForm.getOvert() == 0) {
                ToastUtils.show(DemandOrderCreateActivity.this, "已成功发布到求购大厅");
            } else {
                ToastUtils.show(DemandOrderCreateActivity.this, "提交成功");
            }
            // Here the demand id is parsed as a Long for the detail screen.
            InquireInfoAndQuoteActivity.start(this, Long.valueOf(result.getDemandId()));
        }
        setResult(RESULT_OK);

        // Sent through the local broadcast manager, so only receivers registered in this app for
        // this action get it.
        Intent intent = new Intent("melbeza.intent.action.DEMAND_COMMITTED");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Safe to call from any thread because it posts to the UI thread. The dialog is skipped once
     * the activity is finishing or destroyed, rebuilt if missing, and never shown twice.
     */
    private void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DemandOrderCreateActivity.this != null &&
                        !isFinishing() && !isActivityDestroyed()) {
                    if (loadingDialog == null) {
                        initLoadingDialog();
                    }
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Also posts to the UI thread, so background callbacks in the upload and verification code can
     * call it directly.
     */
    private void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing() &&
                        !isFinishing() && !isActivityDestroyed()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public DemandOrderForm.DemandOrderFormBean getCurrentBean() {
        // Returns the bean behind the page that is currently visible. Panels such as the mill
        // picker write into this object.
        return adapter.getFormBean(viewPager.getCurrentItem());
    }

    @Override
    public DemandOrderForm getData() {
        return demandOrderForm;
    }

    @Override
    public void updateBean(DemandOrderForm.DemandOrderFormBean bean) {
        // Pushes the bean into the adapter's current page so that page refreshes its display after
        // a panel changes it.
        adapter.getCurrentPage().setFormBean(bean);
    }


    /**
     * Zooms the centred page. Within [-1, 1], scale = 1.0 + (1 - |p|) * 0.2, so p = 0 gives 1.2
     * and p = 0.5 gives 1.1. Side pages also shift by 2 * scale pixels toward the centre. Outside
     * that range, the scale returns to 1.0.
     */
    class ScaleTranslatePageTransformer implements ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.2f;
        private static final float MIN_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {
            //view就是子view,position决定view的缩放和位移
            if (position < -1) {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) {
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleFactor);
                if (position > 0) {
                    view.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }
                view.setScaleY(scaleFactor);
            } else {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);

            }

        }
    }

    /**
     * This is the transformer the pager uses. Within [-1, 1], scaleY = 0.85 + 0.15 * (1 - |p|): p
     * = 0 gives 1.0 and p = ±0.5 gives 0.925. Alpha uses the same formula, because MIN_ALPHA
     * equals MIN_SCALE. Width is never scaled.
     */
    public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.85f;

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) { // (-Infinity,-1)
                //this page is way off-screen to the left
                page.setScaleY(MIN_SCALE);
                page.setAlpha(MIN_ALPHA);
            } else if (position <= 0) { // [-1,0]
                page.setScaleY((MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position))));
                page.setAlpha((MIN_ALPHA + (1 - MIN_SCALE) * (1 - Math.abs(position))));

            } else if (position <= 1) { // (0,1]
                page.setScaleY((MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position))));
                page.setAlpha((MIN_ALPHA + (1 - MIN_SCALE) * (1 - Math.abs(position))));
            } else {
                //(1,+Infinity]
                //this page is way off-screen to the right
                page.setScaleY(MIN_SCALE);
                page.setAlpha(MIN_ALPHA);
            }
        }
    }

    /**
     * scale = max(0.85, 1 - |p|), so p = 0.1 gives 0.9 while p = 0.3 is clamped to 0.85. The
     * rotation around Y is 10 * |p| degrees, for example 5 at p = ±0.5. It is positive for pages
     * on the left and negative for pages on the right.
     */
    public class RotatePageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;

        @Override
        public void transformPage(View page, float position) {
            //参数1为子view,2为一个特殊的position参数，这个参数会自动根据手势的变化去动态的改变
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float rotate = 10 * Math.abs(position);
            if (position <= -1) {
                //[-Infinity,-1]
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
                page.setRotationY(rotate);

            } else if (position < 0) {
                //(-1,0)
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setRotationY(rotate);

            } else if (position >= 0 && position < 1) {
                //[0,1)
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setRotationY(-rotate);
            } else if (position >= 1) {
                //[1,+Infinity]
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setRotationY(-rotate);

            }
        }
    }

    /**
     * An empty remark shows the grey placeholder text. Otherwise the remark is shown in normal
     * text color.
     */
    @Override
    public void showRemarks() {
        if (TextUtils.isEmpty(demandOrderForm.getRemarks())) {
            remarkTextView.setText(getString(R.string.unnecessary_input));
            remarkTextView.setTextColor(getResources().getColor(R.color.common_text_grey));
        } else {
            remarkTextView.setText(demandOrderForm.getRemarks());
            remarkTextView.setTextColor(getResources().getColor(R.color.common_text));
        }
    }

    @Override
    public void addBeans(DemandOrderForm.DemandOrderFormBean... beans) {
        // A null or empty vararg call is ignored, so the adapter only sees real additions.
        if (beans != null && beans.length > 0) {
            adapter.addFormBeans(beans);
        }
    }

    @Override
    public void removeBean(DemandOrderForm.DemandOrderFormBean bean) {
        adapter.removeFormBean(bean);
    }

    @Override
    public void scrollToRow(int position) {
        // Animated scroll, used by the store or editor to bring a specific row into view.
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public void setImages(List<DemandOrderForm.ImageInfoBean> list) {
        attachsScrollView.setImageList(list);
    }

    public void showPopupWindow2(View target) {
    }

    public void placeholder() {
    }


    @Override
    public void requestPhotos(int maxSelectable) {
        openPhotoAlbum(maxSelectable);
    }

    @Override
    public void takePhoto() {
        // Without an SD card, no camera is started. CameraCapture.capturedUri is read back in
        // onActivityResult after the capture.
        if (SdCardUtils.isSdCardAvailable()) {
            CameraCapture.getInstance().takePicture(this, 1);
        } else {
            ToastUtils.show(this, getResources().getString(R.string.pls_insert_sdcard));
        }
    }

    /**
     * Opens a panel for the tapped view id. Each panel fragment is created once, added to
     * fragment_container, and only shown on later taps, so its state survives between openings.
     * currentFragment records the last opened panel so onBackPressed can hide it. Any other id
     * goes to the overlay editor.
     */
    public void showPopupWindow(View target) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fading_in, R.anim.fading_out);
        if (target.getId() == R.id.norm) {
            List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans = getCurrentBean().getDOFBSkuList();
            if (skuBeans.size() <= 0) {
                ToastUtils.show(this, getString(R.string.please_select_shape_first));
                return;
            }
            String shape = skuBeans.get(0).getSpecValueObj().getType();
            // A type of "0", or an empty type, on the first sku counts as no shape chosen, so the
            // spec panel stays closed.
            if (!TextUtils.equals(shape, "0") && !TextUtils.isEmpty(shape)) {
                if (specFragment == null) {
                    specFragment = (DemandOrderNormFragment) DemandOrderNormFragment.instantiate(this, DemandOrderNormFragment.class.getName(), null);
                    transaction.add(R.id.fragment_container, specFragment, "2131690867").commit();
                } else {
                    transaction.show(specFragment).commit();
                }
                currentFragment = specFragment;
            } else {
                ToastUtils.show(this, getString(R.string.please_select_shape_first));
            }
        } else if (target.getId() == R.id.steel_factory) {
            if (factoryFragment == null) {
                factoryFragment = new SteelFactoryFragment();
                // The picked mills go into the first sku of the current page.
                factoryFragment.setSelectionListener(new SteelFactoryFragment.SelectionListener() {
                    @Override
                    public void onSelected(List<SteelWorkInfo> infos) {
                        DemandOrderForm.DemandOrderFormBean bean = getCurrentBean();
                        DemandFormHelper.ensureSkuList(bean.getDOFBSkuList());
                        bean.getDOFBSkuList().get(0).getManufactorList().clear();
                        bean.getDOFBSkuList().get(0).getManufactorList().addAll(infos);
                        updateBean(bean);
                    }
                });
                transaction.add(R.id.fragment_container, factoryFragment).commit();
            } else {
                transaction.show(factoryFragment).commit();
            }
            currentFragment = factoryFragment;
        } else if (target.getId() == R.id.quantity) {
            if (quantityFragment == null) {
                quantityFragment = new UnitFragment();
                transaction.add(R.id.fragment_container, quantityFragment).commit();
            } else {
                transaction.show(quantityFragment).commit();
            }
            currentFragment = quantityFragment;
        } else if (target.getId() == R.id.add_remark_ll) {
            if (remarkFragment == null) {
                remarkFragment = new RemarksFragment();
                transaction.add(R.id.fragment_container, remarkFragment).commit();
            } else {
                transaction.show(remarkFragment).commit();
            }
            currentFragment = remarkFragment;
        } else {
            demandOrderPopupView.showEditor(target);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip both branches and go straight to super.
        if (resultCode == RESULT_OK) {
            adapter.getFormBean(viewPager.getCurrentItem());

            switch (requestCode) {
                // This request code is the one openPhotoAlbum starts with. The picked images come
                // from the PhotoAlbumManager selector, not from the result Intent.
                case 36865: {
                    List<PhotoAlbumHelper.ImageInfo> selectImages = PhotoAlbumManager.getInstance().getImageSelector().getSelectedImages();
                    if (selectImages == null || selectImages.size() <= 0) {
                        break;
                    }

                    for (int i = 0; i < selectImages.size(); i++) {
                        PhotoAlbumHelper.ImageInfo imageInfo = selectImages.get(i);
                        DemandOrderForm.ImageInfoBean imageInfoBean = new DemandOrderForm.ImageInfoBean();
                        imageInfoBean.setLocalUrl(imageInfo.getPath());
                        // If reading the metadata fails, the exception is only printed, and the
                        // bean is still added with whatever was set.
                        try {
                            File file = new File(imageInfo.getPath());
                            imageInfoBean.setFileType(CopyUtils.getFileType(file));
                            imageInfoBean.setShowFilename(file.getName());
                            imageInfoBean.setFileSize(file.length() + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The cap is checked for each image. Example: a form holding 2 attachments
                        // with 3 picked adds the first, reaching 3, then shows the limit toast
                        // twice.
                        if (demandOrderForm.getImageInfoBeans().size() < 3) {
                            demandOrderForm.addImageInfoBean(imageInfoBean);
                            setImages(demandOrderForm.getImageInfoBeans());
                        } else {
                            ToastUtils.show(this, getResources().getString(R.string.toast_image_nomorethan_three));
                        }
                    }
                }
                break;
                case 8209: {

                    // A null uri returns at once, so super.onActivityResult is skipped on this
                    // path only.
                    Uri capturedUri = CameraCapture.getInstance().capturedUri;
                    if (capturedUri == null) {
                        ToastUtils.show(this, getResources().getString(R.string.takepicture_failure));
                        return;
                    }
                    String filename = capturedUri.getLastPathSegment();
                    // The file is looked up by the uri's last path segment inside
                    // CameraCapture.CAMERA_FILE_DIR. A missing file only shows the failure toast.
                    final File captureFile = new File(CameraCapture.CAMERA_FILE_DIR + filename);
                    if (!captureFile.exists()) {
                        ToastUtils.show(this, getResources().getString(R.string.takepicture_failure));
                        break;
                    }
                    DemandOrderForm.ImageInfoBean imageInfoBean = new DemandOrderForm.ImageInfoBean();
                    imageInfoBean.setLocalUrl(captureFile.getAbsolutePath());
                    try {
                        imageInfoBean.setFileType(CopyUtils.getFileType(captureFile));
                        imageInfoBean.setShowFilename(captureFile.getName());
                        imageInfoBean.setFileSize(captureFile.length() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (demandOrderForm.getImageInfoBeans().size() < 3) {
                        demandOrderForm.addImageInfoBean(imageInfoBean);
                        setImages(demandOrderForm.getImageInfoBeans());
                    } else {
                        ToastUtils.show(this, getResources().getString(R.string.toast_image_nomorethan_three));
                    }

                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // Back closes the innermost layer first: a visible panel fragment, then the overlay
        // editor, and only after that the screen itself. commitAllowingStateLoss lets the hide run
        // even after state has been saved.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null && currentFragment.isVisible()) {
            transaction.hide(currentFragment).commitAllowingStateLoss();
        } else if (demandOrderPopupView.getVisibility() == View.VISIBLE) {
            demandOrderPopupView.setVisibility(View.GONE);
        } else {
            // Any form that is not reported as the empty form asks for confirmation before
            // leaving. An empty form leaves at once.
            if (DemandFormHelper.checkFormState(demandOrderForm) != DemandFormHelper.RESULT_EMPTY_FORM) {
                new CommonDialog.CommonDialogBuilder(this)
                        .setMessage(getResources().getString(R.string.demandorder_notcommitted_leave_confirm))
                        .setShowTitle(false).setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).build(CommonDialog.class).show();
            } else {
                UMADplus.track(this, "发布询价单-返回上一级-点击");
                finish();
            }
        }
    }

    private void openPhotoAlbum(int maxNumber) {
        // An implicit Intent on the photo album URI. The extras hide the camera icon, cap the
        // selection at maxNumber and choose pick mode.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("melbeza://photoalbum"));
        intent.putExtra("photo_is_show_camera_icon", false);
        intent.putExtra("photo_select_number", maxNumber);
        intent.putExtra("album_action_next_button_text",
                getResources().getString(R.string.completed));
        intent.putExtra("operation_type", PhotoAlbumPresenter.OperationType.PICK.value);
        intent.putExtra("photo_is_show_send_original", false);
        // This request code must match the album branch in onActivityResult, which reads the
        // selection back.
        startActivityForResult(intent, 36865);

        FileUtils.applyOpenTransition(this);
    }

    @Override
    public void onVerifyClosed() {
        hideLoading();
    }

    @Override
    public void setAddress(String province, String city) {
        demandOrderForm.setProvince(province);
        demandOrderForm.setCity(city);
        addressTextView.setText(province + "/" + city);
        addressTextView.setTextColor(getResources().getColor(R.color.common_text));
    }

    @Override
    public void onVerified(String sessionId) {
        demandOrderForm.setSessionId(sessionId);
        commitDemandOrder();
    }

    @Override
    protected void onDestroy() {
        if (currentCall != null) {
            currentCall.cancel();
        }
        super.onDestroy();
    }
}
