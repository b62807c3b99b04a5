package com.melbeza.steel.libutils.net;

import com.melbeza.steel.libutils.model.BaseModel;

/**
 * 与 BaseModelCallback 相同：旧版返回结构 BaseModel 的回调
 */
public abstract class ApiResponseCallback<T extends BaseModel<? extends R>, R> extends BaseModelCallback<T, R> {
}
