package com.melbeza.steel.im.mine;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.im.model.ClientModel;

import java.util.List;

/**
 * 选择客户：第一次打开时从本地存储读出客户列表，再弹出客户选择框。
 */
class SelectClientClickListener implements View.OnClickListener {
    final MineQuoteResourceEditActivity activity;

    SelectClientClickListener(MineQuoteResourceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built once, so the clients are read only before the first show. They are
        // kept as JSON under the activity's SLAVE_INFO_TAG.
        if (activity.clientDialog == null) {
            String json = activity.dataStore.getString("Wk_Slave_All_INFO", "");
            if (!TextUtils.isEmpty(json)) {
                List<ClientModel> clients = new com.google.gson.Gson().fromJson(json,
                        TypeToken.getParameterized(List.class, ClientModel.class).getType());
                if (clients != null) {
                    activity.clientList.addAll(clients);
                }
            }
        }
        activity.showClientDialog();
    }
}
