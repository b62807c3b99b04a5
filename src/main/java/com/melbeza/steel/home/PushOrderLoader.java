package com.melbeza.steel.home;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

/**
 * Loads the push-order image into a {@link SimpleDraweeView}.
 * <p>
 * {@link #loadPushOrder()} enqueues the request with a
 * {@link PushOrderCallback}, which shows the image (or hides its parent when
 * there is nothing to show) and, when a target URL is present, wires a
 * {@link PushOrderClickListener} on {@link #imageView}.
 */
public class PushOrderLoader {
    /** The image view that shows the push-order image. */
    SimpleDraweeView imageView;

    /** Context used for the account lookup and for starting activities. */
    Context context;

    /**
     * PushOrderClickListener also reads context through the callback to start activities.
     */
    PushOrderLoader(SimpleDraweeView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
    }

    /** Loads push order info from the backend. */
    public void loadPushOrder() {
        // The login key is read from AccountHelper on each call. The callback is asynchronous and
        // updates imageView when the response arrives.
        ImNetService service = ServiceFactory.createService(ImNetService.class);
        service.getPushOrder(ApiEndpoints.BUYER_DEMAND_EQUITY_BANNER_URL, AccountHelper.getInstance(context).getLoginKey())
                .enqueue(new PushOrderCallback(this));
    }
}
