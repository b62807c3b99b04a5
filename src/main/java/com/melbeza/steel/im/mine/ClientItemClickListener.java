package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.model.ClientModel;

/**
 * 客户选择框里的一个客户：选中它，显示它的公司名，关掉选择框。
 */
class ClientItemClickListener implements View.OnClickListener {
    final MineQuoteResourceEditActivity activity;
    final ClientModel client;

    ClientItemClickListener(MineQuoteResourceEditActivity activity, ClientModel client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        activity.selectedClient = client;
        activity.clientTextView.setText(client.getCompanyName());
        activity.clientDialog.dismiss();
    }
}
