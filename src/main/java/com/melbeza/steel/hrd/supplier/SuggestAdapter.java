/*
 * List adapter for search suggestions, where each row is the suggestion word with the first
 * occurrence of the current highlight text drawn in grey. The adapter keeps the list reference it
 * is given, so the count and the rows follow whatever that list holds when the view asks for them.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.model.SupplierSearchSuggestInfo;

import java.util.List;

public class SuggestAdapter extends BaseAdapter {

    Context context;
    List<SupplierSearchSuggestInfo> suggestions;
    String highlightText;

    public SuggestAdapter(Context context, List<SupplierSearchSuggestInfo> suggestions) {
        this.suggestions = suggestions;
        this.context = context;
    }

    /**
     * Takes effect when rows are next drawn; this method does not notify the list.
     */
    public void setHighlightText(String text) {
        highlightText = text;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; the layout's root is expected to be a
        // TextView, as the cast below assumes.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.supplier_search_recommed_item_layout, parent, false);
        }
        TextView itemText = (TextView) convertView;
        String text = suggestions.get(position).getSuggestWord();
        // Only the first match is coloured. Example: the word "steel plate steel" with highlight
        // "steel" turns characters 0 to 5 grey, end exclusive.
        int i = text.indexOf(highlightText);
        if (i == -1) {
            itemText.setText(suggestions.get(position).getSuggestWord());
        } else {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#959595")), i, i + highlightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            itemText.setText(spannableString);
        }
        return convertView;
    }
}
