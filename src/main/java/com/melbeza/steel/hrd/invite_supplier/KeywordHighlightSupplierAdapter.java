/*
 * Extends the supplier adapter so that, after each row is bound, the first occurrence of a keyword
 * in the supplier name is recolored. The keyword is read at bind time, so a new keyword shows only
 * on rows bound after it is set.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;

import java.util.List;

/**
 *this class add the options to highlight some text in the supplier name.
 */
public class KeywordHighlightSupplierAdapter extends SupplierAdapter {
    private Context context;
    private String keyword;
    public KeywordHighlightSupplierAdapter(FragmentActivity activity, SupplierContract.SupplierPresenter selectionProvider, List<SupplierInfo> resultList) {
        super(activity, selectionProvider, resultList);
        context=activity;
    }
    public void setKeyword(String str){
        keyword=str;
    }
    @Override
    public void onBindItemView(SupplierView itemView) {
        super.onBindItemView(itemView);
        TextView nameView = (TextView) itemView.findViewById(R.id.name);

        // Reads back whatever text the bind step left in the name view; an empty name leaves the
        // row as it was bound.
        String name = nameView.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        SpannableString spannableString = new SpannableString(name);
        // Only the first match is colored: for the name "Steel Works" and the keyword "Works",
        // start is 6 and end is 11. A keyword that does not occur gives -1, and the plain text
        // stays.
        int start = name.indexOf(keyword);
        int end = start+keyword.length();
        if (start ==-1){
            return;
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.order_has_selected_text_color));
        spannableString.setSpan(colorSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameView.setText(spannableString);
    }
}
