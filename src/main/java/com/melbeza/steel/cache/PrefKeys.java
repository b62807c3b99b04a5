/*
 * Holds string key constants and builds per-user or per-identity keys by appending an id to a
 * fixed prefix. The builders use plain concatenation with no separator of their own, so whether a
 * key has an underscore before the id depends on the prefix. The buyer and seller constants double
 * as the identity values tested by isBuyer and isSeller.
 */
package com.melbeza.steel.cache;

import androidx.annotation.NonNull;

/**
 * 用于记录app全局一些相关key
 */

public class PrefKeys {

  public static final String buyer = "buyer";
  public static final String seller = "seller";

  /**
   * Private prefixes can be reached only through their builder methods below.
   */
  private static final String refuseInvitationTipsClickedPrefix = "refuse_invitation_tips_clicked_";

  /**
   * These two prefixes end in an underscore, which gives keys such as onlineHomePageStatus_42 for
   * user 42.
   */
  private static final String onlineHomePageStatusPrefix = "onlineHomePageStatus_";
  private static final String localHomePageStatusPrefix =  "localHomePageStatus_";

  /**
   * These public prefixes have no trailing separator: virtualNumberHintKey("42") yields
   * isShowVirtualNumberHintKey42.
   */
  public static final String virtualNumberHintPrefix = "isShowVirtualNumberHintKey";
  public static final String alwaysPrivateToPublicPrefix = "isAlwaysPrivateToPublic";
  public static final String additionalProvisionsNotEdit = "ADDITIONAL_PROVISIONS_NOT_EDIT";
  public static final String sellerIdentity = "seller_identity";
  public static final String buyerIdentity = "buyer_identity";
  private static final String mineInviteSettingCoverPrefix = "isShowMineInviteSettingCover";
  /**
   * This prefix ends in an underscore, so buyerHomeBubbleTipsKey("7") gives
   * HAS_BUYER_HOME_SHOWN_BUBBLE_TIPS_7.
   */
  public static final String buyerHomeBubbleTipsPrefix = "HAS_BUYER_HOME_SHOWN_BUBBLE_TIPS_";

  /**
   * There is no separator before the id: mineAddressSettingDotKey("7") gives
   * mine_fragment_dot_address_setting7.
   */
  private static final String mineAddressSettingDotPrefix = "mine_fragment_dot_address_setting";

  /**
   * Used both as a key and as the prefix in inquireIdentityHintKey.
   */
  public static final String showInquireIdentityHint = "isShowInquireIdentityHint";

  /**
   * 是否显示过引导
   */
  public static final String showAttentionGuide = "is_show_attention_guide";

  public static final String closeDingGuide = "is_close_ding_guide";
  
  /**
   * 是否关闭过完善报价设置提示
   */
  public static final String closeCompleteQuoteSetting = "is_close_complete_quote_setting";
  /**
   * 是否关闭过报价引导
   */
  public static final String closeQuotePriceGuide = "is_close_quote_price_guide";
  
  /**
   * 是否关闭过商品详情引导
   */
  public static final String closeGoodsDetailGuide = "is_close_goods_detail_guide";

  /**
   * 聊天评价引导是否关闭
   */
  public static final String closeChatEvaluateGuide = "is_close_chat_evaluate_guide";

  /**
   * 买家首页引导是否关闭
   */
  public static final String closeBuyerHomeGuide = "is_close_buyer_home_guide";
  /**
   * 工作台页引导是否关闭
   */
  public static final String closeWorkBenchGuide = "is_close_work_bench_guide";

  public static final String categoryDataAll = "category_data_all";
  
  /**
   * 是否显示过我的-评价
   */
  public static final String showEvaluateNew = "key_show_evaluate_new";

  /**
   * 是否显示过我的-买家管理
   */
  public static final String showMineBuyerNew = "key_show_mine_buyer_new";
  /**
   * 是否显示过我的-企业管理
   */
  public static final String showMineBusinessManagement = "key_show_mine_business_management";
  /**
   * 是否显示过我的-地址管理
   */
  public static final String showMineAddress = "key_show_mine_address";
  /**
   * 是否显示过我的-意见反馈
   */
  public static final String showMineOpinionFeedback = "key_show_mine_opinion_feedback";

  public static String virtualNumberHintKey(String userId) {
    // A null userId is appended as the text "null" by string concatenation.
    return virtualNumberHintPrefix + userId;
  }

  public static String mineAddressSettingDotKey(String userId) {
    return mineAddressSettingDotPrefix + userId;
  }

  @NonNull
  public static String alwaysPrivateToPublicKey(String userId) {
    return alwaysPrivateToPublicPrefix + userId;
  }

  public static String buyerHomeBubbleTipsKey(String userId) {
    return buyerHomeBubbleTipsPrefix + userId;
  }

  public static String mineInviteSettingCoverKey(String userId){
    return mineInviteSettingCoverPrefix + userId;
  }

  /**
   * Takes an identity rather than a user id, so passing buyer gives
   * isShowInquireIdentityHintbuyer.
   */
  public static String inquireIdentityHintKey(String userIdentity){
    return showInquireIdentityHint + userIdentity;
  }

  public static boolean isBuyer(String identity) {
    // Calling equals on the constant makes a null identity return false instead of throwing.
    return buyer.equals(identity);
  }

  public static boolean isSeller(String identity) {
    return seller.equals(identity);
  }

  @NonNull
  public static String localHomePageStatusKey(String userId) {
    return localHomePageStatusPrefix + userId;
  }

  @NonNull
  public static String onlineHomePageStatusKey(String userId) {
    return onlineHomePageStatusPrefix + userId;
  }

  public static String refuseInvitationTipsClickedKey(String userId) {
    return refuseInvitationTipsClickedPrefix + userId;
  }


  /**
   * Returns the same value as the public closeDingGuide constant.
   */
  public static String getCloseDingGuideKey() {
    return closeDingGuide;
  }
}
