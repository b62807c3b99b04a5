/*
 * Supplies inline images when HTML text is converted for display. Only an image source equal to
 * the exact tag string, curly quotes included, resolves to the pay-code hint drawable; any other
 * source gets null.
 */
package com.melbeza.steel.order.widget;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.melbeza.steel.R;

class PayMessageImageGetter implements Html.ImageGetter {

    final PayMessageItemView itemView;

    PayMessageImageGetter(PayMessageItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public Drawable getDrawable(String source) {
        if (source.equals("‘strawberry’")) {
            Drawable drawable=itemView.getResources().getDrawable(R.drawable.order_pay_code_hint);
            // Spanned text draws an image only within its bounds, so they are set to the
            // drawable's intrinsic size.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            return drawable;
        }
        return null;
    }
}
