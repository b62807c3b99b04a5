/*
 * Contract for the credit quota screen: show a quota status, an empty state or account data, hide
 * loading, refresh, open an IM contact, and expose the current status.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.im.tracking.ImagePicker;
import com.melbeza.steel.order.model.CompanyAccountInfo;

/**
 * 信用额度界面
 */

public interface CreditQuotaView {

    void showQuotaStatus(CreditQuotaStatusModel statusModel);

    void showEmptyState();

    void showAccountInfo(CompanyAccountInfo model);

    void hideLoading();

    void refreshStatus();

    void showImContact(ImagePicker.FileCallback fileCallback);

    CreditQuotaStatusModel getQuotaStatus();
}
