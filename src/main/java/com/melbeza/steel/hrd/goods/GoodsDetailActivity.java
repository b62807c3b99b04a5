/*
 * Shows one product's detail page as a RecyclerView fed by GoodsDetailAdapter, with a four-tab
 * header, a bottom action bar, and contact, share, price and service dialogs. A
 * GoodsDetailPresenter built in onCreate hands itself back through setPresenter. It then drives
 * the screen through the GoodsDetailView callbacks, which store goodsModel, supplierModel and
 * shareOptions and toggle views. Clicks go through onClick to presenter calls, chat or dialog
 * launches, or tab scrolls via scrollToPosition. Every onResume calls the presenter again through
 * loadData. The dialogs read the models stored by the render callbacks and return early while the
 * model they need is still null.
 */
package com.melbeza.steel.hrd.goods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.areafilter.PriceDialog;
import com.melbeza.steel.hrd.goods.adapter.GoodsTagAdapter;
import com.melbeza.steel.hrd.goods.adapter.RulePriceAdapter;
import com.melbeza.steel.hrd.goods.model.EvaluateQueryModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.hrd.goods.view.ContactsDialog;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.model.GoodsCardMsgModel;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.ShareOptions;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.rn.ReactFullscreenActivity;
import com.melbeza.steel.view.ListExceptionView;

