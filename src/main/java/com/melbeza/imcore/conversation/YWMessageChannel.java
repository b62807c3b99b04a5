/*
 * Static factories that build outgoing chat messages: each method creates a fresh Message, stamps
 * it with a numeric subtype that tells the kind (text 0, image 1, audio 2, GIF 4, geo 8, card 20
 * and so on), fills in the fields for that kind and returns it as a YWMessage. Several image
 * builders share the private createMessage, and the two group @-message builders start from
 * createTextMessage and then add @ data. The class holds no state, so calls can come in any order.
 * Some factories request a client message id from WXUtil and others leave it unset, so callers
 * must not assume every result has one.
 */
package com.melbeza.imcore.conversation;

import com.melbeza.imcore.channel.util.WXUtil;
import com.melbeza.imcore.lib.model.message.Message;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YWMessageChannel
{
  private static final int GIF_WIDTH = 80;

  /**
   * Protected so the class is used through its static factories rather than as an instance.
   */
  protected YWMessageChannel()
  {
  }

  /**
   * The audio URL goes in the preview URL field, not the text content, alongside the play time in
   * seconds.
   */
  public static YWMessage createAudioMessage(String url, int playTimeInSecond) {
    Message message = new Message();
    message.setClientMsgId(WXUtil.getClientMessageId());
    message.setSubType(2);
    message.setPreviewUrl(url);
    message.setPlayTime(playTimeInSecond);
    return message;
  }

  /**
   * 创建自动回复响应
   * @param serviceType 服务类型
   * @param data    数据
   * @param fromId    发送方ID
   * @param toId    接收方ID
   * @return 自动回复响应消息
   */
  public static YWMessage createAutoReplyRsp(String serviceType, JSONObject data, String fromId, String toId) {
    // The four values are packed into one JSON object whose string form becomes the text content.
    // No client message id is assigned.
    Message message = new Message();
    JSONObject content = new JSONObject();
    // If a put throws, the exception is swallowed and the Message is returned without subtype 67
    // or any text content, because both setters sit inside the try.
    try {
      content.put("serviceType", serviceType);
      content.put("data", data);
      content.put("fromId", fromId);
      content.put("toId", toId);
      message.setSubType(67);
      message.setTextContent(content.toString());
    } catch (JSONException e) {
    }
    return message;
  }


  /**
   * 创建身份卡消息
   * @param avatarUrl 头像地址
   * @param displayName 显示名
   * @param companyName 公司名称
   * @param memberId  成员ID
   * @param companyIdentify 公司标识
   * @return 名片消息
   */
  public static YWMessage createCardMessage(String avatarUrl, String displayName, String companyName, String memberId, String companyIdentify) {
    Message message = new Message();
    message.setClientMsgId(WXUtil.getClientMessageId());
    message.setSubType(20);
    message.setAvatarUrl(avatarUrl);
    message.setCardMemberId(memberId);
    message.setCompanyIdentify(companyIdentify);
    // A fixed label is stored as the text so that views showing only text still display something
    // for the card.
    message.setTextContent("[名片]");
    message.setDisplayName(displayName);
    message.setCompanyName(companyName);
    return message;
  }

  //创建自定义消息

  public static YWMessage createCustomMessage(YWMessageBody messageBody) {
    // Unlike createInternalCustomMessage, this stores the body through setMessageBody and assigns
    // a client message id.
    Message mMessage= new Message();
    mMessage.setClientMsgId(WXUtil.getClientMessageId());
    mMessage.setSubType(66);
    mMessage.setMessageBody(messageBody);
    return mMessage;
  }

  public static YWMessage createGeoMessage(double latitude, double longitude, String address) {
    Message message = new Message();
    message.setClientMsgId(WXUtil.getClientMessageId());
    message.setSubType(8);
    message.setLatitude(latitude);
    message.setLongitude(longitude);
    // The address is carried as the text content next to the numeric coordinates.
    message.setTextContent(address);
    return message;
  }

  public static YWMessage createGifImageMessage(String gifUrl, String previewUrl, int widthInPixel, int heightInPixel, int gifSize) {
    Message message = new Message();
    message.setWidth(widthInPixel);
    message.setHeight(heightInPixel);
    message.setSubType(4);
    message.setMimeType("gif");
    message.setSize(gifSize);
    // The full GIF URL is the text content and the preview URL is stored separately. No client
    // message id is set here, unlike createTBGifMessage.
    message.setTextContent(gifUrl);
    message.setPreviewUrl(previewUrl);
    return message;
  }

  //创建商品卡片
  public static YWMessage createGoodsCardMessage(String title, String img, String price, String unit, String warehouse, String factory, String url) {
    Message message = new Message();
    message.setClientMsgId(WXUtil.getClientMessageId());
    message.setSubType(69);

    message.setLinkCardTitle(title);
    message.setLinkCardImg(img);
    message.setLinkCardPrice(price);
    message.setLinkCardUnit(unit);
    message.setLinkCardWarehouse(warehouse);
    message.setLinkCardFactory(factory);
    message.setUrl(url);

    // The text below is fallback content, telling users of clients that cannot render subtype 69
    // to update their app.
    message.setType(1);
    message.setTextContent("您的版本不支持该类型显示，请下载最新版本");
    return message;
  }

  public static YWMessage createGoodsFocusMessage(String id) {
    Message message = new Message();
    message.setSubType(9);
    // For id "123" the text is "itemsId=123". createOrderFocusMessage uses the same subtype 9 with
    // a different prefix, so only the text tells the two apart.
    message.setTextContent("itemsId=" + id);
    return message;
  }

  public static YWMessage createImageMessag(String url, int widthInPixel, int heightInPixel) {
    // Same result as createImageMessage with three arguments; both pass straight to createMessage.
    return createMessage(url, widthInPixel, heightInPixel);
  }


  public static YWMessage createImageMessage(String previewUrl, int widthInPixel, int heightInPixel) {
    return createMessage(previewUrl, widthInPixel, heightInPixel);
  }

  //客户端创建自定义消息
  public static YWMessage createInternalCustomMessage(YWMessageBody messageBody) {
    // Sets no client message id and stores the body through setInternalMessageBody instead of
    // setMessageBody.
    Message mMessage=new Message();
    mMessage.setSubType(66);
    mMessage.setInternalMessageBody(messageBody);
    return mMessage;
  }

  public static YWMessage createLocalSystemMessage(String text) {
    Message message = new Message();
    message.setSubType(-1);
    message.setTextContent(text);
    // The "local" sender and subtype -1 mark a message produced on this device rather than
    // received.
    message.setFrom("local");
    return message;
  }

  /**
   * Shared by the short image factories and the six-argument createImageMessage, which then adds
   * the URL and size.
   */
  private static Message createMessage(String preview, int width, int height) {
    Message message = new Message();
    message.setClientMsgId(WXUtil.getClientMessageId());
    message.setWidth(width);
    message.setHeight(height);
    message.setSubType(1);
    message.setPreviewUrl(preview);
    return message;
  }


  public static YWMessage createOffLineHintMessage(String content) {
    Message message = new Message();
    message.setClientMsgId(WXUtil.getClientMessageId());
    // Subtype -100 marks an offline hint, with the hint text as content.
    message.setSubType(-100);
    message.setTextContent(content);
    return message;
  }

  public static YWMessage createOrderFocusMessage(String id) {
    Message message = new Message();
    message.setSubType(9);
    // For id "123" the text is "$bizOrder.itemID:123".
    message.setTextContent("$bizOrder.itemID:" + id);
    return message;
  }

  public static YWMessage createTBGifMessage(String url) {
    Message message = new Message();
    message.setClientMsgId(WXUtil.getClientMessageId());
    message.setSubType(4);
    message.setTextContent(url);
    // One URL serves as both content and preview, and the size is fixed at 80 by 80 instead of
    // taken from the caller.
    message.setPreviewUrl(url);
    message.setMimeType("gif");
    message.setHeight(80);
    message.setWidth(80);
    return message;
  }


  /**
   * 创建模板消息
   * @param content 内容
   * @param mimeType  消息的MIME类型
   * @return  消息
   */
  public static YWMessage createTemplateMessage(String content, String mimeType) {
    Message message = new Message();
    // Unlike most factories, the MIME type comes from the caller, and no client message id is
    // assigned.
    message.setSubType(65);
    message.setTextContent(content);
    message.setMimeType(mimeType);
    return message;
  }

  public static YWMessage createTextMessage(String text) {
    Message message=new Message();
    message.setClientMsgId(WXUtil.getClientMessageId());
    // Subtype 0 plain text, which the group @-message builders extend.
    message.setSubType(0);
    message.setTextContent(text);
    return message;
  }

  /**
   * 创建交易聚焦消息
   * @param content 消息内容
   * @param authorId 发送方ID
   * @param conversationId 会话ID
   * @param subType  消息子类型
   * @param timestamp 毫秒为单位的时间戳
   * @return  交易聚焦消息
   */
  public static Message createTradeFocusMessage(String content, String authorId, String conversationId, int subType, long timestamp) {
    // Returns the concrete Message. The subtype and the millisecond timestamp come from the
    // caller, and the sender is marked "local".
    Message message = new Message();
    message.setSubType(subType);
    message.setTextContent(content);
    message.setAuthorId(authorId);
    message.setConversationId(conversationId);
    message.setFrom("local");
    message.setTimestamp(timestamp);
    return message;
  }

  /*
   * 构建群@消息,参数为at的用户id，和@标志位
   */
  public static YWMessage createTribeAtMessageForWangXin(String text, List<String> atUserIdList,int flag) {
    YWMessage message =  createTextMessage(text);
    if(message != null){
      // Flag 2 sets only the @ flag, whatever the list holds. Flag 1 with a non-empty list also
      // sets read count 0, unread count to the list size and the id list, so three ids give unread
      // 3. Any other flag, or flag 1 with a null or empty list, leaves a plain text message.
      if(flag == 2){
        if(message instanceof Message){
          ((Message)message).setAtFlag(flag);
        }
      }else {
        if (atUserIdList != null && atUserIdList.size() > 0) {
          if(flag == 1){
            if(message instanceof Message){
              ((Message)message).setAtFlag(flag);
              ((Message)message).setReadCount(0);
              ((Message)message).setUnreadCount(atUserIdList.size());
              ((Message)message).setAtUserList(atUserIdList);
            }
          }
        }
      }
    }
    return message;
  }

  /*
   * 构建群@消息,参数为at的用户nick和@标志位
   */
  public static YWMessage createTribeAtMessageWithNickForWangXin(String text, List<HashMap<String, String>> atMemberList,int flag) {
    YWMessage message =  createTextMessage(text);
    if(message != null){
      // Same branching as createTribeAtMessageForWangXin, but the unread count is the number of
      // member maps, and the maps are stored as the member list.
      if(flag == 2){
        if(message instanceof Message){
          ((Message)message).setAtFlag(flag);
        }
      }else {
        if (atMemberList != null && atMemberList.size() > 0) {
          if(flag == 1){
            if(message instanceof Message){
              ((Message)message).setAtFlag(flag);
              ((Message)message).setReadCount(0);
              ((Message)message).setUnreadCount(atMemberList.size());
              ((Message)message).setAtMemberList(atMemberList);
            }
          }
        }
      }
    }
    return message;
  }

  //创建群自定义消息
  public static YWMessage createTribeCustomMessage(YWMessageBody messageBody) {
    Message mMessage=new Message();
    // Subtype 17 marks a group custom message. No client message id is assigned.
    mMessage.setSubType(17);
    mMessage.setMessageBody(messageBody);
    return mMessage;
  }


  /**
   * 创建图片消息
   * @param previewUrl 预览的URL
   * @param url  地址
   * @param widthInPixel  图片宽度
   * @param heightInPixel  图片高度
   * @param size 文件大小
   * @param name 图片名
   * @return 图片消息
   */
  public static YWMessage createImageMessage(String previewUrl, String url, int widthInPixel, int heightInPixel, int size, String name) {
    Message message = createMessage(previewUrl, widthInPixel, heightInPixel);
    // The full image URL goes in the text content, while the preview URL is set by createMessage.
    message.setTextContent(url);
    message.setSize(size);
    return message;
  }

  public static YWMessage createShortVideoMessage(String previewUrl, String url, int heightInPixel, int widthInPixel, int size, int playTimeInSecond) {
    return null;
  }
}
