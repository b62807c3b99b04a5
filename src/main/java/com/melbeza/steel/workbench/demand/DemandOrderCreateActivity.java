/*
 * Builds a demand order from up to five swipeable form pages, a receive address, optional images
 * and a company name, then submits it. A commit click is throttled, JAQ verification runs on a
 * pool thread, and commitOrder continues on the UI thread: it checks OrderFormStore and the
 * address, then loads the company name or prompts for one. submitOrder compresses each image,
 * fetches one OSS token per image and uploads it; after the last upload, uploadImages fills in
 * image and manufacturer strings and posts the order. All steps share orderForm, whose page list
 * backs the pager adapter. The DemandOrderCinfoView overlay reads and edits the same form through
 * the PagerAgent callbacks.
 */
package com.melbeza.steel.workbench.demand;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityVerification;
import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.R;
import com.melbeza.steel.config.ConfigManager;
import com.melbeza.steel.home.model.BannerConfigModel;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.im.net.ImNetActions;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.AbstractSteelActivity;
import com.melbeza.steel.libutils.thread.ThreadPolicy;
import com.melbeza.steel.libutils.thread.ThreadPoolManager;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.net.HttpCallback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityUtil;
import com.melbeza.steel.libutils.utils.BundleUtil;
import com.melbeza.steel.libutils.utils.ConfirmDialog;
import com.melbeza.steel.libutils.utils.DensityUtil;
import com.melbeza.steel.libutils.utils.DialogUtil;
import com.melbeza.steel.libutils.utils.ImageUtil;
import com.melbeza.steel.libutils.utils.LogUtil;
import com.melbeza.steel.libutils.utils.ObjectFileUtil;
import com.melbeza.steel.libutils.utils.OssUploader;
import com.melbeza.steel.libutils.utils.PromptDialog;
import com.melbeza.steel.libutils.utils.ToastUtil;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.pickerview.OptionsPicker;
import com.melbeza.steel.libview.pickerview.listener.OnPickerDismissListener;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumConstants;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumManager;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumSession;
import com.melbeza.steel.workbench.area.AreaManager;
import com.melbeza.steel.workbench.demand.model.AreaInfo;
import com.melbeza.steel.workbench.demand.model.DemandOrderCommitRModel;
import com.melbeza.steel.workbench.demand.model.DemandOrderForm;
import com.melbeza.steel.workbench.demand.view.DemandOrderCinfoView;
import com.melbeza.steel.workbench.demand.view.MeasuredViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DemandOrderCreateActivity extends AbstractSteelActivity implements View.OnClickListener,
        DemandOrderCinfoView.PagerAgent {

    /**
     * Prefix of the preference key that stores the last submitted address; initReceiveAddrKey
     * appends the user id to it.
     */
    private static final String RECEIVE_ADDR_KEY = "demandorder_receive_addr";
    private ImNetService netService;
    private MeasuredViewPager viewPager;
    /**
     * Holds everything sent on commit: the address, company name, verification token, login key
     * and the list of form pages. That list is handed to the adapter in initViews and walked again
     * by submitOrder and uploadImages.
     */
    private DemandOrderForm orderForm = new DemandOrderForm();
    private DemandOrderPagerAdapter adapter;
    private TextView commitButton;
    private Titlebar titlebar;
    private String loginKey;
    /**
     * Refreshed from AreaManager on each address click, and read both when the picker is built and
     * inside its select callback.
     */
    private AreaInfo areaInfo;
    private Bitmap bitmap;
    private TextView deleteButton;
    private TextView addButton;
    private LinearLayout remarkLayout;
    private Dialog loadingDialog;
    private int screenWidth;
    private TextView addrText;
    private FragmentManager fragmentManager;
    /**
     * Full-screen overlay added to the content root; onBackPressed hides it before any other back
     * handling.
     */
    private DemandOrderCinfoView cinfoView;
    /**
     * Minimum gap between two accepted commit clicks.
     */
    private static final int COMMIT_INTERVAL_MS = 500;
    /**
     * Static, so the last accepted click time is shared by every instance of this activity in the
     * process.
     */
    private static long lastCommitTime = 0;
    /**
     * Per-user preference key; it is written after a successful submit and read back in initViews.
     */
    private String receiveAddrKey;
    /**
     * Created in initViews and recreated lazily by showCompanyInfoDialog if it is null. It stays
     * open while a submit started from it is running.
     */
    private CompanyNameDialog companyNameDialog;
    private TextView remarkText;

    @Override
    public void onDataReady() {

    }

    @Override
    protected void onStateChanged(int state) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initReceiveAddrKey must run before initViews, because initViews reads the saved address
        // under receiveAddrKey.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demandorder_create);
        initReceiveAddrKey();
        initViews();
        fragmentManager = getSupportFragmentManager();
        netService = ServiceFactory.create(ImNetService.class);
        loginKey = AccountHelper.getInstance(this).getLoginKey();
        screenWidth = DensityUtil.getScreenWidth(this);
        orderForm.setLoginKey(loginKey);
        // Records an analytics event only when the activity was started with an intent action.
        if (!TextUtils.isEmpty(getIntent().getAction())) {
            UMADplus.track(this, "web调用发询价单");
        }
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setTitle(getResources().getString(R.string.create_demand_order));
        titlebar.setBackClickListener(new Titlebar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        viewPager = (MeasuredViewPager) findViewById(R.id.demandorder_viewpager);
        // Only AlphaScalePageTransformer is installed here; the other transformers below are
        // alternatives with the same interface.
        viewPager.setPageTransformer(true, new AlphaScalePageTransformer());
        // Keeps up to two pages on each side alive, which covers more than half of the five-page
        // maximum without rebuilding them.
        viewPager.setOffscreenPageLimit(2);
        adapter = new DemandOrderPagerAdapter(getSupportFragmentManager(), orderForm.getDemandOrderFormList());
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(DensityUtil.dp2px(10));


        // Every order starts with one empty page, so the pager and getFormBean always have a
        // current item.
        adapter.addItem(new DemandOrderForm.DemandOrderFormBean());

        addButton = (TextView) findViewById(R.id.add);
        addButton.setOnClickListener(this);
        deleteButton = (TextView) findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        addrText = (TextView) findViewById(R.id.select_addr);
        addrText.setOnClickListener(this);
        // The address is stored as "province/city/area"; for example "P/C/A" restores province P,
        // city C and area A.
        String addrString = PreferenceStore.getInstance(this).getString(receiveAddrKey, "");
        String[] addrArray = addrString.split("/");
        // Anything with fewer than three parts is ignored. An empty value splits into one part and
        // is skipped, leaving the placeholder text and an empty address in orderForm.
        if(!TextUtils.isEmpty(addrString) && addrArray.length >= 3) {
            addrText.setText(addrString);
            orderForm.setProvince(addrArray[0]);
            orderForm.setCity(addrArray[1]);
            orderForm.setArea(addrArray[2]);
            // Switches the label from its placeholder color to normal text once a real address is
            // shown.
            addrText.setTextColor(getResources().getColor(R.color.common_text));
        }
        commitButton = (TextView) findViewById(R.id.commit_rfq);
        commitButton.setOnClickListener(this);

        remarkLayout = (LinearLayout) findViewById(R.id.add_remark_ll);
        remarkLayout.setOnClickListener(this);
        remarkText = (TextView) findViewById(R.id.remark_content);

        // The overlay and the dialogs are created after the views they refer to exist.
        initCinfoView();
        initLoadingDialog();
        initCompanyNameDialog();
    }

    /**
     * Builds the panel that edits the current page and hooks it to this activity as its
     * PagerAgent.
     */
    private void initCinfoView() {
        cinfoView = new DemandOrderCinfoView(this);
        cinfoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts hidden; showPopupWindow makes it appear through openPanel.
        cinfoView.setVisibility(View.INVISIBLE);
        cinfoView.setPagerAgent(this);
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // The overlay is attached to the window's content root rather than the layout, so it
        // covers the whole screen.
        decorView.addView(cinfoView);
    }

    private void initLoadingDialog() {
        // Loading dialog shown during the whole commit chain. It is also recreated by showLoading
        // if it is missing.
        loadingDialog =
                DialogUtil.createLoadingDialog(this, getResources().getString(R.string.committing));
        // Neither an outside touch nor back can dismiss it, so only hideLoading or the submit
        // callbacks close it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    /**
     * 用户ID关联收获地址
     */
    private void initReceiveAddrKey() {
        // For example, user id 42 gives "demandorder_receive_addr_42", so each account restores
        // only its own last address.
        receiveAddrKey = RECEIVE_ADDR_KEY + "_" +AccountHelper.getInstance(this).getUserId();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The branches match the view ids below; after any of them, super.onClick still runs at
        // the end.
        if(v.getId() == R.id.add) {
            UMADplus.track(this, "发询价单-添加sku点击");
            // At most five pages; a sixth add only shows a toast.
            if(adapter.getCount() >= 5) {
                ToastUtil.show(this, getResources().getString(R.string.not_more_than_five));
                return;
            }
            // A result other than -1 names a page in orderForm; the pager moves to the page after
            // it instead of adding a new one.
            int position = OrderFormStore.findPosition(this, orderForm);
            if(position != -1) {
                viewPager.setCurrentItem(position + 1, true);
                return;
            } else {
                // A second page now exists, so deleting becomes possible.
                deleteButton.setVisibility(View.VISIBLE);
                adapter.addItem(new DemandOrderForm.DemandOrderFormBean());
                // ViewPager clamps an index past the end to the last page, which is the one just
                // added.
                viewPager.setCurrentItem(adapter.getCount(),true);

            }
        } else if(v.getId() == R.id.delete) {
            // The last remaining page can never be deleted.
            if (adapter.getCount() <= 1) {
                return;
            }

            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(getResources().getString(R.string.delete))
                    .setContent("", getResources().getString(R.string.alert_delete_order), new ConfirmDialog.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Restores the add button's color after a page is removed.
                            addButton.setTextColor(getResources().getColor(R.color.common_blue));
                            // The page being viewed when the user confirms is the one removed.
                            DemandOrderForm.DemandOrderFormBean current = adapter.getItem(viewPager.getCurrentItem());
                            adapter.removeItem(current);
                            // Hides delete again once a single page is left, matching the guard
                            // above.
                            if (adapter.getCount() <= 1) {
                                deleteButton.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else if (v.getId() == R.id.commit_rfq) {
            // For example, with the last accepted click at 1000 ms, a click at 1300 ms is dropped
            // and a click at 1500 ms is accepted and starts verification.
            long nowTime = System.currentTimeMillis();
            if(nowTime - lastCommitTime >= COMMIT_INTERVAL_MS) {
                lastCommitTime = nowTime;
                verifyAndCommit();
            }
        } else if (v.getId() == R.id.select_addr) {
            // Area data is fetched on every click; if it is not available yet, the click does
            // nothing.
            areaInfo = AreaManager.getInstance(this).getAreaInfo();
            if(areaInfo != null) {
                showAreaPicker(orderForm.getProvince(), orderForm.getCity(), orderForm.getArea());
            }
        } else if(v.getId() == R.id.add_remark_ll) {
            showPopupWindow(v);
        }

        super.onClick(v);
    }

    /**
     * Shows a three-level picker over the province, city and area lists in areaInfo, preselecting
     * the given names when all three are set.
     */
    private void showAreaPicker(String province, String city, String area){
        //条件选择器
        final OptionsPicker optionsPicker = new OptionsPicker.OptionsPickerBuilder(this,
                new OptionsPicker.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The three picker indexes select nested lists: city by province, and area
                        // by province and city. The names reach orderForm and the label through
                        // onShapeChanged.
                        String provinceName = areaInfo.province.get(options1).getPickerViewText();
                        String cityName = areaInfo.city.get(options1).get(options2).getPickerViewText();
                        String areaName = areaInfo.area.get(options1).get(options2).get(options3).getPickerViewText();
                        onShapeChanged(provinceName, cityName, areaName);
                    }
                }).setDividerColor(getResources().getColor(R.color.line_grey))
                .setBgColor(getResources().getColor(R.color.white))
                .setTextColor(getResources().getColor(R.color.common_text))
            .setTextSize(20)
            .build();
        // The three nested lists of areaInfo become the picker's linked columns.
        optionsPicker.setPicker(areaInfo.province, areaInfo.city, areaInfo.area);//三级选择器
        optionsPicker.setOnDismissListener(new OnPickerDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
        // The picker is shown first and its selection is set afterwards.
        optionsPicker.show();
        // Each level is looked up inside the level found above it. A name with no match falls back
        // to index 0; for example, a province found at 3 with an unknown city selects (3, 0, area
        // searched within city 0).
        if(!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty((area))) {
            int provinceIndex = 0, cityIndex = 0, areaIndex = 0;
            for(int i = 0; i < areaInfo.province.size(); ++i) {
                if (TextUtils.equals(areaInfo.province.get(i).getPickerViewText(), province)) {
                    provinceIndex = i;
                    break;
                }
            }
            for (int i = 0; i < areaInfo.city.get(provinceIndex).size(); ++i) {
                if(TextUtils.equals(areaInfo.city.get(provinceIndex).get(i).getPickerViewText(), city)){
                    cityIndex = i;
                    break;
                }
            }

            for(int i = 0; i < areaInfo.area.get(provinceIndex).get(cityIndex).size(); ++i) {
                if(TextUtils.equals(areaInfo.area.get(provinceIndex).get(cityIndex).get(i).getPickerViewText(), area)) {
                    areaIndex = i;
                    break;
                }
            }
            optionsPicker.setSelectOptions(provinceIndex, cityIndex, areaIndex);
        } else {
            // With any part of the address missing, the picker opens on the first entry of each
            // list.
            optionsPicker.setSelectOptions(0, 0, 0);
        }
    }

    /**
     *  进行JAQ安全校验后回到主线程提交
     */
    private void verifyAndCommit() {
        // 百川应用安全(JAQ)
        final SecurityVerification verification = new SecurityVerification(this);
        // The verification call is synchronous, so it runs on a low-priority pool thread; only the
        // commit itself goes back to the UI thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A non-null code is stored as the order's SDK token before commitOrder runs.
                    // A null code or a JAQException ends the attempt with a retry toast.
                    String checkCode = verification.doJAQVerfificationSync(null, 12);
                    // 回到主线程提交
                    if(checkCode != null) {
                        orderForm.setSdkToken(checkCode);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commitOrder();
                            }
                        });
                    } else {
                        showVerifyFailed();
                    }
                } catch (JAQException e) {
                    // Only the error code is logged; the user sees the same toast as for a null
                    // code.
                    Log.d("robin", String.format("spamRegisterImp Errorcode: %d", e.getErrorCode()) );
                    showVerifyFailed();
                }
            }
        }, ThreadPolicy.Priority.LOW_IO);
    }

    /**
     * Posts the toast to the UI thread, because it is called from the verification thread.
     */
    private void showVerifyFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(DemandOrderCreateActivity.this,
                        getResources().getString(R.string.commit_fail_retrylater));
            }
        });
    }

    private void commitOrder() {
        // A page index from OrderFormStore stops the commit and shows that page to the user.
        int position = OrderFormStore.findPosition(this, orderForm);
        if(position != -1) {
            viewPager.setCurrentItem(position);
        } else {
            // All three address parts are required; otherwise a toast is shown and nothing is
            // sent.
            if(TextUtils.isEmpty(orderForm.getProvince()) || TextUtils.isEmpty(orderForm.getCity()) || TextUtils.isEmpty(orderForm.getArea())) {
                ToastUtil.show(this, getResources().getString(R.string.alert_receive_addr_cannot_empty));
                return;
            }
            // The form is handed to OrderFormStore before any network call.
            OrderFormStore.save(orderForm);
            UMADplus.track(this, "发询价单-提交点击");
            // The loading dialog stays up through the company name lookup, image upload and order
            // post, and each failure path hides it.
            showLoading();
            netService.getHrdCompanyName(ImNetActions.HRD_COMPANY_NAME, AccountHelper.getInstance(this).getLoginKey()).
                    enqueue(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String o) {
                            onCompanyNameLoaded(o);
                        }

                        @Override
                        public void onFail(String code, String data) {
                            onCompanyNameFailed(code, data);
                        }

                        // A non-null but zero-length response opens the company name dialog; any
                        // other failure goes to the default HttpCallback handling.
                        public void onCompanyNameFailed(String code, String data) {
                            hideLoading();
                            if(data != null && data.length() == 0) {
                                showCompanyInfoDialog();
                            } else {
                                super.onFail(code, data);
                            }
                        }

                        public void onCompanyNameLoaded(String data) {
                            // An empty name means the user must type one in the dialog; otherwise
                            // the stored name is used and the image upload and submit starts.
                            if (TextUtils.isEmpty(data)) {
                                hideLoading();
                                showCompanyInfoDialog();
                            } else {
                                orderForm.setCompanyName(data);
                                submitOrder();
                            }
                        }
                    });

        }
    }

    /**
     * Shows the dialog for entering a company name, recreating it first if needed.
     */
    private synchronized void showCompanyInfoDialog() {
        UMADplus.track(this, "发询价单-完善企业信息");
        if(companyNameDialog == null) {
            initCompanyNameDialog();
        }
        companyNameDialog.show();
    }

    private void initCompanyNameDialog() {
        PromptDialog.Builder builder = new PromptDialog.Builder(this);
        builder.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new PromptDialog.Callback() {
                @Override
                public void onConfirm() {
                    // On confirm, a name of 1 to 128 characters clears the message and starts
                    // submitOrder with the dialog still open. A longer name does nothing, and an
                    // empty one shows a prompt.
                    String companyName = companyNameDialog.getInputText();
                    if (!TextUtils.isEmpty(companyName)) {
                        if(companyName.length() <= 128) {
                            companyNameDialog.setMessage("");
                            orderForm.setCompanyName(companyName);
                            submitOrder();
                        }
                    } else {
                        companyNameDialog.setMessage(getResources().getString(R.string.please_input_companyname));
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        // The dialog is built as CompanyNameDialog so the callback can read its input text and set
        // its message.
        companyNameDialog = builder.build(CompanyNameDialog.class);
    }

    /**
     * Gathers every image of every page and uploads them, then calls uploadImages, which posts the
     * order.
     */
    private synchronized void submitOrder() {
        showLoading();
        // Flattens the images of all pages into one list; for example, pages with 2 and 1 images
        // give three uploads.
        final List<DemandOrderForm.DemandOrderFormBean.ImageInfoBean> imageList = new ArrayList<>();
        if(orderForm.getDemandOrderFormList() != null && orderForm.getDemandOrderFormList().size() > 0) {
            for(DemandOrderForm.DemandOrderFormBean formBean : orderForm.getDemandOrderFormList()) {
                for(DemandOrderForm.DemandOrderFormBean.ImageInfoBean imageInfoBean : formBean.getImageInfoBeans()) {
                    imageList.add(imageInfoBean);
                }
            }

            // With no images, the order is posted directly without any token or upload.
            if (imageList.size() <= 0) {
                uploadImages();
            } else {
                // 异步获取图片token, 上传图片
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Holds the images still pending. Each upload success removes its bean,
                        // and the order is posted only when the list is empty, so for three images
                        // the third success to arrive triggers the post, whatever the order.
                        final List<DemandOrderForm.DemandOrderFormBean.ImageInfoBean> uploadingList =
                                new ArrayList<>();
                        uploadingList.addAll(imageList);
                        for(final DemandOrderForm.DemandOrderFormBean.ImageInfoBean infoBean : imageList) {

                            // The local path is replaced by the compressed copy under DEMAND_ORDER_DIR,
                            // so the upload below reads that file.
                            infoBean.setLocalUrl(ImageUtil.compress(new File(infoBean.getLocalUrl()),
                                    AppConstants.DEMAND_ORDER_DIR + infoBean.getShowFilename(), 1920, 2));
                            // One token request is sent per image, passing that image's file type.
                            netService.getHrdOssToken(ImNetActions.HRD_OSS_TOKEN,
                                    AccountHelper.getInstance(DemandOrderCreateActivity.this).getLoginKey(),
                                    infoBean.getFileType()).enqueue(new HttpCallback<OssTokenModel>() {
                                @Override
                                public void onSuccess(OssTokenModel token) {
                                    onTokenLoaded(token);
                                }

                                @Override
                                public void onFail(String code, OssTokenModel data) {
                                    onTokenFailed(code, data);
                                }

                                public void onTokenFailed(String code, OssTokenModel data) {
                                    // After the default failure handling, only the loading dialog
                                    // is hidden. The bean stays in uploadingList, so this attempt
                                    // never reaches uploadImages.
                                    super.onFail(code, data);
                                    hideLoading();
                                }

                                // Builds an uploader from the token's endpoint and temporary
                                // credentials and uploads the compressed file to the token's
                                // bucket and object key.
                                public void onTokenLoaded(final OssTokenModel token) {
                                    // 获取图片token成功, 开始上传图片
                                    OssUploader uploader = OssUploader.create(DemandOrderCreateActivity.this,
                                            token.getEndpoint(),
                                            token.getAccessKeyId(),
                                            token.getAccessKeySecret(),
                                            token.getSecurityToken());
                                    uploader.upload(token.getBucketName(),
                                            token.getOssFileKey(),
                                            infoBean.getLocalUrl(),
                                            new OssUploader.UploadListener() {
                                                // 图片上传成功
                                                @Override
                                                public void onSuccess(String key) {
                                                    // Stores the token's file key on the bean;
                                                    // uploadImages later joins the beans of each page
                                                    // into its image string.
                                                    infoBean.setKey(token.getFileKey());
                                                    uploadingList.remove(infoBean);
                                                    if (uploadingList.size() <= 0) {
                                                        uploadImages();
                                                    }
                                                }

                                                @Override
                                                public void onFailure() {
                                                    // A failed upload shows a retry toast and hides the
                                                    // loading dialog, leaving the rest of the order
                                                    // unsent.
                                                    ToastUtil.show(DemandOrderCreateActivity.this,
                                                            getResources().getString(R.string.commit_fail_retrylater));
                                                    hideLoading();
                                                }
                                            });
                                }
                            });
                        }
                    }
                }, ThreadPolicy.Priority.HIGH_IO);
            }
        }

    }

    /**
     * 提交图片url到服务器
     */
    private void uploadImages() {
        // Runs after all images are uploaded, or when there are none, and prepares each page
        // before the single commit request.
        for (DemandOrderForm.DemandOrderFormBean formBean : orderForm.getDemandOrderFormList()) {
            // Each page's image string is built from its image beans, which by now carry their
            // uploaded keys.
            formBean.setImageUrl(DensityUtil.getInstance().joinImageUrls(formBean.getImageInfoBeans()));
            // sku和manufactor的关联
            List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> beanList = formBean.getDOFBSkuList();
            // For each SKU, the selected manufacturer names are comma-joined and the trailing
            // comma is cut; for example, A and B give "A,B,", which becomes "A,B". No
            // manufacturers gives the "no limit" text.
            for (DemandOrderForm.DemandOrderFormBean.DOFBSkuBean tempBean : beanList) {
                StringBuilder manuStr = new StringBuilder();
                if(tempBean.getManufactorList() != null && tempBean.getManufactorList().size() > 0) {
                    for(SteelWorkInfo info : tempBean.getManufactorList()) {
                        manuStr.append(info.getName());
                        manuStr.append(",");
                    }
                    tempBean.setManufactor(manuStr.substring(0, manuStr.length() - 1));
                } else {
                    tempBean.setManufactor(getString(R.string.no_limit));
                }
            }
        }
        // The contact phone always comes from the logged-in user's info, not from the form.
        orderForm.setContactTel(AccountHelper.getInstance(this).getUserInfo().getPhone());
        // The order is posted with the login key read in onCreate.
        netService.commitDemandOrder(ImNetActions.COMMIT_DEMAND_ORDER, loginKey, orderForm).
                enqueue(new HttpCallback<DemandOrderCommitRModel>() {
                    @Override
                    public void onSuccess(DemandOrderCommitRModel data) {
                        onSubmitLoaded(data);
                    }

                    @Override
                    public void onFail(String code, DemandOrderCommitRModel data) {
                        onSubmitFailed(code, data);
                    }

                    // When a response body is present, each check can show its own message, and
                    // both may apply together. Without a body, the default HttpCallback failure
                    // handling runs.
                    public void onSubmitFailed(String code, DemandOrderCommitRModel data) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (data != null) {
                            // An illegal company name is reported inside the company dialog if it
                            // is open, so the user can edit it there; otherwise it is shown as a
                            // toast.
                            if(!data.isCompanyLegalWords()) {
                                if(companyNameDialog != null && companyNameDialog.isShowing()) {
                                    companyNameDialog.setMessage
                                            (getResources().getString(R.string.notcontain_illegal_world));
                                } else {
                                    ToastUtil.show(DemandOrderCreateActivity.this,
                                            getResources().getString(R.string.companyname_notcontain_illegal_world));
                                }
                            }
                            // Illegal words in the order itself close the company dialog, since
                            // the name is not what needs changing.
                            if(!data.isLegalWords()) {
                                if (companyNameDialog != null && companyNameDialog.isShowing()) {
                                    companyNameDialog.dismiss();
                                }
                                ToastUtil.show(DemandOrderCreateActivity.this,
                                        getResources().getString(R.string.alert_demandorder_contain_illgalwords));
                            }

                        } else {
                            super.onFail(code, data);
                        }
                    }

                    public void onSubmitLoaded(DemandOrderCommitRModel data) {
                        // A null body or a true save result counts as success. In that case the
                        // address is saved under the per-user key for the next visit, the dialogs
                        // are closed, onCommitSuccess runs, and the activity finishes.
                        if ((data != null && data.isSaveResult()) || data == null) {
                            PreferenceStore.getInstance(DemandOrderCreateActivity.this).put(
                                    receiveAddrKey, orderForm.getProvince() + "/" + orderForm.getCity() + "/"
                                            + orderForm.getArea());
                            hideLoading();
                            if (companyNameDialog != null && companyNameDialog.isShowing()) {
                                companyNameDialog.dismiss();
                            }
                            onCommitSuccess(data);
                            finish();
                        } else if (data != null && !data.isSaveResult()) {
                            hideLoading();
                            if (companyNameDialog != null && companyNameDialog.isShowing()) {
                                companyNameDialog.dismiss();
                            }
                            ToastUtil.show(DemandOrderCreateActivity.this, getResources().getString(R.string.commit_fail_retrylater));
                        }
                    }
                });
    }

    /**
     * Chooses the screen shown after a successful submit, sets RESULT_OK and asks home widgets to
     * refresh.
     */
    private void onCommitSuccess(DemandOrderCommitRModel data) {
        UMADplus.track(this, "发询价单-提交成功");
        BannerConfigModel bannerModel = ConfigManager.getInstance(this).getBannerConfig();
        // The banner path requires a demandsave entry with a non-empty action URL in the banner
        // config.
        boolean showBanner = !(bannerModel == null ||
                bannerModel.getDemandsave() == null ||
                TextUtils.isEmpty(bannerModel.getDemandsave().getActionUrl()));
        // Big buyers, and anyone without a usable banner, get the plain success screen.
        if(AccountHelper.getInstance(this).getUserInfo().isBigBuyer() || showBanner == false) {
            DemandOrderCommitSuccessActivity.start(this);
        } else {
            // Rebuilds the banner URL with the same scheme, host and path. Its query parameters go
            // into a bundle, demandId (when a response exists) and mobile are added, and every
            // bundle key is appended back; for example, a query a=1 becomes a=1 plus demandId and
            // mobile, ordered by the bundle's key set.
            Uri uri = Uri.parse(bannerModel.getDemandsave().getActionUrl());
            Bundle bundle = BundleUtil.parse(uri.getQuery());
            if (data != null) {
                bundle.putString("demandId", data.getDemandId());
            }
            bundle.putString("mobile", AccountHelper.getInstance(this).getUserInfo().getPhone());
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(uri.getScheme())
                    .authority(uri.getAuthority()).encodedPath(uri.getEncodedPath());
            Set<String> keySet = bundle.keySet();
            for(String key : keySet) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            LogUtil.d("robin" , " demandsave url " + builder.toString());
            WebViewActivity.start(this, builder.toString());

        }
        // Set here because onSubmitLoaded calls finish right after this method returns.
        setResult(RESULT_OK);
        // 发送广播刷新首页组件
        Intent intent = new Intent("melbeza.intent.action.REFRESH_HOME_WIDGET");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Safe to call from pool and network callback threads because it posts to the UI thread. A
     * dialog that is already showing is left as is, so the back-to-back calls from commitOrder and
     * submitOrder show only one.
     */
    private void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                if (loadingDialog == null)
                {
                    initLoadingDialog();
                }
                if (loadingDialog != null && !loadingDialog.isShowing())
                {
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Posts to the UI thread, and only dismisses a dialog that is showing, so repeated calls on
     * failure paths do nothing extra.
     */
    private void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });
    }


    // ============================================ PagerAgent 接口
    @Override
    public DemandOrderForm.DemandOrderFormBean getFormBean() {
        // The overlay always works on the page the pager is showing.
        return adapter.getItem(viewPager.getCurrentItem());
    }

    @Override
    public DemandOrderForm getOrderForm() {
        return orderForm;
    }

    @Override
    public void onFormUpdated(DemandOrderForm.DemandOrderFormBean formBean) {
        // Changes made in the overlay are written back to the adapter's store, which backs the
        // visible pages.
        adapter.getStore().update(formBean);
    }

    @Override
    public void onShapeChanged(String provinceName, String cityName, String areaName) {
        orderForm.setProvince(provinceName);
        orderForm.setCity(cityName);
        orderForm.setArea(areaName);

        addrText.setText(provinceName+"/"+cityName+"/"+areaName);
        addrText.setTextColor(getResources().getColor(R.color.common_text));
    }

    @Override
    public void requestPhotos(int total) {
        openPhotoAlbum(total);
    }

    @Override
    public void onTakePhoto() {
        // Needs external storage; otherwise a toast is shown and the album is not opened.
        if(ObjectFileUtil.isSdcardAvailable()){
            PhotoAlbumManager.getInstance().openAlbum(this, 1);
        } else {
            ToastUtil.show(this, getResources().getString(R.string.pls_insert_sdcard));
        }
    }

    @Override
    public void onRemarkUpdated() {
        // Shows the remark stored on orderForm in normal text color.
        remarkText.setText(orderForm.getRemarks());
        remarkText.setTextColor(getResources().getColor(R.color.common_text));

    }
    // ====================================== PagerAgent 结束

    private void openPhotoAlbum(int total) {
        // Opens the in-app photo album through its URI scheme in pick mode, allowing up to total
        // images. The request code is the one onActivityResult handles for album picks.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("melbeza://photoalbum"));
        intent.putExtra("photo_is_show_camera_icon", false);
        intent.putExtra("photo_select_number", total);
        intent.putExtra("album_action_next_button_text",
                getResources().getString(R.string.completed));
        // Operation Type
        intent.putExtra(
                "operation_type",
                PhotoAlbumConstants.OperationType.PICK.value);
        intent.putExtra("photo_is_show_send_original", false);
        startActivityForResult(intent, 36865);
        // Applies the app's standard activity transition after the launch.
        ActivityUtil.applyTransition(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the overlay; only a second back press can leave.
        if(cinfoView.getVisibility() == View.VISIBLE){
            cinfoView.setVisibility(View.GONE);
        } else if (OrderFormStore.isDirty(orderForm)){
            PromptDialog.Builder builder1 = new PromptDialog.Builder(this);
            builder1.setMessage(getResources().getString(R.string.demandorder_notcommitted_leave_confirm))
                    .setCancelableOnBack(false)
                    .setCallback(new PromptDialog.Callback()
                    {
                        @Override
                        public void onConfirm()
                        {
                            finish();
                        }

                        @Override
                        public void onCancel()
                        {

                        }
                    });
            builder1.build(PromptDialog.class).show();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results add images, and they always go to the page being viewed now.
        if (resultCode == RESULT_OK) {
            DemandOrderForm.DemandOrderFormBean orderFormBean = adapter.getItem(viewPager.getCurrentItem());
            switch (requestCode) {
                case 36865:
                    // The picked images are read from the photo album session's selection manager,
                    // not from the result intent.
                    List<PhotoAlbumHelper.ImageInfo> imageInfoList = PhotoAlbumSession.getInstance().getSelectionManager().getSelectedImages();
                    if (imageInfoList == null || imageInfoList.size() <= 0) {
                        break;
                    } else {
                        for (int i = 0; i < imageInfoList.size(); i++) {
                            PhotoAlbumHelper.ImageInfo info = imageInfoList.get(i);
                            DemandOrderForm.DemandOrderFormBean.ImageInfoBean infoBean = new DemandOrderForm.DemandOrderFormBean.ImageInfoBean();
                            infoBean.setLocalUrl(info.getPath());
                            // If reading the file type fails, the bean is still added with only
                            // its local path set.
                            try {
                                File file = new File(info.getPath());
                                infoBean.setFileType(ImageUtil.getFileType(file));
                                infoBean.setShowFilename(file.getName());
                                infoBean.setFileSize(file.length() + "");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Each page holds at most three images, and every image over the limit
                            // shows its own toast. For example, two existing images plus three
                            // picks adds one image and shows two toasts.
                            if (orderFormBean.getImageInfoBeans().size() < 3) {
                                orderFormBean.addImageInfoBean(infoBean);
                                adapter.getStore().update(orderFormBean);
                            } else {
                                ToastUtil.show(this, getResources().getString(R.string.toast_image_nomorethan_three));
                            }
                        }
                    }
                    break;
                case 8209: {
                    // The camera result is located through the capture URI kept by
                    // PhotoAlbumManager; its last path segment is looked up under the manager's
                    // photo directory.
                    Uri tempUri = PhotoAlbumManager.getInstance().pendingCaptureUri;
                    if (tempUri == null) {
                        ToastUtil.show(this, getResources().getString(R.string.takepicture_failure));
                        return;
                    }
                    String filename = tempUri.getLastPathSegment();
                    File file = new File(PhotoAlbumManager.photoDirectory + filename);
                    // A missing file is reported as a failed capture and adds nothing.
                    if (file.exists()) {
                        DemandOrderForm.DemandOrderFormBean.ImageInfoBean photoInfo = new DemandOrderForm.DemandOrderFormBean.ImageInfoBean();
                        photoInfo.setLocalUrl(file.getAbsolutePath());
                        try {
                            photoInfo.setFileType(ImageUtil.getFileType(file));
                            photoInfo.setShowFilename(file.getName());
                            photoInfo.setFileSize(file.length() + "");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (orderFormBean.getImageInfoBeans().size() < 3) {
                            orderFormBean.addImageInfoBean(photoInfo);
                            adapter.getStore().update(orderFormBean);
                        } else {
                            ToastUtil.show(this, getResources().getString(R.string.toast_image_nomorethan_three));
                        }
                        break;
                    } else {
                        ToastUtil.show(this, getResources().getString(R.string.takepicture_failure));
                        break;
                    }

                }
                default:
                    break;
            }
        }
        // The base class sees every result, including cancelled ones, except when a capture has no
        // pending URI, which returns early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onPopupCancel() {
    }

    public void showPopupWindow2(View view) {
    }


    /**
     * Opens the overlay panel from the clicked remark row.
     */
    public void showPopupWindow(View view) {
        cinfoView.openPanel(view);
    }

    /**
     * Shrinks and fades neighbouring pages linearly with their distance from the center, down to
     * 85% height and 85% opacity at one page away.
     */
    public class AlphaScalePageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.85f;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            } else if (position <= 0) { // [-1,0]
                // For example, position -0.5 gives alpha 0.15 * 0.5 + 0.85 = 0.925, and scale gets
                // the same value; at 0 both are 1.
                float alpha = (1 - MIN_ALPHA) * (1 - Math.abs(position)) + MIN_ALPHA;
                float scale = (1 - MIN_SCALE) * (1 - Math.abs(position)) + MIN_SCALE;
                view.setScaleY(scale);
                view.setAlpha(alpha);
            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                float alpha = (1 - MIN_ALPHA) * (1 - Math.abs(position)) + MIN_ALPHA;
                float scale = (1 - MIN_SCALE) * (1 - Math.abs(position)) + MIN_SCALE;
                view.setScaleY(scale);
                view.setAlpha(alpha);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            }
        }
    }

    /**
     * Scales pages by max(0.85, 1 - |position|) and turns them 10 degrees per page of offset about
     * the Y axis, with opposite signs on the two sides.
     */
    public class RotatePageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;

        @Override
        public void transformPage(View page, float position) {
            // For example, position 0.1 gives scale 0.9 and 1 degree of rotation, while 0.5
            // already hits the 0.85 floor with 5 degrees.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float rotate = 10 * Math.abs(position);
            if (position <= -1) {
                // [-Infinity,-1]
                // This page is way off-screen to the left.
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
                page.setRotationY(rotate);
            } else if (position < 0) { // [-1,0)
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setRotationY(rotate);
            } else if (position >= 0 && position < 1) { // [0,1)
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setRotationY(-rotate);
            } else if (position >= 1) { // [1,+Infinity)
                // This page is way off-screen to the right.
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setRotationY(-rotate);
            }
        }

    }

    /**
     * Enlarges the centered page up to 1.2 times and shifts its neighbours slightly toward the
     * center.
     */
    class ScaleTranslatePageTransformer implements ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.2f;
        private static final float BASE_SCALE = 1.0f;

        @Override public void transformPage(View page, float position) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setScaleX(BASE_SCALE);
                page.setScaleY(BASE_SCALE);
            } else if (position <= 1) {
                // For example, position 0 gives 1.2, 0.5 gives 1.1, and ±1 gives 1.0.
                float scaleFactor = (1 - Math.abs(position)) * (MAX_SCALE - BASE_SCALE) + BASE_SCALE;

                page.setScaleX(scaleFactor);
                // The shift is twice the scale in pixels toward the center; the exact center
                // leaves translation unchanged.
                if (position > 0) {
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor * 2);
                }
                page.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setScaleX(BASE_SCALE);
                page.setScaleY(BASE_SCALE);
            }
        }
    }
}
