package com.melbeza.imcore.channel;

import com.melbeza.imcore.IMSysUtil;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.net.NetConfig;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 好友相关的 HTTP 请求。结果经 IWxCallback 返回：onSuccess 的第一个参数为接口的 data，
 * 失败时 onError(HTTP 状态码或 -1, 说明)。
 */
public class HttpChannel {
    private static volatile HttpChannel instance;
    private final IMHttpNetService service;

    private HttpChannel() {
        service = ServiceFactory.create(IMHttpNetService.class);
    }

    public static HttpChannel getInstance() {
        if (instance == null) {
            synchronized (HttpChannel.class) {
                if (instance == null) {
                    instance = new HttpChannel();
                }
            }
        }
        return instance;
    }

    private static String loginKey() {
        return AccountHelper.getInstance(IMSysUtil.sAppContext).getLoginKey();
    }

    private static <T> void enqueue(Call<BaseModelIM<T>> call, final IWxCallback callback) {
        call.enqueue(new Callback<BaseModelIM<T>>() {
            @Override
            public void onResponse(Call<BaseModelIM<T>> call, Response<BaseModelIM<T>> response) {
                if (callback == null) {
                    return;
                }
                BaseModelIM<T> body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onError(response.code(), response.message());
                } else if (body.isSuccess()) {
                    callback.onSuccess(body.getData());
                } else {
                    int code = -1;
                    try {
                        code = Integer.parseInt(body.getStatus());
                    } catch (NumberFormatException e) {
                    }
                    callback.onError(code, body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseModelIM<T>> call, Throwable t) {
                if (callback != null) {
                    callback.onError(-1, String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public void getApplyList(long lastTime, int count, IWxCallback callback) {
        enqueue(service.getApplyList(NetConfig.GET_FRIEND_APPLY_LIST_URL, loginKey(), lastTime, count), callback);
    }

    public void getFriendList(long lastTime, int count, IWxCallback callback) {
        enqueue(service.getFriendList(NetConfig.GET_FRIENDS_LIST_URL, loginKey(), lastTime, count), callback);
    }

    public void getUserInfo(String memberId, IWxCallback callback) {
        enqueue(service.getUserInfo(NetConfig.GET_URL_PROFILE_URL, memberId, loginKey()), callback);
    }

    public void uploadLastReadTime(long lastReadTime, IWxCallback callback) {
        enqueue(service.uploadLastReadTime(NetConfig.UPLOAD_APPLY_LASTREADTIME, loginKey(), lastReadTime), callback);
    }

    public void batchGetPhoneNum(String memberIds, IWxCallback callback) {
        enqueue(service.batchGetPhoneNum(NetConfig.GET_PHONE_NUMBERS_URL, loginKey(), memberIds), callback);
    }

    public void deleteFriend(String memberId, IWxCallback callback) {
        enqueue(service.deleteFriend(NetConfig.DELETE_FRIEND_URL, loginKey(), memberId), callback);
    }

    public void handleFriendApply(String memberId, boolean agree, IWxCallback callback) {
        enqueue(service.handleFriendApply(NetConfig.GET_DEAL_FRIEND_APPLY_URL, loginKey(), memberId, agree), callback);
    }
}
