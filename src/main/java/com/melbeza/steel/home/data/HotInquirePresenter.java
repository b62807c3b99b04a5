/*
 * Starts the hot-inquiry statistics request for a home tab and routes the reply to a container
 * view. The constructor creates the network service once. Each loadHotInquire call builds a new
 * request with the current login key and hands the reply to a HotInquireCallback, which binds it
 * into the container field.
 */
package com.melbeza.steel.home.data;

import com.melbeza.steel.home.HomeTabDelegate;
import com.melbeza.steel.home.model.HotInquireModelList;
import com.melbeza.steel.home.view.HotInquireContainerView;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

import retrofit2.Call;

public class HotInquirePresenter {

    private ImNetService service;
    private HomeTabDelegate fragment;
    /**
     * Package-visible so HotInquireCallback can bind results to it.
     */
    HotInquireContainerView container;

    public HotInquirePresenter(HomeTabDelegate fragment, HotInquireContainerView container) {
        this.fragment = fragment;
        this.container = container;
        service = ServiceFactory.create(ImNetService.class);
    }

    public void loadHotInquire() {
        Call<BaseModelIM<HotInquireModelList>> inqureOrdersCall
                = service.hotInqireOrdersNew(ApiEndpoints.BUYER_PRESENT_STATISTICS_URL,
                AccountHelper.getInstance(fragment.getContext()).getLoginKey());
        inqureOrdersCall.enqueue(new HotInquireCallback(this));
    }
}
