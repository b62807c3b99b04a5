/*
 * Retrofit endpoints for setting the avatar, fetching image URLs by key and downloading a file;
 * the methods taking @Url send to whatever full URL the caller passes.
 */
package com.melbeza.steel.photoalbum.net;

import com.melbeza.steel.libutils.model.BaseModel;
import com.melbeza.steel.libutils.model.BaseModelIM;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PhotoAlbumNetService {

    /**
     * Fixed-URL overload that returns the raw body instead of a parsed model.
     */
    @FormUrlEncoded
    @POST("https://devmessage.example/app/updateavatar")
    Call<ResponseBody> updateAvatar(@Field("loginKey") String loginKey,
                                    @Field("url") String imageUrl);


    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> updateAvatar(@Url String url, @Field("loginKey") String loginKey, @Field("url") String avatarUrl);

    @FormUrlEncoded
    @POST
    Call<BaseModel<List<String>>> getImageUrls(@Url String url, @Field("urlsKey") String attach);

    /**
     * Returns the unparsed body so the caller streams the bytes itself.
     */
    @GET
    Call<ResponseBody> download(
            @Url() String url);
}
