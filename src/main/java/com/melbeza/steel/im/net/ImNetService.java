/*
 * Declares Retrofit HTTP endpoints. Retrofit generates an implementation whose methods only build
 * Call objects, and nothing is sent until a caller runs execute or enqueue on one. Most methods
 * take the endpoint as a @Url argument, so the caller passes the full address each time, while
 * getArea and getAreaVersion carry fixed absolute addresses in their annotations. Each method's
 * annotations decide how arguments travel: as query strings, url-encoded form fields, multipart
 * parts or a converter-serialized @Body. Responses arrive wrapped in BaseModelIM or BaseModel, as
 * bare models, or as raw ResponseBody that the caller parses itself; the only state is four string
 * constants.
 */
package com.melbeza.steel.im.net;

import com.melbeza.imcore.lib.model.conversation.ConversationUserInfo;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.finance.model.BankInfoModel;
import com.melbeza.steel.finance.model.BuyerAuthFormModel;
import com.melbeza.steel.finance.model.BuyerAuthProcessModel;
import com.melbeza.steel.finance.model.CreditApplyInfo;
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.finance.model.IdentityCardInfo;
import com.melbeza.steel.finance.model.OrdinaryOpenModel;
import com.melbeza.steel.finance.model.OrdinaryOpenResultModel;
import com.melbeza.steel.finance.model.QuickOpenCreditBuyingData;
import com.melbeza.steel.finance.model.QuickUpLimitLegalParamInfo;
import com.melbeza.steel.finance.model.QuickUpLimitMaterialInfo;
import com.melbeza.steel.finance.model.SpeedOpenSellerModle;
import com.melbeza.steel.finance.model.TaxFileUpDataInfo;
import com.melbeza.steel.finance.model.TaxUpFileParam;
import com.melbeza.steel.finance.model.UpQuotaModel;
import com.melbeza.steel.finance.model.Upload3in1CertResult;
import com.melbeza.steel.finance.model.UploadFileResult;
import com.melbeza.steel.home.model.BannerConfigModel;
import com.melbeza.steel.home.model.BannerItem;
import com.melbeza.steel.home.model.HomeBuyMainEnterInfo;
import com.melbeza.steel.home.model.HomeCategoryInfo;
import com.melbeza.steel.home.model.HomeHotInfo;
import com.melbeza.steel.home.model.HotInquireModel;
import com.melbeza.steel.home.model.HotInquireModelList;
import com.melbeza.steel.home.model.MessageCarouselInfo;
import com.melbeza.steel.home.model.NumInquiredModel;
import com.melbeza.steel.home.model.PushOrderModel;
import com.melbeza.steel.home.model.SellerHomeOrderedInfo;
import com.melbeza.steel.home.model.SellerRecommendModel;
import com.melbeza.steel.hrd.demand.model.DemandOrderCategaryInfo;
import com.melbeza.steel.hrd.demand.model.DemandOrderCommitRModel;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.model.DemandOrderProductInfo;
import com.melbeza.steel.hrd.demand.model.DemandOrderSearchResultItem;
import com.melbeza.steel.hrd.demand.model.FakeNumberInfo;
import com.melbeza.steel.hrd.demand.model.ShapeModel;
import com.melbeza.steel.hrd.demandv2.model.DemandRecordModel;
import com.melbeza.steel.hrd.demandv2.model.GetDemandRecordModel;
import com.melbeza.steel.hrd.demandv2.model.ProductNameLibrary;
import com.melbeza.steel.hrd.demandv2.model.SpecIdRequestParams;
import com.melbeza.steel.hrd.demandv2.model.SupplementRecommendModel;
import com.melbeza.steel.hrd.goods.model.AnalyzerKeywordModel;
import com.melbeza.steel.hrd.goods.model.EvaluateQueryModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.model.ComplaintDetailInfo;
import com.melbeza.steel.hrd.model.QuoteImageInfo;
import com.melbeza.steel.hrd.model.RegionQueryResult;
import com.melbeza.steel.hrd.model.SearchGoodsResult;
import com.melbeza.steel.hrd.model.SearchQueryParam;
import com.melbeza.steel.hrd.model.ThreeIdentityInfo;
import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.hrd.my_inquire.model.DemandInfo;
import com.melbeza.steel.hrd.my_inquire.model.DemandInfoDetail;
import com.melbeza.steel.hrd.my_inquire.model.DemandSupplier;
import com.melbeza.steel.hrd.my_inquire.model.GetMyInquiresParams;
import com.melbeza.steel.hrd.my_inquire.model.GetMyInquiresResult;
import com.melbeza.steel.hrd.my_inquire.model.InquireRepealReasonInfo;
import com.melbeza.steel.hrd.my_inquire.model.MyInquireInfo;
import com.melbeza.steel.hrd.my_inquire.model.OrderBillInfos;
import com.melbeza.steel.hrd.my_inquire.model.OrderBillOnLineInfos;
import com.melbeza.steel.hrd.my_inquire.model.OrderQueryInfo;
import com.melbeza.steel.hrd.my_inquire.model.QuotePriceComplaintReason;
import com.melbeza.steel.hrd.my_inquire.model.QuotePriceInfo;
import com.melbeza.steel.hrd.ordermanager.model.CantOrderReason;
import com.melbeza.steel.hrd.ordermanager.model.GPSteelWorkModel;
import com.melbeza.steel.hrd.ordermanager.model.HasOrderedInfos;
import com.melbeza.steel.hrd.ordermanager.model.HistoryOrderInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdOrderSuccessInfo;
import com.melbeza.steel.hrd.ordermanager.model.InvitedOrderInfo;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderDataInfo;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfos;
import com.melbeza.steel.hrd.ordermanager.model.OrderInfo;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.hrd.ordermanager.model.SearchOrderListModel;
import com.melbeza.steel.hrd.ordermanager.model.WareHouseModel;
import com.melbeza.steel.hrd.promotion.PromotionModel;
import com.melbeza.steel.hrd.supplier.model.ContactSupplierInfo;
import com.melbeza.steel.hrd.supplier.model.HotWorldsInfo;
import com.melbeza.steel.hrd.supplier.model.IsMySupplierInfo;
import com.melbeza.steel.hrd.supplier.model.MySupplierInfo;
import com.melbeza.steel.hrd.supplier.model.Phones;
import com.melbeza.steel.hrd.supplier.model.ProductRecommendInfo;
import com.melbeza.steel.hrd.supplier.model.SupplierDetailsInfo;
import com.melbeza.steel.hrd.supplier.model.SupplierGoodsInfo;
import com.melbeza.steel.hrd.supplier.model.SupplierProvinceList;
import com.melbeza.steel.hrd.supplier.model.SupplierRecommendResult;
import com.melbeza.steel.hrd.supplier.model.SupplierSearchSuggestInfo;
import com.melbeza.steel.hrd.supplier.model.VirtualNumInfo;
import com.melbeza.steel.im.model.AliLoginInfo;
import com.melbeza.steel.im.model.AutoReplyInfo;
import com.melbeza.steel.im.model.BuySteelPartnerPayInfo;
import com.melbeza.steel.im.model.CategoryData;
import com.melbeza.steel.im.model.CheckAuthSubmitInfo;
import com.melbeza.steel.im.model.ConfigInfo;
import com.melbeza.steel.im.model.DeleteConversationModel;
import com.melbeza.steel.im.model.EvaluateReasonModel;
import com.melbeza.steel.im.model.EvaluateSaveModel;
import com.melbeza.steel.im.model.HintMsgQuestion;
import com.melbeza.steel.im.model.HrdMessageTriggerInfo;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.im.model.ImLoginInfo;
import com.melbeza.steel.im.model.InvitedAreaInfo;
import com.melbeza.steel.im.model.InvitedSettingInfo;
import com.melbeza.steel.im.model.LoginOutInfo;
import com.melbeza.steel.im.model.MemberInfo;
import com.melbeza.steel.im.model.MineNewIdentityInfo;
import com.melbeza.steel.im.model.RefuseInvitationDemandInfo;
import com.melbeza.steel.im.model.RefuseInvitationParams;
import com.melbeza.steel.im.model.RegistUserInfo;
import com.melbeza.steel.im.model.RejectCompanyInfo;
import com.melbeza.steel.im.model.SteelPartnerInfo;
import com.melbeza.steel.im.model.SubmitCertResult;
import com.melbeza.steel.im.model.SubmitPartnerUploadInfo;
import com.melbeza.steel.im.model.TopSettingInfo;
import com.melbeza.steel.im.model.UploadCertImageResult;
import com.melbeza.steel.im.model.UploadImageAndAnalysisResult;
import com.melbeza.steel.im.model.UserCompany;
import com.melbeza.steel.libutils.model.BaseModel;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.model.ListModel;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.model.UpdateInfo;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.mine.model.AlipayBindedModel;
import com.melbeza.steel.order.model.CompanyAccountInfo;
import com.melbeza.steel.order.model.CreditSendParmas;
import com.melbeza.steel.order.model.CreditSendReturnModel;
import com.melbeza.steel.order.model.OrderInvoiceModel;
import com.melbeza.steel.order.model.OrderPayInfo;
import com.melbeza.steel.order.model.OrderRightInfo;
import com.melbeza.steel.order.model.OrderServicePayInfo;
import com.melbeza.steel.order.model.OrderTypeModeInfo;
import com.melbeza.steel.order.model.QuotationTask;
import com.melbeza.steel.order.model.SendOrderSuccessInfo;
import com.melbeza.steel.order.model.TradeOrderModel;
import com.melbeza.steel.order.model.TradeOrderResult;
import com.melbeza.steel.utils.model.ConfigModel;
import com.melbeza.steel.view.model.BusinessCardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * IM中对网络请求的封装
 */
