/*
 * Fills the material search results, but only when the activity is not finishing and
 * resetTouchState returns false. A non-empty result shows the list and hides both history
 * containers. Each name is added to the adapter and mapped to its id, then the keyword goes to the
 * adapter and the list refreshes.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;
import java.util.Map;

class MaterialListCallback extends ResultCallback<BaseModelIM<List<String>>, List<String>> {
  final DemandOrderMaterialV2Activity activity;
  final String keyword;

  MaterialListCallback(DemandOrderMaterialV2Activity activity, String keyword) {
    this.activity = activity;
    this.keyword = keyword;
  }

  @Override
  public void onSuccess(List<String> result) {
    // An empty or null result leaves the views as they are.
    if (!activity.isFinishing() && !activity.resetTouchState()) {
      if (result != null && result.size() > 0) {
        activity.materialListView.setVisibility(View.VISIBLE);
        activity.recommendHisContainer.setVisibility(View.GONE);
        activity.inputHisContainer.setVisibility(View.GONE);

        Map<String,String> idByName = activity.idByName;
        // Items are either "<id>:::<name>" or a plain name, which maps to "0"
        for (String item : result) {
          String[] arr = item.split(":::");
          // For example, "12:::Rebar" adds "Rebar" mapped to "12"; only the first two parts of a
          // split are used.
          if (arr.length > 1) {
            activity.resultAdapter.addItem(arr[1]);
            idByName.put(arr[1],arr[0]);
          } else {
            activity.resultAdapter.addItem(item);
            idByName.put(item,"0");
          }
        }

        activity.resultAdapter.setKeyword(keyword);
        activity.resultAdapter.notifyDataSetChanged();
      }
    }
  }
}
