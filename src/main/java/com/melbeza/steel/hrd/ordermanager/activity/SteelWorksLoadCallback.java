/*
 * Turns the server's list of steel-works names into SteelWorkInfo entries for the selection
 * screen. For each name it stores a space-separated pinyin full name, marks the entry selected
 * when a name in the activity's selected list matches, and appends it to the candidates; the
 * candidates are then sorted with the activity's comparator and copied into the search results
 * shown by the adapter. Both outcomes hide the blank page and the loading dialog unless the
 * activity is no longer valid.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.Collections;
import java.util.List;

class SteelWorksLoadCallback extends ResultCallback<BaseModelIM<List<String>>, List<String>> {

    final SelectSteelworksActivity activity;


    SteelWorksLoadCallback(SelectSteelworksActivity context) {
        activity = context;
    }

    @Override
    public void onReqFailure(String s, String s2, List<String> list) {
        super.onReqFailure(s, s2, list);
        // The base failure handling runs before the validity check, so it runs even for an invalid
        // activity.
        if(activity.isActivityInvalid()) return;
        activity.blankPage.setVisibility(View.GONE);
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(List<String> body) {
        if(activity.isActivityInvalid()) return;

        activity.blankPage.setVisibility(View.GONE);
        this.activity.loadingDialog.dismiss();

        LogUtils.log("dev_tester", "body: " + body);
        for (int i = 0; i < body.size(); i++) {
            String s = body.get(i);
            SteelWorkInfo info = new SteelWorkInfo(s);
            // The pinyin spelling becomes the full name that the comparator sorts by.
            info.setFullName(com.melbeza.steel.libutils.utils.PinyinUtils.toPinyinWithSeparator(s, " "));
            activity.candidateSteelWorks.add(info);
            // Matching is by exact name, so a custom name added earlier is marked selected when
            // the server returns the same text.
            if (activity.selectedSteelWorks != null && activity.selectedSteelWorks.size() > 0) {
                for (int j = 0; j < activity.selectedSteelWorks.size(); j++) {
                    SteelWorkInfo tmp = activity.selectedSteelWorks.get(j);
                    if (info.getName().equals(tmp.getName())) {
                        info.setSelected(true);
                    }
                }
            }
        }
        Collections.sort(activity.candidateSteelWorks, activity.nameComparator);
        // searchResults is cleared and refilled from the sorted candidates, so it starts as the
        // full list in sorted order.
        activity.searchResults.clear();
        activity.searchResults.addAll(activity.candidateSteelWorks);
        activity.adapter.notifyDataSetChanged();
    }
}
