/*
 * When the quote-card stub inflates, stores the card view in the QuoteMessageHolder and caches its
 * six text views (heading, tags, title, content, attribute line and sender line) for later
 * binding.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.melbeza.steel.R;

class QuoteInflateListener implements ViewStub.OnInflateListener {
    final MessageAdapter.ChatViewHolder holder;
    final MessageAdapter.QuoteMessageHolder quoteHolder;

    QuoteInflateListener(MessageAdapter.ChatViewHolder chatViewHolder, MessageAdapter.QuoteMessageHolder quoteMessageHolder) {
        this.holder = chatViewHolder;
        this.quoteHolder = quoteMessageHolder;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        // Set first because every lookup below searches within this view; the ChatViewHolder
        // passed in is not written.
        this.quoteHolder.quoteLayout = view;
        this.quoteHolder.quoteHead = (TextView) this.quoteHolder.quoteLayout.findViewById(R.id.quote_msg_title);
        this.quoteHolder.quoteTags = (TextView) this.quoteHolder.quoteLayout.findViewById(R.id.special_invite);
        this.quoteHolder.quoteTitle = (TextView) this.quoteHolder.quoteLayout.findViewById(R.id.inquire_title);
        this.quoteHolder.quoteContent = (TextView) this.quoteHolder.quoteLayout.findViewById(R.id.inquire_content);
        // The field named quoteAttr is filled from the quote_time id.
        this.quoteHolder.quoteAttr = (TextView) this.quoteHolder.quoteLayout.findViewById(R.id.quote_time);
        this.quoteHolder.quoteSender = (TextView) this.quoteHolder.quoteLayout.findViewById(R.id.card_bottom_guide);
    }
}
