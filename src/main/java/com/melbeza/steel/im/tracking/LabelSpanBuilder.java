/*
 * Builds a seller's tag line: big-seller, quote-round and buyer_invited labels, each present only
 * when its condition holds, then the active-duration text. Each label gets a TagSpan whose colours
 * depend on isActive. Each span's offsets are summed from the lengths of the labels before it, so
 * the concatenation order and the offset code must change together.
 */
package com.melbeza.steel.im.tracking;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.im.widget.TagSpan;

public class LabelSpanBuilder {

    public static SpannableString buildLabelSpan(Context context, int isBigSeller, int isCommerce, int quoteTurn, String activeDuration, boolean isActive){

        String bigSellerStr = "";
        // The labels require isBigSeller to be 1, isCommerce to be 0, and quoteTurn to be above 1.
        if(isBigSeller==1){
            bigSellerStr = context.getResources().getString(R.string.big_seller);
        }

        String commerceStr = "";
        if(isCommerce==0){
            commerceStr = context.getResources().getString(R.string.buyer_invited);
        }

        String quoteStr = "";
        // For example, quoteTurn 3 formats R.string.quote_turn with "3", while 0 or 1 leaves the
        // label empty.
        if(quoteTurn>1){
            quoteStr = context.getResources().getString(R.string.quote_turn,String.valueOf(quoteTurn));
        }

        // activeDuration comes last and is the only part without a span.
        String labelStr = bigSellerStr+quoteStr+commerceStr+activeDuration;

        SpannableString spannableString = new SpannableString(labelStr);

        TagSpan bigSellerSpan = null;
        TagSpan quoteSpan = null;
        TagSpan commerceSpan = null;

        if(isActive){
            bigSellerSpan = new TagSpan(context, Color.parseColor(""),Color.WHITE,12);
            quoteSpan = new TagSpan(context, Color.parseColor(""),Color.parseColor(""),12);
            if(isCommerce==0){
                commerceSpan = new TagSpan(context, Color.parseColor(""),Color.WHITE,12);
            }else{
                commerceSpan = new TagSpan(context, Color.parseColor(""),Color.WHITE,12);
            }
        }else{
            bigSellerSpan = new TagSpan(context, Color.parseColor(""),Color.WHITE,12);
            quoteSpan = new TagSpan(context, Color.parseColor(""),Color.parseColor(""),12);
            if(isCommerce==0){
                commerceSpan = new TagSpan(context, Color.parseColor(""),Color.WHITE,12);
            }else{
                commerceSpan = new TagSpan(context, Color.parseColor(""),Color.WHITE,12);
            }
        }

        // An empty label gets a zero-length span at its start offset. For example, no big-seller
        // label and a 4-char quote label give spans 0–0 and 0–4, and the buyer_invited span starts
        // at 4.
        int start = 0;
        int end = TextUtils.isEmpty(bigSellerStr)?start:start+bigSellerStr.length();
        spannableString.setSpan(bigSellerSpan,start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        start = bigSellerStr.length();
        end = TextUtils.isEmpty(quoteStr)?start:start+quoteStr.length();
        spannableString.setSpan(quoteSpan,start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        start = bigSellerStr.length()+quoteStr.length();
        end = TextUtils.isEmpty(commerceStr)?start:start+commerceStr.length();
        spannableString.setSpan(commerceSpan,start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;

    }

}