public interface ImNetService {

    /**
     * Interface fields are implicitly public static final, so these code values are shared by
     * every caller. They are held as strings, so comparisons against them need equals rather than
     * ==.
     */
    String codeTwo = "2";
    /**
     * Same kind of constant as the one above, kept in string form for equals-based comparison with
     * other strings.
     */
    String codeThree = "3";
    /**
     * Four-digit code kept as a String; comparing it with a numeric code would first need a
     * conversion on one side or the other.
     */
    String code3000 = "3000";
    /**
     * Companion to code3000. Like the other constants it is implicitly static and final and cannot
     * be reassigned at runtime.
     */
    String code3001 = "3001";

    // 登录或注册
    @FormUrlEncoded
    @POST
    Call<ResponseBody> loginOrRegister(@Url String url, @Field("token") String token, @Field("tokenType") String tokenType);

    // 获取topBar显示方式
    @GET
    Call<BaseModelIM<OrderTypeModeInfo>> getOrderShowType(@Url String url, @Query("loginKey") String loginKey, @Query("role") int role);

    // 获取我的询下的各种类型的订单的数量
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getOrdersCount(@Url String url, @Field("loginKey") String loginKey,
                                      @Field("queryParam") String queryParam);

    // 获取版本号，更新用的
    @GET
    Call<BaseModel<UpdateInfo>> checkVersion(@Url String url, @Query("androidIos") String androidIos, @Query("versionNumber")
            String versionNumber, @Query("sysVersion") String sysVersion, @Query("memberId") String memberId,
                                             @Query("phoneName") String phoneName, @Query("systemVersionName") String systemVersionName);


    // 获取页面的promotionConfig数据
    @GET
    Call<BaseModelIM<List<PromotionModel>>>getPagePromotionConfig(@Url String url,@Query("loginKey")String loginKey,@Query("pageId")String pageId,@Query("deviceId")String deviceId);

    //获取卖家认证的promotion
    @GET
    Call<BaseModelIM<PromotionModel>>getSellerAuthPromotion(@Url String url, @Query("loginKey") String loginKey);


    // 统计点击
    @GET
    Call<BaseModelIM<String>> clickPromotionPage(@Url String url, @Query("loginKey") String loginKey,@Query("promotionId") int promotionId);


    // 注册
    @FormUrlEncoded
    @POST
    Call<RegistUserInfo> register(@Url String url, @Field("loginKey") String loginKey);

    /**
     * Sends token and state as url-encoded form fields. The body is deserialized straight into
     * AliLoginInfo with no BaseModelIM envelope, so any status fields must come from that model
     * itself.
     */
    @FormUrlEncoded
    @POST
    Call<AliLoginInfo> checkPhoneState(@Url String url, @Field("token") String token,@Field("state") String state);

    /**
     * Returns the raw, unparameterized BaseModel. The payload type is left unspecified, so callers
     * can rely only on the envelope fields. openKey, state and token all travel as form fields.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModel> bindRegist(@Url String url, @Field("openKey") String openKey,@Field("state") String state,@Field("token") String token);

    // 获取验证码
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> getCaptcha(@Url String url, @Field("recTelNum") String recTelNum, @Field("loginKey") String loginKey);

    // 发送短信验证码
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> smsSend(@Url String url, @Field("loginKey") String loginKey, @Field("mobile") String mobile,@Field("type") int type);


    // 获取自动回复信息
    @GET
    Call<BaseModelIM<AutoReplyInfo>> getAutoReplyInfo(@Url String url, @Query("loginKey") String loginKey);

    // 保存自动回复信息
    @FormUrlEncoded
    @POST
    Call<BaseModelIM> saveAutoReply(@Url String url, @Field("loginKey") String loginKey, @Field("updateType") String updateType, @Field("value") String value);

    // 设置昵称
    @FormUrlEncoded
    @POST
    Call<BaseModelIM> setNickName(@Url String url, @Field("nickname") String nickname, @Field("loginKey") String loginKey);


    // 获取会话列表头像等信息
    @GET
    Call<BaseModelIM<List<ConversationUserInfo>>> getFriend(@Url String url, @Query("memberIds") String memberIds, @Query("loginKey") String loginKey);


    // 修改会话备注
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> updateNoteName(@Url String url, @Field("loginKey") String loginKey, @Field("memberId") String memberId, @Field("displayName") String displayName);

    // 获取聊天记录
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<Message>>> getMessageList(@Url String url, @Field("loginKey") String loginKey, @Field("conversationId") String conversationId);

    // 搜索品名、材质、钢厂
    @GET
    Call<BaseModelIM<List<String>>> searchProductMateralFactory(@Url String url, @Query("loginKey") String loginKey, @Query("keyword") String keyword, @Query("type") String type);


    // 获取我的询价预览信息
    @GET
    Call<BaseModelIM<MyInquireInfo>> getHomeBuyerInquireInfo(@Url String url, @Query("loginKey") String loginKey);

    // 获取首页我接单预览信息
    @GET
    Call<BaseModelIM<SellerHomeOrderedInfo>> getHomeSellerInquireInfo(@Url String url, @Query("loginKey") String loginKey);


    // 获取公海订单列表
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<PublicOrderInfo>>> getOrderHallList(@Url String url, @Field("loginKey") String loginKey, @Field("queryParam") String queryParam);


    // 获取已报价的订单列表
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<MyOrderedManagerInfos>> getMyOrderedList(@Url String url, @Field("loginKey") String loginKey, @Field("queryParam") String queryParam);


    /**************************************************************************************
     * 大贸订单
     **************************************************************************************/


    // 关注买家
    @GET
    Call<BaseModelIM<Object>> attentionBuyer(@Url String url, @Query("matchId") String matchId);


    /**
     * Takes the same matchId query parameter as attentionBuyer and cancelAttentionBuyer around it.
     * It answers with a Boolean payload instead of an Object one.
     */
    @GET
    Call<BaseModelIM<Boolean>> attentionBuyerCancelAlert(@Url String url, @Query("matchId") String matchId);

    // 取消关注买家
    @GET
    Call<BaseModelIM<Object>> cancelAttentionBuyer(@Url String url, @Query("matchId") String matchId);


    /**
     * GET keyed by memberId alone, with no loginKey. The answer comes back as a String payload
     * that the caller must interpret itself.
     */
    @GET
    Call<BaseModelIM<String>> isOrderRequire(@Url String url, @Query("memberId") String memberId);


    // 获取投诉原因
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<QuotePriceComplaintReason>>> getComplainReason(@Url String url, @Field("loginKey") String loginKey);


    // 取消报价投诉
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Object>> cancelQuotationComplaint(@Url String url, @Field("loginKey") String loginKey, @Field("quoteFeedbackId") long quoteFeedbackId);


    // 获取历史版本
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<HistoryOrderInfo>>> getHistoryOrder(@Url String url, @Field("loginKey") String loginKey, @Field("demandId") String demandId, @Field("matchingId") String matchingId);


    // 获取订单详情页
    @FormUrlEncoded
    @POST
    Call<BaseModel<OrderInfo>> getOrderInfo(@Url String url, @Field("loginKey") String loginKey);


    // 投诉
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> commitComplain(@Url String url, @Field("loginKey") String loginKey, @Field("quoteId") long quoteId, @Field("reasonType") int reasonType, @Field("reasonDescription") String reasonDescription);


    // 注销
    @FormUrlEncoded
    @POST
    Call<LoginOutInfo> logout(@Url String url, @Field("loginKey") String loginKey);

    // 获取识别码
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> getFinanceOrderIdentifyCode(@Url String url, @Field("orderId") String orderId,
                                                          @Field("loginKey") String loginKey);


    // 查看投诉详情
    @GET
    Call<BaseModelIM<ComplaintDetailInfo>> getComplaintDetail(@Url String url,
                                                              @Query("loginKey") String loginKey, @Query("matchId") long matchId);


    // 投诉卖家报价
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> complainSellerQuote(@Url String url, @Field("loginKey") String loginKey, @Field("matchId") long matchId, @Field("remember") int remember);

    // 验证金额
    @GET
    Call<BaseModelIM<Object>> verifyMoney(@Url String url, @Query("verifyFund") String verifyFund);


    // 获取报价详情
    @GET
    Call<BaseModelIM<QuotePriceInfo>> getQuotePriceDetail(@Url String url, @Query("loginKey") String loginKey, @Query("demandId") long demandId, @Query("matchId") long matchId);


