/*
 * Handles a tap on a row of the contacts dialog by opening a chat with that contact's member id,
 * looked up by position in the owner's contacts list. When the owner has a goods model, it builds
 * a GoodsCardMsgModel from the model, turns it into JSON with Gson and starts ChatActivity with it
 * as an extra. Without a goods model, it uses the plain company-chat entry point instead. In both
 * cases the dialog is dismissed after the chat is launched.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.model.GoodsCardMsgModel;

import java.util.HashMap;
import java.util.List;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsDialog owner;

    ContactItemClickListener(ContactsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The goods model is present only when the dialog was built with the three-argument
        // constructor.
        if (owner.goodsModel != null) {
            Intent intent = new Intent(owner.context, ChatActivity.class);
            intent.putExtra("friendId", owner.contacts.get(position).getMemberId());
            // 标记为发送商品定时消息
            intent.putExtra("isSendTimingMsg", true);
            // Empty strings are kept as defaults, so the card is still built when there are no
            // images or no sorted map.
            String imageUrl = "";
            String factory = "";
            List<String> imgs = owner.goodsModel.getImgs();
            if (imgs != null && imgs.size() > 0) {
                imageUrl = imgs.get(0);
            }
            HashMap<String, String> map = owner.goodsModel.getSortedMap();
            if (map != null) {
                // If the map has no entry for this key, factory becomes null rather than staying
                // empty.
                factory = map.get("厂家");
            }
            String url = "exampleapp://hrd/goodsdetail" + "?productId=" + owner.goodsModel.getProductId();
            GoodsCardMsgModel goodsCardMsgModel = new GoodsCardMsgModel(owner.goodsModel.getProductId(),
                    owner.goodsModel.getMainTitle(), imageUrl, owner.goodsModel.getMinPrice(),
                    owner.goodsModel.getUnit(), owner.goodsModel.getWarehouse(), factory, url);
            intent.putExtra("extra_goods_msg_model", new Gson().toJson(goodsCardMsgModel));
            owner.context.startActivity(intent);
        } else {
            // Without a goods model, the chat opens with empty strings for the two middle
            // arguments.
            ChatActivity.startChatWithCompany(owner.context, owner.contacts.get(position).getMemberId(), "", "", true);
        }
        // Runs after either branch, so the dialog closes once the chat has been started.
        owner.dialog.dismiss();
    }
}
