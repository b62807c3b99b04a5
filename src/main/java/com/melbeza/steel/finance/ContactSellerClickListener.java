/*
 * A click opens a chat from the fragment's activity. The chat target is the fixed
 * AppConstants.ENV_KEY_1 value and it carries a fixed label string.
 */
package com.melbeza.steel.finance;

import android.view.View;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;

class ContactSellerClickListener implements View.OnClickListener {

    final IdentityBankSubFragment fragment;

    ContactSellerClickListener(IdentityBankSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChatActivity.startChat(fragment.getActivity(), AppConstants.ENV_KEY_1, "买家专线");
    }
}