    // 获取线下报价内容
    @GET
    Call<BaseModelIM<OrderQueryInfo>> getOrderInfoOffLine(@Url String url, @Query("loginKey") String loginKey, @Query("demandId") String demandId, @Query("sellerId") String sellerId);


    // 提交线下报价单
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Long>> commitOrderBillOffLine(@Url String url, @Field("loginKey") String loginKey, @Field("submitParam") String submitParam);


    // 线上报价
    @GET
    Call<BaseModelIM<OrderBillOnLineInfos>> getOrderBillOnLine(@Url String url, @Query("loginKey") String loginKey, @Query("demandId") String demandId, @Query("sellerId") String sellerId);


    // 确认并信用支付
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> confirmAndCreditPay(@Url String url, @Query("loginKey") String loginKey, @Field("orderId") String orderId, @Field("code") String checkCode, @Field("gmtModified") String gmtModified);


    // 获取服务费信息
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<OrderServicePayInfo>> getOrderServicePayInfo(@Url String url, @Field("loginKey") String loginKey);


    // 获取支付信息
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<OrderServicePayInfo.ExistingOrder>> getPayInfo(@Url String url, @Field("loginKey") String loginKey, @Field("id") long id);


    // 确认收货
    @GET
    Call<BaseModelIM<String>> confirmTradeOrderReceive(@Url String url, @Query("loginKey") String loginKey, @Query("deliveryDetail") String deliveryDetail);


    // 获取交易订单详情
    @GET
    Call<BaseModelIM<List<String>>> getTradeOrderDetails(@Url String url, @Query("loginKey") String loginKey, @Query("matchId") String matchId);


    // 获取PayInfo
    @GET
    Call<BaseModelIM<OrderPayInfo>> getOrderPayInfo(@Url String url, @Query("loginKey") String loginKey, @Query("orderId") String orderId);


    // 获取支持扫描的文件格式
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String[]>> getScanFileFormat(@Url String url, @Field("loginKey") String loginKey);

    // 获取支持的文件列表
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String[]>> fileSupportList(@Url String url, @Field("loginKey") String loginKey);


    // 获取客服电话
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<String>>> getCustomerService(@Url String url, @Field("loginKey") String loginKey);


    // 信用订单确认收货
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> confirmCreditOrderReceive(@Url String url, @Query("loginKey") String loginKey, @Field("orderId") String orderId, @Field("quantitys") String quantitys, @Field("checkCode") String checkCode);

    // 上传发货信息
    @GET
    Call<BaseModelIM<SendOrderSuccessInfo>> commitTradeOrderDeliver(@Url String url, @Query("loginKey") String loginKey, @Query("invoiceDetail") String quantitys);

    // 反馈问题
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> sendSmartMsg(@Url String url, @Field("loginKey") String loginKey, @Field("questionId") int questionId, @Field("sourceType") int sourceType, @Field("otherMemberId") String otherMemberId);

    // 首页获取banner条
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<BannerConfigModel>> getBanner(@Url String url, @Field("loginKey") String loginKey);

    /**
     * Returns a list of keyword strings for the given memberId, posted together with the caller's
     * loginKey as form fields.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<String>>> getMsgKeyWords(@Url String url, @Field("loginKey") String loginKey, @Field("memberId") String memberId);

    /**
     * Takes keywords as a single form string. A caller holding a list of keywords, such as the one
     * getMsgKeyWords returns, must join it into one string before making this call.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<HintMsgQuestion>>> getMsgQuestion(@Url String url, @Field("loginKey") String loginKey, @Field("keywords") String keywords);

    /**
     * Posts operateType as a string form field and gets back a list of CantOrderReason entries for
     * that operation.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<CantOrderReason>>> getCantOrderReason(@Url String url, @Field("loginKey") String loginKey, @Field("operateType") String operateType);

    /**
     * submitParam is one form string, so the caller serializes the whole submission into it
     * beforehand. The server's reply is an opaque String payload.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> commitCantOrderReason(@Url String url, @Field("loginKey") String loginKey, @Field("submitParam") String submitParam);

    /**
     * GET with only the url argument. Any parameters this reset needs must already be embedded in
     * the url string the caller passes.
     */
    @GET
    Call<BaseModelIM<Object>> currentFlowReset(@Url String url);


    /**************************************************************************************
     * 询价详情
     **************************************************************************************/
    // 获取询价详情
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<DemandInfo>> getDemandInfo(@Url String url, @Field("loginKey") String loginKey, @Field("demandId") Long demandId);


    //卖家上传附件
    @Multipart
    @POST
    Call<BaseModelIM<String>> uploadFile(@Url String url, @Query("loginKey") String loginKey, @Query("orderId") String orderId, @Query("type") int type, @Part MultipartBody.Part partFile);

    // 获取文件预览
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> getFilePreView(@Url String url, @Field("fileUrl") String fileUrl, @Field("loginKey") String loginKey);

    // 获取文件预览
    @GET
    Call<BaseModelIM<String>> getFilePreViewByKey(@Url String url,@Query("fileKey") String fileKey, @Query("fileType") String fileType);

    @FormUrlEncoded
    @POST
    Call<BaseModelIM<DemandSupplier>> getDemandSupplier(@Url String url, @Field("loginKey") String loginKey, @Field("demandId") Long demandId);

    // 联系人添加
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Object>> demandContactAdd(@Url String url, @Field("loginKey") String loginKey, @Query("sceneCode") String sceneCode, @Query("matchId") long matchId, @Query("sellerMemberId") String sellerMemberId, @Query("buyerMemberId") String buyerMemberId);

    // 获取摇电话一次性号码,
    @GET
    Call<BaseModelIM<String>> pushOrderCode(@Url String url, @Query("sessionId") String sessionId, @Query("mobile") String mobile);

    // 获取是否需要摇电话的标识
    @GET
    Call<BaseModelIM<String>> getLoginOrPushOrderTest(@Url String url, @Query("member") String member);

    // 获取三个身份的返回结果
    @GET
    Call<BaseModelIM<ThreeIdentityInfo>> getThreeIdentity(@Url String url, @Query("loginKey") String loginKey);

    /**
     * GET with loginKey as its only parameter. The answer is a String payload.
     */
    @GET
    Call<BaseModelIM<String>> useVoicePushOrder(@Url String url, @Query("loginKey") String loginKey);

    // 根据公司名称查询卖家审核情况
    @GET
    Call<BaseModelIM<Boolean>> querySellerAuditByName(@Url String url, @Query("companyName") String companyName);

    /**
     * Takes no parameters besides the url, so the request carries only what the caller put in that
     * address. Returns a String payload.
     */
    @GET
    Call<BaseModelIM<String>> getCreateDemandGuide(@Url String url);

    // 获取询价详情
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<DemandInfoDetail>> getDemandDetailInfo(@Url String url, @Field("loginKey") String loginKey, @Field("demandId") Long demandId, @Field("unprotectedPlateform") String unprotectedPlateform);

    // 私密询价转为公开询价
    @GET
    Call<BaseModelIM<String>> demandSecretToPublic(@Url String url,  @Query("loginKey") String loginKey,
                @Query("demandId") long demandId);



    /**************************************************************************************
     * 推荐报价表
     **************************************************************************************/

    @FormUrlEncoded
    @POST
    Call<BaseModelIM<SupplierRecommendResult>> getSupplierSearchList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Posts loginKey, fromId and toId as form fields. Swapping fromId and toId changes the request
     * direction, because they are separate named fields.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> sendAuto(@Url String url, @Field("loginKey") String loginKey, @Field("fromId") String fromId, @Field("toId") String toId);

    // 获取询价及报价信息
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<DemandAndQuotePriceInfo>> getDemandInfoAndQuoteInfo(@Url String url, @Field("loginKey") String loginKey, @Field("demandId") long demandId);

    //获取供应商信息
    @GET
    Call<BaseModelIM<List<SupplierInfo>>> getRecommendedSuppliers(@Url String url, @Query("loginKey") String loginKey,
                                                                  @Query("demandId") long demandId);

    /**
     * Mixes encodings: loginKey is appended to the url as a query parameter, while phoneA, phoneB
     * and demandId go in the url-encoded form body.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<FakeNumberInfo>> getFakeNumber(@Url String url, @Query("loginKey") String loginKey, @Field("phoneA") String phoneA, @Field("phoneB") String phoneB, @Field("demandId") String demandId);

    /**
     * Url-only GET returning a HomeCategoryInfo envelope. No loginKey is attached, so only the url
     * itself can vary the result.
     */
    @GET
    Call<BaseModelIM<HomeCategoryInfo>> getHomeCategoryList(@Url String url);

    //获取买家首页入口配置信息
    @GET
    Call<BaseModelIM<List<HomeBuyMainEnterInfo>>> getHomeBuyerEnter(@Url String url);

    //获取商品详情页专用的商品信息
    @GET
    Call<BaseModelIM<GoodsDetailModel>> getGoodsDetail(@Url String url,
                                                       @Query("productId") String productId);

