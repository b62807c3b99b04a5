/*
 * Empties the search box of the GP steel-work picker, so the text watcher then hides the delete
 * icon because the text is empty.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final SelectGPSteelWorkActivity activity;

    ClearSearchListener(SelectGPSteelWorkActivity e) {
        activity = e;
    }

    @Override
    public void onClick(View v) {
        // 清空搜索框内容
        activity.searchEditText.setText("");
    }
}
