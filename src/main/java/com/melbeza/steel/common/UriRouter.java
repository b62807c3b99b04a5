/*
 * Turns deep-link URIs into screen launches: handleUri rejects an empty path, then picks a route
 * table by scheme and host (melbeza with action or hrd, wuageseller with hrd), and each table
 * switches on the exact path to a private opener. Openers read query parameters, send tracking
 * events chosen by an optional from parameter, build an Intent, and either start it directly or
 * pass it to startInMainActivity, which launches it through MainActivity. Subclasses supply the
 * two abstract methods: sharing to a target and switching main tabs. The class holds no fields;
 * each call works only from the Context and Uri passed in.
 */
package com.melbeza.steel.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.BuyerAuthActivity;
import com.melbeza.steel.finance.MyCreditBuyingQuotaActivity;
import com.melbeza.steel.hrd.demand.GrabOrderSearchResultActivity;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.hrd.goods.GoodsDetailActivity;
import com.melbeza.steel.hrd.goods.SearchGoodsListActivity;
import com.melbeza.steel.hrd.my_inquire.InquireInfoAndQuoteActivity;
import com.melbeza.steel.hrd.my_inquire.QuotedPriceActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GPOrderHallActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.hrd.ordermanager.model.HrdOrderCardInfo;
import com.melbeza.steel.hrd.supplier.FindSupplierActivity;
import com.melbeza.steel.hrd.supplier.SupplierDetailsMapActivity;
import com.melbeza.steel.hrd.supplier.SupplierDetailsWebActivity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.mine.CustomerServiceActivity;
import com.melbeza.steel.im.mine.IdentifyActivity;
import com.melbeza.steel.im.mine.IdentifyStatusActivity;
import com.melbeza.steel.im.mine.ModifyCompanyDisplayNameActivity;
import com.melbeza.steel.im.mine.MyIdentityActivity;
import com.melbeza.steel.im.mine.tools.RuleActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.order.CreditPayActivity;
import com.melbeza.steel.order.DelayRecivedSuccessActivity;
import com.melbeza.steel.order.LockOrderActivity;
import com.melbeza.steel.order.OrderInvoiceActivity;
import com.melbeza.steel.order.OrderPayInfoActivity;
import com.melbeza.steel.order.QuotationTaskActivity;
import com.melbeza.steel.order.TaskReceiverRecordActivity;
import com.melbeza.steel.order.TradeOrderCreateActivity;
import com.melbeza.steel.rn.ReactFullscreenActivity;
import com.melbeza.steel.rn.ReactPageActivity;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Uri路由
 * melbeza://hrd/.......
 */
public abstract class UriRouter {

