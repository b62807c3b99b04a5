package com.melbeza.steel.im.tracking;

import android.content.Context;

import com.melbeza.steel.im.model.AutoReplyInfo;
import com.melbeza.steel.im.model.ConfigInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;

import java.util.List;

/**
 * Loads the message settings of the logged-in member: the config list and the auto-reply text.
 * A listener hears only of a successful load.
 */
public class ImRequester {

    public interface AutoReplyListener {
        void onAutoReplyLoaded(AutoReplyInfo info);
    }

    public interface ConfigListener {
        void onConfigLoaded(List<ConfigInfo> result);
    }

    public void requestConfig(Context context, final ConfigListener listener) {
        ServiceFactory.create(ImNetService.class)
                .getConfig(ApiEndpoints.CONFIG_LIST_URL, AccountHelper.getInstance(context).getLoginKey())
                .enqueue(new SimpleResultCallback<List<ConfigInfo>>() {
                    @Override
                    public void onSuccess(List<ConfigInfo> data) {
                        listener.onConfigLoaded(data);
                    }
                });
    }

    public void requestAutoReply(Context context, final AutoReplyListener listener) {
        ServiceFactory.create(ImNetService.class)
                .getAutoReplyInfo(ApiEndpoints.GET_AUTO_REPLY_URL, AccountHelper.getInstance(context).getLoginKey())
                .enqueue(new SimpleResultCallback<AutoReplyInfo>() {
                    @Override
                    public void onSuccess(AutoReplyInfo data) {
                        listener.onAutoReplyLoaded(data);
                    }
                });
    }
}
