/*
 * Shows the screen after an order succeeds: the remaining and total order counts, the buyer's
 * company, name, phone and address, and a highlighted quote hint. It also may ask the user for a
 * store review. onCreate fills the store lookup tables and reads the install channel, then
 * queryMarketApps finds installed store apps off the main thread. When that finishes,
 * recordOrderCount updates a per-user, per-version counter; on the fifth order it shows a dialog
 * that opens a matching store or, failing that, a brief thank-you dialog. Leaving the screen by
 * the back key or title bar opens the order detail page for orderLink.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.walle.WalleChannelReader;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.HrdOrderSuccessInfo;
import com.melbeza.steel.im.utils.OrderStatsTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CallDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.JsonUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.view.OrderSuccessCountText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 该页面在下单成功后会显示，页面上显示了下单次数等信息
 */
public class OrderSuccessActivity extends BaseActivity {

    /**
     * 已经发表评论
     */
    public static final int STATE_COMMENTED = -1;

    /**
     * 选择了不评论
     */
    public static final int STATE_NO_COMMENT = -2;
    Dialog loadingDialog;

    public static final String ORDERED_COUNT_KEY = "ordered_count";
    Titlebar titleBar;
    OrderSuccessCountText totalCountView;
    TextView orderCountDescView;

    Button backButton;
    Button seeButton;

    /**
     * 全局的SP缓存，用于存储下单的次数
     */
    PreferenceStore orderCountStore;
    /**
     * Same user-id-plus-version key that recordOrderCount builds. The dialog buttons write their
     * STATE_ values under it, so the two formulas must stay identical.
     */
    String orderCountKey;
    /**
     * Maps an install channel name to the package of the store app that channel stands for.
     * "official" maps to a value that is not a package, so it never matches an installed store.
     */
    Map<String, String> marketPackagesByChannel = new HashMap<>();

    /**
     * 已经安装了的
     */
    List<String> installedMarkets = new ArrayList<>();
    /**
     * Filled in queryMarketApps in the order stores are found: the vendor store first, then the
     * general query results. openDefaultMarket relies on that order when it picks the first entry.
     */
    String channelId = "";
    /**
     * 不同厂商的应用商店
     */
    Map<String, String> marketPackagesByManufacturer = new HashMap<>();

    HrdOrderSuccessInfo orderInfo;
    String orderLink;

    TextView buyersCompanyView;
    TextView buyersNameView;
    TextView addressDetailView;
    TextView progressDetailView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        loadIntentExtras();
        initViews();

        //当前账号的下单次数存储键
        orderCountKey = ORDERED_COUNT_KEY + AccountHelper.getInstance(this).getUserId()
                + JsonUtils.getVersionName(this.getPackageName(), this);

        // Values here double as the allow-list in queryMarketApps: an installed store is only
        // recorded if its package is one of these values.
        marketPackagesByChannel.put("tencent", "com.tencent.android.qqdownloader");
        marketPackagesByChannel.put("qihoo360", "com.qihoo.appstore");
        marketPackagesByChannel.put("baidu", "com.baidu.appsearch");
        marketPackagesByChannel.put("xiaomi", "com.xiaomi.market");
        marketPackagesByChannel.put("huawei", "com.huawei.appmarket");
        marketPackagesByChannel.put("oppo", "com.oppo.market");
        marketPackagesByChannel.put("vivo", "com.bbk.appstore");
        marketPackagesByChannel.put("meizu", "com.meizu.mstore");
        marketPackagesByChannel.put("samsung", "com.sec.android.app.samsungapps");
        marketPackagesByChannel.put("official", "all");

