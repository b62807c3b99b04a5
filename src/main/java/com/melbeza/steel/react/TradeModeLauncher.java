/*
 * Debug-list action that opens TradeModeActivity with a trade mode result whose three text fields
 * are empty. It also passes new default buyer and seller finance beans, a total products price of
 * 100.0 and has_show_tab_change_dialog set to true.
 */
package com.melbeza.steel.react;

import android.content.Intent;

import com.melbeza.steel.order.TradeModeActivity;
import com.melbeza.steel.order.model.TradeModeResultInfo;
import com.melbeza.steel.order.model.TradeOrderModel;

import java.util.function.Function;

// 启动TradeModeActivity页面
class TradeModeLauncher implements Function<Void, Void> {
    final DebugListActivity activity;

    TradeModeLauncher(DebugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(Void aVoid) {
        Intent intent = new Intent(activity, TradeModeActivity.class);
        TradeOrderModel.BuyerFinInfoBean buyerInfo = new TradeOrderModel.BuyerFinInfoBean();
        TradeOrderModel.SellerFinInfoBean sellerInfo = new TradeOrderModel.SellerFinInfoBean();
        TradeModeResultInfo tradeModeResultInfo = new TradeModeResultInfo();
        tradeModeResultInfo.setTradeTypeString("");
        tradeModeResultInfo.setPayCompanyName("");
        tradeModeResultInfo.setAutoPayTime("");
        intent.putExtra("has_show_tab_change_dialog", true);
        // These objects travel as intent extras, so each type must be Serializable or Parcelable
        // for a putExtra overload to accept it.
        intent.putExtra("trade_type_data", tradeModeResultInfo);
        intent.putExtra("buyer_info", buyerInfo);
        intent.putExtra("seller_info", sellerInfo);
        intent.putExtra("total_products_price", 100.0);
        activity.startActivity(intent);
        return null;
    }
}