import java.util.HashMap;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements GoodsDetailContract.GoodsDetailView, View.OnClickListener {

    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_THUMBNAIL = "share_thumbnail";
    public static final String SHARE_URL = "share_url";
    public static final String PRODUCT_ID = "productId";

    GoodsDetailContract.Presenter presenter;
    RecyclerView contentList;
    LinearLayoutManager layoutManager;
    private TextView shopIcon;
    private TextView connectSupplier;
    private TextView callPhone;
    private TextView soldOutView;
    private LinearLayout commitOrderButton;
    private RelativeLayout productTab;
    private RelativeLayout evaluateTab;
    private RelativeLayout detailTab;
    private RelativeLayout recommendTab;
    LinearLayout topTab;
    View bottomTab;
    private View guideEvaluate;
    View guideGoodsTail;
    View guideImage;
    FloatingActionButton backTopButton;
    private ViewStub exceptionStub;
    ListExceptionView exceptionView;

    private Titlebar titleBar;
    private ShareHelper chatHelper;

    private ShareOptions shareOptions;
    GoodsDetailAdapter adapter;
    /**
     * Set together by scrollToPosition when the target lies past the last attached child; they
     * record the target of a smooth scroll that is still under way.
     */
    boolean scrollPending;
    int pendingPosition;
    /**
     * Latest product and supplier data from the presenter. Either may be null before the first
     * render or after a null render, and most readers below return early or fall back while they
     * are null.
     */
    GoodsDetailModel goodsModel;
    GoodsDetailSupplierModel supplierModel;
    /**
     * Created lazily by hideShareSheet and dismissed by showEvaluates.
     */
    private Dialog loadingDialog;
    private LoadingDialogHelper contactHelper;

    /**
     * Builds the blocking loading dialog: back presses and outside touches cannot dismiss it, so
     * it stays up until showEvaluates dismisses it.
     */
    private void initLoadingDialog() {
        loadingDialog = DialogUtils.createLoadingDialog(GoodsDetailActivity.this, getString(R.string.loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogCancelListener(this));
    }

    /**
     * Must run before initViews, because the adapter built there is given this.presenter, which is
     * only set once the presenter constructor has called back.
     */
    private void initPresenter() {
        // the presenter registers itself through setPresenter
        new GoodsDetailPresenter(this, this, getIntent());
        chatHelper = new ShareHelper(this);
    }

    /**
     * Called from onResume, so the chat and evaluation requests repeat each time the screen comes
     * back to the foreground.
     */
    private void loadData() {
        presenter.openChat();
        presenter.refreshEvaluates();
    }

    private void initViews() {
        guideGoodsTail = findViewById(R.id.guide_goods_tail);
        guideGoodsTail.setOnClickListener(this);
        guideEvaluate = findViewById(R.id.guide_evaluate);
        guideImage = findViewById(R.id.guide_image);
        backTopButton = findViewById(R.id.back_top_v);
        backTopButton.setOnClickListener(new ScrollToTopClickListener(this));
        titleBar = findViewById(R.id.title_bar);
        contentList = findViewById(R.id.content_rl);
        // The adapter keeps the presenter set during initPresenter; running initViews first would
        // hand it null.
        adapter = new GoodsDetailAdapter(this.presenter);
        contentList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        contentList.setLayoutManager(layoutManager);
        contentList.addOnScrollListener(new GoodsDetailScrollListener(this));
        shopIcon = findViewById(R.id.shop_icon);
        shopIcon.setOnClickListener(this);
        connectSupplier = findViewById(R.id.connect_supplier);
        connectSupplier.setOnClickListener(this);
        callPhone = findViewById(R.id.call_phone);
        callPhone.setOnClickListener(this);
        commitOrderButton = findViewById(R.id.commit_order_btn);
        commitOrderButton.setOnClickListener(this);
        topTab = findViewById(R.id.top_tab);
        productTab = topTab.findViewById(R.id.product);
        productTab.setOnClickListener(this);
        evaluateTab = topTab.findViewById(R.id.evaluate);
        evaluateTab.setOnClickListener(this);
        detailTab = topTab.findViewById(R.id.detail);
        detailTab.setOnClickListener(this);
        recommendTab = topTab.findViewById(R.id.recommend);
        recommendTab.setOnClickListener(this);
        exceptionStub = findViewById(R.id.exception_stub);
        exceptionStub.setOnInflateListener(new ExceptionViewInflateListener(this));
        bottomTab = findViewById(R.id.bottom_tab);
        soldOutView = findViewById(R.id.soldout_view);

        // The guide layout listener is attached to the decor view only until the user dismisses
        // the tail guide, which stores is_close_goods_detail_guide as true in onClick.
        View view = getWindow().getDecorView();
        if (!PreferenceStore.getInstance(this).getBoolean("is_close_goods_detail_guide", false)) {
            addLayoutListener(view);
        }
    }

    /**
     * Scrolls so the item at position sits SystemUtils.pxToDp(45) below the top, choosing the
     * method by where the target lies relative to the attached children. Above the first, it jumps
     * with scrollToPositionWithOffset. Among them, it smooth-scrolls by that child's top minus the
     * offset. Past the last, it smooth-scrolls there and records the target. Example: with
     * positions 3 to 6 attached and a target of 5, top is 2 and the list scrolls by child 2's top
     * minus the offset.
     */
    final void scrollToPosition(RecyclerView rv, int position) {
        int firstPosition = rv.getChildLayoutPosition(rv.getChildAt(0));
        int lastPosition = rv.getChildLayoutPosition(rv.getChildAt(rv.getChildCount() - 1));
        if (position < firstPosition) {
            layoutManager.scrollToPositionWithOffset(position, SystemUtils.pxToDp(45));
        } else if (position <= lastPosition) {
            int top = position - firstPosition;
            // Keeps the child index inside the attached children before reading that child.
            if (top >= 0 && top < rv.getChildCount()) {
                int offset = rv.getChildAt(top).getTop() - SystemUtils.pxToDp(45);
                rv.smoothScrollBy(0, offset);
            }
        } else {
            rv.smoothScrollToPosition(position);
            pendingPosition = position;
            scrollPending = true;
        }
    }

    /**
     * Clears the selected state and hides the underline of all four tabs, then selects the given
     * one. Each tab layout must hold its label TextView at child 0 and its underline at child 1,
     * or the casts and visibility calls act on the wrong views.
     */
    private void selectTab(RelativeLayout selectedTab) {
        TextView productLabel = (TextView) productTab.getChildAt(0);
        View productLine = productTab.getChildAt(1);
        productLabel.setSelected(false);
        productLine.setVisibility(View.GONE);

        TextView evaluateLabel =  (TextView) evaluateTab.getChildAt(0);
        View evaluateLine = evaluateTab.getChildAt(1);
        evaluateLabel.setSelected(false);
        evaluateLine.setVisibility(View.GONE);

        TextView detailLabel = (TextView) detailTab.getChildAt(0);
        View detailLine = detailTab.getChildAt(1);
        detailLabel.setSelected(false);
        detailLine.setVisibility(View.GONE);

        TextView recommendLabel = (TextView) recommendTab.getChildAt(0);
        View recommendLine = recommendTab.getChildAt(1);
        recommendLabel.setSelected(false);
        recommendLine.setVisibility(View.GONE);

        View selectedLabel = selectedTab.getChildAt(0);
        View selectedLine = selectedTab.getChildAt(1);
        selectedLabel.setSelected(true);
        selectedLine.setVisibility(View.VISIBLE);
    }

    private void showContactsDialog() {
        if (supplierModel == null) {
            return;
        }
        ContactsDialog dialog = new ContactsDialog(
                this,
                supplierModel.getContactsVoList(),
                goodsModel);
        dialog.show();
    }

    /**
     * 显示分享浮层
     */
    final void showShareDialog() {
        // The three-column grid lists the share targets. A pick goes through
        // ShareSheetItemListener and the cancel button through DismissSheetClickListener, and both
        // are given this dialog.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.umeng_share_options_menu);
        TextView hintView = dialog.findViewById(R.id.tv_hint);
        hintView.setText("分享商品信息到");
        RecyclerView rv = dialog.findViewById(R.id.share_recyclerView);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        ShareMenuAdapter adapter = new ShareMenuAdapter(this, false);
        rv.setAdapter(adapter);
        adapter.setListener(new ShareSheetItemListener(this, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissSheetClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Passes the stored shareOptions fields to ShareHelper. It needs a non-null shareOptions,
     * which is also the only case in which renderShareOptions gives the share icon a click
     * listener.
     */
    void shareToChannel(ShareMenuAdapter.ShareType shareType) {
        chatHelper.share(shareType, shareOptions.getUrl(), shareOptions.getTitle(), shareOptions.getDescription(), shareOptions.getThumbnail(), false);
    }

    @Override
    public void setPresenter(GoodsDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stores the product and hides the list when it is null; the adapter receives the model either
     * way.
     */
    @Override
    public void renderGoodsDetail(GoodsDetailModel model) {
        goodsModel = model;
        if (model == null) {
            contentList.setVisibility(View.GONE);
        } else {
            contentList.setVisibility(View.VISIBLE);
        }
        adapter.setGoodsDetail(model);
    }

    /**
     * After refreshing the adapter, the connect-supplier button is hidden through showEmpty when
     * there is no supplier, no company info or an empty contact list. Otherwise it is shown
     * through hideCallDialog.
     */
    @Override
    public void renderSupplier(GoodsDetailSupplierModel model) {
        supplierModel = model;
        adapter.setSupplierModel(model);
        adapter.notifyDataSetChanged();
        if (model == null || model.getCompanyInfo() == null || model.getContactsVoList() == null || model.getContactsVoList().size() <= 0) {
            showEmpty();
        } else {
            hideCallDialog();
        }
    }

    /**
     * Records the click event. Once a product is loaded, it opens ReactFullscreenActivity on the
     * EvaluationPage component, with the product id, owner id and a targetType of 3 as launch
     * options. The query's value object is added as JSON only when it is present.
     */
    @Override
    public void renderEvaluates(EvaluateQueryModel model) {
        UmengTracker.trackEvent("商品详情-去评价-点击");
        if (goodsModel == null) {
            return;
        }
        Intent intent = new Intent(this, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "EvaluationPage");
        Bundle bundle = new Bundle();
        bundle.putString("targetId", goodsModel.getProductId());
        bundle.putLong("targetType", 3);
        bundle.putString("ownerId", goodsModel.getMemberId());
        if (model != null && model.getVo() != null) {
            bundle.putString("dataModelStr", new com.google.gson.Gson().toJson(model.getVo()));
        }
        intent.putExtra("launchOptions", bundle);
        startActivity(intent);
    }

    /**
     * Stores the options and sets the title bar's right icon: -1 when there are none, otherwise
     * the share icon plus a click listener. The title bar is looked up again here, so the call
     * also works if it comes before initViews has assigned it.
     */
    @Override
    public void renderShareOptions(ShareOptions shareOptions) {
        this.shareOptions = shareOptions;
        titleBar = findViewById(R.id.title_bar);
        if (shareOptions == null) {
            titleBar.setTitleRightImage(-1);
        } else {
            titleBar.setTitleRightImage(R.drawable.icon_share);
            titleBar.setRightClickListener(new TitlebarBackCallback(this));
        }
    }

    /**
     * Only makes soldOutView visible; showCallDialog hides it again.
     */
    @Override
    public void showLoading() {
        soldOutView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
        connectSupplier.setVisibility(View.GONE);
    }

    /**
     * Shows the network-error state with a retry listener and hides the list. Making the stub
     * visible inflates it and fires the inflate listener registered in initViews, and
     * exceptionView must be assigned by then because it is used right after.
     */
    @Override
    public void showError() {
        if (null == exceptionView) {
            exceptionStub.setVisibility(View.VISIBLE);
        }
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.showNetError();
        exceptionView.setRefreshListener(new RetryExceptionListener(this));
        contentList.setVisibility(View.GONE);
    }

    /**
     * showRefreshing hides the bottom action bar and showShareSheet shows it again.
     */
    @Override
    public void showRefreshing() {
        bottomTab.setVisibility(View.GONE);
    }

    /**
     * Dismisses the loading dialog shown by hideShareSheet, unless resetTouchState() returns true.
     */
    @Override
    public void showEvaluates() {
        if (!resetTouchState()) {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                DialogUtils.dismissDialog(this.loadingDialog);
            }
        }
    }

    @Override
    public void showShareSheet() {
        bottomTab.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the loading dialog on first use and shows it only if it is not already showing, so
     * repeated calls reuse the same dialog.
     */
    @Override
    public void hideShareSheet() {
        if (loadingDialog == null) {
            initLoadingDialog();
        }

        if(loadingDialog!=null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void showCallDialog() {
        soldOutView.setVisibility(View.GONE);
    }

    @Override
    public void hideCallDialog() {
        connectSupplier.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the deleted-product empty state, inflating the stub first as in showError; the list
     * keeps its visibility here.
     */
    @Override
    public void showFavorite() {
        if (null == exceptionView) {
            exceptionStub.setVisibility(View.VISIBLE);
        }
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.showEmptyIcon(getResources().getDrawable(R.drawable.has_no_data_icon), "此商品已删除");
    }

    /**
     * Hides the exception view only if the stub has already been inflated.
     */
    @Override
    public void hideFavorite() {
        if (null != exceptionView) {
            exceptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the virtual-number call dialog, but skips it when resetTouchState() returns true or
     * the activity is finishing.
     */
    @Override
    public void showToast(String callNumber, String loginPhone) {
        if (resetTouchState() || isFinishing()) {
            return;
        }
        final Dialog d = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.virtual_dialog, null);
        TextView virtualNum = view.findViewById(R.id.virtual_num);
        // An 11-character number is grouped 3-4-4 for display, so "12345678901" becomes "123 4567
        // 8901"; any other length is shown unchanged.
        String number = callNumber.length() == 11 ? callNumber.substring(0, 3) + " " + callNumber.substring(3, 7) + " " + callNumber.substring(7) : callNumber;
        SpannableString virtualStr = new SpannableString("已为你生成虚拟号码 " + number);
        // The prefix, including its trailing space, gets 14 dip and the number gets 18 dip. The
        // split point is the total length minus the number's length.
        virtualStr.setSpan(new AbsoluteSizeSpan(14, true), 0, virtualStr.length() - number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        virtualStr.setSpan(new AbsoluteSizeSpan(18, true), virtualStr.length() - number.length(), virtualStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        virtualNum.setText(virtualStr);
        String hintNum = String.format("需使用登录手机%s进行拨打", loginPhone);
        ((TextView) view.findViewById(R.id.hint_call_num)).setText(hintNum);
        // The confirm listener gets the ungrouped callNumber together with the dialog.
        view.findViewById(R.id.positive_tv).setOnClickListener(new CallSupplierClickListener(this, callNumber, d));
        view.findViewById(R.id.cancel_tv).setOnClickListener(new DismissDialogClickListener(this, d));
        d.setContentView(view);
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    @Override
    public void goBack() {
    }

    /**
     * Smooth-scrolls to the last adapter item and shows the back-to-top button; nothing happens
     * when the adapter is empty.
     */
    @Override
    public void showDetail() {
        int pos = adapter.getItemCount();
        if (pos > 0) {
            contentList.smoothScrollToPosition(pos - 1);
            backTopButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the not-found empty state and hides the list, inflating the stub first if needed.
     */
    @Override
    public void showSpecDialog() {
        if (null == exceptionView) {
            exceptionStub.setVisibility(View.VISIBLE);
        }
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.showEmptyIcon(getResources().getDrawable(R.drawable.has_no_data_icon), "信息不存在");
        contentList.setVisibility(View.GONE);
    }

    /**
     * Opens a bottom price dialog that lists the product's spec map, anchored to bottomTab; it is
     * skipped until a product is loaded.
     */
    @Override
    public void showSupplierDialog() {
        if (goodsModel == null) {
            return;
        }
        RulePriceAdapter priceAdapter = new RulePriceAdapter(this, goodsModel.getSpecMap());
        PriceDialog dialog = new PriceDialog(this, priceAdapter);
        dialog.setTitle("规格和价格");
        dialog.setHideDivider(true);
        dialog.setTitleColor(R.color.activity_title_text_color);
        dialog.setImageResource(R.drawable.cancel_bottom_dialog);
        dialog.show(bottomTab, false);
    }

    /**
     * Uses the same dialog pattern for the supplier's flag list through GoodsTagAdapter and the
     * three-argument show; it is skipped until a supplier is loaded.
     */
    @Override
    public void showServiceDialog() {
        if (supplierModel == null) {
            return;
        }
        PriceDialog dialog = new PriceDialog(this, new GoodsTagAdapter(this, supplierModel.getFlagList()));
        dialog.setTitle("服务说明");
        dialog.setTitleColor(R.color.activity_title_text_color);
        dialog.setHideDivider(true);
        dialog.setImageResource(R.drawable.cancel_bottom_dialog);
        dialog.show(bottomTab, false, true);
    }

    private void addLayoutListener(View main) {
        main.addOnLayoutChangeListener(new EvaluateLayoutListener(this, main));
    }

    /**
     * Routes clicks by view id. Each tab click scrolls to a fixed adapter position (0, 2, 5 or 7)
     * and highlights that tab, so those positions must match the adapter's item order.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit_order_btn) {
            UmengTracker.trackCommitOrderClick();
            this.presenter.addToCart();
        } else if (v.getId() == R.id.shop_icon) {
            UmengTracker.trackShopClick();
            this.presenter.reportGoods();
        } else if (v.getId() == R.id.connect_supplier) {
            if (supplierModel == null) {
                return;
            }
            UmengTracker.trackConnectSupplierClick();
            List<GoodsDetailSupplierModel.ContactsVoListBean> beanList = supplierModel.getContactsVoList();
            if (beanList == null) {return;}
            // Exactly one contact opens a chat directly with a goods card message. Zero or several
            // contacts, or no goods detail for the card, fall through to the contacts dialog.
            if (beanList.size() == 1 && goodsModel != null) {
                GoodsDetailSupplierModel.ContactsVoListBean bean = beanList.get(0);
                if (bean == null) {return;}
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("friendId", bean.getMemberId());
                intent.putExtra("isSendTimingMsg", true);
                List<String> images = goodsModel.getImgs();
                String imgUrl = "";
                if (images != null && images.size() > 0) {
                    imgUrl = images.get(0);
                }
                // When the map has no 厂家 entry, HashMap.get returns null, so brandName becomes
                // null rather than staying empty.
                HashMap<String, String> sortedMap = goodsModel.getSortedMap();
                String brandName = "";
                if (sortedMap != null) {
                    brandName = sortedMap.get("厂家");
                }
                // Both the card's deep link and its id come from presenter.getShareText().
                String shareUrl = "melbeza://hrd/goodsdetail?productId="+presenter.getShareText();
                GoodsCardMsgModel goodsCardMsgModel = new GoodsCardMsgModel(presenter.getShareText(),
                        goodsModel.getMainTitle(), imgUrl, goodsModel.getMinPrice(), goodsModel.getUnit(),
                        goodsModel.getWarehouse(), brandName,shareUrl);
                intent.putExtra("extra_goods_msg_model", new com.google.gson.Gson().toJson(goodsCardMsgModel));
                startActivity(intent);
            } else {
                showContactsDialog();
            }
        } else if (v.getId() == R.id.call_phone) {
            UmengTracker.trackEvent("商品详情-电话咨询-点击");
            // goodsModel may still be null here, so the log prints null instead of dereferencing
            // it.
            LogUtils.debug("goods_detail", "--------sellerMobile="+(goodsModel == null ? null : goodsModel.getSellerMobile()));
            this.presenter.callSupplier();
        } else if (v.getId() == R.id.guide_goods_tail) {
            guideGoodsTail.setVisibility(View.GONE);
            // Persisting the flag stops initViews from attaching the guide layout listener on
            // later visits.
            PreferenceStore.getInstance(this).putBoolean("is_close_goods_detail_guide", true);
        } else if (v.getId() == R.id.product) {
            contentList.smoothScrollToPosition(0);
            selectTab(productTab);
        } else if (v.getId() == R.id.evaluate) {
            scrollToPosition(contentList, 2);
            selectTab(evaluateTab);
        } else if (v.getId() == R.id.detail) {
            scrollToPosition(contentList, 5);
            selectTab(detailTab);
        } else if (v.getId() == R.id.recommend) {
            scrollToPosition(contentList, 7);
            selectTab(recommendTab);
        }
    }

    /**
     * setContentView must come before any findViewById, and initPresenter before initViews so that
     * the adapter receives the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetail);
        initPresenter();
        initViews();
    }

    /**
     * Dismisses any progress shown by the share helper when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (chatHelper != null) {
            chatHelper.dismissProgress();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }
}
