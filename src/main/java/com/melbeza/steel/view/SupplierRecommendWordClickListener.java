/*
 * Handles a tap on a recommended word by opening FindSupplierActivity with the word view's current
 * text as the keyword extra and show_mode 1001. After starting it, it records the keyword with
 * UmengTracker. Null or empty text does nothing.
 */
package com.melbeza.steel.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.hrd.supplier.FindSupplierActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * Click
 */
class SupplierRecommendWordClickListener implements View.OnClickListener {

    final SupplierRecommendWord supplierWord;

    SupplierRecommendWordClickListener(SupplierRecommendWord parent) {
        this.supplierWord = parent;
    }

    @Override
    public void onClick(View v) {
        CharSequence text = supplierWord.wordView.getText();
        if (!TextUtils.isEmpty(text)) {
            Intent intent = new Intent(supplierWord.getContext(), FindSupplierActivity.class);
            String keyword = text.toString();
            intent.putExtra("keyword", keyword);
            intent.putExtra("show_mode", 1001);
            supplierWord.getContext().startActivity(intent);
            UmengTracker.trackCategoryHotWord(keyword);
        }
    }
}
