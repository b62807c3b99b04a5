/*
 * Click handler bound to one quote card row that opens the card's factory selection with that
 * row's position and the two flags given when the listener was created.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

class QuoteFlagClickListenerAlt implements View.OnClickListener {
    final GPQuoteCardView cardView;
    final int position;
    final boolean flag;
    final boolean extraFlag;
    QuoteFlagClickListenerAlt(GPQuoteCardView owner, int pos, boolean flag, boolean extraFlag) {
        this.cardView = owner;
        this.position = pos;
        this.flag = flag;
        this.extraFlag = extraFlag;
    }

    public void onClick(View view) {
        this.cardView.openFactorySelect(this.position, this.flag, this.extraFlag);
    }
}
