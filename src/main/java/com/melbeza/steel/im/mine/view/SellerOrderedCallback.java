/*
 * Fills the three seller tab counters of a MyQuoteOrderView from the seller order counts, capping
 * each at 999+. It reveals the partner supply order entry when the supplier flag is set. Both
 * failure paths reset the counters to a dash.
 */
package com.melbeza.steel.im.mine.view;

import android.view.View;

import com.melbeza.steel.home.data.InquireRepository;
import com.melbeza.steel.home.model.SellerHomeOrderedInfo;

class SellerOrderedCallback implements InquireRepository.SellerInquireListener{
        final MyQuoteOrderView view;

        SellerOrderedCallback(MyQuoteOrderView view) {
            this.view = view;
        }

        @Override
        public void onOrdered(SellerHomeOrderedInfo info) {
            int tab1Count = info.getWaitPriceDemand();
            // For example, 1500 waiting quotes show 999+, while 42 shows 42.
            if(tab1Count > 999) {
                view.tab1DataView.setText("999+");
            } else {
                view.tab1DataView.setText(tab1Count + "");
            }
            int tab2Count = info.getQuotedPriceDemand();
            if(tab2Count > 999) {
                view.tab2DataView.setText("999+");
            } else {
                view.tab2DataView.setText(tab2Count + "");
            }
            int tab3Count = info.getTrade();
            if(tab3Count > 999) {
                view.tab3DataView.setText("999+");
            } else {
                view.tab3DataView.setText(tab3Count + "");
            }
            // The entry is only ever shown here, never hidden, so a false flag leaves its
            // visibility as it was.
            if(info.isGpSupplierFlag()) {
                // 显示拍档供货订单
                view.orderEnterView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onOrderedFail(String errorMsg, SellerHomeOrderedInfo t) {
            view.tab1DataView.setText("-");
            view.tab2DataView.setText("-");
            view.tab3DataView.setText("-");
        }

        @Override
        public void onOrderedReqFail(String errorCode, String errorMsg, SellerHomeOrderedInfo t) {
            view.tab1DataView.setText("-");
            view.tab2DataView.setText("-");
            view.tab3DataView.setText("-");
        }
    }
