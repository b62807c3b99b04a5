/*
 * Handles the server's answer to a goods-card request for the chat. When the response body is the
 * Boolean true, it builds a goods card message from the fields of the activity's goodsCardModel,
 * sends it through the activity and marks the card as sent.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.imcore.conversation.YWMessageChannel;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

class GoodsCardCallback extends BaseModelIMCallback<BaseModelIM<Object>, Object> {
    final ChatActivity activity;

    GoodsCardCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // Any non-Boolean body, including null, counts as false, so no card is built or sent.
        boolean success = object instanceof Boolean ? ((Boolean) object).booleanValue() : false;
        if (success) {
            Message msgContent = (Message) YWMessageChannel.createGoodsCardMessage(
                    activity.goodsCardModel.getLinkCardTitle(), activity.goodsCardModel.getLinkCardImg(),
                    activity.goodsCardModel.getLinkCardPrice(), activity.goodsCardModel.getLinkCardUnit(),
                    activity.goodsCardModel.getLinkCardWarehouse(), activity.goodsCardModel.getLinkCardFactory(),
                    activity.goodsCardModel.getUrl());
            activity.sendMessage(msgContent);
            // This flag is set only after sendMessage returns; onFail does nothing, so a failed
            // request leaves it as it was.
            activity.productCardSent = true;
        }
    }

    @Override
    public void onFail(String reason) {

    }
}
