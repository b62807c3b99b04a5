/*
 * Receives the broadcast-list response for MessageCarouselView. A successful body is handed to
 * showMessages, and business-level failures are ignored. Both transport outcomes clear the owner's
 * carouselCall so a later loadMessages can start a new request.
 */
package com.melbeza.steel.home;

import com.melbeza.steel.home.model.MessageCarouselInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the carousel messages and swaps the TextSwitcher text.
 */
class CarouselMessagesCallback extends ResultCallback<BaseModelIM<List<MessageCarouselInfo>>, List<MessageCarouselInfo>> {
    /** The owning view. */
    final MessageCarouselView owner;

    CarouselMessagesCallback(MessageCarouselView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<MessageCarouselInfo> data) {
        owner.showMessages(data);
    }

    @Override
    public void onFail(String errMsg, List<MessageCarouselInfo> data) {
    }

    @Override
    public void onFailure(Call<BaseModelIM<List<MessageCarouselInfo>>> call, Throwable t) {
        // Cleared first so a new load is not blocked; a cancelled call, as made by cancelRequest,
        // then skips the base failure handling.
        owner.carouselCall = null;
        if (call.isCanceled()) {
            return;
        }
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseModelIM<List<MessageCarouselInfo>>> call, Response<BaseModelIM<List<MessageCarouselInfo>>> response) {
        // Cleared before delegating, so the request slot is already free whatever the base class
        // does with the body.
        owner.carouselCall = null;
        super.onResponse(call, response);
    }
}
