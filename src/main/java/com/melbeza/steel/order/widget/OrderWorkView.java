package com.melbeza.steel.order.widget;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

import java.util.List;

public interface OrderWorkView {
    void showWorkInfos(List<SteelWorkInfo> steelWorkInfos);

    void showError(String error);

    /**
     * Overload that shows a reason alongside the error text.
     */
    void showError(String reason, String error);

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showHint(String hint);

    void showNotice(String notice);
}
