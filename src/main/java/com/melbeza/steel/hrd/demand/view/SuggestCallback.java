/*
 * Fills the owner's suggestion list from strings of the form id:::name. Each name's id is recorded
 * in a map chosen by mode: materialIdMap in materal mode, productIdMap otherwise. In product_name
 * mode, an empty result shows the no-result view and adds nothing.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.DownloadListener2;

import java.util.List;
import java.util.Map;

class SuggestCallback implements DownloadListener2 {
    final DemandOrderCreateView owner;

    SuggestCallback(DemandOrderCreateView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onSuccess(Object... args) {
        if (args != null && args[0] instanceof List) {
            List<String> names = (List<String>) args[0];
            Map<String, String> ids = owner.productIdMap;
            if (owner.mode == R.id.materal) {
                ids = owner.materialIdMap;
            } else if (owner.mode == R.id.product_name){
                // A non-empty result hides the no-result view again, so an earlier empty search
                // does not leave it showing.
                if (names != null && names.size() > 0) {
                    owner.noResultView.setVisibility(View.INVISIBLE);
                } else {
                    owner.noResultView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // Items are appended. This method never clears the adapter, so any earlier entries
            // stay in the list.
            for (String name : names) {
                //格式为 id:::名称
                String[] namePair = name.split(":::");
                // For example, "12:::Rebar" adds Rebar with id 12, while a string without the
                // separator is added whole with id "0". A repeated name overwrites its earlier id
                // in the map.
                if (namePair.length > 1) {
                    owner.listAdapter.addItem(namePair[1]);
                    ids.put(namePair[1], namePair[0]);
                } else {
                    owner.listAdapter.addItem(name);
                    ids.put(name, "0");
                }
            }
        }
    }

    @Override
    public void onError(int i, String s) {

    }
}
