/*
 * Retrofit interface whose endpoints all take their full address through @Url, so the @POST and
 * @GET annotations carry no path and callers supply the URL. The three form-encoded POSTs return
 * results wrapped in BaseModelIM around OssTokenModel, and each sends loginKey as a form field.
 */
package com.melbeza.steel.libutils.net;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.model.OssTokenModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface LibNetService {
    //app oss接口
    @FormUrlEncoded
    @POST()
    Call<BaseModelIM<OssTokenModel>> getOssToken(@Url String url, @Field("loginKey") String loginKey);

    @FormUrlEncoded
    @POST()
    Call<BaseModelIM<OssTokenModel>> getSecurity(@Url String url, @Field("loginKey") String loginKey, @Field("memberId") String memberId, @Field("fileUrl") String fileUrl);

    @FormUrlEncoded
    @POST()
    Call<BaseModelIM<OssTokenModel>> putSecurity(@Url String url, @Field("loginKey") String loginKey, @Field("type") int type, @Field("fromId") String fromId, @Field("toId") String toId);

    /**
     * 加载网络图片
     */
    @Streaming
    @GET()
    Call<ResponseBody> getNetImage(@Url String url);

}
