/*
 * Runs the screen where a buyer fills in a demand order made of one or more item forms, a delivery
 * address, remarks and attachments, then commits it. The presenter owns the DemandOrderForm; the
 * activity takes it from presenter.getForm() in onCreate and then reads it directly and also
 * writes the address into it. With one item form the activity shows a single inline card; with
 * several it pages cards in a ViewPager, and currentFormView picks whichever is active. Results
 * from child screens come back through onActivityResult and are handed to the presenter by request
 * code. The presenter calls back into the view-contract methods below to redraw, show progress or
 * finish.
 */
package com.melbeza.steel.hrd.demandv2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mobads.action.BaiduAction;
import com.google.gson.Gson;
import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.AreaDataLoader;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.AreaInfo;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demandv2.model.GetDemandRecordModel;
import com.melbeza.steel.hrd.demandv2.model.SupplementRecommendModel;
import com.melbeza.steel.hrd.demandv2.view.AiRecommendDialogFragment;
import com.melbeza.steel.hrd.demandv2.view.DemandOrderCardView;
import com.melbeza.steel.hrd.demandv2.view.DemandOrderMainRemarksView;
import com.melbeza.steel.hrd.demandv2.view.DemandOrderViewV2;
import com.melbeza.steel.hrd.demandv2.view.DemandOrderViewV2ItemView;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.hrd.promotion.PromotionHelper;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.picker.OptionPicker;
import com.melbeza.steel.libview.a.f.BottomDialog;
import com.melbeza.steel.rn.ReactFullscreenActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as click handler for its own widgets and as the view side of the demand-order
 * contract, so most state changes arrive as presenter callbacks rather than direct calls.
 */
public class DemandOrderCreateV2Activity extends BaseActivity implements View.OnClickListener, DemandOrderContract.DemandOrderViewContract {
    /**
     * onActivityResult matches codes 1 to 6 as literals, so these constants must keep those exact
     * values for the switch there to stay in step.
     */
    public static final int REQUEST_PRODUCT = 1;
    public static final int REQUEST_MATERIAL = 2;
    public static final int REQUEST_SPEC_VALUE = 3;
    public static final int REQUEST_AMOUNT = 4;
    public static final int REQUEST_STEEL_WORK = 5;
    public static final int REQUEST_SUPPLEMENT = 6;
    public static final int REQUEST_FORM = 7;
    public static final int REQUEST_RESERVED = 8;
    public static final int REQUEST_ENQUIRY_IMPORT = 9;

    /**
     * Static, so the commit debounce is shared by every instance of this activity in the process,
     * not reset per screen.
     */
    private static long lastClickTime = 0;
    private static final int CLICK_INTERVAL_MS = 500;
    private String placeholderText = "";

    DemandOrderContract.DemandOrderPresenterContract presenter;
    int currentIndex;
    View voiceOrderView;

    private Titlebar titlebar;
    private TextView commitButton;
    private TextView moreSettingsView;
    private View addObjView;
    private View addGoodsContainer;
    private DemandOrderViewV2ItemView receiveAddrView;
    private DemandOrderMainRemarksView remarksView;
    private DemandOrderViewV2 singleFormView;
    private ViewPager viewPager;
    private TextView amountCountView;

    private AiRecommendDialogFragment aiDialog;

    int amountItemCount;
    Dialog loadingDialog;
    /**
     * A LinkedHashMap keeps units in the order they were first met, which fixes the order of the
     * parts in the amount summary text.
     */
    Map<String, Double> amountByUnit = new LinkedHashMap<>();
    private DemandOrderPagerAdapter pagerAdapter;
    DemandOrderForm demandOrderForm;
    private ScrollView formScrollView;
    AreaInfo areaInfo;
    /**
     * -1 means the history count has not been fetched yet; 0 means none exist; a positive value
     * allows the import screen to open.
     */
    int recordCount = -1;

