/*
 * Toggles a steel work in the searchable picker and keeps its selected flag in step across the
 * shown list, the full list and the search results. Rows after the headers map first onto
 * displayList and then onto searchResults. The selected list is capped at ten, and the titlebar's
 * confirm text is shown only while something is selected.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.ArrayList;

class SteelworkItemClickListener implements AdapterView.OnItemClickListener {
    final SelectSteelworksActivity activity;

    SteelworkItemClickListener(SelectSteelworksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < activity.listView.getHeaderViewsCount()) {
            // header的点击不处理
            return;
        }
        if (activity.selectedSteelWorks == null) {
            activity.selectedSteelWorks = new ArrayList<SteelWorkInfo>();
        }
        // Header rows shift positions: with 2 headers and a displayList of 5, a tap at position 8
        // becomes index 6, which is past displayList and picks searchResults index 1.
        position -= activity.listView.getHeaderViewsCount();
        SteelWorkInfo steelWork;
        if (position < activity.displayList.size()) {
            steelWork = activity.displayList.get(position);
        } else {
            steelWork = activity.searchResults.get(position - activity.displayList.size());
        }
        if (steelWork.isSelected()) {
            steelWork.setSelected(false);
            activity.selectedSteelWorks.remove(steelWork);
            // contains and indexOf go by equals, so an equal but separate copy in another list
            // gets the same flag.
            if (activity.allSteelWorks.contains(steelWork)) {
                activity.allSteelWorks.get(activity.allSteelWorks.indexOf(steelWork)).setSelected(false);
            }
            if (activity.searchResults.contains(steelWork)) {
                activity.searchResults.get(activity.searchResults.indexOf(steelWork)).setSelected(false);
            }
            activity.removeSelected(steelWork);
        } else {
            // Deselecting is always allowed, while selecting an eleventh entry shows a toast and
            // changes nothing.
            if (activity.selectedSteelWorks.size() >= 10) {
                ToastUtils.showToastOnce(activity, "仅支持添加10个钢厂");
                return;
            }
            steelWork.setSelected(true);
            activity.selectedSteelWorks.add(steelWork);
            if (activity.allSteelWorks.contains(steelWork)) {
                activity.allSteelWorks.get(activity.allSteelWorks.indexOf(steelWork)).setSelected(true);
            }
            if (activity.searchResults.contains(steelWork)) {
                activity.searchResults.get(activity.searchResults.indexOf(steelWork)).setSelected(true);
            }
            activity.addSelectedView(steelWork);
        }
        if (activity.selectedSteelWorks.size() == 0) {
            activity.titleBar10.setRightTextVisibility(View.GONE);
        } else {
            activity.titleBar10.setRightTextVisibility(View.VISIBLE);
        }
        // The adapter is refreshed after both branches so the check marks match the new flags.
        activity.adapter.notifyDataSetChanged();

    }
}