    /**
     * 获取地区列表
     */
    @GET("https://img.steel.example/oss-common-area/areaFile_v4")
    Call<ResponseBody> getArea();

    /**
     * 获取地区列表版本
     */
    @GET("https://commonweb.steel.example/commonweb/getAreaVersion?type=1")
    Call<ResponseBody> getAreaVersion();

    /**************************************************************************************
     * 设置模块
     **************************************************************************************/
    // 获取轮播数据
    @GET
    Call<BaseModelIM<List<MessageCarouselInfo>>> getCarouselMessages(@Url String url,
                                                                     @Query("loginKey") String loginKey, @Query("n") int max);

    // 获取配置数据
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<ConfigInfo>>> getConfig(@Url String url, @Field("loginKey") String loginKey);

    // 保存配置
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> saveConfig(@Url String url, @Field("loginKey") String loginKey, @Field("configCode") String configCode, @Field("configValue") String configValue);

    /**************************************************************************************
     * 推送模块
     **************************************************************************************/


    //获取IM登录信息
    @GET
    Call<BaseModelIM<ImLoginInfo>> getImLoginInfo(@Url String url, @Query("loginKey") String loginKey);

    // 获取详情
    @GET
    Call<BaseModelIM<PushOrderModel>> getPushOrder(@Url String url, @Query("loginKey") String loginKey);

    // 获取语音接口
    @GET
    Call<BaseModelIM<Object>> voicePushOrder(@Url String url, @Query("loginKey") String loginKey, @Query("requestSource") String requestSource);

    /**
     * All three arguments go into the query string. Retrofit url-encodes the free-text reason, so
     * spaces and non-ASCII text are escaped rather than breaking the request.
     */
    @GET
    Call<BaseModelIM<String>> lockOrder(@Url String url, @Query("orderId") String orderId, @Query("loginKey") String loginKey, @Query("reason") String reason);

    /**
     * Returns a raw OkHttp ResponseBody, so the caller must read and close it itself; no converter
     * parses this response.
     */
    @GET
    Call<ResponseBody> getTestLoginKey(@Url String url, @Query("mobile") String mobile);


    //获取分类
    @GET
    Call<BaseModelIM<List<CategoryData>>> getCategory(@Url String url, @Query("loginKey") String loginKey);

    //获取配置
    @GET
    Call<BaseModelIM<ConfigModel>> getConfig(@Url String url);


    //大贸接口
    //获取钢厂,主要是用来筛选
    @GET
    Call<BaseModelIM<List<String>>> getAllSteelWorks(@Url String url);

    //获取品种名称
    @GET
    Call<BaseModelIM<AnalyzerKeywordModel>> analyzerKeyWord(@Url String url, @Query("keyword") String keyword);

    /*
    * 获取banner条
    * */
    @GET
    Call<BaseModelIM<List<BannerItem>>> getBannerData(@Url String url);

    // 获取省市列表

    @GET
    Call<BaseModelIM<SupplierProvinceList>> getSupplierCityList(@Url String url, @Query("loginKey") String loginKey);

    // 查询是否为我的供应商

    @FormUrlEncoded
    @POST
    Call<BaseModelIM<IsMySupplierInfo>> getIsMySupplierData(@Url String url, @Field("supplierMemberId") String memberId, @Field("loginKey") String loginKey);

    /**
     * Counterpart to addTpMySupplier and getIsMySupplierData. It uses the same supplierMemberId
     * form field name, so the same id value addresses the same supplier in all three calls.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Object>> removeFromMySupplier(@Url String url, @Field("supplierMemberId") String supplierMemberId, @Field("loginKey") String loginKey);

    // 获取供应商商品
    @GET
    Call<BaseModelIM<SupplierGoodsInfo>> getSupplierGoodsData(@Url String url,
                                                              @Query("loginKey") String loginKey,
                                                              @Query("supplierMemberId") String supplierMemberId,
                                                              @Query("page") int page);

    /**
     * Paged form POST: page and pageSize go as int fields, converted to text by Retrofit. Results
     * come in a ListModel of QuotationTask, the same shape getReceivedTask returns.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<ListModel<QuotationTask>>> getEquityList(@Url String url,
                                                              @Field("loginKey") String loginKey,
                                                              @Field("page") int page,
                                                              @Field("pageSize") int pageSize);

    // 获取热词
    @GET
    Call<BaseModelIM<List<HotWorldsInfo>>> getHotWords(@Url String url);



    /**
     * Sends amountType as a query parameter. investigateApply, confirmIncreaseQuota,
     * quickUpLimitMaterial and commitQuickUpLimitRequest take the same parameter name, so one
     * amountType value can be threaded through all of them.
     */
    @GET
    Call<BaseModelIM<UpQuotaModel>> increaseQuoteProcessData(@Url String url, @Query("amountType") String amountType);

    // 调查问卷点击申请
    @GET
    Call<BaseModelIM<Boolean>> investigateApply(@Url String url, @Query("amountType") String amountType);

    // 确认提额
    @GET
    Call<BaseModelIM<Object>> confirmIncreaseQuota(@Url String url, @Query("amountType") String amountType);

    //增加供应商标签
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Object>> addTpMySupplier(@Url String url,
                                              @Field("supplierMemberId") String supplierMemberId,
                                              @Field("loginKey") String loginKey,
                                              @Field("supplierPhone") String supplierPhone,
                                              @Field("supplierName") String supplierName,
                                              @Field("supplierType") int supplierType);


    @POST
    Call<BaseModelIM<List<MySupplierInfo>>>
    getMySupplierListNew(
            @Url String url,
            @Query("loginKey") String loginKey,
            @Query("demandId") String demandId
    );


    //获取快速提额所需材料
    @GET
    Call<BaseModelIM<QuickUpLimitMaterialInfo>>
    quickUpLimitMaterial(
            @Url String url,
            @Query("amountType") String amountType
    );


    //完善身份信息
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<IdentityInfo>> getIdentityInfo(@Url String url,
                                                    @Field("loginKey") String loginKey,
                                                    @Field("memberType") String memberType);


    //获取验证码
    @GET
    Call<BaseModelIM<Object>>
    getIdentityCardCode(@Url String url, @Query("loginKey") String loginKey, @Query("recTelNum") String recTelNum);

    //身份证信息识别
    @Multipart
    @POST
    Call<BaseModelIM<IdentityCardInfo>>
    uploadIdentityImage
    (@Url String url,
     @Part MultipartBody.Part partFile);


    //获取用户信息
    @GET
    Call<BaseModelIM<AccountHelper.Account>>
    getUserInfo(@Url String url, @Query("loginKey") String secretKey);

    //获取语音验证码
    @GET
    Call<BaseModelIM<String>> getVoiceCode(@Url String url, @Query("orderId") String orderId,
                                           @Query("codeScene") String codeScene,
                                           @Query("loginKey") String loginKey);

    //银行卡校验
    @GET
    Call<BaseModelIM<BankInfoModel>>
    getWagBankInfo(@Url String url,
                   @Query("bankName") String bankName,//银行名
                   @Query("bankNo") String bankNo, //银行卡号
                   @Query("pageSize") int pageSize, //pageSize
                   @Query("pageNo") int pageNo//pageNo
    );

    //开通企服
    @GET
    Call<BaseModelIM<String>>
    openSteelPartner(@Url String url, @Query("loginKey") String loginKey,
                     @Query("isUcoin") boolean isUcoin);

    //获取购买服务 公司账户信息
    @GET
    Call<BaseModelIM<CompanyAccountInfo>>
    companyAccountCheck(@Url String url, @Query("loginKey") String loginKey);


    //从后台发模版数据
    @GET
    Call<BaseModelIM<Object>>
    daySendOne(
            @Url String url,
            @Query("touid") String touid,
            @Query("sourceType") String sourceType,
            @Query("sourceId") String sourceId
    );

    //获取企服信息
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<SteelPartnerInfo>>
    getSteelPartnerInfo(@Url String url, @Field("loginKey") String loginKey
    );

    /**
     * GET keyed only by loginKey. The answer is an opaque String payload.
     */
    @GET
    Call<BaseModelIM<String>>
    getTaskPrise(@Url String url, @Query("loginKey") String loginKey);

    //获取仓库列表
    @GET
    Call<BaseModelIM<List<WareHouseModel>>>
    getWareHouseList(@Url String url, @Query("type") String type,
                     @Query("search") String search);

    //获取首页的推荐
    @GET
    Call<BaseModelIM<HomeHotInfo>>
    getRecommend(
            @Url String url,
            @Query("province") String province,
            @Query("category") String category
    );

    //领取金询券
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<QuotationTask>>
    updateObtainEquity(
            @Url String url,
            @Field("loginKey") String loginKey,
            @Field("quoteEquityId") long quoteEquityId
    );

    //获取已领取的金询券信息
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<ListModel<QuotationTask>>>
    getReceivedTask(
            @Url String url,
            @Field("loginKey") String loginKey,
            @Field("page") int page,
            @Field("pageSize") int pageSize
    );

