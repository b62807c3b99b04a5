/*
 * Fills the three buyer tab counters of a MyQuoteOrderView from the buyer inquiry counts, capping
 * each at 999+. When the request fails either way, every counter shows a dash.
 */
package com.melbeza.steel.im.mine.view;

import com.melbeza.steel.home.data.InquireRepository;
import com.melbeza.steel.hrd.my_inquire.model.MyInquireInfo;

class InquireCountCallback implements InquireRepository.BuyerInquireListener {
        final MyQuoteOrderView view;

        InquireCountCallback(MyQuoteOrderView view) {
            this.view = view;
        }

        @Override
        public void onInquire(MyInquireInfo info) {
            final int tab1Count = info.getToQuoteStatusCount();
            // Counts above 999 show as 999+. For example, 1000 gives 999+, while 999 shows 999.
            if(tab1Count > 999) {
                view.tab1DataView.setText("999+");
            } else {
                view.tab1DataView.setText(tab1Count+"");
            }
            final int tab2Count = info.getToTradStatusCount();
            if(tab2Count > 999) {
                view.tab2DataView.setText("999+");
            } else {
                view.tab2DataView.setText(tab2Count+"");
            }
            final int tab3Count = info.getAlreadyTradStatusCount();
            if(tab3Count > 999) {
                view.tab3DataView.setText("999+");
            } else {
                view.tab3DataView.setText(tab3Count+"");
            }
        }

        @Override
        public void onInquireFail(String errorMsg, MyInquireInfo t) {
            view.tab1DataView.setText("-");
            view.tab2DataView.setText("-");
            view.tab3DataView.setText("-");
        }

        @Override
        public void onInquireReqFail(String errorCode, String errorMsg, MyInquireInfo t) {
            view.tab1DataView.setText("-");
            view.tab2DataView.setText("-");
            view.tab3DataView.setText("-");
        }
    }
