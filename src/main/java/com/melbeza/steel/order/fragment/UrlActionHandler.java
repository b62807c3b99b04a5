/*
 * Router used by the order list's WebView client. openMainTab and share are overridden with empty
 * bodies, so those routes do nothing here, while any other handling stays in UriRouter.
 */
package com.melbeza.steel.order.fragment;

import android.content.Context;

import com.melbeza.steel.common.UriRouter;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;

class UrlActionHandler extends UriRouter {

    final OrderListFragment orderListFragment;

    UrlActionHandler(OrderListFragment orderListFragment) {
        this.orderListFragment = orderListFragment;
    }

    @Override
    protected void openMainTab(Context context, int tab) {

    }

    @Override
    protected void share(Context context, ShareMenuAdapter.ShareType type, String title, String subTitle, String jumpUrl, String imgUrl) {

    }
}
