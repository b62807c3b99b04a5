/*
 * Drives the material search screen from the product name field. After each edit it marks the
 * activity loaded, then shows or hides the clear button and sets the confirm state by whether
 * trimmed text is present. It then cuts back overlong input, searches, or returns to the history
 * and recommendation views.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

class MaterialTextWatcher implements TextWatcher {
  final DemandOrderMaterialV2Activity activity;

  MaterialTextWatcher(DemandOrderMaterialV2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    activity.loaded = true;

    String keyword = s.toString().trim();
    if (keyword.length() > 0) {
      activity.clearInputButton.setVisibility(View.VISIBLE);
      activity.setConfirmEnabled(true);
    } else {
      activity.setConfirmEnabled(false);
      activity.clearInputButton.setVisibility(View.GONE);
    }

    // For example, 21 trimmed characters show a toast and reset the field to its first 20 raw
    // characters, which edits the field again and reruns this method.
    if (keyword.length() > 20) {
      ToastUtils.showToastOnce(activity, activity.getString(R.string.alert_nomorethan_20_words));
      activity.productNameInput.setText(s.subSequence(0, 20));
      activity.productNameInput.setSelection(20);
    } else if (keyword.length() > 0) {
      activity.searchMaterials(keyword);
      activity.recommendHisContainer.setVisibility(View.GONE);
      activity.inputHisContainer.setVisibility(View.GONE);
      activity.materialListView.setVisibility(View.VISIBLE);
    } else {
      activity.materialListView.setVisibility(View.GONE);
      activity.showInputHistory();
      activity.showRecommendContainer();
      // The adapter can be null here, so clearing results and showing recommend history wait until
      // it exists.
      if (activity.resultAdapter != null) {
        activity.resultAdapter.clearItems();
        activity.showRecommendHistory();
      }
    }
  }
}