    //获取买家状态
    @GET
    Call<BaseModelIM<BuyerAuthProcessModel>>
    getBuyerStatus(
            @Url String url,
            @Query("loginKey") String loginKey
    );

    /**
     * Returns the same GPSteelWorkModel list type as getGPSteelWorkList, but filters by type
     * alone, with no search term.
     */
    @GET
    Call<BaseModelIM<List<GPSteelWorkModel>>>
    getSourcingCompanyList(
            @Url String url, @Query("type") String type);

    /**************************************************************************************
     * 填写方案
     **************************************************************************************/
    //构建方案
    @GET
    Call<BaseModelIM<TradeOrderModel>>
    buildTradeOrderContext(
            @Url String url,
            @Query("loginKey") String loginKey,
            @Query("sellerId") String sellerId,
            @Query("offerIds") String offerIds,
            @Query("role") String role,
            @Query("orderType") String orderType
    );

    /**
     * Looks up a supplier model by memberId through the query string. No loginKey is sent, so the
     * result cannot depend on the caller's session unless it is carried in the url.
     */
    @GET
    Call<BaseModelIM<GoodsDetailSupplierModel>>
    getGoodsSupplierModel(
            @Url String url,
            @Query("memberId") String memberId
    );


    /**************************************************************************************
     * 首页详情块
     **************************************************************************************/
    //获取首页的热询
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<HotInquireModelList>>
    hotInqireOrdersNew(
            @Url String url,
            @Field("loginKey") String loginKey
    );

    //获取新询价数量
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<NumInquiredModel>>
    newInquireNum(
            @Url String url,
            @Field("loginKey") String loginKey
    );

    /**
     * Boolean payload keyed by loginKey; only the envelope's data tells the caller whether
     * anything new was added.
     */
    @GET
    Call<BaseModelIM<Boolean>>
    newTaskAdded(
            @Url String url,
            @Query("loginKey") String loginKey
    );

    /**
     * Sends loginKey and demandId as form fields in a POST, whereas demandSecretToPublic sends the
     * same pair as query parameters on a GET.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> inquirePrivateToPublic(
            @Url String url,
            @Field("loginKey") String loginKey,
            @Field("demandId") long demandId
    );

    //开票信息
    @GET
    Call<BaseModelIM<OrderInvoiceModel>>
    getReceiveOrderInvoice(
            @Url String url,
            @Query("loginKey") String loginKey,
            @Query("orderId") String orderId
    );

    /**
     * Like getReceiveOrderInvoice, but with an extra operateType query parameter. Both return
     * OrderInvoiceModel, so callers can handle the result the same way.
     */
    @GET
    Call<BaseModelIM<OrderInvoiceModel>>
    getOrderInvoice(
            @Url String url,
            @Query("loginKey") String loginKey,
            @Query("operateType") String operateType,
            @Query("orderId") String orderId
    );

    /**************************************************************************************
     * 找搜索推荐
     **************************************************************************************/
    //组合搜索
    @Headers("Content-Type: application/json")
    @POST
    Call<ResponseBody>
    getOfferAndSuppierNumber(
            @Url String url, @Query("loginKey") String loginKey,
            @Body SearchQueryParam searchQueryParam);

    //组合搜索
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<SearchGoodsResult>>
    searchGoods(
            @Url String url, @Query("loginKey") String loginKey,
            @Body SearchQueryParam searchQueryParam);

    /**
     * Posts the same SearchQueryParam body used by getOfferAndSuppierNumber, searchGoods,
     * getProductNameLib and getGoodsRegion. loginKey stays in the query string, and the result is
     * typed as a concrete ArrayList.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<ArrayList<SupplierSearchSuggestInfo>>>
    getOfferRecommedList(
            @Url String url,
            @Query("loginKey") String loginKey,
            @Body SearchQueryParam searchQueryParam
    );

    /**
     * Returns the nested ProductNameLibrary.Category list built from a SearchQueryParam body. The
     * Content-Type header marks the body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<List<ProductNameLibrary.Category>>>
    getProductNameLib(
            @Url String url,
            @Query("loginKey") String loginKey,
            @Body SearchQueryParam searchQueryParam
    );

    /**
     * Sends a SpecIdRequestParams body with loginKey in the query and receives the resulting id as
     * a String payload.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<String>>
    getSpecId(
            @Url String url,
            @Query("loginKey") String loginKey,
            @Body SpecIdRequestParams specIdRequestParams
    );

    /**
     * Raw ResponseBody result: the caller reads and closes it. fromType is an int converted to
     * text, and callback is passed through as a plain query value.
     */
    @GET
    Call<ResponseBody> visitSupplier(@Url String url,
                                     @Query("touId") String touId,
                                     @Query("memberId") String memberId,
                                     @Query("fromType") int fromType,
                                     @Query("callback") String callback);

    /**
     * Extends visitSupplier's parameters with productId and productTitle. The free-text title is
     * url-encoded by Retrofit like every other query value.
     */
    @GET
    Call<ResponseBody> visitGoodsDetails(@Url String url,
                                         @Query("touId") String touId,
                                         @Query("memberId") String memberId,
                                         @Query("fromType") int fromType,
                                         @Query("productId") String productId,
                                         @Query("productTitle") String productTitle,
                                         @Query("callback") String callback);

    /**
     * GET carrying only accountId, with no loginKey. The payload is an untyped Object, so callers
     * can check only the envelope.
     */
    @GET
    Call<BaseModelIM<Object>>
    chatReport(
            @Url String url,
            @Query("accountId") String accountId);

    //获取虚拟号
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<VirtualNumInfo>>
    getVirtualNum(@Url String url, @Field("toMemberId") String toMemberId,
                  @Field("bizId") String bizId, @Field("type") String type);

    //获取用户名和公司名称
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<UserCompany>>
    getShopInfo(@Url String url, @Field("loginKey") String loginKey,
                @Field("memberId") String memberId
    );

    /**
     * The Java parameter names differ from the wire names: productId is sent as outId and
     * labelStockIds as groupName. Renaming a parameter here changes nothing on the wire; changing
     * an annotation value does.
     */
    @GET
    Call<BaseModelIM<String>>
    goodsDetailVirtualNum(@Url String url,
                          @Query("sellerId") String sellerId,
                          @Query("outId") String productId,
                          @Query("groupName") String labelStockIds
    );

    /**
     * GET with loginKey alone. The switch value comes back as a String payload for the caller to
     * interpret.
     */
    @GET
    Call<BaseModelIM<String>> getSwitch(@Url String url, @Query("loginKey") String loginKey);

    //获取匹配的供应商信息
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<SupplierRecommendResult>>
    getRecommendedSuppliers(@Url String url,
                            @Field("loginKey") String loginKey,
                            @Field("platform") String platform,
                            @Field("latitude") String latitude,
                            @Field("longitude") String longitude,
                            @Field("distance") double distance,
                            @Field("pageNo") int pageNo,
                            @Field("pageSize") int pageSize);

    //获取买家信息块
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<BusinessCardModel>>
    getBuyerCardInfo(@Url String url,
                     @Field("memberId") String memberId,
                     @Field("demandId") String demandId,
                     @Field("source") String source);

    /**
     * Url-only GET returning Boolean; any identifying data has to be part of the url the caller
     * builds.
     */
    @GET
    Call<BaseModelIM<Boolean>>
    quickOpenCreditBuy(@Url String url
    );

    /**
     * Same url-only shape and Boolean payload as quickOpenCreditBuy. Only the address passed by
     * the caller tells the two requests apart.
     */
    @GET
    Call<BaseModelIM<Boolean>>
    couldQuickOpenCreditBuy(@Url String url
    );

    /**
     * Returns CreditQuotaStatusModel, the same type as getCreditBuyingFastStatusData,
     * getCreditSaleStatusData and saveQuickOpenCreditBuyingData, so one parser can serve all four.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<CreditQuotaStatusModel>>
    getCreditBuyingStatusData(
            @Url String url,
            @Field("loginKey") String loginKey
    );

    /**
     * loginKey goes in the query string and the CreditSendParmas object becomes the JSON-typed
     * body; the reply is a CreditSendReturnModel.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<CreditSendReturnModel>>
    commitCreditOrderDeliver(
            @Url String url,
            @Query("loginKey") String loginKey,
            @Body CreditSendParmas creditSendParmas
    );

    /**
     * Paged form POST with page and pageSize as int fields. The reply is a SellerRecommendModel
     * rather than a ListModel.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<SellerRecommendModel>>
    getIntruduceData(@Url String url,
                     @Field("loginKey") String loginKey,
                     @Field("page") int page,
                     @Field("pageSize") int pageSize);

    //获取用户开通信用购买的审批流程
    @GET
    Call<BaseModelIM<CreditApplyInfo>>
    creditApplyType(
            @Url String url, @Query("scene") String scene, @Query("isNeedToReject") boolean isNeedToReject
    );

    //普通开通信用额度
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<OrdinaryOpenResultModel>>
    creditServiceOrdinaryOpen(
            @Url String url, @Body OrdinaryOpenModel ordinaryOpenModel
    );

    /**
     * Returns a raw BaseModelIM with no type argument, so the payload's type is left unspecified
     * and callers can use only the envelope. The body carries a SpeedOpenSellerModle.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM>
    sellerFinanceQuickOpen(
            @Url String url,
            @Body SpeedOpenSellerModle openCreditData
    );

    //获取采购信用额度状态
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<CreditQuotaStatusModel>>
    getCreditBuyingFastStatusData(
            @Url String url, @Field("loginKey") String loginKey
    );

    //采购极速开通
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<CreditQuotaStatusModel>>
    saveQuickOpenCreditBuyingData(
            @Url String url,
            @Query("loginKey") String loginKey,
            @Body QuickOpenCreditBuyingData saveData
    );

    /**
     * Form POST carrying only loginKey. The Boolean payload reports the server's answer for the
     * update.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Boolean>>
    upDataTaskNewStatus(@Url String url,
                        @Field("loginKey") String loginKey
    );

    /**
     * GET with amountType as the only query parameter. The Boolean payload reports whether the
     * request was accepted.
     */
    @GET
    Call<BaseModelIM<Boolean>>
    commitQuickUpLimitRequest(@Url String url,
                              @Query("amountType") String amountType
    );

