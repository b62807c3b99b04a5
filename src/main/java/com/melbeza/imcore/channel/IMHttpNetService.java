package com.melbeza.imcore.channel;

import com.melbeza.imcore.lib.model.contact.ApplyFriendList;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.model.contact.FriendListInfo;
import com.melbeza.imcore.lib.model.contact.MemberIdPhone;
import com.melbeza.imcore.lib.model.conversation.ConversationUserInfo;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.libutils.model.BaseModelIM;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * IM 的 HTTP 接口，地址见 NetConfig。
 */
public interface IMHttpNetService {

    // 获取消息服务器地址列表，每项为 "host:port"
    @GET
    Call<BaseModelIM<List<String>>> getServerList(@Url String url);

    // 获取聊天记录，lastMsgId 为 0 时取最新一页
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<Message>>> getMessageList(@Url String url, @Field("loginKey") String loginKey,
                                                    @Field("conversationId") String conversationId,
                                                    @Field("lastMsgId") long lastMsgId, @Field("count") int count);

    // 获取会话列表头像等信息
    @GET
    Call<BaseModelIM<List<ConversationUserInfo>>> getUserInfoWithGetUser(@Url String url, @Query("memberIds") String memberIds,
                                                                        @Query("loginKey") String loginKey);

    // 好友列表（增量）
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<FriendListInfo>> getFriendList(@Url String url, @Field("loginKey") String loginKey,
                                                    @Field("lastTime") long lastTime, @Field("count") int count);

    // 好友申请列表（增量）
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<ApplyFriendList>> getApplyList(@Url String url, @Field("loginKey") String loginKey,
                                                     @Field("lastTime") long lastTime, @Field("count") int count);

    // 处理好友申请
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Object>> handleFriendApply(@Url String url, @Field("loginKey") String loginKey,
                                                @Field("memberId") String memberId, @Field("agree") boolean agree);

    // 解除好友关系
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Object>> deleteFriend(@Url String url, @Field("loginKey") String loginKey,
                                           @Field("memberId") String memberId);

    // 上传好友申请列表的最后阅读时间
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Object>> uploadLastReadTime(@Url String url, @Field("loginKey") String loginKey,
                                                 @Field("lastReadTime") long lastReadTime);

    // 批量获取手机号，memberIds 以逗号分隔
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<MemberIdPhone>>> batchGetPhoneNum(@Url String url, @Field("loginKey") String loginKey,
                                                            @Field("memberIds") String memberIds);

    // 用户资料
    @GET
    Call<BaseModelIM<Contact>> getUserInfo(@Url String url, @Query("memberId") String memberId,
                                           @Query("loginKey") String loginKey);
}
