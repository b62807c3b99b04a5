package com.melbeza.steel.libutils.utils;

import com.melbeza.steel.libutils.model.BaseModelIM;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * APM 日志上报接口
 */
public interface LibUtilsNetService {
    @FormUrlEncoded
    @POST()
    Call<BaseModelIM<String>> reportApmLog(@Url String url, @Field("log") String log);
}
