/*
 * Opens the target of one buyer quick-entry tile. Each click first records a tracking event named
 * after the tile title, then picks a route from the target string. No target shows a retry toast,
 * and either of the app's two custom schemes goes to an ACTION_VIEW intent resolved by the system.
 * Anything else opens in WebViewActivity. The activity comes from the adapter's fragment, so
 * clicks need that fragment attached.
 */
package com.melbeza.steel.home.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.home.model.HomeBuyMainEnterInfo;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.ToastUtils;

class BuyerEnterClickListener implements View.OnClickListener{

    final BuyerMainEnterFragment.BuyerEnterAdapter adapter;
    final HomeBuyMainEnterInfo info;

    BuyerEnterClickListener(BuyerMainEnterFragment.BuyerEnterAdapter adapter,
                            HomeBuyMainEnterInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        String targetUrl = info.getTargetURL();
        UmengTracker.trackEvent("买家首页-" + info.getTitle() + "-点击");


        if (TextUtils.isEmpty(targetUrl)) {
            ToastUtils.showToastOnce(adapter.fragment.getActivity(), "数据异常，请稍后重试");
        } else if (targetUrl.startsWith("melbeza://") || targetUrl.startsWith("wuageseller://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(targetUrl));
            adapter.fragment.getActivity().startActivity(intent);
        } else {
            WebViewActivity.startWebViewActivity(adapter.fragment.getActivity()
                    , targetUrl);
        }
    }
}
