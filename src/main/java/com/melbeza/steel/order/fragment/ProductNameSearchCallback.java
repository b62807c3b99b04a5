/*
 * Turns product name suggestion strings into (name, id) pairs appended to the fragment's shared
 * list, then shows either the list or the no-result alert.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.Pair;

import java.util.List;

class ProductNameSearchCallback extends ResultCallback<BaseModelIM<List<String>>, List<String>> {
    final ProductNameFragment fragment;

    ProductNameSearchCallback(ProductNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<String> response) {
        if (response != null && response.size() > 0) {
            fragment.noResultAlert.setVisibility(View.GONE);
            fragment.resultList.setVisibility(View.VISIBLE);
            // The list was emptied by searchProductName before the request, so appending here
            // yields only this query's results.
            for (String can : response) {
                // "7:::钢管" becomes name 钢管, id 7. A string without the separator, or like "7:::"
                // whose trailing empty part split drops, becomes the name with id "0".
                String[] msg = can.split(":::");
                if (msg.length > 1) {
                    fragment.suggestions.add(new Pair<>(msg[1], msg[0]));
                } else {
                    fragment.suggestions.add(new Pair<>(can, "0"));
                }
            }
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.noResultAlert.setVisibility(View.VISIBLE);
            fragment.resultList.setVisibility(View.GONE);
        }
    }
}
