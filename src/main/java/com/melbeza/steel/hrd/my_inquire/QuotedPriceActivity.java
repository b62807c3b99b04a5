/*
 * Shows a buyer one supplier's quote for a demand: it loads the quote detail over the network and
 * then fills the screen either with the full quote (prices, contact, order and evaluation buttons)
 * or with a reduced state view. onCreate sets the layout, reads demandId and matchId from extras
 * or a URI query, and finds all views. onResume then requests the detail each time the screen
 * resumes. A successful response is stored in quotePriceInfo before any render method runs, and
 * those methods and the click handlers read that field rather than a passed value. A loading
 * dialog is shown during requests, and cancelling it cancels the pending detail call.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.steel.cache.RegionUtils;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.hrd.my_inquire.model.DemandSupplierQuoteStatus;
import com.melbeza.steel.hrd.my_inquire.model.QuotePriceInfo;
import com.melbeza.steel.hrd.my_inquire.widget.QuotedPriceItemView;
import com.melbeza.steel.hrd.ordermanager.model.HrdOrderCardInfo;
import com.melbeza.steel.hrd.supplier.SupplierDetailsWebActivity;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.rn.ReactFullscreenActivity;
import com.melbeza.steel.view.ListExceptionView;
import com.melbeza.steel.view.SupplierMarksView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotedPriceActivity extends BaseActivity {

  /**
   * Title-bar buttons have no action on this screen; the empty body only satisfies the
   * BaseActivity override.
   */
  @Override
  protected void onTitleButtonClicked(int buttonId) {
  }

  /**
   * Retrofit callback for the quote-detail response. It holds the activity through a WeakReference
   * so a pending call does not keep a closed activity reachable. Every path clears requestStarted
   * and dismisses the loading dialog before changing any view.
   */
  static class QuotedPriceRequestListener implements Callback<BaseModelIM<QuotePriceInfo>> {

    private final WeakReference<QuotedPriceActivity> mActivityReference;

    QuotedPriceRequestListener(QuotedPriceActivity activity) {
      mActivityReference = new WeakReference<>(activity);
    }

    @Override
    public void onResponse(Call<BaseModelIM<QuotePriceInfo>> call, Response<BaseModelIM<QuotePriceInfo>> response) {
      // get() returns null once the activity has been collected; the response is then dropped and
      // no view is touched.
      QuotedPriceActivity activity = mActivityReference.get();
      if (activity != null) {
        activity.requestStarted = false;
        activity.dismissLoadingDialog();
        // The null checks avoid dereferencing body() when Retrofit returns no body, for example on
        // a non-2xx status.
        QuotePriceInfo payload = (response == null || response.body() == null) ? null : response.body().getData();
        // A missing body or an unsuccessful status shows the error view. Success with a null
        // payload only dismisses the dialog and leaves the views as they were.
        if (response == null || response.body() == null || !response.body().isSuccess()) {
          activity.showErrorView();
        } else if (payload != null && !activity.isFinishing()) {
          activity.quotePriceInfo = payload;

          // The matching status picks the layout: waiting-for-seller, expired and exceed go to
          // showQuoteState with no price list, and any other status renders the full detail.
          // getDemandMatching() is dereferenced without a null check.
          int quoteStatus = payload.getDemandMatching().getStatus();
          if (quoteStatus != DemandSupplierQuoteStatus.STATUS_WAIT_SELLER
              && quoteStatus != DemandSupplierQuoteStatus.STATUS_EXPIRED
              && quoteStatus != DemandSupplierQuoteStatus.STATUS_EXCEED) {
            activity.showQuoteDetail(payload);
          } else {
            activity.showQuoteState(payload);
          }
        }
      }
    }

    /**
     * Retrofit also reports a cancelled call here, so cancelling the loading dialog ends with the
     * error view.
     */
    @Override
    public void onFailure(Call<BaseModelIM<QuotePriceInfo>> call, Throwable t) {
      QuotedPriceActivity activity = mActivityReference.get();
      if (activity != null) {
        activity.requestStarted = false;
        activity.dismissLoadingDialog();
        activity.showErrorView();
      }
    }
  }

  /**
   * Confirm handler of the seller phone dialog. The number is captured when the dialog is built,
   * so it does not change if quotePriceInfo is reloaded while the dialog is open.
   */
  static class CallPhoneListener implements CommonDialog.ButtonListener {

    private final WeakReference<QuotedPriceActivity> mActivityReference;
    private final String mPhone;

    CallPhoneListener(QuotedPriceActivity activity, String phone) {
      mActivityReference = new WeakReference<>(activity);
      mPhone = phone;
    }

    @Override
    public void onConfirm() {
      QuotedPriceActivity activity = mActivityReference.get();
      if (activity != null) {
        // Dialling is skipped when the activity has already been collected.
        activity.dialPhone(mPhone);
      }
    }

    @Override
    public void onCancel() {
    }
  }

  /**
   * Any of these three request codes with RESULT_OK reloads the quote detail in onActivityResult;
   * other codes go to the superclass.
   */
  private static final int REQUEST_CODE_FIRST = 1000;
  private static final int REQUEST_CODE_SECOND = 1001;
  private static final int REQUEST_CODE_THIRD = 1002;

  /**
   * Intent keys read by parseIntent; EXTRA_IS_ORIGINAL_PAGE is checked in onNewIntent to decide
   * whether the ids are re-read.
   */
  public static final String EXTRA_DEMAND_ID = "demand_Id";
  public static final String EXTRA_MATCH_ID = "match_id";
  public static final String EXTRA_IS_ORIGINAL_PAGE = "isOriginalPage";

  private TextView quoteSupplyText;

  private ImageView hintRightImage;

  private TextView goodsAddressText;
  private View totalPriceContainer;
  private TextView totalPriceTitleText;

  private View freightPriceContainer;
  private TextView skuPriceTitleText;
  private TextView skuPriceText;
  private TextView freightTitleText;
  private TextView freightPriceText;
  private TextView totalPriceText;
  /**
   * Last successful payload. It stays null until the first successful response, and the render
   * helpers and most click branches dereference it.
   */
  QuotePriceInfo quotePriceInfo;
  /**
   * Most recent detail call. Each requestQuotePriceDetail replaces it, so only the latest call can
   * be cancelled.
   */
  Call<BaseModelIM<QuotePriceInfo>> detailCall;
  private long demandId;
  /**
   * Package-private so the request helpers can read it; sent as targetId to the evaluation pages
   * and as the match id to the network calls.
   */
  long matchId;
  /**
   * Starts empty, so renderMaterialList adds nothing and the multi-manufacturer check in
   * bindPriceSummary finds nothing until elements are added.
   */
  List<QuotePriceInfo.SteelMaterialLsBean> steelMaterialList = new ArrayList<>();
  private View offlineHintView;
  private TextView topHintText;
  private TextView dealInfoText;
  private ImageView tipsAnimImage;
  private ScrollView contentScrollView;
  ListExceptionView errorView;
  private View unQuoteEmptyView;
  private View unQuoteChatAndPhoneView;
  private TextView reasonText;
  private View quoteGiveUpView;
  private TextView giveUpReasonText;
  private LinearLayout quotePriceList;
  private View totalPriceView;
  private View personInfoView;
  private TextView quotePriceNameText;
  private TextView quotePersonPhoneText;
  private TextView quoteTimeText;
  private View quoteCompanyInfoView;
  private View quoteTaxpayerView;
  private TextView companyNameText;
  private SupplierMarksView marksView;
  private TextView quotePriceTimeText;
  private TextView quotePriceSpeedText;
  private TextView dealTimeText;
  private View alreadyCreatedOrderView;
  private TextView orderCountText;
  private TextView cannotCreateOrderReasonText;
  private View bottomView;
  private TextView createOrderText;
  private TextView quoteComplainText;
  private LinearLayout alreadyComplainLayout;
  private FrameLayout findRoadTrainLayout;
  private View guideOkView;
  private View guideQuotePriceView;
  /**
   * Set by bindSupplierInfo, falling back to a phone number, and passed to the order-bill and
   * supplier-details pages on click.
   */
  private String sellerCompanyName;
  /**
   * True from the start of a detail request until the response listener clears it.
   */
  boolean requestStarted;
  private Dialog loadingDialog;
  private TextView referenceFreightHintText;
  private ImageView orderPriceTipImage;

  /**
   * The dialog ignores outside touches, but a back-press cancel still reaches the cancel listener,
   * which aborts the in-flight detail call.
   */
  private void createLoadingDialog() {
    loadingDialog = DialogUtils.createProgressDialog(QuotedPriceActivity.this, getString(com.melbeza.steel.R.string.loading_progress));
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialogInterface) {
        cancelDetailRequest();
      }
    });
  }

  /**
   * Non-cancelable, single-button notice shown when the evaluation entry is tapped after an
   * evaluation was withdrawn.
   */
  private void showEvaluationCancelledDialog() {
    new CommonDialog.DialogBuilder(this)
        .setContent((CharSequence) "您已撤销评价，不可再次评价")
        .setCancelable(false)
        .setPositiveText(getString(com.melbeza.steel.R.string.know))
        .setShowNegativeButton(false)
        .build(CommonDialog.class)
        .show();
  }

  /**
   * Hides the content and shows the error view, whose refresh listener from initViews requests the
   * detail again.
   */
  final void showErrorView() {
    errorView.setVisibility(View.VISIBLE);
    contentScrollView.setVisibility(View.GONE);
  }

  /**
   * Must run after setContentView, because every lookup reads the inflated layout. It wires click
   * targets to onClick and sets the offline hint to its default state, which updateBottomButtons
   * may later overwrite. It ends by creating the loading dialog.
   */
  @SuppressLint("WrongViewCast")
  private void initViews() {
    contentScrollView = (ScrollView) findViewById(com.melbeza.steel.R.id.content_scroll_view);
    offlineHintView = findViewById(com.melbeza.steel.R.id.offline_hint);
    dealInfoText = (TextView) offlineHintView.findViewById(com.melbeza.steel.R.id.deal_info_tv);
    topHintText = (TextView) offlineHintView.findViewById(com.melbeza.steel.R.id.top_hint);
    tipsAnimImage = (ImageView) offlineHintView.findViewById(com.melbeza.steel.R.id.tips_anim);
    hintRightImage = (ImageView) offlineHintView.findViewById(com.melbeza.steel.R.id.hint_right_iv);
    dealInfoText.setOnClickListener(this);
    topHintText.setText(com.melbeza.steel.R.string.offline_deal_hint);
    dealInfoText.setVisibility(View.GONE);
    tipsAnimImage.setVisibility(View.GONE);
    hintRightImage.setVisibility(View.VISIBLE);
    // The whole hint banner is clickable by default; updateBottomButtons sets a different listener
    // on it in its non-credit branch.
    offlineHintView.setOnClickListener(new QuotedPriceTradeRuleLinkListener(this));

    errorView = (ListExceptionView) findViewById(com.melbeza.steel.R.id.error_view);
    errorView.setRefreshListener(new ListExceptionView.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A refresh tap on a closing activity is ignored so no request or dialog starts.
        if (isFinishing()){
          return;
        }
        requestQuotePriceDetail();
      }
    });

    unQuoteEmptyView = findViewById(com.melbeza.steel.R.id.un_quote_empty_view);
    // A child of the empty view; showQuoteState hides it for invalid statuses and never shows it
    // again.
    unQuoteChatAndPhoneView = unQuoteEmptyView.findViewById(com.melbeza.steel.R.id.un_quote_chat_and_phone_view);
    reasonText = (TextView) unQuoteEmptyView.findViewById(com.melbeza.steel.R.id.reason);
    unQuoteEmptyView.findViewById(com.melbeza.steel.R.id.un_quote_chat).setOnClickListener(this);
    unQuoteEmptyView.findViewById(com.melbeza.steel.R.id.un_quote_phone).setOnClickListener(this);
    quoteGiveUpView = findViewById(com.melbeza.steel.R.id.quote_give_up_view);
    giveUpReasonText = (TextView) quoteGiveUpView.findViewById(com.melbeza.steel.R.id.give_up_reason);
    quotePriceList = (LinearLayout) findViewById(com.melbeza.steel.R.id.quote_price_list);
    totalPriceView = findViewById(com.melbeza.steel.R.id.total_price_view);
    // Fills the price-summary fields from inside total_price_view; bindPriceSummary relies on them
    // being set.
    findPriceViews(totalPriceView);
    personInfoView = findViewById(com.melbeza.steel.R.id.person_info_view);
    quotePriceNameText = (TextView) personInfoView.findViewById(com.melbeza.steel.R.id.quote_price_name);
    quotePersonPhoneText = (TextView) personInfoView.findViewById(com.melbeza.steel.R.id.quote_person_phone);
    quotePersonPhoneText.setOnClickListener(this);
    quoteTimeText = (TextView) personInfoView.findViewById(com.melbeza.steel.R.id.quote_time);
    findViewById(com.melbeza.steel.R.id.quote_person_info_chat).setOnClickListener(this);
    quoteCompanyInfoView = findViewById(com.melbeza.steel.R.id.quote_company_info_view);
    quoteCompanyInfoView.setOnClickListener(this);
    companyNameText = (TextView) quoteCompanyInfoView.findViewById(com.melbeza.steel.R.id.company_name);
    marksView = (SupplierMarksView) quoteCompanyInfoView.findViewById(com.melbeza.steel.R.id.marks);
    quotePriceTimeText = (TextView) quoteCompanyInfoView.findViewById(com.melbeza.steel.R.id.quote_price_time);
    quotePriceSpeedText = (TextView) quoteCompanyInfoView.findViewById(com.melbeza.steel.R.id.quote_price_speed);
    dealTimeText = (TextView) quoteCompanyInfoView.findViewById(com.melbeza.steel.R.id.deal_time);
    alreadyCreatedOrderView = findViewById(com.melbeza.steel.R.id.already_created_order_view);
    orderCountText = (TextView) alreadyCreatedOrderView.findViewById(com.melbeza.steel.R.id.order_count);
    alreadyCreatedOrderView.setOnClickListener(this);
    cannotCreateOrderReasonText = (TextView) findViewById(com.melbeza.steel.R.id.can_not_create_order_reason);
    bottomView = findViewById(com.melbeza.steel.R.id.bottom_view);
    createOrderText = (TextView) bottomView.findViewById(com.melbeza.steel.R.id.create_order);
    quoteComplainText = (TextView) bottomView.findViewById(com.melbeza.steel.R.id.quote_complain);
    quoteComplainText.setOnClickListener(this);
    alreadyComplainLayout = (LinearLayout) bottomView.findViewById(com.melbeza.steel.R.id.already_complain);
    findRoadTrainLayout = (FrameLayout) findViewById(com.melbeza.steel.R.id.fl_find_road_train);
    guideOkView = findViewById(com.melbeza.steel.R.id.guide_ok);
    guideOkView.setOnClickListener(this);
    guideQuotePriceView = findViewById(com.melbeza.steel.R.id.guide_quote_price);
    guideQuotePriceView.setOnClickListener(this);

    // Created here so the dialog exists before onResume starts the first request.
    createLoadingDialog();
  }

  /**
   * Uses the seller's IM id from the loaded quote; an empty id shows a toast instead. The chat
   * opens with an order card carrying only the demand id as a string.
   */
  private void openChat() {
    String chatId = quotePriceInfo.getQuoteDetailSeller().getIm();
    if (TextUtils.isEmpty(chatId)) {
      Toast.makeText(this, com.melbeza.steel.R.string.no_chat_id, Toast.LENGTH_SHORT).show();
    } else {
      HrdOrderCardInfo cardInfo = new HrdOrderCardInfo();
      cardInfo.setDemandId("" + demandId);
      ChatActivity.startChatWithOrder(this, chatId, "", cardInfo);
      UmengTracker.trackOpenChat();
    }
  }

  /**
   * Serializes the evaluation object with Gson and opens the React page "EvaluationDetailPage",
   * passing the JSON as dataModelStr with matchId as targetId and targetType 1.
   */
  final void openEvaluationDetail() {
    UmengTracker.trackEvent("报价详情-查看评价-点击");
    String evaluateJson = new com.google.gson.Gson().toJson(quotePriceInfo.getEvaluate());

    Intent bountyDetailIntent = new Intent(QuotedPriceActivity.this,
        ReactFullscreenActivity.class);
    bountyDetailIntent.putExtra("componentName", "EvaluationDetailPage");

    Bundle bundle = new Bundle();
    bundle.putLong("targetId", matchId);
    bundle.putString("source", "quoteDetail");
    bundle.putString("dataModelStr", evaluateJson);
    bundle.putLong("targetType", 1L);

    bountyDetailIntent.putExtra("launchOptions", bundle);
    startActivity(bountyDetailIntent);
  }

  /**
   * An empty seller phone shows a toast. Otherwise a non-cancelable dialog shows the number and
   * dials it on confirm through CallPhoneListener.
   */
  private void showSellerPhoneDialog() {
    String phone = quotePriceInfo.getQuoteDetailSeller().getTelephone();
    if (TextUtils.isEmpty(phone)) {
      Toast.makeText(this, com.melbeza.steel.R.string.no_tel_number, Toast.LENGTH_SHORT).show();
    } else {
      new CommonDialog.DialogBuilder(QuotedPriceActivity.this)
          .setContent((CharSequence) phone)
          .setPositiveText(getString(com.melbeza.steel.R.string.take_call))
          .setCancelable(false)
          .setListener(new CallPhoneListener(this, phone))
          .build(CommonDialog.class)
          .show();
    }
  }

  /**
   * 请求报价详情
   */
  final void requestQuotePriceDetail() {
    // The flag and dialog are set before enqueueing so the dialog can cancel detailCall while it
    // is in flight.
    requestStarted = true;
    showLoadingDialog();

    // The ids are sent as stored; after a failed parse both are 0 and go to the server as 0. A new
    // service instance is created for every request.
    detailCall = ServiceFactory.createService(ImNetService.class)
        .getQuotePriceDetail(ApiEndpoints.BUYER_QUOTE_DETAIL_URL,
            AccountHelper.getInstance(this).getLoginKey(),
            demandId, matchId);
    detailCall.enqueue(new QuotePriceCallback(this));
  }

  /**
   * Fetches trade order details for matchId, sent as a decimal string, and hands the result to
   * QuotedPriceTradeOrderCallback.
   */
  final void requestTradeOrderDetails() {
    ImNetService service = ServiceFactory.createService(ImNetService.class);
    String path = ApiEndpoints.ORDINARY_SYNC_BID_DATA_URL;
    String loginKey = AccountHelper.getInstance(this).getLoginKey();

    service.getTradeOrderDetails(path, loginKey, "" + matchId).enqueue(new QuotedPriceTradeOrderCallback(this));
  }

  /**
   * The null guard covers a cancel before any request has been made; this is called from onDestroy
   * and from the dialog's cancel listener.
   */
  final void cancelDetailRequest() {
    if (detailCall != null) {
      detailCall.cancel();
    }
  }

  /**
   * ACTION_CALL places the call directly and needs the CALL_PHONE permission. The tracking event
   * is recorded even when the number is empty and only a toast is shown.
   */
  final void dialPhone(String telephone) {
    UmengTracker.trackDialPhone();
    if (!TextUtils.isEmpty(telephone)) {
      Intent dialIntent = new Intent();
      dialIntent.setAction(Intent.ACTION_CALL);
      dialIntent.setData(Uri.parse("tel:" + telephone));
      startActivity(dialIntent);
    } else {
      Toast.makeText(this, getResources().getString(com.melbeza.steel.R.string.call_detail), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Any of the three known request codes with RESULT_OK reloads the quote; a cancelled result
   * leaves the screen unchanged.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_CODE_FIRST:
      case REQUEST_CODE_SECOND:
      case REQUEST_CODE_THIRD:
        if (resultCode == RESULT_OK) {
          requestQuotePriceDetail();
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * True when the activity is finishing or initViewsCheck() reports true.
   */
  final boolean isFinishingOrInvalid() {
    return isFinishing() || initViewsCheck();
  }

  /**
   * Caps display counts at 999. For example, ("次", "1200") gives "999+次" and ("次", "35") gives
   * "35次". A non-numeric src throws NumberFormatException.
   */
  private String formatCount(String measure, String src) {
    return Integer.parseInt(src) > 999 ? "999+" + measure : src + measure;
  }

  /**
   * Shows the detail sections and hides the state sections, then fills them. The helpers read the
   * field quotePriceInfo, which this parameter shadows; the response listener assigns the field to
   * the same object before calling.
   */
  void showQuoteDetail(QuotePriceInfo quotePriceInfo) {
    contentScrollView.setVisibility(View.VISIBLE);
    quoteCompanyInfoView.setVisibility(View.VISIBLE);
    quotePriceList.setVisibility(View.VISIBLE);
    totalPriceView.setVisibility(View.VISIBLE);
    personInfoView.setVisibility(View.VISIBLE);
    bottomView.setVisibility(View.VISIBLE);

    unQuoteEmptyView.setVisibility(View.GONE);
    errorView.setVisibility(View.GONE);
    quoteGiveUpView.setVisibility(View.GONE);
    // Hidden on every render; updateBottomButtons shows it again only when orderCount > 0.
    alreadyCreatedOrderView.setVisibility(View.GONE);

    bindSupplierInfo();

    renderMaterialList();
    bindPriceSummary();

    setupRoadTrainHint();

    bindContactInfo();

    updateBottomButtons();
  }

  /**
   * Returns early when supplier info is missing, leaving the company name, marks and stats from
   * any earlier render. The company name falls back to the matching phone, or to the unquoted
   * seller phone when that is empty.
   */
  @SuppressLint("SetTextI18n")
  private void bindSupplierInfo() {
    QuotePriceInfo.SupplierBasicInfoBean supplierBasicInfoVo = quotePriceInfo.getSupplierBasicInfo();
    if (supplierBasicInfoVo == null) {
      return;
    }

    String personName = TextUtils.isEmpty(quotePriceInfo.getDemandMatching().getTelephone()) ?
        quotePriceInfo.getUnquoteSellerPhone() : quotePriceInfo.getDemandMatching().getTelephone();

    sellerCompanyName = supplierBasicInfoVo.getCompanyName();
    if (TextUtils.isEmpty(sellerCompanyName)) {
      sellerCompanyName = personName;
    }
    companyNameText.setText(sellerCompanyName);

    boolean buyerGuarantee = supplierBasicInfoVo.getBuyerGuarantee();
    boolean creditSeller = supplierBasicInfoVo.getCredit();
    boolean steelPartner = supplierBasicInfoVo.getSteelPartner();
    boolean brandPartner = supplierBasicInfoVo.isBrandPartner();
    boolean digitalLeaderFlag = supplierBasicInfoVo.isDigitalLeaderFlag();
    String accountPeriodText = supplierBasicInfoVo.getCreditSellerQuotaDesc();
    String evaluateNum = supplierBasicInfoVo.getEvaluateStatistics();

    // The marks row is hidden only when all five flags are false and both the credit-quota text
    // and the evaluation count are empty.
    if (!digitalLeaderFlag && !brandPartner && !steelPartner && !buyerGuarantee && !creditSeller && TextUtils.isEmpty
        (accountPeriodText) && TextUtils.isEmpty(evaluateNum)) {
      marksView.setVisibility(View.GONE);
    } else {
      marksView.setVisibility(View.VISIBLE);
      marksView.setBuyerGuarantee(buyerGuarantee);
      marksView.setBadges(digitalLeaderFlag, steelPartner, brandPartner, supplierBasicInfoVo.getPartnerYear(), supplierBasicInfoVo.getSellerLevel());
      marksView.setCreditSellerQuota(creditSeller, accountPeriodText);
      marksView.setEvaluateCount(evaluateNum);
    }

    // The quote speed arrives as a string and must be numeric, or Long.parseLong throws
    // NumberFormatException.
    long quoteSpeed = Long.parseLong(quotePriceInfo.getQuotationsSpeed());

    // The deal line is hidden only when quote count, speed and deal count are all zero. With
    // quotes "3", speed 0 and deals "0", it still shows "累计成交0" plus the unit.
    if ("0".equals(quotePriceInfo.getQuotationsNumber()) && quoteSpeed == 0 && "0".equals(quotePriceInfo.getAccumulativeDealNumber())) {
      dealTimeText.setVisibility(View.GONE);
    } else {
      dealTimeText.setVisibility(View.VISIBLE);
      String accumulateTrans = formatCount(getString(com.melbeza.steel.R.string.quote_price_num_unit), quotePriceInfo.getAccumulativeDealNumber());
      dealTimeText.setText("累计成交" + accumulateTrans);
    }

    // Compared as a string, so only exactly "0" hides the 30-day quote count; any other value goes
    // through formatCount.
    if ("0".equals(quotePriceInfo.getQuotationsNumber())) {
      quotePriceTimeText.setVisibility(View.GONE);
    } else {
      quotePriceTimeText.setVisibility(View.VISIBLE);
      String quoteTimes = formatCount("次", quotePriceInfo.getQuotationsNumber());
      quotePriceTimeText.setText("近30天报价" + quoteTimes);
    }
    if (quoteSpeed == 0) {
      quotePriceSpeedText.setVisibility(View.GONE);
    } else {
      quotePriceSpeedText.setVisibility(View.VISIBLE);
      // Only the first two elements of the formatted speed are joined into the displayed text.
      String[] quoteSpeedValue = InquireFormat.formatQuoteSpeed(getResources(), quoteSpeed);

      String quoteString = quoteSpeedValue[0] + quoteSpeedValue[1];
      SpannableStringBuilder quoteStringBuilder = new SpannableStringBuilder(quoteString);

      quotePriceSpeedText.setText("邀约报价速度" + quoteStringBuilder);
    }
  }

  /**
   * The hint text is reset on each render. The button listener is attached only when logistics
   * display is on, and each attachment replaces the previous one.
   */
  private void setupRoadTrainHint() {
    TextView hintRoadTrain = (TextView) findViewById(com.melbeza.steel.R.id.hint_road_train);
    hintRoadTrain.setText(getResources().getString(com.melbeza.steel.R.string.hint_road_train));
    boolean isLogisticsDisplay = quotePriceInfo.isLogisticDisplay();
    if (!isLogisticsDisplay) {
      findRoadTrainLayout.setVisibility(View.GONE);
    } else {
      findRoadTrainLayout.setVisibility(View.VISIBLE);
      findViewById(com.melbeza.steel.R.id.find_road_train).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new QuotedPriceRoadTrainClickListener(QuotedPriceActivity.this).onClick(v);
        }
      });
    }
  }

  /**
   * Contact name and quote time are hidden when absent. The phone text is set without an empty
   * check, and dialling is guarded later in showSellerPhoneDialog.
   */
  @SuppressLint("SetTextI18n")
  private void bindContactInfo() {
    String contact = quotePriceInfo.getQuoteDetailSeller().getContacts();
    if (TextUtils.isEmpty(contact)) {
      quotePriceNameText.setVisibility(View.GONE);
    } else {
      quotePriceNameText.setVisibility(View.VISIBLE);
      quotePriceNameText.setText(contact);
    }

    // The quote time is treated as epoch milliseconds; 0 or a negative value hides the line.
    if (quotePriceInfo.getQuoteTime() > 0) {
      quoteTimeText.setVisibility(View.VISIBLE);
      quoteTimeText.setText(getString(com.melbeza.steel.R.string.quote_time_head)
          + InquireFormat.formatDateTime(new Date(quotePriceInfo.getQuoteTime())));
    } else {
      quoteTimeText.setVisibility(View.GONE);
    }
    String telephone = quotePriceInfo.getQuoteDetailSeller().getTelephone();
    quotePersonPhoneText.setText(telephone);
    quotePersonPhoneText.setOnClickListener(this);
  }

  /**
   * Rebuilds the list from scratch with one QuotedPriceItemView per material. The first null entry
   * ends the method, so entries after it are not added.
   */
  private void renderMaterialList() {
    quotePriceList.removeAllViews();
    for (int i = 0; i < steelMaterialList.size(); i++) {
      QuotePriceInfo.SteelMaterialLsBean steelMaterialLsBean = steelMaterialList.get(i);
      if (steelMaterialLsBean == null) {
        return;
      }
      QuotedPriceItemView quotedPriceItemView = new QuotedPriceItemView(this);
      quotedPriceItemView.bindBean(steelMaterialLsBean);
      quotePriceList.addView(quotedPriceItemView);
    }
  }

  /**
   * Picks one of two price layouts from the demand's quote requirement. Then it sets the
   * supplement text, the taxpayer notice, the goods location and the multi-manufacturer tip.
   */
  @SuppressLint("SetTextI18n")
  private void bindPriceSummary() {

    // A substring check, so any requirement string containing the character "2" selects the
    // three-row layout with goods, freight and total.
    if (quotePriceInfo.getDemand().getQuoteRequirement().contains("2")) {
      double freightPrice = quotePriceInfo.getAggregateFreight();
      freightPriceContainer.setVisibility(View.VISIBLE);
      totalPriceContainer.setVisibility(View.VISIBLE);
      skuPriceTitleText.setText("商品总报价：");

      //商品总价
      skuPriceText.setText(String.format("¥%s", InquireFormat.formatPrice(quotePriceInfo.getSkuLowestQuotePriceSum())));
      //运费
      freightTitleText.setText("运输费用：");
      freightPriceText.setText(String.format("¥%s", InquireFormat.formatPrice(freightPrice)));

      //总价
      totalPriceTitleText.setText("报价总计：");
      totalPriceText.setText(String.format("¥%s", InquireFormat.formatPrice(quotePriceInfo.getTotalPrice())));


    } else {

      // Without that requirement the separate total row is hidden, and the goods row shows the
      // overall total in 24sp.
      totalPriceContainer.setVisibility(View.GONE);
      // 参考运费大于0就显示
      double referenceFreight = quotePriceInfo.getReferenceFreight();
      // The reference freight row appears only for a positive amount; 0 or a negative value hides
      // the freight container.
      if (referenceFreight > 0) {
        //参考运费
        freightPriceContainer.setVisibility(View.VISIBLE);
        referenceFreightHintText.setVisibility(View.VISIBLE);

        skuPriceTitleText.setText("报价总计：");
        //总价即商品报价
        skuPriceText.setText(String.format("¥%s", InquireFormat.formatPrice(quotePriceInfo.getTotalPrice())));
        skuPriceText.setTextSize(24);

        freightTitleText.setText("参考运费：");
        freightPriceText.setText(String.format("¥%s", InquireFormat.formatPrice(referenceFreight)));
        freightPriceText.setTextColor(getResources().getColor(com.melbeza.steel.R.color.textColorPrimary));
      }
      //参考运费不大于0不显示参考运费
      else {
        //参考运费
        freightPriceContainer.setVisibility(View.GONE);
        skuPriceTitleText.setText("报价总计：");
        //总价即商品报价
        skuPriceText.setText(String.format("¥%s", InquireFormat.formatPrice(quotePriceInfo.getTotalPrice())));
        skuPriceText.setTextSize(24);
      }

    }

    // 报价补充描述
    String aggregateContent = quotePriceInfo.getAggregateContent();
    if (TextUtils.isEmpty(aggregateContent)) {
      quoteSupplyText.setVisibility(View.GONE);
    } else {
      quoteSupplyText.setVisibility(View.VISIBLE);
      quoteSupplyText.setText("报价补充：" + aggregateContent);
    }
    if (!quotePriceInfo.isNormalTaxpayer()) {
      quoteTaxpayerView.setVisibility(View.VISIBLE);
      int leftRight = SystemUtils.pxToDp(10);
      int topBottom = SystemUtils.pxToDp(8);
      // 说明：需要判断报价补充描述是否为空，若为空，则不需要设置 paddingTop；若不为空，则需要设置 paddingTop 为 0.
      if (TextUtils.isEmpty(aggregateContent)) {
        quoteTaxpayerView.setPadding(leftRight, topBottom, leftRight, topBottom);
      } else {
        quoteTaxpayerView.setPadding(leftRight, 0, leftRight, topBottom);
      }
    } else {
      quoteTaxpayerView.setVisibility(View.GONE);
    }

    // 商品所在地
    String province = quotePriceInfo.getAggregateProvince();
    String city = quotePriceInfo.getAggregateCity();
    String area = quotePriceInfo.getAggregateArea();
    // Both province and city must be non-empty. Area may be empty and is passed to
    // RegionUtils.formatAddress unchanged.
    if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
      goodsAddressText.setVisibility(View.VISIBLE);
      String address = RegionUtils.formatAddress(province, city, area);
      goodsAddressText.setText(String.format("商品所在地：%s", address));
    } else {
      goodsAddressText.setVisibility(View.GONE);
    }
    //有商品存在多个厂家时显示价格提示
    boolean orderPricePrompt = false;
    // Stops at the first material whose first SKU lists more than one manufacturer, skipping null
    // beans and null SKUs. For example, list sizes 1 then 3 set the flag at the second material.
    for (int i = 0; i < steelMaterialList.size(); i++) {
      QuotePriceInfo.SteelMaterialLsBean steelMaterialLsBean = steelMaterialList.get(i);
      if (steelMaterialLsBean == null) {
        continue;
      }
      QuotePriceInfo.SteelMaterialLsBean.FirstSteelMaterialSkuBean firstSteelMaterialSkuBean = steelMaterialLsBean.getFirstSteelMaterialSku();
      if (firstSteelMaterialSkuBean == null) {
        continue;
      }
      List<QuotePriceInfo.SteelMaterialLsBean.FirstSteelMaterialSkuBean.ManufactorListBean> manufactorListBeansList = firstSteelMaterialSkuBean.getManufactorList();
      if (manufactorListBeansList == null || manufactorListBeansList.size() <= 1) {
        continue;
      } else {
        orderPricePrompt = true;
        break;
      }
    }
    if (orderPricePrompt) {
      orderPriceTipImage.setVisibility(View.VISIBLE);
    } else {
      orderPriceTipImage.setVisibility(View.GONE);
    }
  }

  /**
   * The order button is enabled only when both the create-order model and the seller condition
   * allow it. It also sets the order count, the offline or credit hint, the evaluation entry and
   * the guide overlay.
   */
  @SuppressLint("SetTextI18n")
  private void updateBottomButtons() {
    quotePriceInfo.getDemandMatching();
    QuotePriceInfo.CreateOrderModelBean createOrderModel = quotePriceInfo.getCreateOrderModelVo();
    QuotePriceInfo.SellerOrderConditionVo sellerOrderCondition = quotePriceInfo.getSellerOrderConditionVo();
    boolean canCreateOrder = false;
    if (createOrderModel.isCanCreateOrder() && sellerOrderCondition.isCanCreateOrder()) {
      canCreateOrder = true;
    }
    if (canCreateOrder) {
      createOrderText.setBackground(getResources().getDrawable(com.melbeza.steel.R.drawable.btn_corners_bg));
      createOrderText.setClickable(true);
      createOrderText.setOnClickListener(this);
    } else {
      createOrderText.setBackgroundColor(getResources().getColor(com.melbeza.steel.R.color.textColorSearch));
      createOrderText.setClickable(false);
      // The model's message comes first. The seller condition's message is used only when that is
      // empty and the seller blocks. For example, model allows and seller blocks with "X" gives
      // "X"; both block gives the model's message.
      String cannotCreateOrderReason = !createOrderModel.isCanCreateOrder()
          ? createOrderModel.getMessage() : null;

      cannotCreateOrderReason = TextUtils.isEmpty(cannotCreateOrderReason)
          && !sellerOrderCondition.isCanCreateOrder()
          ? sellerOrderCondition.getMessage() : cannotCreateOrderReason;
      if (TextUtils.isEmpty(cannotCreateOrderReason)) {
        cannotCreateOrderReasonText.setVisibility(View.GONE);
      } else {
        cannotCreateOrderReasonText.setVisibility(View.VISIBLE);
        cannotCreateOrderReasonText.setText(cannotCreateOrderReason);
      }
    }

    // The order count link is only ever shown here; showQuoteDetail has already hidden it for this
    // render.
    int orderCount = quotePriceInfo.getOrderCount();
    if (orderCount > 0) {
      alreadyCreatedOrderView.setVisibility(View.VISIBLE);
      orderCountText.setText(orderCount + "笔");
    }

    boolean creditFlag = quotePriceInfo.isBuyerCreditFlag();
    // A trade type of 6 counts as not normal. The hint banner is made visible when there are no
    // orders and an order can be created, or when the buyer has no credit flag and the trade type
    // is 6; it is never hidden here.
    int quoteRequirement = quotePriceInfo.getDemand().getTradeType();
    boolean isNormalQuote = quoteRequirement != 6;
    boolean isShowDealHint = (orderCount == 0 && canCreateOrder) || (creditFlag == false && isNormalQuote == false);
    if (isShowDealHint) {
      offlineHintView.setVisibility(View.VISIBLE);
    }

    // 评价按钮
    // step1 没有评价时 评价入口
    if (quotePriceInfo.getEvaluate() == null) {
      alreadyComplainLayout.setVisibility(View.GONE);
      if (quotePriceInfo.getEvaluateDisplay()) {
        quoteComplainText.setVisibility(View.VISIBLE);
      } else {
        quoteComplainText.setVisibility(View.GONE);
      }
    }
    // step2 已经评价 判断评价的状态
    if (quotePriceInfo.getEvaluate() != null) {
      if (quotePriceInfo.getEvaluate().getCancelStatus() != 0) {
        quoteComplainText.setVisibility(View.VISIBLE);
        alreadyComplainLayout.setVisibility(View.GONE);
      } else {
        quoteComplainText.setVisibility(View.GONE);
        alreadyComplainLayout.setVisibility(View.VISIBLE);
      }
      alreadyComplainLayout.setOnClickListener(new QuotedPriceRefreshClickListener(this));
    }

    // The guide overlay shows only with the evaluate button and only until guide_ok stores the
    // "is_close_quote_price_guide" preference.
    if ((quoteComplainText.getVisibility() == View.VISIBLE) &&
        !PreferenceStore.getDefaultInstanceCompat(this).getBoolean("is_close_quote_price_guide", false)) {
      guideQuotePriceView.setVisibility(View.VISIBLE);
    } else {
      guideQuotePriceView.setVisibility(View.GONE);
    }

    // For a buyer without credit on trade type 6, the banner becomes an enable-credit prompt and
    // the button gets its own listener. Otherwise the defaults from initViews are restored.
    if (creditFlag == false && isNormalQuote == false) {
      topHintText.setText("温馨提示：若要进行账期交易需开通赊购服务");
      dealInfoText.setVisibility(View.VISIBLE);
      dealInfoText.setText("立即开通");
      tipsAnimImage.setVisibility(View.GONE);
      hintRightImage.setVisibility(View.GONE);
      dealInfoText.setOnClickListener(new QuotedPriceOpenCreditClickListener(this));
    } else {
      topHintText.setText(com.melbeza.steel.R.string.offline_deal_hint);
      dealInfoText.setVisibility(View.GONE);
      tipsAnimImage.setVisibility(View.GONE);
      hintRightImage.setVisibility(View.VISIBLE);
      offlineHintView.setOnClickListener(new QuotedPriceTradeRuleClickListener(this));
    }
  }

  /**
   * Looks up every price-summary child inside the given container; the tip icon gets this activity
   * as its click handler.
   */
  private void findPriceViews(View totalPriceView){
    quoteSupplyText = (TextView) totalPriceView.findViewById(com.melbeza.steel.R.id.quote_supply);
    orderPriceTipImage = (ImageView)totalPriceView.findViewById(com.melbeza.steel.R.id.order_price_tip);
    orderPriceTipImage.setOnClickListener(this);
    goodsAddressText = (TextView) totalPriceView.findViewById(com.melbeza.steel.R.id.goods_address);
    skuPriceText = (TextView) totalPriceView.findViewById(com.melbeza.steel.R.id.sku_price);
    skuPriceTitleText = (TextView) totalPriceView.findViewById(com.melbeza.steel.R.id.sku_price_title);
    freightPriceContainer = totalPriceView.findViewById(com.melbeza.steel.R.id.container_freight_price);
    freightTitleText = (TextView)totalPriceView.findViewById(com.melbeza.steel.R.id.freight_title);
    freightPriceText = (TextView) totalPriceView.findViewById(com.melbeza.steel.R.id.freight_price);
    totalPriceContainer = totalPriceView.findViewById(com.melbeza.steel.R.id.container_total_price);
    totalPriceTitleText = (TextView)totalPriceView.findViewById(com.melbeza.steel.R.id.total_price_title);
    totalPriceText = (TextView) totalPriceView.findViewById(com.melbeza.steel.R.id.total_price);
    referenceFreightHintText = (TextView) totalPriceView.findViewById(com.melbeza.steel.R.id.hint_reference_freight);
    quoteTaxpayerView = totalPriceView.findViewById(com.melbeza.steel.R.id.quote_taxpayer);
  }

  /**
   * Runs the superclass handler first, then dispatches by view id. Most branches read
   * quotePriceInfo, so they depend on a prior successful detail response.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case com.melbeza.steel.R.id.un_quote_chat:
        openChat();
        UmengTracker.trackUnQuoteChat();
        break;
      case com.melbeza.steel.R.id.un_quote_phone:
        showSellerPhoneDialog();
        UmengTracker.trackUnQuotePhone();
        break;
      case com.melbeza.steel.R.id.quote_person_info_chat:
        openChat();
        break;
      case com.melbeza.steel.R.id.quote_complain:
        UmengTracker.trackEvent("报价详情-报价评价-点击");
        /*评价已经撤销，不可再次评价*/
        if (quotePriceInfo.getEvaluate() != null && quotePriceInfo.getEvaluate().getCancelStatus() > 0) {
          showEvaluationCancelledDialog();
        } else {
          Intent bountyDetailIntent = new Intent(QuotedPriceActivity.this,
              ReactFullscreenActivity.class);
          bountyDetailIntent.putExtra("componentName", "EvaluationSubmitPage");

          Bundle bundle = new Bundle();
          bundle.putLong("targetId", matchId);
          bundle.putLong("targetType", 1L);

          bountyDetailIntent.putExtra("launchOptions", bundle);
          startActivity(bountyDetailIntent);
        }
        break;
      case com.melbeza.steel.R.id.quote_person_phone:
        // Tapping the phone both opens the dial dialog and posts a contact record, whether or not
        // the user then confirms the call.
        showSellerPhoneDialog();
        addDemandContact();
        break;
      case com.melbeza.steel.R.id.already_created_order_view:
        // The ids go to the order-bill page as strings, with the role fixed to "buyer".
        Intent intent = new Intent(QuotedPriceActivity.this, OrderBillActivity.class);
        intent.putExtra("demand_id", String.valueOf(demandId));
        intent.putExtra("seller_id", quotePriceInfo.getDemandMatching().getSellerMemberId());
        intent.putExtra("role_type", "buyer");
        intent.putExtra("match_id", String.valueOf(matchId));
        intent.putExtra("aggregate_id", String.valueOf(quotePriceInfo.getAggregateId()));
        intent.putExtra("seller_company_name", sellerCompanyName);
        startActivity(intent);
        UmengTracker.trackOpenOrderBill();
        break;
      case com.melbeza.steel.R.id.quote_company_info_view:
        SupplierDetailsWebActivity.openSupplierDetails(QuotedPriceActivity.this,
            quotePriceInfo.getDemandMatching().getSellerMemberId(), sellerCompanyName);
        UmengTracker.trackOpenSupplierDetail();
        break;
      case com.melbeza.steel.R.id.create_order:
        UmengTracker.trackEvent("报价详情-创建订单-点击");
        checkOrderRequirement();
        break;
      // Dismissing the guide stores the preference, so updateBottomButtons keeps the guide hidden
      // on later renders.
      case com.melbeza.steel.R.id.guide_ok:
        guideQuotePriceView.setVisibility(View.GONE);
        PreferenceStore.getDefaultInstanceCompat(this).putBoolean("is_close_quote_price_guide", true);
        break;
      case com.melbeza.steel.R.id.order_price_tip:
        new CommonDialog.DialogBuilder(this)
            .setContent((CharSequence) "当前总计是以商品的最低钢厂价计算")
            .setPositiveText("知道了")
            .setShowNegativeButton(false)
            .build(CommonDialog.class)
            .show();
        break;
      default:
        break;
    }
  }

  /**
   * Shows only the company block and the offline hint. It then picks the empty view or the give-up
   * view, and finally fills the supplier info.
   */
  final void showQuoteState(QuotePriceInfo quotePriceInfo) {
    findRoadTrainLayout.setVisibility(View.GONE);
    contentScrollView.setVisibility(View.VISIBLE);
    quoteCompanyInfoView.setVisibility(View.VISIBLE);

    unQuoteEmptyView.setVisibility(View.GONE);
    errorView.setVisibility(View.GONE);
    offlineHintView.setVisibility(View.VISIBLE);
    quoteGiveUpView.setVisibility(View.GONE);

    quotePriceList.setVisibility(View.GONE);
    totalPriceView.setVisibility(View.GONE);
    personInfoView.setVisibility(View.GONE);
    alreadyCreatedOrderView.setVisibility(View.GONE);
    bottomView.setVisibility(View.GONE);

    QuotePriceInfo.SupplierBasicInfoBean supplierBasicInfoVo = quotePriceInfo.getSupplierBasicInfo();
    // The give-up view with its reason needs supplier info, a non-empty cannot-quote reason and
    // quoteReject equal to 2. Any other combination falls back to the empty view.
    if (supplierBasicInfoVo == null || TextUtils.isEmpty(supplierBasicInfoVo.getCannotQuoteReason()) ||
        quotePriceInfo.getDemandMatching().getQuoteReject() != 2) {
      unQuoteEmptyView.setVisibility(View.VISIBLE);
      // This reads the field rather than the parameter; both refer to the same object when called
      // from the response listener. For an invalid status or a demand status of 7, the chat and
      // phone actions are hidden and the reason text is replaced.
      if (DemandSupplierQuoteStatus.isInvalid(this.quotePriceInfo.getDemandMatching().getStatus())
          || this.quotePriceInfo.getDemand().getStatus() == 7) {
        unQuoteChatAndPhoneView.setVisibility(View.GONE);
        reasonText.setText(com.melbeza.steel.R.string.seller_not_quote);
      }
    } else {
      quoteGiveUpView.setVisibility(View.VISIBLE);
      giveUpReasonText.setText(supplierBasicInfoVo.getCannotQuoteReason());
    }

    bindSupplierInfo();
  }

  /**
   * Records the phone contact under a fixed business type with matchId, the seller's IM account
   * and the current user id. The response goes to QuotedPriceCallback.
   */
  private void addDemandContact() {
    ImNetService service = ServiceFactory.createService(ImNetService.class);
    String path = ApiEndpoints.DEMAND_CONTACT_ADD_URL;
    String loginKey = AccountHelper.getInstance(this).getLoginKey();
    String bizType = "201902MATCHPHONECONTACT";

    String toAccount = quotePriceInfo.getQuoteDetailSeller().getIm();
    String contactId =  AccountHelper.getInstance(getApplicationContext()).getUserId();

    service.demandContactAdd(path, loginKey,  bizType,  matchId,
         toAccount,  contactId).enqueue(new QuotedPriceCallback(this));
  }

  /**
   * Shows the loading dialog before the check. QuotedPriceOrderCallback receives the result, which
   * this method does not dismiss.
   */
  private void checkOrderRequirement() {
    showLoadingDialog();
    ImNetService service = ServiceFactory.createService(ImNetService.class);
    String path = ApiEndpoints.ORDER_CREATE_CHECK_URL;
    service.isOrderRequire(path, quotePriceInfo.getDemandMatching().getSellerMemberId())
        .enqueue(new QuotedPriceOrderCallback(this));
  }

  /**
   * The order matters: parseIntent fills the ids and initViews needs the inflated layout. The
   * first request waits for onResume.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.melbeza.steel.R.layout.layout_quote_price_1);
    parseIntent(getIntent());
    initViews();
  }

  /**
   * Cancels any pending detail call when the activity is destroyed.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    cancelDetailRequest();
  }

  /**
   * Ids are re-read unless the intent is flagged as the original page. setIntent runs either way,
   * and the onResume that follows reloads with the current ids.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (!intent.getBooleanExtra(EXTRA_IS_ORIGINAL_PAGE, false)) {
      parseIntent(intent);
    }
    setIntent(intent);
  }

  /**
   * Extras come first. If either id is 0, the hierarchical URI query values demandId and matchId
   * are used, and both must parse. For example, "?demandId=12&matchId=abc" or a missing parameter
   * resets both to 0.
   */
  private void parseIntent(Intent intent) {
    demandId = intent.getLongExtra(EXTRA_DEMAND_ID, 0);
    matchId = intent.getLongExtra(EXTRA_MATCH_ID, 0);
    if (demandId == 0 || matchId == 0) {
      Uri data = intent.getData();
      if (data != null && data.isHierarchical()) {
        String demandIdStr = data.getQueryParameter("demandId");
        String matchIdStr = data.getQueryParameter("matchId");
        try {
          demandId = Long.parseLong(demandIdStr);
          matchId = Long.parseLong(matchIdStr);
        } catch (NumberFormatException e) {
          demandId = 0;
          matchId = 0;
        }
        UmengTracker.trackSchemeInfo(data);
      }
    }
  }

  /**
   * Reloads on every resume, including returns from chat, evaluation or order pages, so the screen
   * reflects changes made there.
   */
  @Override
  protected void onResume() {
    super.onResume();
    requestQuotePriceDetail();
  }

  @Override
  protected void onStart() {
    super.onStart();
    UmengTracker.trackPageStart();
  }

  /**
   * Only delegates to the default back behaviour.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  public void dismissLoadingDialog() {
    DialogUtils.dismissDialog(loadingDialog);
  }

  /**
   * Creates the dialog if it is missing. It shows the dialog only when it is not already showing,
   * so repeated calls do not stack dialogs.
   */
  public void showLoadingDialog() {
    if (loadingDialog == null) {
      createLoadingDialog();
      loadingDialog.show();
    } else {
      if (!loadingDialog.isShowing()) {
        loadingDialog.show();
      }
    }
  }
}
