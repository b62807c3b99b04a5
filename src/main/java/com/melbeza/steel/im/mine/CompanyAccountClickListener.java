/*
 * Opens a fixed web page through WebViewActivity, using the fragment's host activity, when the
 * company-account text inside the account panel is clicked.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.web.WebViewActivity;

class CompanyAccountClickListener implements View.OnClickListener {
    final Identify3CertsFragment fragment;

    CompanyAccountClickListener(Identify3CertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.startWebViewActivity(fragment.getActivity(), "https://www.steel-trade.example/dongtai/cpdt-hvet2.html");
    }

}