        marketPackagesByManufacturer.put("HUAWEI", "com.huawei.appmarket");
        marketPackagesByManufacturer.put("vivo", "com.bbk.appstore");
        marketPackagesByManufacturer.put("Xiaomi", "com.xiaomi.market");
        marketPackagesByManufacturer.put("Meizu", "com.meizu.mstore");
        marketPackagesByManufacturer.put("OPPO", "com.oppo.market");
        marketPackagesByManufacturer.put("samsung", "com.sec.android.app.samsungapps");
        // A missing or unknown channel gives no store package later, so tapping to comment shows
        // the thank-you dialog instead of opening a store.
        channelId = WalleChannelReader.getChannel(getApplicationContext());
        // Runs last so both lookup tables and channelId are ready. The review dialog only appears
        // after this task's onPostExecute, so installedMarkets is complete by then.
        queryMarketApps();
    }

    @Override
    protected void onStateChanged(int stateActivateFail) {

    }

    private void loadIntentExtras() {
        orderInfo = (HrdOrderSuccessInfo) getIntent().getSerializableExtra("success_info");
        orderLink = getIntent().getStringExtra("order_link");
    }


    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitle("");
        titleBar.setTilteTextSize(18);
        titleBar.setTitleTextColor(R.color.title_text);
        titleBar.getChildAt(0).setBackgroundResource(R.drawable.translate);
        titleBar.setRightLayoutVisibility(View.GONE);

        titleBar.findViewById(R.id.title_divider).setVisibility(View.GONE);
        buyersNameView = (TextView) findViewById(R.id.tv_buyers_name);
        progressDetailView = (TextView) findViewById(R.id.tv_progress_detail);
        orderCountDescView = (TextView) findViewById(R.id.order_count_desc);
        titleBar.setBackClickListener(new Titlebar.TitlebarBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        totalCountView = (OrderSuccessCountText) findViewById(R.id.total_count);
        // Dereferences orderInfo before the null check below, so the screen expects the
        // "success_info" extra to be present.
        totalCountView.setCurrentCount(orderInfo.remainCount);
        totalCountView.setTotalCount(orderInfo.totalCount);
        orderCountDescView.setText(orderInfo.equitieDescription);

        buyersCompanyView = (TextView) findViewById(R.id.tv_buyers_company);
        addressDetailView = (TextView) findViewById(R.id.tv_address_detail);
        if (orderInfo != null) {
            if (TextUtils.isEmpty(orderInfo.companyName)) {
                ((View) buyersCompanyView.getParent()).setVisibility(View.GONE);
            } else {
                //公司名称
                ((View) buyersCompanyView.getParent()).setVisibility(View.VISIBLE);
                buyersCompanyView.setText(orderInfo.companyName);
            }
            //买家姓名
            final String tel = orderInfo.contactTel;
            // A null contact name becomes an empty string, so the concatenation below never prints
            // "null".
            String consignee = orderInfo.contacter == null ? "" : orderInfo.contacter;
            // The span starts after the name, so only the phone number is coloured and clickable.
            // For example, a two-character name and an 11-digit number give a span from 2 to 13.
            int startIndex = TextUtils.isEmpty(consignee) ? 0 : consignee.length();
            // When contactDisplay is 0, a fixed resource text replaces both name and number, and
            // no call link is set.
            if (orderInfo.contactDisplay == 0) {
                String text = getResources().getString(R.string.no_see);
                buyersNameView.setText(text);
            } else {
                String text = consignee + tel;
                SpannableString spannable = new SpannableString(text);
                ForegroundColorSpan pinkSpan = new ForegroundColorSpan(getResources().getColor(R.color.normal_blue_text_color));
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The captured tel is the number offered for calling; the cancel button
                        // text is taken from resources.
                        new CallDialog(OrderSuccessActivity.this).showCall(tel, getResources().getString(R.string.text_cancel), null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Removes the default link underline while keeping the colour from the
                        // ForegroundColorSpan.
                        ds.setUnderlineText(false);
                    }
                };
                spannable.setSpan(pinkSpan, startIndex, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannable.setSpan(clickSpan, startIndex, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                buyersNameView.setText(spannable);
                // Without LinkMovementMethod, the ClickableSpan would not receive taps.
                buyersNameView.setMovementMethod(LinkMovementMethod.getInstance());
            }

            //买家地址
            addressDetailView.setText(orderInfo.province + orderInfo.city + orderInfo.area + orderInfo.detailAddress);
        }


        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        seeButton = (Button) findViewById(R.id.btn_see);
        seeButton.setOnClickListener(this);

        showQuoteHighlight();
    }

    /**
     * Picks a hint text by quoteDistribution and colours a fixed character range in it. "1" and
     * "2" colour indices 7 to 8, and "3" colours 2 to 3, since the end index is exclusive. Any
     * other value leaves progressDetailView unchanged.
     */
    private void showQuoteHighlight() {
        String quoteHighlight;
        int startIndex = 7;
        int endIndex = 9;
        String quoteDistribution = orderInfo.quoteDistribution;
        if ("1".equals(quoteDistribution)) {
            quoteHighlight = getResources().getString(R.string.ordered_normal);
        } else if ("2".equals(quoteDistribution)) {
            quoteHighlight = getResources().getString(R.string.ordered_high);
        } else if ("3".equals(quoteDistribution)) {
            quoteHighlight = getResources().getString(R.string.ordered_low);
            startIndex = 2;
            endIndex = 4;
        } else {
            quoteHighlight = getResources().getString(R.string.ordered_attention);
            // -1 marks "no highlight", and the check below then skips setting text. The indices
            // assume the resource strings are long enough; a shorter string would make setSpan
            // throw.
            startIndex = -1;
            endIndex = -1;
        }
        if (startIndex != -1 && !TextUtils.isEmpty(quoteHighlight)) {
            SpannableString spannable = new SpannableString(quoteHighlight);
            ForegroundColorSpan pinkSpan = new ForegroundColorSpan(getResources().getColor(R.color.textColorHighlight));
            spannable.setSpan(pinkSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            progressDetailView.setText(spannable);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every other clicked view, including seeButton, falls through to opening the order detail
        // page.
        if (v.getId() == R.id.btn_back) {
            finish();
        } else {
            Intent intent = new Intent(this, GrabOrderDetailActivityV2.class);
            intent.putExtra("url", orderLink);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Back never returns to the previous screen. It always opens the detail page for orderLink and
     * closes this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, GrabOrderDetailActivityV2.class);
        intent.putExtra("url", orderLink);
        startActivity(intent);
        finish();
    }

    /**
     * 记录下单成功的次数，第5次时弹出评论的dialog
     */
    private void recordOrderCount() {
        int count;
        String currentKey = ORDERED_COUNT_KEY + AccountHelper.getInstance(this).getUserId()
                + JsonUtils.getVersionName(this.getPackageName(), this);
        try {
            // orderCountStore is first assigned here, and the dialog buttons write through it, so
            // showCommentDialog must only run after this line.
            orderCountStore = PreferenceStore.getInstanceByName(this, ORDERED_COUNT_KEY);
            Map<String, ?> orderCountsMap = orderCountStore.getAll();

            if (orderCountsMap != null && orderCountsMap.size() > 0) {
                String key = orderCountsMap.keySet().iterator().next();
                count = Integer.valueOf((String) orderCountsMap.get(key));
                if (!currentKey.equals(key)) {//不是当前用户,或者当前用户升级后
                    orderCountStore.remove(key);
                    if (count == STATE_NO_COMMENT) {
                        count = 1;
                    } else if (count == STATE_COMMENTED) {
                        count = 0;
                    } else {
                        count++;
                    }
                } else {
                    if (count != STATE_NO_COMMENT && count != STATE_COMMENTED) {
                        count++;
                    }
                }
            } else {
                count = 1;
            }

            orderCountStore.put(currentKey, count);
            if (count == 5) {
                showCommentDialog();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Not cancelable, so it closes only through one of its two buttons, each of which first
     * records a STATE_ value under orderCountKey.
     */
    private void showCommentDialog() {
        final Dialog dialog = new Dialog(this, R.style.commit_order_dialog);
        View contentView = View.inflate(this, R.layout.comment_dialog_layout, null);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);

        contentView.findViewById(R.id.no_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderStatsTracker.trackNoCommentClick();
                orderCountStore.put(orderCountKey, STATE_NO_COMMENT);
                DialogUtils.dismiss(dialog);
            }
        });

        contentView.findViewById(R.id.to_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderStatsTracker.trackToCommentClick();
                orderCountStore.put(orderCountKey, STATE_COMMENTED);
                // Three outcomes: no store for the channel shows the thank-you dialog, an
                // installed channel store opens directly, and otherwise a store is chosen by
                // manufacturer or by what is installed.
                String packageName = marketPackagesByChannel.get(channelId);
                if (TextUtils.isEmpty(packageName)) {
                    showCommentSuccessDialog();
                } else if (installedMarkets.contains(packageName)) {
                    openStoreForPackage(packageName);
                } else {
                    openDefaultMarket();
                }
                DialogUtils.dismiss(dialog);
            }
        });
        dialog.show();
    }

    /**
     * Tries the manufacturer's store first, then the first installed store found by
     * queryMarketApps, then the thank-you dialog.
     */
    private void openDefaultMarket() {
        String manufacturer = Build.MANUFACTURER;
        String pk = marketPackagesByManufacturer.get(manufacturer);
        if (!TextUtils.isEmpty(pk)) {
            openStoreForPackage(pk);
        } else {
            String channelToUse = "";
            Iterator<String> iterator = installedMarkets.iterator();
            if (iterator.hasNext()) {
                channelToUse = iterator.next();
                marketPackagesByChannel.containsValue(channelToUse);
            }
            if (TextUtils.isEmpty(channelToUse)) {
                showCommentSuccessDialog();
            } else {
                openStoreForPackage(channelToUse);
            }
        }
    }

    /**
     * Auto-dismisses after one second; the isPageFinished check avoids dismissing once the page is
     * finished.
     */
    private void showCommentSuccessDialog() {
        final Dialog dialog = new Dialog(this, R.style.commit_order_dialog);
        View view = View.inflate(this, R.layout.comment_success_layout, null);
        dialog.setContentView(view);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isPageFinished()) return;
                DialogUtils.dismiss(dialog);
            }
        }, 1000);
    }

    /**
     * One vendor store is opened through its own web detail URL, because queryMarketApps resolves
     * it that way; all others use the market scheme.
     */
    private void openStoreForPackage(String packageName) {
        if ("com.sec.android.app.samsungapps".equals(packageName)) {
            openSamsungAppStore();
        } else {
            openMarketDetail(packageName);
        }
    }

    /**
     * Opens the details page for this app's own package, limited to the store pkn when given. If
     * the store cannot handle it, startActivity throws and the thank-you dialog is shown instead.
     */
    private void openMarketDetail(String pkn) {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkn)) {
                goToMarket.setPackage(pkn);
            }
            // NEW_TASK puts the store in its own task rather than on top of this one.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Exception ex) {
            showCommentSuccessDialog();
        }
    }

    private void openSamsungAppStore() {
        try {
            Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + getPackageName());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.setPackage("com.sec.android.app.samsungapps");
            startActivity(i);
        } catch (Exception e) {
            showCommentSuccessDialog();
        }
    }

    /**
     * The loading dialog covers the lookup, and onPostExecute dismisses it unless the page has
     * finished. installedMarkets is written only in doInBackground and read only after
     * onPostExecute runs recordOrderCount, so the list is complete before the review dialog can
     * appear.
     */
    private void queryMarketApps() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                loadingDialog = DialogUtils.createLoadingDialog(
                        OrderSuccessActivity.this,
                        getString(R.string.commiting_data));
                loadingDialog.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                PackageManager pms = getPackageManager();
                // 第一步：用支持samsung的Intent返回的resolveInfo可能为null
                if ("samsung".equals(Build.MANUFACTURER)) {
                    Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + getPackageName());
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    i.setPackage("com.sec.android.app.samsungapps");
                    // Checks whether the vendor store can handle its own detail URL. A null result
                    // means it is absent, and nothing is added.
                    ResolveInfo resolveInfo = pms.resolveActivity(i, PackageManager.GET_UNINSTALLED_PACKAGES);
                    if (resolveInfo != null) {
                        installedMarkets.add(resolveInfo.activityInfo.packageName);
                    }
                }
                // 第二步：这是通用的查询各大应用商店的方式
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                List<ResolveInfo> resolveInfos = pms.queryIntentActivities(intent, PackageManager.GET_UNINSTALLED_PACKAGES);
                if (resolveInfos == null || resolveInfos.size() == 0) {
                    // An early return still runs onPostExecute, so the counter is still updated
                    // and the loading dialog is closed.
                    return null;
                }
                int count = resolveInfos.size();
                // 第三步：遍历，记录已安装且在渠道表中的应用市场
                for (int i = 0; i < count; i++) {
                    try {
                        ResolveInfo resolveInfo = resolveInfos.get(i);
                        String pkn = resolveInfo.activityInfo.packageName;
                        // Stores that answer the market intent but are not in the channel table
                        // are ignored.
                        if (marketPackagesByChannel.containsValue(pkn)) {
                            installedMarkets.add(pkn);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread after the lookup, which is what allows recordOrderCount
                // to show dialogs safely.
                recordOrderCount();
                if (!isPageFinished()) {
                    loadingDialog.dismiss();
                }
                super.onPostExecute(aVoid);
            }
        }.execute();
    }
}
