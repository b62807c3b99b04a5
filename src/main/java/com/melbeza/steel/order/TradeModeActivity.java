/*
 * Lets the user choose among three trade modes, assure, credit sale and instant, each shown as a
 * tab with its own fragment in the container. onCreate reads the order total, any earlier
 * selection, the buyer and seller finance info and the order type from the intent. initViews then
 * either shows only the instant tab, when the order type is "5", or restores the earlier selection
 * and works out whether credit is usable and sufficient. Tab clicks go through onClick to switch
 * methods that create each fragment on first use, replace the container and keep currentFragment
 * and the tab selection in step. Moving from assure to instant asks for confirmation the first
 * time, and pressing back always opens a leave confirmation.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.order.fragment.AssureTradeFragment;
import com.melbeza.steel.order.fragment.CreditTradeFragment;
import com.melbeza.steel.order.fragment.TimelyTradeFragment;
import com.melbeza.steel.order.model.TradeModeResultInfo;
import com.melbeza.steel.order.model.TradeOrderModel;
import com.melbeza.steel.view.TradeTabView;

/**
 * 交易方式
 */
public class TradeModeActivity extends BaseActivity {
    public static final String TOTAL_PRODUCTS_PRICE = "total_products_price"; //交易金额
    public static final String ASSURE = "assure"; //担保交易
    public static final String CREDIT_SALE = "creditSale"; //赊销
    public static final String INSTANT = "instant"; //即时到账
    /**
     * TRADE_TYPE_DATA, BUYER_INFO, SELLER_INFO and TOTAL_PRODUCTS_PRICE are read from the intent
     * and passed on unchanged as fragment arguments.
     */
    public static final String TRADE_TYPE_RESULT = "trade_type_result";
    public static final String TRADE_TYPE_DATA = "trade_type_data";
    public static final String BUYER_INFO = "buyer_info";
    public static final String SELLER_INFO = "seller_info";
    public static final String HAS_SHOW_TAB_CHANGE_DIALOG = "has_show_tab_change_dialog";
    public static final String IS_BACK_PRESS = "is_back_press";
    /**
     * Its initial value comes from the intent, so a dialog that was already shown before this
     * screen opened is not shown again.
     */
    boolean hasShownTabChangeDialog = false; //是否已经弹出过Tab切换是展示的Dialog
    double totalProductsPrice; //合计金额
    TradeOrderModel.BuyerFinInfoBean buyerFinInfo; //买家财务信息
    TradeOrderModel.SellerFinInfoBean sellerFinInfo; //卖家财务信息
    TradeModeResultInfo tradeModeResultInfo; //选择的交易方式
    TradeTabView guaranteeTradeView, creditTradeView, timelyTradeView;
    Titlebar titleBar;
    FrameLayout container;
    AssureTradeFragment assureFragment;
    CreditTradeFragment creditSaleFragment;
    TimelyTradeFragment instantFragment;
    /**
     * Compared by reference in the switch methods so that a click on the tab already shown does
     * not replace the fragment.
     */
    Fragment currentFragment;
    private String orderType; //订单类型
    /**
     * updateTabStates only ever sets canUse and enough to true; switchToCreditSale can also set
     * enough back to false.
     */
    boolean canUse; //是否可用
    boolean enough; //额度是否足够

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Only the dialog is shown here; the tab change itself is left to TradeModeSwitchCallback,
     * because switchToInstant returns without switching when it opens this dialog.
     */
    private void showConfirmDialog(String title, String content) {
        new CommonDialog.DialogBuilder(this)
                .setTitle((CharSequence) title)
                .setContent(content)
                .setListener(new TradeModeSwitchCallback(this))
                .build(CommonDialog.class)
                .show();
    }

    private void updateTabStates() {
        //赊销
        if (103 == buyerFinInfo.getBuyStatus() && 103 == sellerFinInfo.getCreditStatus()) {
            canUse = true;
        }
        String buySurplusQuota = buyerFinInfo.getBuySurplusQuota();
        String creditSurplusQuota = sellerFinInfo.getCreditSurplusQuota();
        double creditBalance = 0, assureBalance = 0;
        try {
            // Commas are stripped before parsing, so "12,500.50" gives 12500.5, and an empty or
            // null quota gives 0. If the first parse throws, both balances stay 0; if only the
            // second throws, the buyer balance is kept.
            creditBalance = !TextUtils.isEmpty(buySurplusQuota) ? Double.valueOf(buySurplusQuota.replaceAll(",", "")) : 0;
            assureBalance = !TextUtils.isEmpty(creditSurplusQuota) ? Double.valueOf(creditSurplusQuota.replaceAll(",", "")) : 0;
        } catch (Exception e) {
        }
        // Quota counts as enough only when both balances cover the total. For a total of 5000,
        // buyer "1,200" and seller "8,000" do not pass.
        if ((creditBalance >= totalProductsPrice) && (assureBalance >= totalProductsPrice)) {
            enough = true;
        }
        // Pushes the computed state to the credit tab, replacing the defaults that initViews set.
        creditTradeView.setCanUse(canUse);
        creditTradeView.setEnough(enough);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, and then any non-negative balance counts as
        // enough.
        totalProductsPrice = intent.getDoubleExtra(TOTAL_PRODUCTS_PRICE, 0d);
        // Null when no mode was chosen before; initDefaultFragment then falls back to the assure
        // tab.
        tradeModeResultInfo = (TradeModeResultInfo) intent.getSerializableExtra(TRADE_TYPE_DATA);
        LogUtils.log("tradeModeInfo::", String.valueOf(tradeModeResultInfo));
        buyerFinInfo = (TradeOrderModel.BuyerFinInfoBean) intent.getSerializableExtra(BUYER_INFO);
        sellerFinInfo = (TradeOrderModel.SellerFinInfoBean) intent.getSerializableExtra(SELLER_INFO);
        hasShownTabChangeDialog = intent.getBooleanExtra(HAS_SHOW_TAB_CHANGE_DIALOG,false);
        // Read with a literal key, and the same key is used when forwarding the value to the
        // instant fragment.
        orderType = intent.getStringExtra("order_type_extra");
    }