    /**
     * State 2 turns remarks and address read-only and hides both add-goods entries; other states
     * leave them as laid out. Runs once from onCreate after initViews, because it uses the views
     * that initViews looked up.
     */
    private void applyEditableState() {
        boolean isEditable = presenter.getState() != 2;
        remarksView.setInEditable(isEditable);
        receiveAddrView.setInEditable(isEditable);
        if (!isEditable) {
            addGoodsContainer.setVisibility(View.GONE);
            addObjView.setVisibility(View.GONE);
        }
        // Remarks and images are bound from the form in every state, so read-only screens still
        // show what was saved.
        remarksView.bindRemarks(demandOrderForm.getRemarks(), demandOrderForm.getImageInfoBeans());
        presenter.onPause();
    }

    /**
     * Opens the full-screen goods picker. The count given is passed as "currentSkuCount" inside
     * the "launchOptions" bundle, and the picked goods return as REQUEST_ENQUIRY_IMPORT.
     */
    final void launchEnquiryGoods(int maxCount) {
        Intent intent = new Intent(this, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "EnquiryGoods");
        Bundle options = new Bundle();
        options.putInt("currentSkuCount", maxCount);
        intent.putExtra("launchOptions", options);
        startActivityForResult(intent, REQUEST_ENQUIRY_IMPORT);
    }

    /**
     * The size test must mirror the layout choice in initViews: one bean means the inline card is
     * the active view; otherwise the pager's primary fragment is used.
     */
    private DemandOrderCardView currentFormView() {
        if (demandOrderForm.getDemandOrderFormList().size() == 1) {
            return singleFormView;
        }
        return pagerAdapter.getPrimaryFragment();
    }