    /**
     * Url-only GET with an untyped Object payload, so only the envelope is meaningful to callers.
     */
    @GET
    Call<BaseModelIM<Object>>
    buyerReAuth(
            @Url String url
    );

    /**
     * Url-only GET returning Boolean. No loginKey or other parameter is attached unless it is
     * already in the url.
     */
    @GET
    Call<BaseModelIM<Boolean>>
    rejectCreditBuy(
            @Url String url
    );


    /**
     * Posts one int form field, type, which Retrofit converts to its decimal text. No loginKey is
     * sent with it.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Object>>
    changeInviteSwitch(@Url String url,
                       @Field("type") int type);

    /**
     * All four arguments, including accountNo and bankNo, are sent as url query parameters on a
     * GET. Any null value is dropped from the query string by Retrofit.
     */
    @GET
    Call<BaseModelIM<Boolean>>
    buyerAuthFormCommit(@Url String url,
                        @Query("companyName") String companyName,
                        @Query("accountNo") String accountNo,
                        @Query("bankNo") String bankNo,
                        @Query("origin") String origin
    );

    //获取银行卡信息
    @GET
    Call<BaseModelIM<BuyerAuthFormModel>>
    getQccBankInfo(
            @Url String url,
            @Query("companyName") String companyName
    );

    /**
     * Sends messageId as a long and dingType as an int form field, both converted to decimal text,
     * together with loginKey and the receiver's member id.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>>
    sendDing(@Url String url,
             @Field("loginKey") String loginKey,
             @Field("receiveMemberId") String receiveMemberId,
             @Field("messageId") long messageId,
             @Field("dingType") int dingType
    );

    //获取询价记录数量
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<DemandRecordModel>>
    getDemandRecordCount(@Url String url,
                         @Body GetDemandRecordModel getDemandRecordModel
    );

    /**
     * Returns a bare list of HotInquireModel, whereas hotInqireOrdersNew wraps its results in a
     * HotInquireModelList; callers must parse the two differently.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<HotInquireModel>>>
    hotInqireOrders(
            @Url String url, @Field("loginKey") String loginKey
    );

    //保存身份及品类
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>>
    saveIdentityAndShape(@Url String url, @Field("loginKey") String loginKey,
                         @Field("source") String source,
                         @Field("type") String type,
                         @Field("shapes") String shapes,
                         @Field("newCategory") int newCategory
    );

    //获取散单待结算的数量和金额
    @GET
    Call<BaseModelIM<OrderRightInfo>>
    getOrderRight(
            @Url String url,
            @Query("loginKey") String loginKey
    );

    //保存报单信息
    @GET
    Call<BaseModelIM<String>>
    saveOrderInfo(
            @Url String url,
            @Query("loginKey") String loginKey
    );

    //拒绝见证单
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Object>>
    gpOrderRefuse(
            @Url String url,
            @Field("matchingId") String matchingId
    );

    //获取推荐商品
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<ProductRecommendInfo>>>
    getRecommendProduct(@Url String url, @Field("province") String province);

    /**
     * Form POST of loginKey, role, source and authCode. A Boolean payload reports whether the
     * server stored the binding.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Boolean>>
    saveAlipayUserInfo(
            @Url String url,
            @Field("loginKey") String loginKey,
            @Field("role") String role,
            @Field("source") String source,
            @Field("authCode") String authCode
    );

    /**
     * Form POST with loginKey. The result is decoded into AlipayBindedModel.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<AlipayBindedModel>>
    queryAlipayBind(
            @Url String url,
            @Field("loginKey") String loginKey
    );

    /**
     * GET with loginKey that returns the available units as a plain list of strings.
     */
    @GET
    Call<BaseModelIM<List<String>>>
    queryAllUnit(
            @Url String url,
            @Query("loginKey") String loginKey
    );

    //买家
    //撤销询价
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<InquireRepealReasonInfo>>>
    repealInquire(
            @Url String url,
            @Field("loginKey") String loginKey,
            @Field("reasonId") int reasonId,
            @Field("demandId") long demandId
    );

    /**
     * submitParam is a single serialized form string. The reply type HrdOrderSuccessInfo is shared
     * with commitHrdOrder.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<HrdOrderSuccessInfo>> changeHrdOrder(@Url String url, @Field("loginKey") String loginKey, @Field("submitParam") String submitParam);

    /**
     * Form POST with loginKey only. The answer is a CheckAuthSubmitInfo payload.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<CheckAuthSubmitInfo>> checkAuthSubmit(@Url String url, @Field("loginKey") String loginKey);

    // 提交询价单(表单)
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<DemandOrderCommitRModel>> commitDemandOrder(@Url String url, @Field("loginKey") String loginKey, @Field("submitParam") String submitParam);

    // 提交询价单(json)
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<DemandOrderCommitRModel>> commitDemandOrder(@Url String url, @Query("loginKey") String loginKey, @Query("btnId") String btnId, @Query("psa") String psa, @Body DemandOrderForm demandOrderForm);

    /**
     * Same field layout and response type as changeHrdOrder, so only the caller's url selects
     * between committing and changing an order.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<HrdOrderSuccessInfo>> commitHrdOrder(@Url String url, @Field("loginKey") String loginKey, @Field("submitParam") String submitParam);

    /**
     * id is a long form field and payInfoFile is a string field, so a file has to be uploaded
     * elsewhere and referenced here by text rather than sent as a part.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<Object>> commitOrderServiceMaterial(@Url String url, @Field("loginKey") String loginKey, @Field("id") long id, @Field("payInfoName") String payInfoName, @Field("payInfoFile") String payInfoFile);

    /**
     * Sends a RefuseInvitationParams object as the JSON-typed body, with loginKey in the query
     * string.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<Object>> commitRefuseInvitationData(@Url String url, @Query("loginKey") String loginKey, @Body RefuseInvitationParams refuseInvitationParams);

    /**
     * TaxUpFileParam body with loginKey in the query. getTaxFailInfo returns the same
     * TaxUpFileParam type, so a fetched object can be edited and sent back here.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<Boolean>> commitTaxFile(@Url String url, @Query("loginKey") String loginKey, @Body TaxUpFileParam taxUpFileParam);

    // 删除会话
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<DeleteConversationModel>> deleteConversation(@Url String url, @Field("loginKey") String loginKey, @Field("conversationId") String conversationId, @Field("status") int status);

    /**
     * Form POST of loginKey and memberId. The server's reply comes back as a String payload.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> deleteFriend(@Url String url, @Field("loginKey") String loginKey, @Field("memberId") String memberId);

    /**
     * EvaluateSaveModel becomes the JSON-typed body. No loginKey parameter is sent with this
     * request.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<Boolean>> evaluateSave(@Url String url, @Body EvaluateSaveModel evaluateSaveModel);

    /**
     * Returns MyOrderedManagerInfos like getMyOrderedList, but sends its filters as a
     * SearchOrderListModel body instead of a queryParam form string.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<MyOrderedManagerInfos>> filterOrderList(@Url String url, @Body SearchOrderListModel searchOrderListModel);

    // 好友申请
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> friendApply(@Url String url, @Field("loginKey") String loginKey, @Field("memberId") String memberId, @Field("applyText") String applyText);

    /**
     * Form POST with loginKey. The sign value comes back as a String payload.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> getAliAuthSign(@Url String url, @Field("loginKey") String loginKey);

    /**
     * Form POST keyed by loginKey and a string matchId; the reply is an OrderBillInfos payload.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<OrderBillInfos>> getBillList(@Url String url, @Field("loginKey") String loginKey, @Field("matchId") String matchId);

    /**
     * GET with loginKey returning BuySteelPartnerPayInfo.
     */
    @GET
    Call<BaseModelIM<BuySteelPartnerPayInfo>> getBuySteelPartnerPayInfo(@Url String url, @Query("loginKey") String loginKey);

