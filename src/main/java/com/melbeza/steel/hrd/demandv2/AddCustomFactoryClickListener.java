/*
 * Turns the current search text into a custom steel factory on the owning activity, then empties
 * the search box and shows the search view again; blank input changes nothing.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * AddCustomFactoryClickListener is a {@link View.OnClickListener} that adds the searched text
 * as a custom factory.
 * <p>
 * AddCustomFactoryClickListener 是一个 {@link View.OnClickListener} 接口类，会把搜索文字添加为自定义钢厂。
 */
class AddCustomFactoryClickListener implements View.OnClickListener{
    final DemandOrderSteelFactoryV2Activity activity;

    AddCustomFactoryClickListener(DemandOrderSteelFactoryV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // AddCustomFactoryClickListener methods
    // AddCustomFactoryClickListener的方法列表。
    // ==============================================================================

    @Override
    public void onClick(View v) {
        String searchText = DemandOrderSteelFactoryV2Activity.trimText(activity.searchEditText.getText());
        // Text that is empty after trimming adds no factory and sends no tracking event.
        if (TextUtils.isEmpty(searchText))
            return;
        UmengTracker.trackEvent("发布询价单-增加自定义钢厂");
        // The new factory is built from the search string alone, and the false flag is passed
        // through to addFactory unchanged.
        activity.addFactory(new SteelWorkInfo(searchText), false);
        // The box is cleared before showSearch runs, so the search view comes back with an empty
        // query.
        activity.searchEditText.setText("");
        activity.showSearch();
    }
}