    /**
     * Gathers the positions for which presenter.validateFormBean returns true. Positions come back
     * in ascending order, which the import handling relies on when it shifts them by an offset.
     */
    private List<Integer> findValidBeanIndexes() {
        List<Integer> indexes = new ArrayList<>();
        int count = demandOrderForm.getDemandOrderFormList().size();
        for (int i = 0; i < count; i++) {
            DemandOrderForm.DemandOrderFormBean bean = demandOrderForm.getDemandOrderFormList().get(i);
            if (presenter.validateFormBean(bean)) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    /**
     * Promotion content is only requested once a login key exists; without one the page shows
     * none.
     */
    private void loadPagePromotion() {
        if (TextUtils.isEmpty(AccountHelper.getInstance(this).getLoginKey())) {
            return;
        }
        PromotionHelper.fetchPagePromotionInActivity(this, "BUYER_SEND_ORDER_PAGE_ID");
    }

    /**
     * Looks up and wires every widget, then chooses between the inline card and the pager based on
     * how many beans the form holds. It needs presenter and demandOrderForm to be set already,
     * which onCreate does before calling it.
     */
    private void initViews() {
        BaiduAction.logAction("OPEN_SEND_INQUIRE");

        amountCountView = (TextView) findViewById(R.id.amount_count);
        titlebar = (Titlebar) findViewById(R.id.top_close);
        titlebar.setBackClickListener(new CreateBackClickListener(this));
        titlebar.setDividerLineShow(false);

        formScrollView = (ScrollView) findViewById(R.id.orderview_container);

        commitButton = (TextView) findViewById(R.id.commit_rfq);
        commitButton.setOnClickListener(this);

        moreSettingsView = (TextView) findViewById(R.id.more_settings);
        moreSettingsView.setOnClickListener(this);

        addObjView = findViewById(R.id.add_obj);
        addObjView.setOnClickListener(this);

        addGoodsContainer = findViewById(R.id.container_add_goods);
        addGoodsContainer.setOnClickListener(this);

        receiveAddrView = (DemandOrderViewV2ItemView) findViewById(R.id.receive_addr);
        receiveAddrView.setOnClickListener(this);

        remarksView = (DemandOrderMainRemarksView) findViewById(R.id.demandorder_main_remarks);
        remarksView.setPresenter(presenter);

        voiceOrderView = findViewById(R.id.voice_order_iv);
        voiceOrderView.setOnClickListener(this);

        // Runs before any get(0) below, so the bean list is prepared before the first bean is
        // read.
        DemandFormHelper.ensureBeanList(demandOrderForm.getDemandOrderFormList());

        singleFormView = (DemandOrderViewV2) findViewById(R.id.demandorder_fp);
        singleFormView.setPresenter(presenter);

        viewPager = (ViewPager) findViewById(R.id.demandorder_viewpager);
        // Offscreen limit 2 keeps up to two cards on each side of the current one attached, which
        // is also what refreshAllForms can reach through getChildCount.
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(SystemUtils.pxToDp(10));

        // A single form is shown directly; several forms are paged
        if (demandOrderForm.getDemandOrderFormList().size() <= 1) {
            singleFormView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            singleFormView.showOrderForm(demandOrderForm.getDemandOrderFormList().get(0));
        } else {
            viewPager.setVisibility(View.VISIBLE);
            singleFormView.setVisibility(View.GONE);
        }

        receiveAddrView = (DemandOrderViewV2ItemView) findViewById(R.id.receive_addr);
        // The adapter is built even when only the inline card is visible, so later presenter
        // callbacks can switch to paging without rebuilding it.
        pagerAdapter = new DemandOrderPagerAdapter(presenter, getSupportFragmentManager(), demandOrderForm.getDemandOrderFormList());
        viewPager.setAdapter(pagerAdapter);
        updateAmountSummary();
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        loadPagePromotion();
        checkVoiceOrderEntry();
    }

    private boolean isAddressMissing() {
        return TextUtils.isEmpty(demandOrderForm.getProvince())
                || TextUtils.isEmpty(demandOrderForm.getCity())
                || TextUtils.isEmpty(demandOrderForm.getArea());
    }

    /**
     * Sums the first SKU amount of each bean per unit, only when there are at least two beans. The
     * summary shows only when two or more amounts were parsed. Example: amounts "5" t, "3" t and
     * "2" kg give t to 8 and kg to 2, count 3, text "8t，2kg" once the trailing separator is
     * removed.
     */
    private void updateAmountSummary() {
        amountByUnit.clear();
        amountItemCount = 0;
        List<DemandOrderForm.DemandOrderFormBean> list = demandOrderForm.getDemandOrderFormList();
        if (list != null && list.size() > 1) {
            amountCountView.setVisibility(View.VISIBLE);
            for (DemandOrderForm.DemandOrderFormBean item : list) {
                // Any exception from one item, such as a non-numeric amount, is swallowed so the
                // remaining items are still summed. An item is counted only once its amount has
                // been parsed.
                try {
                    List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = item.getDOFBSkuList();
                    // Only the first SKU of each bean takes part; any further SKUs in the same
                    // bean are not summed.
                    if (skuList != null && skuList.size() > 0) {
                        DemandOrderForm.DemandOrderFormBean.DOFBSkuBean sku = skuList.get(0);
                        if (!TextUtils.isEmpty(sku.getAmount())) {
                            Double total = amountByUnit.get(sku.getUnit());
                            double sum = total == null ? 0 : total.doubleValue();
                            sum += Double.parseDouble(sku.getAmount());
                            amountByUnit.put(sku.getUnit(), sum);
                            amountItemCount++;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        // Having at least two beans is not enough: with two beans where only one has an amount,
        // the count is 1 and the summary is hidden.
        if (amountItemCount > 1) {
            StringBuilder summary = new StringBuilder();
            for (Map.Entry<String, Double> entry : amountByUnit.entrySet()) {
                summary.append(NumberFormat.getInstance().format(entry.getValue()));
                // Each part ends with a full-width comma; subSequence below drops the last
                // character so the text does not end with a separator.
                summary.append(entry.getKey()).append("，");
            }
            amountCountView.setVisibility(View.VISIBLE);
            amountCountView.setText(String.format(getContext().getString(R.string.amount_count_text),
                    summary.subSequence(0, summary.length() - 1)));
        } else {
            amountCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Offers copying an existing product or adding a blank one, each handled by its own listener
     * with this activity passed in.
     */
    private void showAddGoodsDialog() {
        UmengTracker.trackEvent("发布询价单-新增采购品-点击");
        new BottomDialog.Builder(this)
                .setTitle("增加一条采购品")
                .setTheme(R.style.commit_order_dialog)
                .addOption(getResources().getString(R.string.copy_sku), getResources().getColor(R.color.common_blue), new CopyProductListener(this))
                .addOption(getResources().getString(R.string.add_sku), getResources().getColor(R.color.common_blue), new AddProductListener(this))
                .create()
                .show();
    }

    /**
     * Redraws the first bean in the inline card and calls update on every card view currently
     * attached to the pager, so validation marks appear on visible cards after a failed commit.
     */
    private void refreshAllForms() {
        if (demandOrderForm != null && demandOrderForm.getDemandOrderFormList() != null && demandOrderForm.getDemandOrderFormList().size() > 0) {
            singleFormView.showOrderForm(demandOrderForm.getDemandOrderFormList().get(0));
        }
        // Only attached pager children are reached; cards beyond the offscreen limit are refreshed
        // when they are created again.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i).findViewById(R.id.demandorder_view);
            if (child != null && child instanceof DemandOrderCardView) {
                ((DemandOrderCardView) child).update();
            }
        }
    }

    /**
     * Asks the server about the voice-order entry only for a logged-in user starting a fresh
     * order: no seller member id, no order id, and no product name on the first steel material. In
     * every other case the voice icon is hidden right away.
     */
    private void checkVoiceOrderEntry() {
        String key = AccountHelper.getInstance(getApplicationContext()).getLoginKey();
        if (!TextUtils.isEmpty(AccountHelper.getInstance(getApplication()).getLoginKey())) {
            UmengTracker.trackEvent("发布询价单-登录态-访问量");
        }
        if (!TextUtils.isEmpty(key)
                && TextUtils.isEmpty(demandOrderForm.getSellerMemberId())
                && TextUtils.isEmpty(demandOrderForm.getId())
                && (demandOrderForm.getSteelMaterialList() == null
                || demandOrderForm.getSteelMaterialList().size() == 0
                || TextUtils.isEmpty(demandOrderForm.getSteelMaterialList().get(0).getProductName()))) {
            ServiceFactory.create(ImNetService.class)
                    .useVoicePushOrder(ApiEndpoints.VOICE_PUSH_ORDER_URL, AccountHelper.getInstance(getApplicationContext()).getLoginKey())
                    .enqueue(new PriceInquiryCallback(this));
        } else {
            voiceOrderView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and configures the progress dialog and stores it in loadingDialog; it can be
     * cancelled with back but not by touching outside, and cancelling runs CreateCancelListener.
     */
    final void showProgressDialog(String text) {
        loadingDialog = DialogUtils.createProgressDialog(this, text);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new CreateCancelListener(this));
    }

    @Override
    public void showLoadingDialog() {
        singleFormView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        // The bean list may have changed, so the amount summary is rebuilt first, then the pager
        // adapter, and the inline card only when it is the visible one.
        updateAmountSummary();
        pagerAdapter.notifyDataSetChanged();
        if (singleFormView.getVisibility() == View.VISIBLE) {
            singleFormView.showOrderForm(demandOrderForm.getDemandOrderFormList().get(0));
        }
    }

    @Override
    public void showNoData() {
        ToastUtils.showToastOnce(this, "认证失败");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.bottom_slide_out);
    }

    @Override
    protected void onStateChanged(int state) {
    }


    @Override
    public void goBack() {
    }

    @Override
    public void hideProgress() {
        // Both this and showError post their work to the UI thread, so the presenter may call them
        // from a background callback.
        runOnUiThread(new DismissDialogRunnable(this));
    }

    @Override
    public void showError(String text) {
        runOnUiThread(new ShowLoadingDialogTask(this, text));
    }

    @Override
    public void showTip(String text) {
        // This and the other show methods below write to whichever card currentFormView picks, so
        // they act on the page the user is looking at.
        currentFormView().showTip(text);
    }

    @Override
    public void showName(String name) {
        currentFormView().showWarning(name);
    }

    @Override
    public void showProductName(String title) {
        currentFormView().showNotice(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, cancel included, is dropped before data is touched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1: {
                String name = data.getStringExtra("PRODUCT_NAME");
                // A missing product id turns into the string "0", because getLongExtra falls back
                // to 0.
                String id = "" + data.getLongExtra("PRODUCT_ID", 0);
                int step = data.getIntExtra("SPEC_TYPE", 0);
                presenter.saveField(name, id);
                // The spec type read from the result is passed on as the step, after the name and
                // id are saved.
                presenter.setStep(step);
                break;
            }
            case 2: {
                String name = data.getStringExtra("material_name");
                String id = data.getStringExtra("material_id");
                presenter.setDisplayPair(name, id);
                break;
            }
            case 3: {
                String text = data.getStringExtra("default_value");
                DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean value =
                        (DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean) data.getSerializableExtra("spec_value");
                presenter.setSpecValue(text, value);
                break;
            }
            case 4: {
                String amount = data.getStringExtra("amount");
                String unit = data.getStringExtra("unit");
                presenter.updateField(amount, unit);
                // Amounts feed the summary line, so it is rebuilt right after the presenter stores
                // the new amount and unit.
                updateAmountSummary();
                break;
            }
            case 5: {
                ArrayList<SteelWorkInfo> works = data.getParcelableArrayListExtra("STEEL_WORK_LIST");
                presenter.setWorkInfos(works);
                break;
            }
            case 6: {
                String text = data.getStringExtra("supplement_text");
                ArrayList images = data.getParcelableArrayListExtra("supplement_attach_list");
                presenter.setImages(text, images);
                // Scrolls the remarks block into view so the user sees the supplement just added.
                formScrollView.requestChildFocus(remarksView, remarksView);
                break;
            }
            case REQUEST_FORM: {
                DemandOrderForm form = (DemandOrderForm) data.getSerializableExtra("demand_order_form");
                boolean editable = data.getBooleanExtra("is_modified_quote_end_time", false);
                // The edit flag is set before the form, so the presenter has the flag when it
                // takes in the returned form.
                presenter.setEditable(editable);
                presenter.setForm(form);
                break;
            }
            case REQUEST_ENQUIRY_IMPORT: {
                if (data == null) {
                    break;
                }
                String json = data.getStringExtra("selectDatas");
                if (TextUtils.isEmpty(json)) {
                    break;
                }
                // Before new goods are added, each bean that passes validateFormBean is passed to
                // presenter.setSelected at its position minus the number handled so far. Example:
                // positions [1, 3, 4] are passed as 1, 2, 2.
                List<Integer> indexes = findValidBeanIndexes();
                // Each handled index shifts the following ones down by one
                int offset = 0;
                for (int i = 0; i < indexes.size(); i++) {
                    int pos = indexes.get(i).intValue();
                    presenter.setSelected(pos - offset);
                    offset++;
                }
                // The toast appears once the selected JSON is non-empty, before the JSON is parsed
                // or checked for items.
                ToastUtils.showToastOnce(getContext(), "导入成功");
                // The JSON list is parsed with the element type from DemandHistoryCallback, then
                // turned into form beans by DemandFormHelper.fromHistory.
                List history = (List) new Gson().fromJson(json, new DemandHistoryCallback(this).getType());
                if (history == null || history.size() <= 0) {
                    break;
                }
                List<DemandOrderForm.DemandOrderFormBean> beans = DemandFormHelper.fromHistory(history).getDemandOrderFormList();
                if (beans == null || beans.size() <= 0) {
                    break;
                }
                for (int i = 0; i < beans.size(); i++) {
                    DemandOrderForm.DemandOrderFormBean bean = beans.get(i);
                    // For each imported bean: if the form holds exactly one bean and that bean
                    // passes validateFormBean, the bean goes to setFormBean; otherwise it goes to
                    // showFormBean. The test runs again for every bean, so later beans see the
                    // list after earlier ones were handled.
                    if (demandOrderForm.getDemandOrderFormList().size() == 1
                            && presenter.validateFormBean(demandOrderForm.getDemandOrderFormList().get(0))) {
                        presenter.setFormBean(bean);
                    } else {
                        presenter.showFormBean(bean);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        UmengTracker.trackEvent("发布询价单-退出-点击");
        // A form state of -2 leaves at once with RESULT_OK; every other state first asks the user
        // to confirm leaving an uncommitted order.
        if (DemandFormHelper.checkFormState(demandOrderForm) == -2) {
            UMADplus.track(this, "发布询价单-返回上一级-点击");
            setResult(RESULT_OK);
            finish();
            return;
        }
        new CommonDialog.DialogBuilder(this)
                .setTitle((CharSequence) getResources().getString(R.string.demandorder_notcommitted_leave_confirm))
                .setMessageEnabled(false)
                .setCallback(new PublishExitListener(this))
                .create(CommonDialog.class)
                .show();
    }

    /**
     * Commit runs its checks in order: debounce, attachment limit, form state, address, then
     * login. Each failed check shows a toast and stops there.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit_rfq) {
            long now = SystemClock.elapsedRealtime();
            UMADplus.track(this, "发布询价单-提交询价单-点击");
            // Ignore repeated taps within CLICK_INTERVAL_MS
            if (now - lastClickTime < CLICK_INTERVAL_MS) {
                return;
            }
            lastClickTime = now;
            // More than three attachments is rejected before any form validation runs.
            if (demandOrderForm.getImageInfoBeans().size() > 3) {
                ToastUtils.showToastOnce(this, "最多上传3个附件");
                return;
            }
            presenter.onDetach();
            // -1 and -2 are special results; any other value is used as the pager position of the
            // bean to show.
            int invalidIndex = DemandFormHelper.checkFormState(demandOrderForm);
            boolean addressMissing = isAddressMissing();
            // A bad bean and a missing address together are both marked: cards refreshed, pager
            // moved to that bean, address flagged red. Example: result 2 with an empty city pages
            // to item 2 and marks the address.
            if (invalidIndex != -1 && invalidIndex != -2 && addressMissing) {
                refreshAllForms();
                showStep(invalidIndex);
                ToastUtils.showToastOnce(this, getString(R.string.alert_please_input_nessaryinput));
                receiveAddrView.setIslegalInput(false);
                return;
            }
            if (invalidIndex != -1 && invalidIndex != -2) {
                refreshAllForms();
                showStep(invalidIndex);
                ToastUtils.showToastOnce(this, getString(R.string.alert_please_input_nessaryinput));
                return;
            }
            // With -2 the pager returns to the first page, without refreshing the cards.
            if (invalidIndex == -2) {
                showStep(0);
                ToastUtils.showToastOnce(this, getString(R.string.alert_please_input_nessaryinput));
                return;
            }
            if (addressMissing) {
                receiveAddrView.setIslegalInput(false);
                ToastUtils.showToastOnce(this, getString(R.string.alert_please_input_nessaryinput));
                return;
            }
            // Without a user id the presenter gets setLoading(true); with one it gets
            // setVisible(false).
            if (TextUtils.isEmpty(AccountHelper.getInstance(this).getUserId())) {
                presenter.setLoading(true);
            } else {
                presenter.setVisible(false);
            }
        } else if (v.getId() == R.id.more_settings) {
            presenter.onPrepare();
        } else if (v.getId() == R.id.top_close) {
            onBackPressed();
        } else if (v.getId() == R.id.add_obj) {
            // Thirty beans is the cap for adding a goods item.
            if (demandOrderForm.getDemandOrderFormList() != null && demandOrderForm.getDemandOrderFormList().size() >= 30) {
                ToastUtils.showToastOnce(this, "最多录入30条信息");
            } else {
                showAddGoodsDialog();
            }
        } else if (v.getId() == R.id.receive_addr) {
            // The picker opens only once area data has loaded; until then the tap does nothing.
            areaInfo = AreaDataLoader.getInstance(this).getAreaInfo();
            if (areaInfo != null) {
                openAreaPicker(demandOrderForm.getProvince(), demandOrderForm.getCity(), demandOrderForm.getArea());
            }
        } else if (v.getId() == R.id.more_remarks) {
            presenter.handleSubmit();
        } else if (v.getId() == R.id.voice_order_iv) {
            UmengTracker.trackEvent("发询价单-语音-点击");
            ChatActivity.startChat(this, "qwqmgzhj7", "");
        } else if (v.getId() == R.id.container_add_goods) {
            UmengTracker.trackEvent("发询价单-导入已询价商品-点击");
            List<Integer> indexes = findValidBeanIndexes();
            // The value passed on is the number of beans that do not pass validateFormBean.
            // Example: 5 beans with 2 passing gives 3; reaching 30 blocks the import.
            int maxCount = demandOrderForm.getDemandOrderFormList().size() - indexes.size();
            if (maxCount >= 30) {
                ToastUtils.showToastOnce(getContext(), "最多录入30条信息");
            } else if (recordCount < 0) {
                // On the first tap the history count is fetched over the network, and maxCount is
                // passed along to the callback.
                queryHistoryCount(maxCount);
            } else if (recordCount == 0) {
                ToastUtils.showToastOnce(getContext(), "您暂无历史询价单");
            } else {
                launchEnquiryGoods(maxCount);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The new presenter is not stored here; the field is set only in setPresenter, so
        // presenter.onCreate below needs that call to have happened by then.
        initPresenter(savedInstanceState);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_demandordercreate_v2);
        presenter.onCreate(savedInstanceState);
        demandOrderForm = presenter.getForm();
        initViews();
        applyEditableState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state is saved with the activity state and given back to the presenter's
        // constructor through initPresenter on recreation.
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showEmpty() {
        // Shows the progress dialog with the "committing" text, through the same UI-thread path as
        // showError.
        showError(getResources().getString(R.string.committing));
    }

    @Override
    public void onSubmitFail() {
        ToastUtils.showToastOnce(this, getResources().getString(R.string.commit_fail_retrylater));
    }

    @Override
    public void refreshView() {
        ToastUtils.showToastOnce(this, getResources().getString(R.string.contains_illegalwords_changebefore_commit));
    }

    @Override
    public void resetView() {
        singleFormView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public void finishPage() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows an empty progress dialog, then requests the record count with a GetDemandRecordModel
     * of (true, 1); DemandRecordCallback gets this activity and maxCount for the reply.
     */
    private void queryHistoryCount(final int maxCount) {
        showError("");
        GetDemandRecordModel model = new GetDemandRecordModel(true, 1);
        ServiceFactory.create(ImNetService.class)
                .getDemandRecordCount(ApiEndpoints.STEEL_RECORDS_URL, model)
                .enqueue(new DemandRecordCallback(this, maxCount));
    }

    @Override
    public void showStep(int step) {
        // Scrolls the pager with animation. When the inline card is showing the pager is hidden,
        // so the move has no visible effect.
        viewPager.setCurrentItem(step, true);
    }

    /**
     * Opens a three-level province/city/area picker and preselects the current address. Each level
     * is searched within the choice made one level up.
     */
    private void openAreaPicker(String province, String city, String area) {
        OptionPicker picker = new OptionPicker.Builder(this, new AddressPickListener(this))
                .setDividerColor(getResources().getColor(R.color.line_grey))
                .setTextColorCenter(getResources().getColor(R.color.white))
                .setTextColorOut(getResources().getColor(R.color.common_text))
                .setTextSize(20)
                .create();
        picker.setPicker(areaInfo.province, areaInfo.city, areaInfo.area);
        picker.setSelectListener(new ObjectSelectCallback(this));
        picker.show();

        // With no province or city, the picker simply starts at the first province and city.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            picker.setSelectOptions(0, 0);
            return;
        }
        // Preselect the current address; unmatched levels fall back to the first entry
        int i = 0;
        for (i = 0; i < areaInfo.province.size(); i++) {
            String itemText = areaInfo.province.get(i).getPickerViewText();
            if (TextUtils.equals(itemText, province)) {
                break;
            }
        }
        // An unmatched province falls back to index 0. Example: province found at 3 but city not
        // found gives (3, 0, z) or (3, 0, 0).
        if (i >= areaInfo.province.size()) {
            i = 0;
        }
        int k = 0;
        for (k = 0; k < areaInfo.city.get(i).size(); k++) {
            String itemText = areaInfo.city.get(i).get(k).getPickerViewText();
            if (TextUtils.equals(itemText, city)) {
                break;
            }
        }
        if (k >= areaInfo.city.get(i).size()) {
            k = 0;
        }
        // The area is looked up only inside the chosen city's list; no match, or an empty area,
        // falls back to the first area.
        if (!TextUtils.isEmpty(area)) {
            for (int z = 0; z < areaInfo.area.get(i).get(k).size(); z++) {
                String itemText = areaInfo.area.get(i).get(k).get(z).getPickerViewText();
                if (TextUtils.equals(itemText, area)) {
                    picker.setSelectOptions(i, k, z);
                    return;
                }
            }
        }
        picker.setSelectOptions(i, k, 0);
    }


    @Override
    public void showPair(String name, String value) {
        currentFormView().showContact(name, value);
    }

    private void initPresenter(Bundle state) {
        new DemandOrderPresenter(getIntent(), this, getSupportFragmentManager(), state);
    }

    @Override
    public void setPresenter(DemandOrderContract.DemandOrderPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAddress(String province, String city, String area) {
        // The address is written into the form before display, so isAddressMissing sees it at the
        // next commit.
        demandOrderForm.setProvince(province);
        demandOrderForm.setCity(city);
        demandOrderForm.setArea(area);
        // Example: "P", "C" and an empty area show "P/C"; with area "A" the text is "P/C/A".
        String value = TextUtils.isEmpty(area) ? (province + "/" + city) : (province + "/" + city + "/" + area);
        receiveAddrView.setContent(value);
        // Clears the red invalid mark set on the address row by a failed commit.
        receiveAddrView.setIslegalInput(true);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void showImages(String text, List<DemandOrderForm.ImageInfoBean> images) {
        remarksView.bindRemarks(text, images);
    }

    @Override
    public void showRecommend(SupplementRecommendModel model) {
        // One dialog fragment is created the first time and reused; every call sets the new model
        // before showing it again.
        if (aiDialog == null) {
            aiDialog = new AiRecommendDialogFragment();
            aiDialog.setPresenter(presenter);
        }
        aiDialog.setModel(model);
        aiDialog.show(getFragmentManager(), "supplementAiRecommend");
    }

    @Override
    public void showWorkInfos(List<SteelWorkInfo> works) {
        currentFormView().showWorkInfo(works);
    }

    // Scales and fades pages as they move away from the center
    public class ScalePageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.85f;

        @Override
        public void transformPage(View page, float position) {
            // Pages more than one page away stay at the minimum of 0.85.
            if (position < -1.0f) {
                page.setScaleY(MIN_SCALE);
                page.setAlpha(MIN_ALPHA);
            } else if (position <= 0.0f) {
                // Linear between 1 at the center and 0.85 one page away. Example: position -0.5
                // gives 0.15 × 0.5 + 0.85 = 0.925.
                float scale = ((1.0f - MIN_SCALE) * (1.0f - Math.abs(position)) + MIN_SCALE);
                float alpha = ((1.0f - MIN_ALPHA) * (1 - Math.abs(position)) + MIN_ALPHA);
                page.setScaleY(scale);
                page.setAlpha(alpha);
            } else if (position <= 1.0f) {
                // The right side uses the same formula as the left, so the effect is symmetric
                // around the centered page.
                float scale = ((1.0f - MIN_SCALE) * (1.0f - Math.abs(position)) + MIN_SCALE);
                float alpha = ((1.0f - MIN_ALPHA) * (1.0f - Math.abs(position)) + MIN_ALPHA);
                page.setScaleY(scale);
                page.setAlpha(alpha);
            } else {
                page.setScaleY(MIN_SCALE);
                page.setAlpha(MIN_ALPHA);
            }
        }
    }
}