    /**
     * Url-only variant: getBuyerStatus returns the same BuyerAuthProcessModel but sends loginKey,
     * while this call sends no parameters.
     */
    @GET
    Call<BaseModelIM<BuyerAuthProcessModel>> getBuyerAuthProcess(@Url String url);

    /**
     * Phones is sent as a JSON-typed body, whereas getMemberInfo sends phones as a single form
     * string; the two expect differently shaped inputs.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<List<ContactSupplierInfo>>> getContactSupplierList(@Url String url, @Query("loginKey") String loginKey, @Body Phones phones);

    /**
     * Same CreditQuotaStatusModel response as the credit-buying status calls above, fetched with
     * only loginKey as a form field.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<CreditQuotaStatusModel>> getCreditSaleStatusData(@Url String url, @Field("loginKey") String loginKey);

    /**
     * Form POST of ownerId, targetId and an int targetType, with no loginKey attached.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<EvaluateQueryModel>> getEvaluateQuery(@Url String url, @Field("ownerId") String ownerId, @Field("targetId") String targetId, @Field("targetType") int targetType);

    /**
     * targetType is the same int parameter getEvaluateQuery takes, so both calls must be given
     * matching values to describe the same kind of target.
     */
    @GET
    Call<BaseModelIM<List<EvaluateReasonModel>>> getEvaluateReason(@Url String url, @Query("targetType") int targetType);

    /**
     * Like getSourcingCompanyList, but adds a search query parameter; a null search is dropped
     * from the url.
     */
    @GET
    Call<BaseModelIM<List<GPSteelWorkModel>>> getGPSteelWorkList(@Url String url, @Query("type") String type, @Query("search") String search);

    /**
     * Shares the SearchQueryParam body with the other search calls. The reply is decoded as a
     * RegionQueryResult.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<RegionQueryResult>> getGoodsRegion(@Url String url, @Query("loginKey") String loginKey, @Body SearchQueryParam searchQueryParam);

    /**
     * GET with loginKey and demandId that returns HasOrderedInfos for that demand.
     */
    @GET
    Call<BaseModelIM<HasOrderedInfos>> getHasOrderedInfo(@Url String url, @Query("loginKey") String loginKey, @Query("demandId") String demandId);

    /**
     * GET with loginKey. The company name comes back as a plain String payload.
     */
    @GET
    Call<BaseModelIM<String>> getHrdCompanyName(@Url String url, @Query("loginKey") String loginKey);

    /**
     * Form POST of loginKey and fileType that returns an OssTokenModel.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<OssTokenModel>> getHrdOssToken(@Url String url, @Field("loginKey") String loginKey, @Field("fileType") String fileType);

    /**
     * newCategory is an int form field. getNewCategoryShape has the same fields and response type,
     * so the url passed by the caller is what distinguishes them.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<IdentityAndShapeInfo>> getIdentityAndShape(@Url String url, @Field("loginKey") String loginKey, @Field("newCategory") int newCategory);

    /**
     * Sends threeCategoryId as a string form field alongside loginKey and receives a
     * DemandOrderCategaryInfo.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<DemandOrderCategaryInfo>> getInfoAccordCategaryId(@Url String url, @Field("loginKey") String loginKey, @Field("threeCategoryId") String threeCategoryId);

    /**
     * Returns InquireRepealReasonInfo entries, the same element type repealInquire returns;
     * repealInquire takes an int reasonId.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<InquireRepealReasonInfo>>> getInquireRepealReason(@Url String url, @Field("loginKey") String loginKey);

    /**
     * Form POST with productName alone and no loginKey. The materials come back as a list of
     * strings.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<String>>> getIntroduceMaterialList(@Url String url, @Field("productName") String productName);

    /**
     * Form POST with loginKey returning InvitedAreaInfo.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<InvitedAreaInfo>> getInvitedArae(@Url String url, @Field("loginKey") String loginKey);

    /**
     * queryParam is one serialized form string, the same pattern getOrderHallList and
     * getMyOrderedList use.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<InvitedOrderInfo>>> getInvitedOrderList(@Url String url, @Field("loginKey") String loginKey, @Field("queryParam") String queryParam);

    /**
     * Returns InvitedSettingInfo for the user identified by loginKey. setInvitedPreference writes
     * settings one item at a time.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<InvitedSettingInfo>> getInvitedSetting(@Url String url, @Field("loginKey") String loginKey);

    /**
     * phones travels as a single form string, so multiple numbers must be joined by the caller
     * before the call.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<MemberInfo>>> getMemberInfo(@Url String url, @Field("loginKey") String loginKey, @Field("phones") String phones);

    /**
     * Sends memberType alongside loginKey as query parameters and decodes the reply into
     * MineNewIdentityInfo.
     */
    @GET
    Call<BaseModelIM<MineNewIdentityInfo>> getMineNewIdentity(@Url String url, @Query("loginKey") String loginKey, @Query("memberType") String memberType);

    // 获取我的询价
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<GetMyInquiresResult>> getMyInquires(@Url String url, @Query("loginKey") String loginKey);

    /**
     * Overload of the body-less getMyInquires: this one serializes GetMyInquiresParams as the
     * body, while the other sends an empty POST body.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<GetMyInquiresResult>> getMyInquires(@Url String url, @Query("loginKey") String loginKey, @Body GetMyInquiresParams getMyInquiresParams);

    /**
     * GET with loginKey returning MyOrderDataInfo.
     */
    @GET
    Call<BaseModelIM<MyOrderDataInfo>> getMyOrderDataInfo(@Url String url, @Query("loginKey") String loginKey);

    @FormUrlEncoded
    @POST
    Call<BaseModelIM<ListModel<SupplierInfo>>> getMySupplierList(@Url String url, @Field("pageSize") int pageSize, @Field("page") int page, @Query("loginKey") String loginKey);

    /**
     * Same field names, types and response type as getIdentityAndShape. Only the url supplied by
     * the caller separates the two endpoints.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<IdentityAndShapeInfo>> getNewCategoryShape(@Url String url, @Field("loginKey") String loginKey, @Field("newCategory") int newCategory);

    /**
     * GET of loginKey and demandId returning a list of strings.
     */
    @GET
    Call<BaseModelIM<List<String>>> getNewPersonWelFare(@Url String url, @Query("loginKey") String loginKey, @Query("demandId") String demandId);

    /**
     * GET of loginKey and orderId. The check code comes back as a String payload.
     */
    @GET
    Call<BaseModelIM<String>> getPayCheckCode(@Url String url, @Query("loginKey") String loginKey, @Query("orderId") String orderId);

    /**
     * Form POST with loginKey returning a list of RejectCompanyInfo.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<RejectCompanyInfo>>> getRejectCompany(@Url String url, @Field("loginKey") String loginKey);

    /**
     * Takes the same memberIds parameter as getFriend, but decodes the payload as one
     * ConversationUserInfo instead of a list.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<ConversationUserInfo>> getRemarkName(@Url String url, @Field("memberIds") String memberIds, @Field("loginKey") String loginKey);

    /**
     * Query parameters loginKey and proName. The reply is decoded as a SupplementRecommendModel.
     */
    @GET
    Call<BaseModelIM<SupplementRecommendModel>> getSupplementRecommend(@Url String url, @Query("loginKey") String loginKey, @Query("proName") String proName);

    /**
     * GET keyed by loginKey and supplierMemberId, the same id name the supplier-relationship calls
     * use.
     */
    @GET
    Call<BaseModelIM<SupplierDetailsInfo>> getSupplierDetailsData(@Url String url, @Query("loginKey") String loginKey, @Query("supplierMemberId") String supplierMemberId);

    /**
     * Url-only GET with the same ArrayList element type as getOfferRecommedList, but no search
     * body or loginKey.
     */
    @GET
    Call<BaseModelIM<ArrayList<SupplierSearchSuggestInfo>>> getSupplierRecommedList(@Url String url);

    /**
     * Query parameters taxId and amountType. The reply reuses TaxUpFileParam, the body type
     * commitTaxFile sends.
     */
    @GET
    Call<BaseModelIM<TaxUpFileParam>> getTaxFailInfo(@Url String url, @Query("taxId") String taxId, @Query("amountType") String amountType);

    // 获取未读评价数
    @GET
    Call<BaseModelIM<Integer>> getUnreadEvaluateNews(@Url String url, @Query("lastVisitTime") long lastVisitTime);

    /**
     * Only loginKey goes in the form body; receiveMemberId, the int businessCode and businessData
     * are appended to the url as query parameters.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<HrdMessageTriggerInfo>> hrdMessageTrigger(@Url String url, @Field("loginKey") String loginKey, @Query("receiveMemberId") String receiveMemberId, @Query("businessCode") int businessCode, @Query("businessData") String businessData);

    /**
     * Form POST of loginKey, fileUrl and toId. The server's answer comes back as a String payload.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> imgCopy(@Url String url, @Field("loginKey") String loginKey, @Field("fileUrl") String fileUrl, @Field("toId") String toId);

    /**
     * demandId is a long query parameter. Retrofit writes it as decimal text, together with the
     * sellerMemberId string.
     */
    @GET
    Call<BaseModelIM<String>> inviteSupplier(@Url String url, @Query("loginKey") String loginKey, @Query("demandId") long demandId, @Query("sellerMemberId") String sellerMemberId);