    /**
     * @param context 上下文
     * @param uri
     * @return true路由url合法且被识别并处理，false未处理
     */
    public boolean handleUri(Context context, Uri uri) {
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.equals(scheme, "melbeza")) {
            if (TextUtils.equals(host, "action")) {
                return routeAction(context, uri, path);
            }
            if (TextUtils.equals(host, "hrd")) {
                return routeHrd(context, uri, path);
            }
        }
        // The seller scheme only knows the hrd host; any other host under either scheme reaches
        // the final false.
        if (TextUtils.equals(scheme, "wuageseller")) { // 供货端
            if (TextUtils.equals(host, "hrd")) {
                return routeSellerHrd(context, uri, path);
            }
        }
        // Unknown scheme and host pairs return false silently, while an unknown path inside a
        // known table also shows a toast.
        return false;
    }

    private boolean routeAction(Context context, Uri uri, String path) {
        switch (path) {
            case "/supplier_details_map":
                openSupplierLocation(context, uri);
                break;
            case "/chat":
                openChat(context, uri);
                break;
            case "/create_demand":
                openDemandFromSupplier(context, uri);
                break;
            case "/share":
                share(context, uri);
                break;
            case "/partnerFlag":
                openTabByTag(context, uri);
                break;
            case "/about_zhima_credit":
                openZhimaScore(context, uri);
                break;
            // Any unmatched path shows an upgrade prompt once and reports false so the caller
            // knows the link was not handled.
            default:
                ToastUtils.showToastOnce(context, "升级最新版可查看此功能");
                return false;
        }
        // True only means a case matched; openers that give up on bad parameters, such as a
        // non-numeric tag or target, still count as handled.
        return true;
    }

    private boolean routeHrd(Context context, Uri uri, String path) {
        // The full URI string is tracked before path matching, so unknown hrd paths are tracked as
        // well; the action table does no such tracking.
        UmengTracker.trackRouteUri(uri.toString());
        switch (path) {
            case "/searchgoods":
                openSearchGoods(context, uri);
                break;
            case "/customerService":
                openCustomerService(context);
                break;
            case "/searchProvider":
                openFindSupplier(context, uri);
                break;
            case "/quoteequity": // 「报价权益」
                // These two pages get no data from the URI; they are only wrapped into
                // MainActivity.
                startInMainActivity(context, new Intent(context, QuotationTaskActivity.class));
                break;
            case "/quoteequityhistory": // 「报价权益」
                startInMainActivity(context, new Intent(context, TaskReceiverRecordActivity.class));
                break;
            case "/create_direct_demand": //supplierMemberId productId name materal factory unit
                openCreateDirectDemand(context, uri);
                break;
            case "/quoteseeksearchlist":
                openGrabOrderSearch(context, uri);
                break;
            case "/modify_company_display_name": //修改公司显示名
                openModifyCompanyName(context);
                break;
            case "/openbrowser": //打开系统浏览器
                openBrowser(context, uri);
                break;
            case "/creditpay": //买家授信支付
                openCreditPay(context, uri);
                break;
            case "/lockOrder": //锁单
                openLockOrder(context, uri);
                break;
            case "/repaymentInfo": //打开还款信息
                openRepaymentInfo(context, uri);
                break;
            case "/payinfo": //打开付款信息
                openPayInfo(context, uri);
                break;
            case "/quoteremind": //报价提醒
                openQuoteRemind(context, uri);
                break;
            case "/quotedcompanies": //订单已报价公司
                openQuotedCompanies(context, uri);
                break;
            case "/quoteddetail": //已报价详情
                openQuotedPrice(context, uri);
                break;
            case "/sellerdetail": //供货商详情
                openSellerDetail(context, uri);
                break;
            case "/orderinvoice": //发货单/开票 信息
                openOrderInvoice(context, uri);
                break;
            case "/delaySuccess": //申请延期收货成功页面
                openDelayReceived(context, uri);
                break;
            case "/intomain": //melbeza://hrd/intomain
                openMain(context);
                break;
            case "/chat":
                openChat(context, uri);
                break;
            case "/demandsubmit":
                openDemandSubmit(context, uri);
                break;
            case "/identity":
                openMyIdentity(context, uri);
                break;
            case "/auth":
                openAuth(context, uri);
                break;
            case "/sellerauth":
                openIdentifyStatus(context, uri);
                break;
            case "/buyerauth":
                openBuyerAuth(context, uri);
                break;
            case "/goodsdetail": //商品详情 melbeza://hrd/goodsdetail?memberId=xxxxx&productId=xxxxx
                openGoodsDetail(context, uri);
                break;
            case "/openurl": //melbeza://hrd/openurl?url=XXX需要urlencode
                openWebUrl(context, uri);
                break;
            case "/webview": //melbeza://hrd/webview?url=xxx需要urlencode
                openWebView(context, uri);
                break;
            case "/openrn":
                openReactPage(context, uri);
                break;
            case "/openSheGou":
                // These two pages are started directly from the given context, without
                // startInMainActivity.
                context.startActivity(new Intent(context, MyCreditBuyingQuotaActivity.class));
                break;
            case "/createOrder": //创建付款订单
                openTradeOrderCreate(context, uri);
                break;
            case "/openRuler":
                context.startActivity(new Intent(context, RuleActivity.class));
                break;
            default:
                ToastUtils.showToastOnce(context, "升级最新版可查看此功能");
                return false;
        }
        return true;
    }

    private boolean routeSellerHrd(Context context, Uri uri, String path){
        // Seller links are tracked the same way as hrd links before matching.
        UmengTracker.trackRouteUri(uri.toString());
        switch (path) {
            case "/buylist":
                openGrabOrderHall(context, uri);
                break;
            case "/gpbuylist":
                openGpOrderHall(context, uri);
                break;
            // /detail and /quoteddetail open the same detail screen with the whole URI attached as
            // Intent data; under the melbeza scheme /quoteddetail opens QuotedPriceActivity
            // instead.
            case "/detail":
                openGrabOrderDetail(context, uri);
                break;
            case "/quoteddetail":
                openGrabOrderDetail(context, uri);
                break;
            // This shares its opener with the buyer table, so both schemes build the same demand
            // form.
            case "/demandsubmit":
                openDemandSubmit(context, uri);
                break;
            default:
                ToastUtils.showToastOnce(context, "升级最新版可查看此功能");
                return false;
        }
        return true;
    }

    private void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Selects the home tab by passing that tab's index as the tab_index extra.
        intent.putExtra("tab_index", MainActivity.TabType.HOME.getIndex());
        context.startActivity(intent);
    }

    private void openZhimaScore(Context context, Uri uri) {
        String url = uri.getQueryParameter("url");
        // The url parameter is passed on as given, and the title comes from a string resource; the
        // page is shown through MainActivity.
        Intent intent = WebAppActivity.createIntent(context, url, context.getString(R.string.zhima_score));
        startInMainActivity(context, intent);
    }

    private void openDelayReceived(Context context, Uri uri) {
        // All three values are passed through as strings, null when the parameter is absent.
        String orderId = uri.getQueryParameter("orderId");
        String sellerId = uri.getQueryParameter("sellerMemberId");
        String deadline = uri.getQueryParameter("deadline");
        Intent intent = new Intent(context, DelayRecivedSuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("sellerMemberId", sellerId);
        intent.putExtra("deadline", deadline);
        context.startActivity(intent);
    }

    private void openDemandFromSupplier(Context context, Uri uri) {
//        melbeza://action/create_demand?supplierMemberId=xx
        String supplierMemberId = uri.getQueryParameter("supplierMemberId");
        // Delegates to openDemandOrderCreate, which is protected and so may be overridden;
        // tracking fires after the launch request.
        openDemandOrderCreate(context, supplierMemberId);
        UmengTracker.trackSupplierCreateDemand();
    }

    private void openCreateDirectDemand(Context context, Uri uri) {
        String supplierMemberId = uri.getQueryParameter("supplierMemberId");
        String productId = uri.getQueryParameter("productId");
        String name = uri.getQueryParameter("name");
        // The query key read is materal, as in the route comment above; links must use this
        // spelling for the material to reach the form.
        String material = uri.getQueryParameter("materal");
        String factory = uri.getQueryParameter("factory");
        String unit = uri.getQueryParameter("unit");

        String from = uri.getQueryParameter("from");
        String psa = null;
        // Only from=product_detail sets psa and sends a tracking event; any other or absent from
        // leaves psa null, so no psa extra is put at all.
        if (from != null) {
            switch (from) {
                case "product_detail":
                    psa = "A2.p19.a316.s78";
                    UmengTracker.trackProductDetailDemand();
                    break;
            }
        }
        
        Intent data = new Intent(context, DemandOrderCreateV2Activity.class);
        if (psa != null) {
            data.putExtra("psa", psa);
        }
        data.putExtra("seller_member_id", supplierMemberId);
        // DemandFormHelper.createForm bundles the five product fields into the single extra the
        // create screen receives.
        data.putExtra("demandorderform_data", DemandFormHelper.createForm(productId, name, material, factory, unit));
        startInMainActivity(context, data);
    }

    private void openTabByTag(Context context, Uri uri) {
        String tag = uri.getQueryParameter("tag");
        try {
            // The tag must be a decimal integer; e.g. tag=2 calls openMainTab with 2, while a
            // missing or non-numeric tag throws NumberFormatException, which is printed, and no
            // tab changes.
            int tabIndex = Integer.parseInt(tag);
            openMainTab(context, tabIndex);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void openSupplierLocation(Context context, Uri uri) {
//        melbeza://action/supplier_details_map?latitude=xx&longitude=xx&companyName=xx
        String latitude = uri.getQueryParameter("latitude");
        String longitude = uri.getQueryParameter("longitude");
        String companyName = uri.getQueryParameter("companyName");
        // Latitude and longitude are handed on as strings, unparsed.
        openSupplierDetailsMap(context, latitude, longitude, companyName);
    }

    private void openBrowser(Context context, Uri uri) {
        String webUrl = uri.getQueryParameter("url");
        // An empty or missing url shows a data-error toast and stops before any tracking.
        if (TextUtils.isEmpty(webUrl)) {
            ToastUtils.showMessage(context, "数据异常", Toast.LENGTH_SHORT);
            return;
        }

        String from = uri.getQueryParameter("from");
        if ("order_list".equals(from)) {
            UmengTracker.trackOrderListOpenBrowser();
        } else if ("order_detail".equals(from)) {
            UmengTracker.trackOrderDetailOpenBrowser();
        }

        // An ACTION_VIEW intent for the given URL is launched through startInMainActivity; any
        // exception thrown in this block is swallowed, and the route still counts as handled.
        try {
            Uri webUri = Uri.parse(webUrl);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(webUri);
            startInMainActivity(context, intent);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * `melbeza://hrd/searchProvider?searchContent=关键词`
     */
    private void openFindSupplier(Context context, Uri uri) {
        String searchKey = uri.getQueryParameter("searchContent");
        Intent intent = new Intent(context, FindSupplierActivity.class);
        intent.putExtra("keyword", searchKey);
        // is_3hundred is always false for links; keyword is null when searchContent is absent.
        intent.putExtra("is_3hundred", false);
        context.startActivity(intent);
    }

    // 打开商品详情 melbeza://hrd/goodsdetail?memberId=xxxxx&productId=xxxxx
    private void openGoodsDetail(Context context, Uri uri) {
        String memberId = uri.getQueryParameter("memberId");
        String productId = uri.getQueryParameter("productId");
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
        // The click event is sent after the start request, whether or not memberId and productId
        // were present.
        UmengTracker.trackEvent("商品详情-点击");
    }

    /**
     * 锁单
     */
    private void openLockOrder(Context context, Uri uri) {
        String orderId = uri.getQueryParameter("orderId");
        String from = uri.getQueryParameter("from");
        // orderId is checked before tracking, so an empty id shows a data-error toast and records
        // no event.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showMessage(context, "数据异常", Toast.LENGTH_SHORT);
            return;
        }
        if ("order_list".equals(from)) {
            UmengTracker.trackOrderListLockOrder();
        } else if ("order_detail".equals(from)) {
            UmengTracker.trackOrderDetailLockOrder();
        }
        Intent intent = new Intent(context, LockOrderActivity.class);
        // The order id is put under the demand_id key.
        intent.putExtra("demand_id", orderId);
        startInMainActivity(context, intent);
    }

    /**
     * 打开RN页面
     *
     * @param context
     * @param uri
     */
    private void openReactPage(Context context, Uri uri) {
        String moduleName = uri.getQueryParameter("moduleName");
        // Without moduleName no page can be chosen, so the main screen is launched with a null
        // argument instead.
        if (TextUtils.isEmpty(moduleName)) {
            MainActivity.launchMainActivity(context, null);
            return;
        }
        String title = uri.getQueryParameter("title");
        Intent intent;
        // fullScreen=true selects the fullscreen React host; getBooleanQueryParameter reads false
        // or 0 as false and uses the default false when the parameter is absent.
        boolean fullScreen = uri.getBooleanQueryParameter("fullScreen", false);
        if (fullScreen) {
            intent = new Intent(context, ReactFullscreenActivity.class);
        } else {
            intent = new Intent(context, ReactPageActivity.class);
        }
        intent.putExtra("componentName", moduleName);
        Bundle options = new Bundle();
        options.putString("title", title);
        // params must be a JSON object string; e.g. params={"id":5,"name":"x"} adds an Integer id
        // and a String name to the options beside title, and values that are not Serializable are
        // left out.
        String params = uri.getQueryParameter("params");
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    Object value = jsonObject.get(key);
                    if (value instanceof Serializable) {
                        options.putSerializable(key, (Serializable) value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // title may be null; it shares this Bundle with the params keys, so a params key named
        // title overwrites it.
        intent.putExtra("launchOptions", options);
        startInMainActivity(context, intent);
    }
    private void openTradeOrderCreate(Context context, Uri uri){
        // The whole URI is logged before the parameters are read.
        LogUtils.log("openTradeOrderCreate::", uri.toString());
        Intent intent = new Intent(context, TradeOrderCreateActivity.class);

        // queryOrEmpty turns absent parameters into empty strings, so every extra except
        // offerIdGoods is always put, possibly empty.
        String sellerId = queryOrEmpty(uri, "sellerId");
        String offerIdGoods = queryOrEmpty(uri, "offerIdGoods");
        String sellerCompanyName = queryOrEmpty(uri, "sellerCompanyName");
        String sellerIMId = queryOrEmpty(uri, "imId");
        String memberId = queryOrEmpty(uri, "memberId");
        String orderType = queryOrEmpty(uri, "orderType");
        String offerIds = queryOrEmpty(uri, "offerIds");

        intent.putExtra("sellerId", sellerId);
        // offerIdGoods is put only when non-empty, so the screen can tell an absent value from one
        // that was set.
        if(!TextUtils.isEmpty(offerIdGoods)){
            intent.putExtra("offerIdGoods", offerIdGoods);
        }
        intent.putExtra("sellerCompanyName", sellerCompanyName);
        intent.putExtra(TradeOrderCreateActivity.CHAT_IM_ID_EXTRA, sellerIMId);
        intent.putExtra("memberId", memberId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("offerIds", offerIds);
        context.startActivity(intent);
    }

    /**
     * Returns the decoded parameter value, or an empty string when the key is missing; e.g.
     * ?sellerId= and no sellerId at all both give an empty string.
     */
    private static String queryOrEmpty(Uri uri, String key) {
        String value = uri.getQueryParameter(key);
        return value == null ? "" : value;
    }
    private void openBuyerAuth(Context context, Uri uri) {
        Intent intent = new Intent(context, BuyerAuthActivity.class);
        String source = uri.getQueryParameter("source");
        // source is passed on as an int; an absent or empty source leaves identity_source unset.
        if (!TextUtils.isEmpty(source)) {
            intent.putExtra("identity_source", Integer.parseInt(source));
        }
        context.startActivity(intent);
    }

    private void openChat(Context context, Uri uri) {
//        melbeza://action/chat?memberId=xxx&displayName=xxx
        String memberId = uri.getQueryParameter("memberId");
        String displayName = uri.getQueryParameter("displayName");
        String from = uri.getQueryParameter("from");
        // from only selects a tracking event here; it never changes which chat opens.
        if (from != null) {
            switch (from) {
                case "order_detail":
                    UmengTracker.trackOrderDetailChat();
                    break;
                case "product_detail":
                    UmengTracker.trackProductDetailChat();
                    break;
            }
        }
        // startChat checks memberId, so an empty one ends in a toast rather than a chat.
        startChat(context, memberId, displayName);
    }

    private void openDemandSubmit(Context context, Uri uri) {
//        melbeza://hrd/demandsubmit?productId=xx&name=xx&materal=xx&factory=xx&unit=xx&supplierMemberId=xx
        String supplierMemberId = uri.getQueryParameter("supplierMemberId");
        String productId = uri.getQueryParameter("productId");
        String name = uri.getQueryParameter("name");
        String material = uri.getQueryParameter("materal");
        String factory = uri.getQueryParameter("factory");
        String unit = uri.getQueryParameter("unit");

        String from = uri.getQueryParameter("from");
        String psa = null;
        if (from != null) {
            switch (from) {
                case "product_detail":
                    psa = "A2.p19.a316.s78";
                    UmengTracker.trackProductDetailDemand();
                    break;
            }
        }
        
        Intent intent = new Intent(context, DemandOrderCreateV2Activity.class);
        // Unlike openCreateDirectDemand, the whole URI is also attached as Intent data, so the
        // link travels with the extras built here.
        intent.setData(uri);
        if (psa != null) {
            intent.putExtra("psa", psa);
        }
        intent.putExtra("seller_member_id", supplierMemberId);
        intent.putExtra("demandorderform_data", DemandFormHelper.createForm(productId, name, material, factory, unit));
        startInMainActivity(context, intent);
    }

    private void openGpOrderHall(Context context, Uri uri) {
        // The URI is not used; the order hall opens with no arguments.
        Intent intent = new Intent(context, GPOrderHallActivity.class);
        context.startActivity(intent);
    }

    private void openGrabOrderDetail(Context context, Uri uri) {
        Intent intent = new Intent(context, GrabOrderDetailActivityV2.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    private void openGrabOrderHall(Context context, Uri uri) {
        Intent intent = new Intent(context, GrabOrderHallActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }


    private void openMyIdentity(Context context, Uri uri) {
        String identity = uri.getQueryParameter("roleType");
        String roleAction = uri.getQueryParameter("roleAction");
        Intent intent = new Intent(context, MyIdentityActivity.class);
        // Chooses the role: with no roleType the account decides (a buyer account gives BUYER),
        // otherwise only the exact lowercase value buyer gives BUYER; e.g. roleType=Buyer or
        // roleType=seller yields SELLER.
        if (TextUtils.isEmpty(identity) ?
                !AccountHelper.getInstance(context).isBuyer() :
                !TextUtils.equals("buyer", identity)) {
            identity = "SELLER";
        } else {
            identity = "BUYER";
        }
        intent.putExtra("identity", identity);
        intent.putExtra("roleAction", roleAction);
        context.startActivity(intent);
    }

    private void openAuth(Context context, Uri uri) {
        // Buyers get the buyer auth page with the same URI, so its source parameter applies; other
        // accounts get the identify-status page with the URI attached, the same screen /sellerauth
        // opens.
        if (AccountHelper.getInstance(context).isBuyer()) {
            openBuyerAuth(context, uri);
        } else {
            Intent intent = new Intent(context, IdentifyStatusActivity.class);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    private void openIdentifyStatus(Context context, Uri uri) {
        Intent intent = new Intent(context, IdentifyStatusActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    private void openSellerDetail(Context context, Uri uri) {
//        melbeza://hrd/sellerdetail?memberId=xxx&companyName=xxx
        String memberId = uri.getQueryParameter("memberId");
        String companyName = uri.getQueryParameter("companyName");
        String from = uri.getQueryParameter("from");
        if (from != null) {
            switch (from) {
                case "product_detail":
                    UmengTracker.trackProductDetailSeller();
                    break;
            }
        }
        // companyName may be null; from only adds tracking and does not change the page that
        // opens.
        SupplierDetailsWebActivity.openSupplierDetails(context, memberId, companyName);
    }

    private void openOrderInvoice(Context context, Uri uri) {
//        melbeza://hrd/orderinvoice?orderId=xxx&opType=2
        String opType = uri.getQueryParameter("opType");
        String from = uri.getQueryParameter("from");
        // The parsed opType only selects the tracking event: 1, 2 and 3 mean confirm shipping,
        // confirm receipt and shipping-note info, e.g. from=order_detail with opType=2 tracks the
        // order-detail receipt event, and other numbers track nothing.
        int type = Integer.parseInt(opType);

        String orderId = uri.getQueryParameter("orderId");
        if ("order_list".equals(from)) {
            if (2 == type) {
                UmengTracker.trackOrderListConfirmReceipt();
            } else if (1 == type) {
                UmengTracker.trackOrderEvent(orderId, "我的订单-确认发货-点击");
            } else if (3 == type) {
                UmengTracker.trackOrderEvent(orderId, "我的订单-发货单信息-点击");
            }
        } else if ("order_detail".equals(from)) {
            if (2 == type) {
                UmengTracker.trackOrderEvent(orderId, "订单详情-确认收货-点击");
            } else if (1 == type) {
                UmengTracker.trackOrderEvent(orderId, "订单详情-确认发货-点击");
            } else if (3 == type) {
                UmengTracker.trackOrderEvent(orderId, "订单详情-发货单信息-点击");
            }
        }
        Intent intent = new Intent(context, OrderInvoiceActivity.class);
        // opType is passed on as the original string, not the parsed int, and orderId is read from
        // the URI again for its extra.
        intent.putExtra("role", uri.getQueryParameter("role"));
        intent.putExtra("orderChannel", uri.getQueryParameter("orderChannel"));
        intent.putExtra("orderId", uri.getQueryParameter("orderId"));
        intent.putExtra("opType", opType);
        context.startActivity(intent);
    }

    private void openPayInfo(Context context, Uri uri) {
//        melbeza://hrd/payinfo?orderId=xxx&from=xxx
        String from = uri.getQueryParameter("from");
        String orderId = uri.getQueryParameter("orderId");
        // Pay and repayment share OrderPayInfoActivity and differ only in payTypeExtra; here the
        // page opens before tracking, while openRepaymentInfo tracks first.
        openOrderPay(context, orderId, "payment");
        if ("order_list".equals(from)) {
            UmengTracker.trackOrderListPayInfo();
        } else if ("order_detail".equals(from)) {
            UmengTracker.trackOrderDetailPayInfo();
        }
    }

    private void openRepaymentInfo(Context context, Uri uri) {
//        melbeza://hrd/repaymentInfo?orderId=&from=
        String from = uri.getQueryParameter("from");
        String orderId = uri.getQueryParameter("orderId");
        if ("order_list".equals(from)) {
            UmengTracker.trackOrderEvent(orderId, "我的订单-还款信息-点击");
        } else if ("order_detail".equals(from)) {
            UmengTracker.trackOrderEvent(orderId, "订单详情-还款信息-点击");
        }
        openOrderPay(context, orderId, "repayment");
    }

    private void openQuoteRemind(Context context, Uri uri) {
//        melbeza://hrd/quoteremind?demandId=xxx
        String demandId = uri.getQueryParameter("demandId");
        Intent intent = new Intent(context, InquireInfoAndQuoteActivity.class);
        // demandId is converted with Long.valueOf, so the extra is stored as a Long rather than a
        // string.
        intent.putExtra("demand_id", Long.valueOf(demandId));
        // A fixed FROM_TYPE value marks that the page was reached from this route.
        intent.putExtra("FROM_TYPE", "secretDemandToPublicHall");
        context.startActivity(intent);
    }

    private void openQuotedCompanies(Context context, Uri uri) {
//        melbeza://hrd/quotedcompanies?demandId=xxx&from=xxxx
        String from = uri.getQueryParameter("from");
        Intent intent = new Intent(context, InquireInfoAndQuoteActivity.class);
        // The whole URI is attached as Intent data instead of extracted extras, and tracking fires
        // after the start request.
        intent.setData(uri);
        context.startActivity(intent);
        if ("order_list".equals(from)) {
            UmengTracker.trackOrderListQuotedCompanies();
        } else if ("order_detail".equals(from)) {
            UmengTracker.trackOrderDetailQuotedCompanies();
        }
    }

    private void openQuotedPrice(Context context, Uri uri) {
//        melbeza://hrd/quoteddetail
        Intent intent = new Intent(context, QuotedPriceActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    private void openWebUrl(Context context, Uri uri) {
//        melbeza://hrd/openurl?url=XXX需要urlencode
        String url = uri.getQueryParameter("url");
        Intent intent = new Intent(context, WebViewActivity.class);
        // more_view_statue is false here, the same as for weekly-report pages.
        intent.putExtra("more_view_statue", false);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void openWebView(Context context, Uri uri) {
//        melbeza://hrd/webview?url=XXX需要urlencode&replaceTop=xx
        String url = uri.getQueryParameter("url");
        // openWeeklyReport returns false once it has launched a weekly-report page itself and true
        // for any other URL, so the generic web view opens only in the true case; e.g. an empty
        // url yields true and the web view starts with it.
        boolean hasReplaceTop = openWeeklyReport(context, url);
        boolean replaceTop = uri.getBooleanQueryParameter("replaceTop", false);
        Activity topActivity = null;
        // The top activity is read before any page is started and finished only after the new page
        // is requested, so replaceTop=true swaps the current page for the new one in both the
        // weekly-report and the generic case.
        if (replaceTop) {
            topActivity = ActivityStack.getInstance().getTopActivity();
        }
        if (hasReplaceTop) {
            WebViewActivity.startWebViewActivity(context, url);
        }
        if (topActivity != null && replaceTop) {
            topActivity.finish();
        }
    }
    
    private void openCreditPay(Context context, Uri uri) {
//        melbeza://hrd/creditpay?orderId=XXX&price=12000.00
        String orderId = uri.getQueryParameter("orderId");
        String gmtModified = uri.getQueryParameter("gmtModified");
        boolean isOrderConfirm = uri.getBooleanQueryParameter("isOrderConfirm", false);
        String price = uri.getQueryParameter("price");
        String from = uri.getQueryParameter("from");
        // Every value is passed on as a string or flag; price is not parsed here.
        CreditPayActivity.start(context, price, isOrderConfirm, orderId, gmtModified, from);
    }

    private void share(Context context, Uri uri) {
        String target = uri.getQueryParameter("target");
        try {
            // target must be an integer that ShareType.fromValue maps to a share type; a missing
            // or non-numeric target throws, the exception is printed, and nothing is shared.
            int targetName = Integer.parseInt(target);
            share(context, ShareMenuAdapter.ShareType.fromValue(targetName),
                    uri.getQueryParameter("title"),
                    uri.getQueryParameter("content"),
                    uri.getQueryParameter("logoUrl"), uri.getQueryParameter("url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openIdentify(Context context) {
        // Starts the identify page directly from the given context, without MainActivity.
        context.startActivity(new Intent(context, IdentifyActivity.class));
    }

    private void openCustomerService(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    protected void openSearchGoods(Context context, Uri uri) {
        String key = uri.getQueryParameter("searchContent");
        // decodeKey starts as the raw value so that a failed decode, including a missing key,
        // keeps it; getQueryParameter has already decoded once, so this second pass also turns +
        // into a space, e.g. searchContent=a%2Bb arrives as a+b and ends as a b.
        String decodeKey = key;
        try {
            decodeKey = URLDecoder.decode(key, "UTF-8");
        } catch (Exception e) {
        }
        Intent intent = new Intent(context, SearchGoodsListActivity.class);
        intent.putExtra("searchContent", decodeKey);
        startInMainActivity(context, intent);
    }

    protected void openSupplierDetailsMap(Context context, String lat, String lng, String companyName) {
        // Protected so a subclass can change how the supplier map is opened; the default wraps the
        // map intent in MainActivity.
        startInMainActivity(context, SupplierDetailsMapActivity.createIntent(context, lat, lng, companyName));
    }

    protected void openDemandOrderCreate(Context context, String supplierId) {
        Intent intent = new Intent(context, DemandOrderCreateV2Activity.class);
        intent.putExtra("seller_member_id", supplierId);
        // Demands started from a supplier hide the order-grab hall and carry a fixed psa value
        // that differs from the product-detail one.
        intent.putExtra("show_order_grab_hall", false);
        intent.putExtra("psa", "A2.a402.a299.s71");
        startInMainActivity(context, intent);
    }

    protected void startChat(Context context, String memberId, String displayName) {
        // An empty memberId shows a toast through the application context and opens nothing.
        if (TextUtils.isEmpty(memberId)) {
            Toast.makeText(context.getApplicationContext(), R.string.no_chat_id, Toast.LENGTH_SHORT).show();
            return;
        }
        // The null card is cast to HrdOrderCardInfo, which picks that createChatIntent overload at
        // compile time.
        startInMainActivity(context, ChatActivity.createChatIntent(context, memberId, displayName, (HrdOrderCardInfo) null));
    }

    protected void startInMainActivity(Context context, Intent intent) {
        // A null intent is ignored; otherwise the target is launched through
        // MainActivity.launchWithIntent with true, which many openers above use instead of
        // starting the target directly.
        if (intent == null) {
            return;
        }
        MainActivity.launchWithIntent(context, intent, true);
    }

    private void openModifyCompanyName(Context context) {
        // Requires a signed-in account with a non-empty company name; each failed check shows its
        // own toast and stops.
        AccountHelper.Account account = AccountHelper.getInstance(context).getAccount();
        if (account == null) {
            ToastUtils.showMessage(context, "账号未登录", Toast.LENGTH_SHORT);
            return;
        }
        String companyName = account.getCompanyName();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showMessage(context, "当前公司名为空", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(context, ModifyCompanyDisplayNameActivity.class);
        intent.putExtra("com.melbeza.intent.extra.COMPANY_NAME", companyName);
        startInMainActivity(context, intent);
    }

    protected void openGrabOrderSearch(Context context, Uri uri) {
        String key = uri.getQueryParameter("searchContent");
        String decodeKey = key;
        try {
            decodeKey = URLDecoder.decode(key, "UTF-8");
        } catch (Exception e) {
        }

        // The search key gets the same double decoding as in openSearchGoods, while from and
        // virtualId pass through with only getQueryParameter's own decoding.
        String from = uri.getQueryParameter("from");
        String virtualId = uri.getQueryParameter("virtualId");
        Intent intent = new Intent(context, GrabOrderSearchResultActivity.class);
        intent.putExtra("search_key", decodeKey);
        intent.putExtra("search_from", from);
        intent.putExtra("virtualId", virtualId);
        startInMainActivity(context, intent);
    }

    /** Opens the system chooser ("open with") for a title, a text or a text with an image link. */
    protected void openWithTitle(Context context, String title) {
        // The title serves as both the subject and the body text.
        openWithContent(context, title, title);
    }

    protected void openWithContent(Context context, String title, String content) {
        // A plain-text ACTION_SEND is wrapped in a chooser whose prompt is the title and started
        // directly, not through MainActivity.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(intent, title));
    }

    protected void openWithImage(Context context, String title, String content, String imgUrl) {
        // With an image link, e.g. content hi and imgUrl u, the text becomes hi, a newline, then
        // u; with an empty imgUrl the content is sent alone.
        openWithContent(context, title, TextUtils.isEmpty(imgUrl) ? content : content + "\n" + imgUrl);
    }

    /**
     * Receives the share type decoded from the target parameter; anything it throws during the
     * /share route is caught and printed.
     */
    protected abstract void share(Context context, ShareMenuAdapter.ShareType shareType, String title, String content,
                                  String logoUrl, String url);

    /**
     * Receives the integer parsed from the /partnerFlag tag parameter, unchecked here.
     */
    protected abstract void openMainTab(Context context, int tabIndex);

    private void openOrderPay(Context context, String orderId, String payType) {
        Intent intent = new Intent(context, OrderPayInfoActivity.class);
        // orderId may be null when the link has no orderId parameter.
        intent.putExtra("orderIdExtra", orderId);
        intent.putExtra("payTypeExtra", payType);
        context.startActivity(intent);
    }

    // 周报链接在新任务中打开，返回false表示已处理
    private boolean openWeeklyReport(Context context, String url) {
        // Only URLs that start with a fixed weekly-report prefix are handled here; they open in
        // WebViewActivity with FLAG_ACTIVITY_NEW_TASK, which also allows starting from a context
        // that is not an activity.
        if (!TextUtils.isEmpty(url) &&
                url.startsWith("https://app.example/hrdapi/app/quote/weekly/report/view")) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("more_view_statue", false);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // False tells openWebView that the page is already open, so it does not start a second
            // web view.
            return false;
        }
        return true;
    }

}
