/*
 * Routes calls from React Native JavaScript to native Android actions: dispatchCall switches on a
 * string key and hands the argument map, the calling activity and the JS promise to a private
 * helper, while getAppVersionSync answers the one synchronous key. Helpers start native activities
 * chosen through pageClassMap, open further React pages, show dialogs, sheets and pickers, read
 * and write strings in preferences or in a static in-memory map, capture views as bitmaps and send
 * tracking events. Helpers that return data resolve the promise with a map whose keys JS reads,
 * such as value or version. State shared across calls lives in static fields: the in-memory store,
 * the weak reference to the current loading dialog and the request code this class uses when it
 * starts a page for a result.
 */
package com.melbeza.steel.react;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.util.ReactFindViewUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.melbeza.steel.R;
import com.melbeza.steel.common.CategoryHelper;
import com.melbeza.steel.common.CustomSchemeEntryActivity;
import com.melbeza.steel.common.LocationHelper;
import com.melbeza.steel.finance.BuyerAuthActivity;
import com.melbeza.steel.finance.MyCreditSaleQuotaActivity;
import com.melbeza.steel.home.model.HomeCategoryInfo;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.AreaInfo;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.hrd.goods.GoodsDetailActivity;
import com.melbeza.steel.hrd.goods.SearchGoodsListActivity;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.hrd.goods.view.ContactsDialog;
import com.melbeza.steel.hrd.my_inquire.NetErrorSolveActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.hrd.ordermanager.activity.MyOrderManagerActivity;
import com.melbeza.steel.hrd.supplier.SupplierDetailsWebActivity;
import com.melbeza.steel.hrd.supplier.SupplierSearchActivity;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.mine.InvitedSettingActivity;
import com.melbeza.steel.im.mine.MyIdentityActivity;
import com.melbeza.steel.im.mine.helper.PurchaseHelper;
import com.melbeza.steel.im.mine.tools.RuleActivity;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.AttachmentOpener;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libview.picker.OptionPicker;
import com.melbeza.steel.login.UpdateManager;
import com.melbeza.steel.order.OrderPayMaterialActivity;
import com.melbeza.steel.order.OrderServicePayActivity;
import com.melbeza.steel.order.QuotationTaskActivity;
import com.melbeza.steel.order.TaskReceiverRecordActivity;
import com.melbeza.steel.order.TradeModeActivity;
import com.melbeza.steel.order.TradeOrderCreateActivity;
import com.melbeza.steel.order.loader.ServicePayRequest;
import com.melbeza.steel.areafilter.ReactOrderHelper;
import com.melbeza.steel.rn.ReactFullscreenActivity;
import com.melbeza.steel.rn.ReactPageActivity;
import com.melbeza.steel.cache.AreaDataLoader;
import com.melbeza.steel.cache.BuyerCardHelper;
import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.cache.PrefKeys;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method is static, so all React screens in the process share the same memory store and the
 * same loading dialog slot.
 */
public class ReactNativeBridge {
    /**
     * Prefix for temp files made by createSnapshotFile; File.createTempFile puts random digits
     * between it and the extension.
     */
    private static final String snapshotFilePrefix = "ReactNative-snapshot-image";
    /**
     * Weak so a dialog left behind by a finished activity can be collected; get() returns null
     * then, or before any dialog was shown, and both dismiss paths check for that.
     */
    private static WeakReference<Dialog> loadingDialogRef = new WeakReference<>(null);

    /**
     * Process-wide strings for putStringToMemory and getStringFromMemory; nothing here removes
     * entries, so they last until the process ends and, unlike the preference-backed calls, are
     * gone after a restart.
     */
    private static final Map<String, String> memoryStore = new HashMap<>();
    /**
     * Passed to startActivityForResult by openNativeView and openReactPage when the JS map sets
     * useResult, so onActivityResult handlers must compare against this value.
     */
    public static int requestCode = 10088;
    public static int resultRequestCode = 1000;
    /**
     * Name of the preference file used by setStorageItem and getStorageItem, kept apart from the
     * global store that putStringToLocal and getStringFromLocal use.
     */
    public static String spName = "react_native_sp";
    /**
     * Maps the pageName string JS sends with openNativeView to the activity class to start; a name
     * missing here makes openNativeView show an error toast instead of navigating.
     */
    private static final Map<String, Class> pageClassMap = new HashMap<>();

    static {
        // HashMap.get matches keys exactly and case-sensitively, so JS must send these strings
        // verbatim; making another native screen reachable from JS means adding an entry here.
        pageClassMap.put("tradeMode", TradeModeActivity.class);
        pageClassMap.put("OrderServicePay", OrderServicePayActivity.class);
        pageClassMap.put("OrderPayMaterial", OrderPayMaterialActivity.class);
        pageClassMap.put("openQuoteTaskRecord", TaskReceiverRecordActivity.class);
        pageClassMap.put("openQuoteTask", QuotationTaskActivity.class);
        pageClassMap.put("GrabOrderHall", GrabOrderHallActivity.class);
        pageClassMap.put("MyIdentity", MyIdentityActivity.class);
        pageClassMap.put("openSearchGoodsList", SearchGoodsListActivity.class);
        pageClassMap.put("openNetErrorSolve", NetErrorSolveActivity.class);
        pageClassMap.put("TradeOrderCreate", TradeOrderCreateActivity.class);
        pageClassMap.put("openChat", ChatActivity.class);
        pageClassMap.put("myCreditLimit", MyCreditSaleQuotaActivity.class);
        pageClassMap.put("openMyOrderManager", MyOrderManagerActivity.class);
        pageClassMap.put("openInvitedSetting", InvitedSettingActivity.class);
        pageClassMap.put("openSellerEnquiryOrder", GrabOrderDetailActivityV2.class);
        pageClassMap.put("Ruler", RuleActivity.class);
        pageClassMap.put("openProductDetail", GoodsDetailActivity.class);
        pageClassMap.put("BuyerAuthActivity", BuyerAuthActivity.class);
    }


