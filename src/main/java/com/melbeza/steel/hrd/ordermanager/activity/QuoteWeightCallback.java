/*
 * Writes a weight picked on a quote card into the weight text of quote rows. On the first pick
 * while the activity's showProtocolHint flag is set, the weight goes to every row of every card
 * and the flag is cleared. Later picks change only the matching row of the card this callback was
 * made for.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.view.GPQuoteCardView;

class QuoteWeightCallback implements GPQuoteCardView.OnWeightChangeListener {
    final OrderOfferActivityV2 activity;
    final GPQuoteCardView cardView;

    QuoteWeightCallback(OrderOfferActivityV2 activity, GPQuoteCardView cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }

    @Override
    public void onWeightSelected(String weight, int index) {
        // Every child of skuListLayout is cast to GPQuoteCardView, and every row of each card's
        // quote layout is cast to a LinearLayout holding a tv_weight view.
        if (activity.showProtocolHint) {
            // 修改所有卡片中每一行的重量
            for (int i = 0; i < activity.skuListLayout.getChildCount(); i++) {
                GPQuoteCardView card = (GPQuoteCardView) activity.skuListLayout.getChildAt(i);
                LinearLayout quoteLayout = (LinearLayout) card.findViewById(R.id.factory_quote_ll);
                for (int j = 0; j < quoteLayout.getChildCount(); j++) {
                    LinearLayout quoteItem = (LinearLayout) quoteLayout.getChildAt(j);
                    TextView weightView = (TextView) quoteItem.findViewById(R.id.tv_weight);
                    weightView.setText(weight);
                }
            }
            // 修改后将提示状态位改为false
            activity.showProtocolHint = false;
        } else {
            // 只修改当前卡片中对应行的重量
            LinearLayout quoteLayout = (LinearLayout) cardView.findViewById(R.id.factory_quote_ll);
            // Only the row whose position equals index changes: for index 2 the third row gets the
            // weight, and an index past the last row changes nothing.
            for (int i = 0; i < quoteLayout.getChildCount(); i++) {
                if (i == index) {
                    LinearLayout quoteItem = (LinearLayout) quoteLayout.getChildAt(i);
                    TextView weightView = (TextView) quoteItem.findViewById(R.id.tv_weight);
                    weightView.setText(weight);
                }
            }
        }
    }
}