    private void initDefaultFragment() {
        // A trade type that matches none of the three constants creates no fragment and selects no
        // tab.
        if (tradeModeResultInfo != null) {//已经有选择的交易方式
            if (ASSURE.equals(tradeModeResultInfo.getTradeType())) {//担保交易
                assureFragment = new AssureTradeFragment();
                Bundle args = new Bundle();
                args.putSerializable(TRADE_TYPE_DATA, tradeModeResultInfo);
                assureFragment.setArguments(args);
                currentFragment = assureFragment;
                guaranteeTradeView.setSelected(true);
                // replace rather than add, so the container holds at most one of these fragments
                // at a time.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container,assureFragment)
                        .commit();
            } else if (CREDIT_SALE.equals(tradeModeResultInfo.getTradeType())) {//赊销
                creditSaleFragment = new CreditTradeFragment();
                currentFragment = creditSaleFragment;
                creditTradeView.setSelected(true);
                Bundle args = new Bundle();
                args.putSerializable(TRADE_TYPE_DATA, tradeModeResultInfo);
                args.putSerializable(BUYER_INFO, buyerFinInfo);
                args.putSerializable(SELLER_INFO, sellerFinInfo);
                args.putDouble(TOTAL_PRODUCTS_PRICE, totalProductsPrice);
                creditSaleFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container,creditSaleFragment)
                        .commit();
            } else if (INSTANT.equals(tradeModeResultInfo.getTradeType())) {
                showInstantFragment();
            }
        } else {//默认展示担保交易
            // The default assure fragment gets no arguments because there is no earlier selection
            // to pass.
            assureFragment = new AssureTradeFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,assureFragment)
                    .commit();
            currentFragment = assureFragment;
            guaranteeTradeView.setSelected(true);
        }
    }

    private void initViews() {
        guaranteeTradeView = (TradeTabView) findViewById(R.id.guarantee_trade_tv);
        creditTradeView = (TradeTabView) findViewById(R.id.credit_trade_tv);
        timelyTradeView = (TradeTabView) findViewById(R.id.timely_trade_tv);
        titleBar = this.findViewById(R.id.title_bar);
        titleBar.setTitle("交易方式");
        titleBar.setBackClickListener(new TradeModeTitlebarListener(this));
        container = this.findViewById(R.id.container);
        // The activity itself handles tab clicks; onClick dispatches on the view id.
        guaranteeTradeView.setOnClickListener(this);
        guaranteeTradeView.setCanUse(true);
        timelyTradeView.setCanUse(true);
        creditTradeView.setOnClickListener(this);
        timelyTradeView.setOnClickListener(this);
        // The credit tab starts unusable; updateTabStates may enable it later on the non-"5" path.
        creditTradeView.setCanUse(false);
        creditTradeView.setEnough(true);
        // For order type "5" only the instant tab is shown, with a fixed 105 dp width and weight
        // 0. updateTabStates is skipped on this path, so the buyer and seller info are never read.
        if (TextUtils.equals("5", orderType)) {
            guaranteeTradeView.setVisibility(View.GONE);
            creditTradeView.setVisibility(View.GONE);
            timelyTradeView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(SystemUtils.dpToPx(105), ViewGroup.LayoutParams.WRAP_CONTENT,0);
            timelyTradeView.setLayoutParams(layout);
            showInstantFragment();
        } else {
            initDefaultFragment();
            updateTabStates();
        }
    }

    /**
     * Always builds a new fragment and replaces instantFragment. Unlike switchToInstant, it also
     * forwards the order type.
     */
    private void showInstantFragment () {
        instantFragment = new TimelyTradeFragment();
        currentFragment = instantFragment;
        timelyTradeView.setSelected(true);
        Bundle args = new Bundle();
        args.putSerializable(TRADE_TYPE_DATA, tradeModeResultInfo);
        args.putString("order_type_extra", orderType);
        instantFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, instantFragment)
                .commit();
    }


    /**
     * Besides the selection flags, it re-sends canUse and enough to the credit tab, so values
     * recomputed in switchToCreditSale reach the view.
     */
    final void updateTabSelection(boolean firstSelected,boolean secondSelected,boolean thirdSelected) {
        guaranteeTradeView.setSelected(firstSelected);
        creditTradeView.setSelected(secondSelected);
        creditTradeView.setCanUse(canUse);
        creditTradeView.setEnough(enough);
        timelyTradeView.setSelected(thirdSelected);
    }

    public boolean isTabChangeDialogShown() {
        return hasShownTabChangeDialog;
    }

    /**
     * 切换到担保交易Fragment
     */
    private void switchToAssure() {
        // Created once and reused on later clicks; its arguments are fixed when it is first built.
        if (assureFragment == null) {
            assureFragment = new AssureTradeFragment();
            Bundle args = new Bundle();
            args.putSerializable(TRADE_TYPE_DATA, tradeModeResultInfo);
            assureFragment.setArguments(args);
        }
        if (currentFragment != assureFragment) {
            updateTabSelection(true,false,false);
            currentFragment = assureFragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,assureFragment)
                    .commit();
        }
    }

    /**
     * 切换到赊销Fragment
     */
    private void switchToCreditSale() {
        // Buyer and seller info and the total are captured in the arguments when the fragment is
        // first built.
        if (creditSaleFragment == null) {
            creditSaleFragment = new CreditTradeFragment();
            Bundle args = new Bundle();
            args.putSerializable(TRADE_TYPE_DATA, tradeModeResultInfo);
            args.putSerializable(BUYER_INFO, buyerFinInfo);
            args.putSerializable(SELLER_INFO, sellerFinInfo);
            args.putDouble(TOTAL_PRODUCTS_PRICE, totalProductsPrice);
            creditSaleFragment.setArguments(args);
        }
        if (currentFragment != creditSaleFragment) {
            //赊销
            if (103 == buyerFinInfo.getBuyStatus() && 103 == sellerFinInfo.getCreditStatus()) {
                canUse = true;
                String buySurplusQuota = buyerFinInfo.getBuySurplusQuota();
                String creditSurplusQuota = sellerFinInfo.getCreditSurplusQuota();
                double creditBalance = 0, assureBalance = 0;
                try {
                    creditBalance = !TextUtils.isEmpty(buySurplusQuota) ? Double.valueOf(buySurplusQuota.replaceAll(",", "")) : 0;
                    assureBalance = !TextUtils.isEmpty(creditSurplusQuota) ? Double.valueOf(creditSurplusQuota.replaceAll(",", "")) : 0;
                } catch (Exception e) {
                }
                if (creditBalance < totalProductsPrice) {//买家额度
                    enough = false;
                } else if (assureBalance < totalProductsPrice) {
                    enough = false;
                } else{
                    enough = true;
                }
            }
            // Runs after the recomputation so the new flags reach the tab. The switch happens
            // whether or not credit is usable.
            updateTabSelection(false,true,false);
            currentFragment = creditSaleFragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,creditSaleFragment)
                    .commit();
        }
    }

    /**
     * 切换到即时到账Fragment
     */
    private void switchToInstant() {
        if (instantFragment == null) {
            instantFragment = new TimelyTradeFragment();
            Bundle args = new Bundle();
            args.putSerializable(TRADE_TYPE_DATA, tradeModeResultInfo);
            instantFragment.setArguments(args);
        }
        // Leaving the assure tab the first time only sets the flag and opens the dialog, without
        // switching. The flag is set before the dialog opens, so the next click switches directly.
        if (currentFragment == assureFragment) {
            if (!hasShownTabChangeDialog) {
                hasShownTabChangeDialog = true;
                showConfirmDialog("确定更改？", "担保交易保障在线交易的资金安全，确定修改为即时到账？");
            } else {
                updateTabSelection(false, false, true);
                currentFragment = instantFragment;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, instantFragment)
                        .commit();
            }
        } else {
            // From the credit tab, or any state other than assure, the switch to instant happens
            // at once without a dialog.
            updateTabSelection(false, false, true);
            currentFragment = instantFragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, instantFragment)
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three tabs fall through to the base class handler.
        switch (v.getId() ){
            case R.id.guarantee_trade_tv:
                switchToAssure();
                break;
            case R.id.credit_trade_tv:
                switchToCreditSale();
                break;
            case R.id.timely_trade_tv:
                switchToInstant();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onTitleButtonClicked(int id) {
    }

    @Override
    public void onBackPressed() {
        // The dialog cannot be cancelled, so the user must choose through TradeModeBackCallback.
        // super.onBackPressed is not called here, so the back key alone does not close the screen.
        new CommonDialog.DialogBuilder(this)
                .setTitle((CharSequence) getResources().getString(R.string.no_save_or_leave))
                .setCancelable(false)
                .setListener(new TradeModeBackCallback(this))
                .build(CommonDialog.class)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_mode_activity_layout);
        // readIntent must run before initViews, which reads orderType, the selection and the
        // finance info.
        readIntent();
        initViews();
    }
}