    /**
     * Backs handleSetResult: copies the boolean, number and string entries of the map into an
     * intent and sets it as the activity's RESULT_OK result, dropping nested maps, arrays and
     * nulls. It does not finish the activity, so JS must close it separately, for example with
     * closeSelf. A null map leaves any earlier result in place.
     */
    private static void setResultFromMap(Activity activity,ReadableMap readableMap){
        if(readableMap==null){
            return;
        }
        Intent intent = new Intent();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = readableMap.getType(key);
            switch (type) {
                case Boolean:
                    intent.putExtra(key,readableMap.getBoolean(key));
                    break;
                case Number:
                    // Numbers are read with getInt, so the receiver sees an int extra; a JS value
                    // of 5 arrives as an int extra of 5.
                    intent.putExtra(key,readableMap.getInt(key));
                    break;
                case String:
                    intent.putExtra(key,readableMap.getString(key));
                    break;
                default:
                    break;
            }
        }
        // An empty map still reaches here and sets RESULT_OK with an intent that carries no
        // extras.
        activity.setResult(Activity.RESULT_OK,intent);
    }

    /**
     * An http or https URL, compared without regard to case, opens in the in-app web view;
     * anything else, including a URL whose parse yields no scheme, goes to
     * CustomSchemeEntryActivity as an ACTION_VIEW intent. A missing or empty url does nothing.
     */
    private static void openScheme(Activity activity,ReadableMap param){
        String url=param.hasKey("url")?param.getString("url"):"";
        if(!TextUtils.isEmpty(url)){
            String scheme = Uri.parse(url).getScheme();
            if("http".equalsIgnoreCase(scheme)||"https".equalsIgnoreCase(scheme)){
                WebViewActivity.startWebViewActivity(activity,url);
            }else {
                Intent intent = new Intent(activity, CustomSchemeEntryActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Decodes the product JSON with Gson and opens the supplier's detail page by member id; the
     * company name falls back to an empty string when the supplier model or its company info is
     * absent.
     */
    private static void openSupplierShop(Activity activity,ReadableMap param){
        if(param==null||!param.hasKey("productDetialModelJsonStr")){
            return;
        }
        String productDetailModelJsonStr=param.getString("productDetialModelJsonStr");
        if(TextUtils.isEmpty(productDetailModelJsonStr)){
            return;
        }
        Gson converter=new Gson();
        GoodsDetailModel detailModel = converter.fromJson(productDetailModelJsonStr,GoodsDetailModel.class);

        GoodsDetailSupplierModel supplierModel = detailModel.getSupplierModel();
        String companyName = supplierModel != null&&supplierModel.getCompanyInfo()!=null ? supplierModel.getCompanyInfo().getCompanyName() : "";
        SupplierDetailsWebActivity.openSupplierDetails(activity,detailModel.getMemberId(),companyName);
    }
    /**
     * Opens the demand order form prefilled from a product; it needs non-empty product JSON that
     * decodes to a model with a product name id and a sorted map, and returns silently otherwise.
     */
    private static void submitProductEnquiry(Activity activity,ReadableMap param){
        if(param==null||!param.hasKey("productDetialModelJsonStr")){
            return;
        }
        String productDetailModelJsonStr=param.getString("productDetialModelJsonStr");
        if(TextUtils.isEmpty(productDetailModelJsonStr)){
            return;
        }
        Gson converter=new Gson();
        GoodsDetailModel detailModel = converter.fromJson(productDetailModelJsonStr,GoodsDetailModel.class);

        if(detailModel==null||TextUtils.isEmpty(detailModel.getProductNameId())||detailModel.getSortedMap()==null){
            return;
        }
        Intent intent = new Intent(activity, DemandOrderCreateV2Activity.class);
        Map sortedMap = detailModel.getSortedMap();
        // The form is built from the product name id plus three values looked up by fixed keys in
        // the sorted map, with an empty string as the last argument; a key absent from the map
        // yields null for its slot.
        intent.putExtra("demandorderform_data",
                DemandFormHelper.createForm(detailModel.getProductNameId(),
                        (String) sortedMap.get("品名"),
                        (String) sortedMap.get("材质"),
                        (String) sortedMap.get("厂家"),
                        ""));
        // The seller id and the fixed psa string travel as extras for DemandOrderCreateV2Activity.
        intent.putExtra("seller_member_id", detailModel.getMemberId());
        intent.putExtra("psa", "A2.p19.a316.s78");
        activity.startActivity(intent);
    }
    /**
     * Opens the demand order form addressed to one seller, with show_order_grab_hall set to false;
     * without sellerMemberId nothing happens.
     */
    private static void submitProviderEnquiry(Activity activity,ReadableMap param){
        if(param==null||!param.hasKey("sellerMemberId")){
            return;
        }
        Intent intent = new Intent(activity, DemandOrderCreateV2Activity.class);
        intent.putExtra("seller_member_id", param.getString("sellerMemberId"));
        intent.putExtra("show_order_grab_hall", false);
        intent.putExtra("psa", "A2.a402.a299.s71");
        activity.startActivity(intent);
    }
    /**
     * Writes to the global preference store with no member suffix, so the value is shared across
     * accounts; getStringFromLocal reads it back. Both key and value must be present or nothing is
     * written.
     */
    private static void putLocalString(Activity activity,ReadableMap param){
        if(!param.hasKey("key")||!param.hasKey("value")){
            return;
        }
        String key = param.getString("key");
        String value = param.getString("value");
        PreferenceStore.getGlobal(activity).putString(key, value);
    }

    /**
     * A second put under the same key replaces the earlier value; getMemoryString reads it back.
     */
    private static void putMemoryString(Activity activity,ReadableMap param){
        if(!param.hasKey("key")||!param.hasKey("value")){
            return;
        }
        String key = param.getString("key");
        String value = param.getString("value");
        memoryStore.put(key, value);
    }

    /**
     * Logs the JS error text and forwards it to the Umeng analytics error report for this
     * activity; a map without errorString is ignored.
     */
    private static void reportJsError(Activity activity,ReadableMap param){
        if(param.hasKey("errorString")){
            String errorString = param.getString("errorString");
            LogUtils.info("errorString::",errorString);

            MobclickAgent.reportError(activity,errorString);

        }
    }

    /**
     * Shows the contacts of the product's supplier in a ContactsDialog; it returns without a
     * dialog when the JSON is missing or empty, or decodes without a supplier model.
     */
    private static void showConversationListDialog(Activity activity,ReadableMap param){
        if(param==null||!param.hasKey("productDetialModelJsonStr")){
            return;
        }
        String productDetailModelJsonStr=param.getString("productDetialModelJsonStr");
        if(TextUtils.isEmpty(productDetailModelJsonStr)){
            return;
        }
        Gson converter=new Gson();
        GoodsDetailModel detailModel = converter.fromJson(productDetailModelJsonStr,GoodsDetailModel.class);

        if(detailModel==null||detailModel.getSupplierModel()==null){
            return;
        }
        List<GoodsDetailSupplierModel.ContactsVoListBean> contactsVoList = detailModel.getSupplierModel().getContactsVoList();
        ContactsDialog  contactsDialog = new ContactsDialog(activity, contactsVoList);
        contactsDialog.show();
    }

    /**
     * bShow defaults to true, so a map carrying only message shows the dialog. Showing first
     * dismisses the dialog still referenced, so JS can call showLoading repeatedly without
     * stacking dialogs; hiding dismisses that same one. Both paths skip the dismiss while the
     * activity is finishing, and a null activity returns at once.
     */
    private static void showLoadingDialog(Context context, Activity activity, ReadableMap extras) {
        if(activity==null){
            return;
        }
        boolean isShow=extras.hasKey("bShow")?extras.getBoolean("bShow"):true;
        if(isShow){
            // Only one loading dialog is kept at a time
            if(loadingDialogRef.get()!=null&&!activity.isFinishing()){
                // Exceptions from dismiss, for example when the dialog's window is already gone,
                // are swallowed so a stale dialog never blocks showing the new one.
                try {
                    loadingDialogRef.get().dismiss();
                }catch (Exception ex){

                }
            }
            // When JS sends no message, a fixed loading text is used.
            String msg=extras.hasKey("message")?extras.getString("message"):"加载中";

            if(activity!=null){
                Dialog dialog= DialogUtils.createLoadingDialog(activity, msg);
                dialog.setCanceledOnTouchOutside(false);
                // The new dialog becomes the one the next showLoading call, showing or hiding,
                // will dismiss.
                loadingDialogRef = new WeakReference<>(dialog);
                dialog.show();
            }
        }else {
            // The reference is kept after hiding; dismissing a dialog that is no longer showing
            // again has no effect.
            if(loadingDialogRef.get()!=null&&!activity.isFinishing()){
                try {
                    loadingDialogRef.get().dismiss();
                }catch (Exception ex){

                }
            }
        }

    }


    /**
     * Entry point for asynchronous calls from JS: key picks the action and extras carries its
     * arguments. Cases that return data pass promise to their helper, which resolves it with a
     * map; cases that never receive the promise leave it unresolved. Many helpers read extras
     * without a null check, so JS should always send a map, even an empty one.
     */
    public static void dispatchCall(Activity activity,ReactApplicationContext context, String key, ReadableMap extras, Promise promise) {
        LogUtils.debug("reactnative","callNative:"+key);
        switch (key) {

            case "getAppVersion":
                getAppVersion(context, promise);
                break;
            case "checkVersion":
                showVersionCheck(context);
                break;
            case "forceUpdate":
                showForceUpdate(context);
                break;
            case "openWeb":
                openWebView(context, extras);
                break;
            case "openDebugList":
                showDebugList(context,activity, extras);
                break;
            case "openNativeView":
                openNativeView(context,activity, extras);
                break;
            case "openReactView":
                openReactPage(context,activity, extras);
                break;
            case "log":
                if (extras.hasKey("msg")) {
                    String msg = extras.getString("msg");
                    LogUtils.debug("jslog",msg);
                }
                break;
            case "setTitle":
                // View and activity changes must run on the main thread, while React Native
                // delivers bridge calls on a background module thread, so these are posted with
                // runOnUiThread.
                activity.runOnUiThread(new SetActivityTitleTask(activity, extras));
                break;
            case "closeSelf":
                activity.runOnUiThread(new FinishActivityTask(activity));
                break;
            case "showToast":
                // A missing msg shows an empty toast rather than being skipped.
                String msg = extras.hasKey("msg") ? extras.getString("msg") : "";
                ToastUtils.show(activity, msg);
                break;
            case "showLoading":
                showLoadingDialog(context, activity, extras);
                break;
            case "getLoginInfo":
                getLoginInfo(context, promise);
                break;
            case "openConversation":
                openConversation(context, activity, extras);
                break;
            case "track":
                trackEvent(extras);
                break;
            case "reportJsError":
                reportJsError(activity, extras);
                break;
            case "identityRoute":
                openIdentity(context, activity, extras);
                break;
            case "captureView":
                captureNativeView(context,activity, extras);
                break;
            case "openService":
                routeService(context, activity, extras);
                break;
            case "requestLocatePrivacy":
                requestLocatePrivacy(context, activity, extras);
                break;
            case "putStringToMemory":
                putMemoryString(activity, extras);
                break;
            case "getStringFromMemory":
                getMemoryString(activity, extras, promise);
                break;
            case "jumpToOpenLocate":
                requestPermission(activity,Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case "setStorageItem":
                setStorageItem(context,extras);
                break;
            case "getStorageItem":
                getStorageItem(context, extras, promise);
                break;
            case "shareApplication":///分享应用
                openWebPage(context, extras);
                break;
            case "showPayForQuoteAlertVC":
                ReactOrderHelper.showNoBuyQualificationDialog(activity,extras);
                break;
            case "callChatIM":
                ReactOrderHelper.openChat(activity,extras);
                break;
            case "quoteSuccessGoBackList":
                ReactOrderHelper.finishWithResult(activity);
                break;
            case "quoteSuccessBackToQuoteEnquiry":
                ReactOrderHelper.openGrabOrderDetail(activity);
                break;
            case "quoteSuccessCallPhone":
                // Casts to BaseActivity, so this key works only from activities of that type; any
                // other activity throws ClassCastException here.
                ReactOrderHelper.contactBuyer((BaseActivity)activity,extras);
                break;
            case "previewAttatchment":
                previewAttachment(activity,extras);
                break;
            case "captureRef":
                captureReactView(context,activity,extras,promise);
                break;
            case "jumpToMultiSearchPage":
                openSupplierSearch(context,activity);
                break;
            case "tabMultiSearchDidSelect":
                openCategoryItem(context,extras);
                break;
            case "emitEvent":
                sendEventBroadcast(context,extras);
                break;
            case "getAreaPickerData":
                getAreaPickerData(activity,promise);
                break;
            case "callTel":
                callTel(activity,extras);
                break;
            case "providerDetailSubmitEnquiry":
                submitProviderEnquiry(activity,extras);
                break;
            case "productDetailSubmitEnquiry":
                submitProductEnquiry(activity,extras);
                break;
            case "showConversationListDialog":
                showConversationListDialog(activity,extras);
                break;
            case "productDetailOpenShop":
                openSupplierShop(activity,extras);
                break;
            case "openSchemeUrl":
                openScheme(activity,extras);
                break;
            case "putStringToLocal":
                putLocalString(activity, extras);
                break;
            case "getStringFromLocal":
                getStringFromLocal(activity, extras, promise);
                break;
            case "handleSetResult":
                setResultFromMap(activity,extras);
                break;
            case "showAddressPicker":
                showAddressPicker(activity,context,extras,promise);
                break;
            case "getAddressBookMessage":
                requestAddressBook(activity,context,extras,promise);
                break;
            case "logout":
                logout();
                break;
            default:
                // Unknown keys are not treated as errors: they show a short toast naming the key
                // and do nothing else.
                ToastUtils.showWithDuration(context, "rn call: " + key, Toast.LENGTH_SHORT);
        }
    }


    /**
     * Starts the native activity that pageClassMap gives for pageName. The target receives the JS
     * map twice: whole as a Bundle under launchOptions, which keeps nested values, and flattened
     * into top-level extras for its boolean, number and string entries, so it can read either
     * form. pageName, useResult and replaceTop themselves become extras too.
     */
    private static void openNativeView(Context context, Activity activity, ReadableMap param) {
        // An unknown pageName, such as one with a typo, gives a null lookup below and an error
        // toast instead of a launch.
        String pageName = param.getString("pageName");
        LogUtils.info("openNativeView pageName",pageName);
        LogUtils.info("openNativeView extra",param.toString());
        Class targetPage = pageClassMap.get(pageName);
        if (targetPage == null) {
            ToastUtils.showWithDuration(context, "参数错误: " + pageName, Toast.LENGTH_LONG);
            return;
        }
        Intent intent = new Intent(context, targetPage);

        boolean replaceTop = param.hasKey("replaceTop")?param.getBoolean("replaceTop"):false;

        prepareNativePage(pageName,intent,activity);

        intent.putExtra("launchOptions",Arguments.toBundle(param));

        ReadableMapKeySetIterator iterator = param.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = param.getType(key);
            switch (type) {
                case Boolean:
                    intent.putExtra(key,param.getBoolean(key));
                    break;
                case Number:
                    // Numbers become int extras through getInt, the same conversion
                    // setResultFromMap uses.
                    intent.putExtra(key,param.getInt(key));
                    break;
                case String:
                    intent.putExtra(key,param.getString(key));
                    break;
                default:
                    break;
            }
        }
        // Example: {pageName: "openChat", friendId: "7", useResult: true} starts ChatActivity for
        // a result with requestCode (10088 unless reassigned), string extras pageName and
        // friendId, and boolean extra useResult.
        boolean useResult = param.hasKey("useResult")?param.getBoolean("useResult"):false;
        if(useResult){
            activity.startActivityForResult(intent,requestCode);
        }else {
            activity.startActivity(intent);
        }

        // Finishing comes after the start call, so the new page is already launched and the
        // current one leaves the back stack, replacing it.
        if(replaceTop){
            activity.finish();
        }
    }

    private static void prepareNativePage(String pageName, Intent intent, Activity activity) {
    }

    /**
     * Re-emits a JavaScript event inside the app as a local broadcast with action
     * com.melbeza.chat.RN_EVENT. Receivers get eventName, plus param as a Bundle when one was given.
     * Local broadcasts stay within the process.
     */
    private static void sendEventBroadcast(ReactApplicationContext context, ReadableMap map) {
        String eventName = map.getString("eventName");
        ReadableMap param = null;
        if (map.hasKey("param")) {
            param = map.getMap("param");
        }
        Log.v("emitEvent", eventName);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        android.content.Intent intent = new android.content.Intent("com.melbeza.chat.RN_EVENT");
        intent.putExtra("eventName", eventName);
        if (param != null) {
            intent.putExtra("param", ReactBridgeUtils.toBundle(param));
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * addUIBlock runs the ScreenshotBlock on the main thread after pending React view updates are
     * applied, so the native views behind the JS ref exist when it runs. The promise is handed to
     * the block; nothing in this method resolves it.
     */
    private static void captureReactView(ReactApplicationContext context, final Activity activity, ReadableMap params, final Promise promise) {
        context.getNativeModule(UIManagerModule.class).addUIBlock(
                new ScreenshotBlock(params, activity, context, promise)
        );
    }

    /**
     * Without coarse location permission this call only asks for it and nothing in that branch
     * starts locating, so JS must call again once the user grants it; with permission it starts a
     * LocationHelper whose callback is a LocationEventForwarder built on the React context.
     */
    private static void requestLocatePrivacy(ReactApplicationContext context, Activity activity, ReadableMap readableMap) {
        if (!PermissionHelper.getInstance().hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationHelper.requestPermission(activity);
        }else {

            LocationHelper lh = new LocationHelper(activity);
            LocationEventForwarder locationEventForwarder = new LocationEventForwarder(context);
            lh.setCallback(locationEventForwarder);
            lh.startLocating();
        }
    }

    /**
     * Finds the view tagged with nativeID nativeId under the window's decor view, renders it to a
     * bitmap and shows it in an AlertDialog; a nativeId that matches nothing returns silently.
     */
    private static void captureNativeView(final Context context, final Activity activity, ReadableMap map) {
        String nativeId = map.getString("nativeId");
        View decorView = activity.getWindow().getDecorView();

        final View view = ReactFindViewUtil.findView(decorView, nativeId);
        if (view == null) {
            return;
        }

        final Bitmap bitmap = captureViewBitmap(view);

        // adjustViewBounds together with a maximum height of 400 pixels scales tall captures down
        // while keeping their aspect ratio.
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(400);
        imageView.setImageBitmap(bitmap);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder
                .setMessage("截图")
                .setPositiveButton("OK", new DismissDialogListener())
                .setView(imageView);
        dialogBuilder.create().show();
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size; the view must be laid out,
     * since Bitmap.createBitmap throws IllegalArgumentException for a width or height of zero.
     * Example: a laid-out 300x120 view yields a 300x120 bitmap.
     */
    static Bitmap captureViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Views without a background are drawn onto white
        final Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }else{
            canvas.drawColor(Color.WHITE);
        }


        // Drawn after the background or white fill so the view's own content sits on top of it.
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Stores a JS value in the spName preference file under key plus the current member id, so
     * each logged-in account keeps its own entries. Example: key "draft" for member "42" is stored
     * as "draft42". Booleans and numbers are saved as text, so true becomes "true" and 5 becomes
     * "5"; without a value nothing is written.
     */
    private  static void setStorageItem(Context context,ReadableMap extras) {
        String key = extras.getString("key")+ AccountHelper.getInstance(context).getMemberId();
        if (extras.hasKey("value")) {
            ReadableType readableType = extras.getType("value");
            String value;
            if (readableType == ReadableType.Boolean) {
                value = String.valueOf(extras.getBoolean("value"));
            }else if(readableType == ReadableType.Number){
                value = String.valueOf(extras.getInt("value"));
            }
            else {
                value = extras.getString("value");
            }
            PreferenceStore.getByName(context,spName).putString(key, value);
        }
    }

    /**
     * Creates an empty temp file for a snapshot with the given extension; "png" gives a name
     * starting with the prefix and ending in ".png". It throws IOException when neither cache
     * directory exists, and File.createTempFile can also throw when the file cannot be created.
     */
    static File createSnapshotFile(@NonNull Context context, @NonNull String extension) throws IOException {
        File externalCacheDir = context.getExternalCacheDir();
        File internalCacheDir = context.getCacheDir();

        if (externalCacheDir == null && internalCacheDir == null) {
            throw new IOException("No cache directory available");
        }

        // Prefer the cache directory with more free space
        File cacheDir;

        if (externalCacheDir == null) {
            cacheDir = internalCacheDir;
        } else if (internalCacheDir == null) {
            cacheDir = externalCacheDir;
        } else {
            // With both directories present, the external cache wins only with strictly more free
            // space; a tie picks the internal one.
            cacheDir = externalCacheDir.getFreeSpace() > internalCacheDir.getFreeSpace() ? externalCacheDir : internalCacheDir;
        }

        return File.createTempFile(snapshotFilePrefix, "." + extension, cacheDir);
    }

    /**
     * Maps each of three known type strings to PurchaseHelper.onPurchaseClick with its own fixed
     * int; a missing or unrecognised type does nothing.
     */
    private static void openIdentity(Context context, Activity activity, ReadableMap map) {
        String type = null;
        if (map.hasKey("type")) {
            type = map.getString("type");
        }
        if ("ACCOUNT_AUTH".equals(type)) {
            PurchaseHelper.onPurchaseClick(activity, 2, null);
        } else if ("STEEL_PARTNER".equals(type)) {
            PurchaseHelper.onPurchaseClick(activity, 12, null);
        } else if ("BRAND_PARTNER".equals(type)) {
            PurchaseHelper.onPurchaseClick(activity, 22, null);
        }

    }

    /**
     * Sends a named event through UmengTracker; the optional property map is converted to a
     * HashMap, and props stays null when JS sends none.
     */
    private static void trackEvent(ReadableMap map) {
        String name = map.getString("name");
        Map<String, Object> props = null;
        if (map.hasKey("property")) {
            props = map.getMap("property").toHashMap();
        }
        UmengTracker.track(name, props);
    }

    private static void showDebugList(Context context, Activity activity, ReadableMap map) {
    }

    /**
     * Opens an IM chat. The memberId partnerIM opens a fixed chat through an environment key; any
     * other id opens a company chat, or, when goodsParams is a non-empty string, a ChatActivity
     * started directly with friendId, isSendTimingMsg set to true and the goods JSON.
     */
    private static void openConversation(Context context, Activity activity, ReadableMap map) {
        String memberId = map.getString("memberId");
        String goodsMsg = "";
        if (map.hasKey("goodsParams")) {
            goodsMsg = map.getString("goodsParams");
        }
        if ("partnerIM".equals(memberId)) {
            ChatActivity.startChat(activity, AppConstants.ENV_KEY_2, "拍档专线");
        } else {
            if (TextUtils.isEmpty(goodsMsg)) {
                ChatActivity.startChatWithCompany(activity, memberId, "", "", true);
            } else {
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("friendId", memberId);
                intent.putExtra("isSendTimingMsg", true);
                intent.putExtra("extra_goods_msg_model", goodsMsg);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Derives the userIdentity value for getLoginInfo. The role stored for this member in the
     * default store, buyer when absent, decides which int state to read from the global store.
     * Example: member 42 with role seller and 42_seller_identity equal to 3 yields steelPartner.
     * State 1 gives registeredMember for either role; any other role, a missing state or an
     * unlisted number gives an empty string.
     */
    private static String getUserIdentity(Context context) {
        AccountHelper accountHelper = AccountHelper.getInstance(context);
        String memberId = accountHelper.getMemberId();
        String key = PrefKeys.localHomePageStatusKey(memberId);
        PreferenceStore store = PreferenceStore.getDefault(context);
        String identityType = store.getString(key, "buyer");
        int identityState = 0;
        if (identityType.equals("buyer")) {
            String buyerIdentityKey = memberId + "_buyer_identity";
            identityState = PreferenceStore.getGlobal(context).getInt(buyerIdentityKey, 0);
            if (identityState == 1) {
                return "registeredMember";
            } else if (identityState == 5) {
                return "authBuyer";
            } else if (identityState == 6) {
                return "depthAuthBuyer";
            }
        } else if (identityType.equals("seller")) {
            String sellerIdentityKey = memberId + "_seller_identity";
            identityState = PreferenceStore.getGlobal(context).getInt(sellerIdentityKey, 0);
            if (identityState == 1) {
                return "registeredMember";
            } else if (identityState == 2) {
                return "authSeller";
            } else if (identityState == 3) {
                return "steelPartner";
            } else if (identityState == 4) {
                return "brandPartner";
            }
        }
        return "";
    }

    /**
     * Shows the share sheet for the shareApplication key; it does not open a page itself.
     */
    private static void openWebPage(final ReactApplicationContext context, final ReadableMap param) {
        showShareMenu(context, param);
    }

    /**
     * Opens url in WebViewActivity; hideMoreButton is negated before withShowMore, so true hides
     * the button, and when the key is absent LaunchParams keeps its own default.
     */
    private static void openWebView(Context context, final ReadableMap param) {
        String url = param.getString("url");
        WebViewActivity.LaunchParams launchParams = new WebViewActivity.LaunchParams(url);
        if (param.hasKey("hideMoreButton")) {
            launchParams.withShowMore(!param.getBoolean("hideMoreButton"));
        }
        WebViewActivity.start(context, launchParams);
    }

    /**
     * Builds a bottom sheet from the share options layout with a three-column grid of share
     * targets. A ChatSendCallback holding the sheet, a ShareHelper for the current activity and
     * the title, desc, image and url strings becomes the adapter's listener; the cancel view
     * dismisses the sheet, and hintTitle defaults to a fixed caption.
     */
    private static void showShareMenu( ReactApplicationContext context, ReadableMap param) {
        // Uses the React context's current activity rather than the one passed to dispatchCall, so
        // the sheet appears over whichever activity is in front.
        final Activity activity = context.getCurrentActivity();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(R.layout.umeng_share_options_menu);
        TextView hintTitleView = bottomSheetDialog.findViewById(R.id.tv_hint);
        String hintTitle = param.hasKey("hintTitle")?param.getString("hintTitle"):"分享";
        hintTitleView.setText(hintTitle);
        String title = param.getString("title");
        String url = param.getString("url");
        String image = param.getString("image");
        String desc = param.getString("desc");

        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.share_recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        ShareMenuAdapter adapter = new ShareMenuAdapter(context, false);
        recyclerView.setAdapter(adapter);
        final ShareHelper shareHelper = new ShareHelper(activity);
        adapter.setListener(new ChatSendCallback(
                bottomSheetDialog, shareHelper, title, desc, image, url));
        bottomSheetDialog.findViewById(R.id.cancel).setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog));
        bottomSheetDialog.show();
    }

    /**
     * Opens another React Native page: fullScreen true picks ReactFullscreenActivity, otherwise
     * ReactPageActivity, with moduleName passed as componentName and the whole JS map as
     * launchOptions.
     */
    private static void openReactPage(Context context, Activity activity, ReadableMap param) {
        Intent intent = null;
        if (param.hasKey("fullScreen") && param.getBoolean("fullScreen")) {
            intent = new Intent(context, ReactFullscreenActivity.class);
        } else {
            intent = new Intent(context, ReactPageActivity.class);
        }

        boolean replaceTop = param.hasKey("replaceTop")?param.getBoolean("replaceTop"):false;

        intent.putExtra("componentName", param.getString("moduleName"));
        intent.putExtra("launchOptions",Arguments.toBundle(param));

        boolean useResult = param.hasKey("useResult") && param.getBoolean("useResult");
        if (useResult) {
            // With useResult and isFinishImageSave both true no page is started: the current
            // activity returns RESULT_OK and closes, handing control back to whoever started it
            // for a result.
            if (param.hasKey("isFinishImageSave") && param.getBoolean("isFinishImageSave")) {

                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.startActivityForResult(intent,requestCode);
            }
        } else {
            activity.startActivity(intent);
        }

        // overridePendingTransition applies to the start or finish just issued, so it must stay
        // right after it; animationBToT and animationLToR select the bottom_to_top and
        // left_to_right animations, and any other openType keeps the default.
        if (param.hasKey("openType")) {
            if ("animationBToT".equals(param.getString("openType"))) {
                activity.overridePendingTransition(R.anim.bottom_to_top, R.anim.no_animation);
            } else if ("animationLToR".equals(param.getString("openType"))) {
                activity.overridePendingTransition(R.anim.left_to_right, R.anim.no_animation);
            }
        }
        // Finishing after the launch lets the new page take the current one's place in the back
        // stack.
        if(replaceTop){
            activity.finish();
        }
    }

    /**
     * Reads a string written by putStringToLocal from the global store and resolves {value}, with
     * an empty string for a key never written.
     */
    private static void getStringFromLocal(Activity activity, ReadableMap map, Promise promise) {
        if (map.hasKey("key")) {
            String key = map.getString("key");
            String localString = PreferenceStore.getGlobal(activity).getString(key, "");
            WritableMap params = Arguments.createMap();
            params.putString("value", localString);
            promise.resolve(params);
        }
    }

    /**
     * Resolves {value} from the static memoryStore; a key never put has no entry, so HashMap.get
     * gives null for it.
     */
    private static void getMemoryString(Activity activity, ReadableMap map, Promise promise) {
        if (map.hasKey("key")) {
            String value = memoryStore.get(map.getString("key"));
            WritableMap params = Arguments.createMap();
            params.putString("value", value);
            promise.resolve(params);
        }
    }

    /**
     * Hands the number to PhoneCallHelper, which shows its call dialog; a map without tel does
     * nothing.
     */
    private static void callTel(Activity activity, ReadableMap map) {
        if (map.hasKey("tel")) {
            String tel = map.getString("tel");
            PhoneCallHelper.showCallDialog(tel, activity);
        }
    }

    /**
     * Sets RESULT_OK only when the activity was started with componentName QuoteSuccess, as
     * openReactPage sets from moduleName; it does not finish the activity, and any exception, such
     * as from a missing intent, is ignored.
     */
    static void finishQuoteSuccess(Activity activity) {
        try {
            if ("QuoteSuccess".equals(activity.getIntent().getStringExtra("componentName"))) {
                activity.setResult(Activity.RESULT_OK);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resolves areaPickerData with one JSON string: an array of the province list, the city lists
     * per province and the area lists per city per province, the same nesting showAddressPicker
     * indexes as city[p] and area[p][c]. JS must parse the string itself.
     */
    private static void getAreaPickerData(Activity activity, Promise promise) {
        WritableMap map = Arguments.createMap();
        AreaInfo areaInfo = AreaDataLoader.getInstance(activity).getAreaInfo();
        ArrayList<List> areaStrings = new ArrayList<>();
        areaStrings.add(areaInfo.province);
        areaStrings.add(areaInfo.city);
        areaStrings.add(areaInfo.area);
        map.putString("areaPickerData", new Gson().toJson(areaStrings));
        promise.resolve(map);
    }

    private static void openSupplierSearch(ReactApplicationContext context, Activity activity) {
        activity.startActivity(new Intent(activity, SupplierSearchActivity.class));
    }

    /**
     * Records a category choice from the multi-search tab. item is NameBean JSON decoded with
     * Gson; category and item each reach CategoryHelper.updateCategoryOrder as null when absent,
     * and itemIsProductName defaults to false.
     */
    private static void openCategoryItem(ReactApplicationContext context, ReadableMap extras) {
        String category = extras.hasKey("category") ? extras.getString("category") : null;
        HomeCategoryInfo.CategoryListBean.NameBean name = null;
        boolean itemIsProductName = false;
        if (extras.hasKey("item")) {
            String nameString = extras.getString("item");

            name = new Gson().fromJson(nameString, HomeCategoryInfo.CategoryListBean.NameBean.class);
        }
        if (extras.hasKey("itemIsProductName")) {
            itemIsProductName = extras.getBoolean("itemIsProductName");
        }

        CategoryHelper.updateCategoryOrder(context, category, name, itemIsProductName);
    }

    /**
     * Reads an item written by setStorageItem, adding the same member id suffix to the key; an
     * unknown key resolves {value} as an empty string.
     */
    private static void getStorageItem(Context context, ReadableMap extras,Promise promise) {
        if (extras.hasKey("key")) {
            String key = extras.getString("key") + AccountHelper.getInstance(context).getMemberId();
            String value="";
            try {
                value=PreferenceStore.getByName(context,spName).getString(key, "");
            }catch (ClassCastException ex){
                // The stored value is not a string; fall back to its text form
                Map<String, ?> store = PreferenceStore.getByName(context,spName).getAll();
                // String.valueOf turns a stored int or boolean into its text, for example 5 into
                // "5", the same form setStorageItem writes.
                value=String.valueOf(store.get(key));
            }
            WritableMap params = Arguments.createMap();
            params.putString("value", value);
            promise.resolve(params);
        }
    }
    /**
     * Opens the attachments in attachmentListJson starting at selectIndex, which defaults to 0;
     * nothing opens when the JSON is missing, decodes to an empty list or fails to parse, since
     * every exception here is swallowed.
     */
    private static void previewAttachment(Context context,ReadableMap extras) {
        int selectIndex = extras.hasKey("selectIndex")?extras.getInt("selectIndex"):0;
        if(!extras.hasKey("attachmentListJson")){
            return;
        }
        try {
            String attachmentListJson= extras.getString("attachmentListJson");
            // The type from AttachInfoListType tells Gson which list element type to build.
            List list = (List) new Gson().fromJson(attachmentListJson, new AttachInfoListType().getType());
            if(list!=null&&list!=null&&list.size()>0){
                AttachmentOpener.openAttachment(false,context,list,selectIndex);
            }
        }catch (Exception ex){

        }
    }

    /**
     * Synchronous counterpart for JS: only syncGetAppVersion returns a map, carrying version, and
     * any other key returns null. The version comes from the package info of the fixed application
     * id and falls back to 1.0 when that package is not found.
     */
    public static WritableMap getAppVersionSync(Activity activity, ReactApplicationContext context, String key, ReadableMap extras) {
        switch (key) {
            case "syncGetAppVersion":
                PackageManager pm = context.getPackageManager();
                String version;
                try {
                    version = pm.getPackageInfo("com.melbeza.steel", 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    version = "1.0";
                }
                WritableMap params = Arguments.createMap();
                params.putString("version", version);
                return params;
        }
        return null;
    }
    /**
     * Same version lookup as getAppVersionSync, resolved through the promise as {version}.
     */
    private static void getAppVersion(Context context,Promise promise) {
        PackageManager pm = context.getPackageManager();
        String version;
        try {
            version = pm.getPackageInfo("com.melbeza.steel", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "1.0";
        }
        WritableMap params = Arguments.createMap();
        params.putString("version", version);
        promise.resolve(params);
    }
    /**
     * Runs an update check on the current activity with a progress display; without a current
     * activity nothing happens.
     */
    private static void showVersionCheck(ReactApplicationContext context) {
        Activity activity = context.getCurrentActivity();
        if (activity != null) {
            UpdateManager updateManager = new UpdateManager();
            updateManager.setShowProgress(true);
            updateManager.checkVersion(activity,true);
        }
    }
    /**
     * Same check as showVersionCheck, but with progress display off and force upgrade set on
     * UpdateManager before checking.
     */
    private static void showForceUpdate(ReactApplicationContext context) {
        Activity activity = context.getCurrentActivity();
        if (activity != null) {
            UpdateManager updateManager = new UpdateManager();
            updateManager.setShowProgress(false);
            updateManager.setForceUpgrade(true);
            updateManager.checkVersion(activity,true);
        }
    }

    /**
     * Resolves the session map JS relies on: channel, version, env, loginKey, memberId and
     * homepageType, then partnerType, the optional mobile and companyName, and userIdentity from
     * getUserIdentity.
     */
    private static void getLoginInfo(Context context,Promise promise) {
        PackageManager pm = context.getPackageManager();
        String version;
        try {
            version = pm.getPackageInfo("com.melbeza.steel", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "1.0";
        }
        WritableMap params = Arguments.createMap();
        // The Walle channel reader returns the channel written into the installed package, or the
        // default test when none is found.
        params.putString("channel", com.meituan.android.walle.WalleChannelReader.getChannel(context.getApplicationContext(), "test"));
        params.putString("version", version);
        params.putString("env", ApiEndpoints.environment);
        AccountHelper accountHelper = AccountHelper.getInstance(context);
        params.putString("loginKey", accountHelper.getLoginKey());
        params.putString("memberId", accountHelper.getMemberId());
        params.putString("homepageType", accountHelper.getHomepageType());
        String partnerType = "";
        AccountHelper.Account account = accountHelper.getAccount();
        if (account != null) {
            if (account.getSteelPartner() == 1) {
                partnerType = "steelPartner";
            }
            // Checked after the steel flag, so an account flagged for both reports brandPartner;
            // neither flag leaves an empty string.
            if (account.getPinpaiPartner() == 1) {
                partnerType = "brandPartner";
            }
        }
        params.putString("partnerType", partnerType);
        if (account != null) {
            // mobile and companyName are put only when non-empty, so JS must treat these keys as
            // optional.
            String mobile = accountHelper.getAccount().getPhone();
            if (!TextUtils.isEmpty(mobile)) {
                params.putString("mobile", mobile);
            }
            String companyName = accountHelper.getAccount().getCompanyName();
            if (!TextUtils.isEmpty(companyName)) {
                params.putString("companyName", companyName);
            }
        }
        String userIdentity = getUserIdentity(context);
        params.putString("userIdentity", userIdentity);

        promise.resolve(params);
    }

    /**
     * Handles openService for two moduleName values; any other name does nothing. The buyer name
     * card route needs a param map holding memberId, demandId and source. Both routes cast the
     * activity to BaseActivity, and any exception, such as a missing key or a failed cast, is
     * caught and dropped without telling JS.
     */
    private static void routeService(Context context, Activity activity, ReadableMap extras) {
        try {
            String moduleName = extras.getString("moduleName");
            if ("routeToBuyQuoteService".equals(moduleName)) {
                ServicePayRequest.loadServicePayInfo((BaseActivity) activity, null);
            } else if ("routeToBuyerNameCardService".equals(moduleName)) {
                ReadableMap param = extras.getMap("param");
                String memberId = param.getString("memberId");
                String demandOrderFormId = param.getString("demandId");
                String source = param.getString("source");

                BuyerCardHelper.showBuyerCard((BaseActivity) activity, memberId, demandOrderFormId, source);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Starts the account page by explicit class name with action extra 2 from the application
     * context; FLAG_ACTIVITY_NEW_TASK is required because a non-activity context cannot start an
     * activity into an existing task.
     */
    private static void logout() {
        Intent intent = new Intent();
        intent.setClassName("com.melbeza.steel", "com.melbeza.steel.im.mine.MyInfoActivity");
        intent.putExtra("action", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        MelbezaBaseApplication.instance.startActivity(intent);
    }

    /**
     * Requests contacts permission, with a ContactPickerCallback for this activity receiving the
     * outcome.
     */
    private static void requestAddressBook(Activity activity, ReactApplicationContext context, ReadableMap extras, Promise promise) {
        PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.READ_CONTACTS, new ContactPickerCallback(activity));
    }


    /**
     * The outcome goes to a NoopActionCallback rather than back to JS.
     */
    private static void requestPermission(Activity activity, String permission) {
        PermissionHelper.getInstance().requestPermission(activity, permission, new NoopActionCallback());
    }

    /**
     * Shows a three-level province, city and area picker over AreaDataLoader data; the choice goes
     * to an AreaPickerCallback holding the area data and the promise. The selected values from JS
     * are matched against each entry's picker text, not any other field.
     */
    private static void showAddressPicker(Activity activity, Context context, ReadableMap map, Promise promise) {
        final AreaInfo areaInfo = AreaDataLoader.getInstance(context).getAreaInfo();

        String selectedProvinceCode = map.hasKey("selectedProvince") ? map.getString("selectedProvince") : "";
        String selectedCityCode = map.hasKey("selectedCity") ? map.getString("selectedCity") : "";
        String selectedAreaCode = map.hasKey("selectedArea") ? map.getString("selectedArea") : "";

        OptionPicker optionPicker = new OptionPicker.Builder(activity, new AreaPickerCallback(areaInfo, promise))
                .setDividerColor(context.getResources().getColor(R.color.line_grey))
                .setBackgroundColor(context.getResources().getColor(R.color.white))
                .setTextColor(context.getResources().getColor(R.color.common_text))
                .setTextSize(20)
                .build();

        optionPicker.setPicker(areaInfo.province, areaInfo.city, areaInfo.area);
        optionPicker.setSelectCallback(new NoOpSelectCallback());
        optionPicker.show();
        // Without both a province and a city the picker starts on the first province and city; an
        // area given alone is ignored.
        if (TextUtils.isEmpty(selectedProvinceCode) || TextUtils.isEmpty(selectedCityCode)) {
            optionPicker.setProvinceCitySelection(0, 0);
        } else {
            // Unmatched names fall back to the first entry
            int selectedProvinceIndex = 0;
            int selectedCityIndex = 0;
            int selectedAreaIndex = 0;
            // Example: if the province text matches index 2, cities are searched in city.get(2)
            // and areas in area.get(2).get(cityIndex); a value matching nothing keeps index 0 at
            // its level.
            for (int i = 0; i < areaInfo.province.size(); i++) {
                if (TextUtils.equals(areaInfo.province.get(i).getPickerViewText(), selectedProvinceCode)) {
                    selectedProvinceIndex = i;
                    break;
                }
            }

            for (int i = 0; i < areaInfo.city.get(selectedProvinceIndex).size(); i++) {
                if (TextUtils.equals(areaInfo.city.get(selectedProvinceIndex).get(i).getPickerViewText(), selectedCityCode)) {
                    selectedCityIndex = i;
                    break;
                }
            }

            // An empty area keeps area index 0 without searching.
            if (!TextUtils.isEmpty(selectedAreaCode)) {
                for (int i = 0; i < areaInfo.area.get(selectedProvinceIndex).get(selectedCityIndex).size(); i++) {
                    if (TextUtils.equals(areaInfo.area.get(selectedProvinceIndex).get(selectedCityIndex).get(i).getPickerViewText(), selectedAreaCode)) {
                        selectedAreaIndex = i;
                        break;
                    }
                }
            }

            // Set after setPicker has loaded the lists these indexes refer to and after the picker
            // is shown.
            optionPicker.setSelection(selectedProvinceIndex, selectedCityIndex, selectedAreaIndex);
        }
    }
}
