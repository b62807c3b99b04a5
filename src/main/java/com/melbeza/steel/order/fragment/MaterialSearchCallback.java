/*
 * Turns material suggestion strings from the server into (name, id) pairs appended to the
 * fragment's suggestions list, then shows either the list or the no-result alert.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.Pair;

import java.util.List;

class MaterialSearchCallback extends ResultCallback<BaseModelIM<List<String>>, List<String>> {
    final MaterialSearchFragment fragment;

    MaterialSearchCallback(MaterialSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<String> response) {
        if (response != null && response.size() > 0) {
            fragment.noResultAlert.setVisibility(View.GONE);
            fragment.resultList.setVisibility(View.VISIBLE);
            // This appends without clearing; searchMaterial empties the shared list before each
            // request.
            for (String can : response) {
                // "12:::Q235" becomes name Q235, id 12. Without the separator, or with nothing
                // after it (e.g. "12:::", since split drops trailing empty parts), the whole
                // string is the name and the id is "0".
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
