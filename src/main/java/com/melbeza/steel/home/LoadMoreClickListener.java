/*
 * Retries loading when the list footer is tapped. The footer first switches to its loading state,
 * then the recommend model requests the host's current page.
 */
package com.melbeza.steel.home;

import android.view.View;

import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class LoadMoreClickListener implements View.OnClickListener {
    final SellerHomeFragment host;

    LoadMoreClickListener(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        RecyclerViewStateUtils.setFooterViewState(host.recyclerView, LoadingFooter.State.Loading);
        host.recommendModel.requestPage(host.currentPage, true);
    }
}