    // 登录
    @POST
    Call<ResponseBody> login(@Url String url, @Body RequestBody body);

    /**
     * Sends the same DemandOrderForm body type as the JSON commitDemandOrder overload. Retrofit
     * writes the boolean isQuoteView as true or false text.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<String>> modifyDemandOrder(@Url String url, @Query("loginKey") String loginKey, @Query("isQuoteView") boolean isQuoteView, @Body DemandOrderForm demandOrderForm);

    /**
     * Form POST with loginKey; the stored home page comes back as a String payload. updateHomePage
     * writes the value.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> queryHomePage(@Url String url, @Field("loginKey") String loginKey);

    /**
     * Form POST of loginKey and a long demandId, returning RefuseInvitationDemandInfo.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<RefuseInvitationDemandInfo>> queryRefuseInvitationDemandInfo(@Url String url, @Field("loginKey") String loginKey, @Field("demandId") long demandId);

    /**
     * GET of loginKey and productNameId returning ShapeModel entries.
     */
    @GET
    Call<BaseModelIM<List<ShapeModel>>> queryShapeByPid(@Url String url, @Query("loginKey") String loginKey, @Query("productNameId") String productNameId);

    /**
     * Raw ResponseBody result: the caller must read and close it, since no converter parses the
     * reply.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> reportResetPassword(@Url String url, @Field("loginKey") String loginKey, @Field("token") String token);

    /**
     * TradeOrderModel is the type buildTradeOrderContext returns, so a context fetched there can
     * be filled in and posted back here as the body.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<TradeOrderResult>> saveTradeOrder(@Url String url, @Query("loginKey") String loginKey, @Body TradeOrderModel tradeOrderModel);

    /**
     * Sends productNameTv as a form field and gets DemandOrderSearchResultItem entries back.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<DemandOrderSearchResultItem>>> searchProduct(@Url String url, @Field("loginKey") String loginKey, @Field("productNameTv") String productNameTv);

    /**
     * Same input fields as searchProduct, but the reply is decoded as DemandOrderProductInfo
     * entries.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<DemandOrderProductInfo>>> searchProductNameCategary(@Url String url, @Field("loginKey") String loginKey, @Field("productNameTv") String productNameTv);

    /**
     * Keyed by productId instead of a text term. It returns the same item type as searchProduct.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<List<DemandOrderSearchResultItem>>> searchProductType(@Url String url, @Field("loginKey") String loginKey, @Field("productId") String productId);

    /**
     * Form POST of receiveMemberId and loginKey. The server's reply comes back as a String
     * payload.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> sendTimerMessage(@Url String url, @Field("receiveMemberId") String receiveMemberId, @Field("loginKey") String loginKey);

    /**
     * All five values are string form fields. setInvitedPreference writes one item/value pair per
     * call rather than a whole settings object.
     */
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> setInvitedPreference(@Url String url, @Field("type") String type, @Field("item") String item, @Field("value") String value, @Field("matchId") String matchId, @Field("loginKey") String loginKey);

    // 会话置顶
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<TopSettingInfo>> settingTop(@Url String url, @Field("loginKey") String loginKey, @Field("conversationId") String conversationId, @Field("status") int status);

    /**
     * GET with loginKey. The server's answer is a String payload.
     */
    @GET
    Call<BaseModelIM<String>> stopQuotePrice(@Url String url, @Query("loginKey") String loginKey);

    // 提交三证合一认证
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<SubmitCertResult>> submitIntegratedCert(@Url String url, @Field("loginKey") String loginKey, @Field("companyName") String companyName, @Field("socialCreditCode") String socialCreditCode, @Field("ceoNameCn") String ceoNameCn, @Field("socialCreditCodeImg") String socialCreditCodeImg, @Field("certType") String certType);

    /**
     * SubmitPartnerUploadInfo is the JSON-typed body, and no loginKey is sent with it;
     * uploadPartnerAuthPaper is the matching file-upload call.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<Object>> submitPartnerAuthPaper(@Url String url, @Body SubmitPartnerUploadInfo submitPartnerUploadInfo);

    // 提交非三证合一认证
    @FormUrlEncoded
    @POST
    Call<BaseModelIM<SubmitCertResult>> submitSeparateCert(@Url String url, @Field("loginKey") String loginKey, @Field("companyName") String companyName, @Field("licenseNumber") String licenseNumber, @Field("ceoNameCn") String ceoNameCn, @Field("businessLicenseImg") String businessLicenseImg, @Field("taxGradeCardImg") String taxGradeCardImg, @Field("organCodeCertImg") String organCodeCertImg);

    /**
     * QuickUpLimitLegalParamInfo becomes the JSON-typed body, with loginKey in the query; the
     * Boolean reports the outcome.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<BaseModelIM<Boolean>> upDataLegalInfo(@Url String url, @Query("loginKey") String loginKey, @Body QuickUpLimitLegalParamInfo quickUpLimitLegalParamInfo);

    /**
     * Multipart upload with just the file part. No loginKey part is added, unlike the other
     * finance uploads below.
     */
    @Multipart
    @POST
    Call<BaseModelIM<TaxFileUpDataInfo>> upDataTaxFile(@Url String url, @Part MultipartBody.Part partFile);

    /**
     * loginKey is sent as its own multipart part, so the caller wraps the string in a RequestBody.
     * The file part carries its own name and disposition.
     */
    @Multipart
    @POST
    Call<BaseModelIM<UploadCertImageResult>> upLoadPayOrderMaterial(@Url String url, @Part("loginKey") RequestBody loginKey, @Part MultipartBody.Part partFile);

    /**
     * Multipart upload of a single file part with no session key. The reply is decoded as
     * QuoteImageInfo.
     */
    @Multipart
    @POST
    Call<BaseModelIM<QuoteImageInfo>> upLoadQuoteImage(@Url String url, @Part MultipartBody.Part partFile);

    @FormUrlEncoded
    @POST
    Call<BaseModelIM<String>> updateCompanyDisplayName(@Url String url, @Query("loginKey") String loginKey, @Field("displayName") String displayName);

    /**
     * Writes homepage with loginKey as form fields and returns a raw ResponseBody that the caller
     * reads and closes.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> updateHomePage(@Url String url, @Field("loginKey") String loginKey, @Field("homepage") String homepage);

    /**
     * Same two-part layout as upLoadPayOrderMaterial: a RequestBody named loginKey followed by the
     * file part.
     */
    @Multipart
    @POST
    Call<BaseModelIM<Upload3in1CertResult>> upload3in1CertImage(@Url String url, @Part("loginKey") RequestBody loginKey, @Part MultipartBody.Part partFile);

    /**
     * Two parts, a loginKey RequestBody and the image. The reply is decoded as
     * UploadImageAndAnalysisResult.
     */
    @Multipart
    @POST
    Call<BaseModelIM<UploadImageAndAnalysisResult>> uploadAnalysisImage(@Url String url, @Part("loginKey") RequestBody loginKey, @Part MultipartBody.Part partFile);

    /**
     * Same part layout as the other loginKey-part uploads. The reply is decoded as
     * UploadFileResult.
     */
    @Multipart
    @POST
    Call<BaseModelIM<UploadFileResult>> uploadFinanceFile(@Url String url, @Part("loginKey") RequestBody loginKey, @Part MultipartBody.Part partFile);

    /**
     * Shares its result type, UploadCertImageResult, with upLoadPayOrderMaterial. It is sent as
     * the same loginKey-plus-file multipart request.
     */
    @Multipart
    @POST
    Call<BaseModelIM<UploadCertImageResult>> uploadImage(@Url String url, @Part("loginKey") RequestBody loginKey, @Part MultipartBody.Part partFile);

    /**
     * Unlike the uploads above, loginKey travels in the query string here, so the multipart body
     * holds only the file part.
     */
    @Multipart
    @POST
    Call<BaseModelIM<String>> uploadPartnerAuthPaper(@Url String url, @Query("loginKey") String loginKey, @Part MultipartBody.Part partFile);

    // 我的报价资源：最新一份（无信封）、上传附件、提交
    @GET
    Call<com.melbeza.steel.im.model.ResourceModel> getNewestCompanyAttachment(@Url String url);

    /**
     * Uploads one file part and returns the nested ResourceModel.ListBean, the element type inside
     * the ResourceModel that getNewestCompanyAttachment returns.
     */
    @Multipart
    @POST
    Call<BaseModelIM<com.melbeza.steel.im.model.ResourceModel.ListBean>> uploadCompanyAttach(@Url String url, @Part MultipartBody.Part partFile);

    /**
     * POST with a ResourceUploadModel body but no explicit Content-Type header, so the registered
     * converter alone decides the body's media type.
     */
    @POST
    Call<BaseModelIM<String>> addCompanyAttach(@Url String url, @Body com.melbeza.steel.im.model.ResourceUploadModel model);

}
