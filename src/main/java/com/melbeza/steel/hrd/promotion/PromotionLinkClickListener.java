package com.melbeza.steel.hrd.promotion;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.im.web.WebViewActivity;

class PromotionLinkClickListener implements View.OnClickListener {

    final PromotionViewBinder owner;
    final View view;

    PromotionLinkClickListener(PromotionViewBinder owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String link = owner.subscriber.model.link;
        if (!TextUtils.isEmpty(link)) {
            PromotionHelper.reportPromotionEvent("活动点击", owner.subscriber.model);

            Uri uri = Uri.parse(link);
            String scheme = uri.getScheme();

            // The layout is removed before navigating, so it is gone even if the app-scheme intent
            // fails.
            view.setVisibility(View.GONE);
            PromotionHelper.removePromotionView(owner.subscriber.group);

            // App schemes go only to this app's package. If no activity takes the intent, nothing
            // is opened.
            if ("melbeza".equalsIgnoreCase(scheme) || "wuageseller".equalsIgnoreCase(scheme)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(owner.subscriber.context.getPackageName());
                try {
                    owner.subscriber.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // ignore here
                    return;
                }
            } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                WebViewActivity.startWebViewActivity(owner.subscriber.context, link);
                return;
            }
        }
        if (!TextUtils.isEmpty(link)) {
            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                link = "http://" + link;
            }
            WebViewActivity.startWebViewActivity(owner.subscriber.context, link);
        }
        // This point is reached only for an empty link or an unhandled scheme. With an empty link
        // the layout was not removed above, so a position-2 promotion is removed here.
        PromotionImageSubscriber promotionImageSubscriber = owner.subscriber;
        if (promotionImageSubscriber.model.showPosition == 2) {
            PromotionHelper.removePromotionView(promotionImageSubscriber.group);
        }
    }
}
