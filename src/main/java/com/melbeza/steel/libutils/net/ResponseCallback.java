package com.melbeza.steel.libutils.net;

import com.melbeza.steel.libutils.model.BaseModel;

/**
 * 旧版返回结构 BaseModel 的回调，校验同 BaseModelCallback；
 * 网络错误交给 onNetworkError，业务层错误交给 onServerError，默认都只提示错误信息
 */
public abstract class ResponseCallback<T extends BaseModel<? extends R>, R> extends BaseModelCallback<T, R> {

    @Override
    public void onFail(String msg) {
        onNetworkError(msg);
    }

    @Override
    public void onReqFailure(String code, String msg) {
        onServerError(code, msg);
    }

    public void onNetworkError(String errorMessage) {
        super.onFail(errorMessage);
    }

    public void onServerError(String errorCode, String errorMessage) {
        super.onFail(errorMessage);
    }
}
