/*
 * Opens the rules page inside WebViewActivity when clicked, with the offer activity as the
 * launching context. It passes a fixed page address in the url extra and false in
 * more_view_statue.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.web.WebViewActivity;

class OpenRulesClickListener implements View.OnClickListener {

    final OrderOfferActivityV2 activity;

    OpenRulesClickListener(OrderOfferActivityV2 orderOfferActivity2) {
        this.activity = orderOfferActivity2;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("url", "https://www.steelmarket.example/mobile1508751378865.shtml");
        intent.putExtra("more_view_statue", false);
        this.activity.startActivity(intent);
    }
}
