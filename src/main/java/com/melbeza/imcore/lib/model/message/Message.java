/*
 * Models one chat message whose type-specific attributes (image size, play time, preview and local
 * image URLs, text, HTML, contact-card and link-card fields) are not kept as independent state but
 * as keys inside the JSON string content. Content-backed getters parse content once into the
 * cached contentJsonObj, or into the nested dataJsonObj under "data" for link cards, then re-read
 * their key on each call and copy it into a mirror field. Setters write the key back through
 * putContentValue, which re-serializes content at once, and setContent drops both caches so the
 * next getter parses afresh. Typed bodies (audio, custom, file, quote, system, auto-reply) are
 * decoded lazily from content according to msgType, and rows move to and from the database through
 * getContentValues and the Cursor constructor, which share the same column names.
 */
package com.melbeza.imcore.lib.model.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;

import com.melbeza.imcore.channel.helper.WXMsgSendHandler;
import com.melbeza.imcore.contact.IContact;
import com.melbeza.imcore.conversation.YWAudioMessageBody;
import com.melbeza.imcore.conversation.YWCustomMessageBody;
import com.melbeza.imcore.conversation.YWMessage;
import com.melbeza.imcore.conversation.YWMessageBody;
import com.melbeza.imcore.conversation.YWMessageType;
import com.melbeza.imcore.conversation.custommsg.YWDegradeStrategy;
import com.melbeza.imcore.protocol.MessageCodec;
import com.melbeza.steel.libutils.db.ContentValuesSource;
import com.melbeza.steel.libutils.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the message interfaces, the class serves as a ContentValuesSource for storage and as the
 * image, audio and custom payload for the send handler. Two instances count as equal when they
 * share a non-zero server id or a non-zero client id, see equals.
 */
public class Message extends YWMessage implements IMessage, IAudioMessage,
        IImageMessage, WXMsgSendHandler.ISendImageMsg, WXMsgSendHandler.ISendAudioMsg, ContentValuesSource,
        WXMsgSendHandler.ISendCustomMsg {
    private static final String TAG = "Message";
    /**
     * Key stored both in a custom message's JSON header and in msgExInfo; its value is the
     * transparent flag as a decimal string, e.g. "0" for NORMAL.
     */
    public static final String TRANSPARENT_FLAG = "cstmMsgTrans";
    /**
     * Header key whose string is handed to YWDegradeStrategy.init when a custom body is built.
     */
    public static final String DEGRADE = "degrade";
    private static final String AVATAR_URL = "avatarUrl";

    /**
     * Contact-card keys, stored at the top level of the content JSON next to the media keys below.
     */
    private static final String IDENTIFY = "companyIdentify";
    private static final String COMPANY_NAME = "companyName";
    private static final String CARD_DISPLAY_NAME = "displayName";
    private static final String CARD_MEMBER_ID = "cardMemberId";

    //card data fields start
    private static final String CARD_DATA = "data";
    /**
     * Link-card keys; unlike the keys above they live inside the nested object stored under "data"
     * and are reached through dataJsonObj.
     */
    private static final String CARD_TITLE = "title";
    private static final String CARD_MANUFACTOR = "manufactor";
    private static final String CARD_PRICE = "price";
    private static final String CARD_WAREHOUSE = "warehouse";
    private static final String CARD_UNIT = "unit";
    private static final String CARD_TYPE = "type";
    private static final String CARD_URL = "url";
    private static final String CARD_IMG = "img";
    //card data fields end

    // 消息体字段start
    private static final String IMAGE_WIDTH = "image_width";
    /**
     * Together with IMAGE_WIDTH, these are the top-level content keys for media and text
     * attributes, read and written by the content-backed getters and setters.
     */
    private static final String IMAGE_HEIGHT = "image_height";
    private static final String IMAGE_TYPE = "image_type";
    private static final String PLAY_TIME = "playtime";
    private static final String PRE_URL = "pre_url";
    private static final String CONTENT = "content";
    private static final String HTML_CONTENT = "html";
    private static final String SIZE = "size";
    private static final String HAS_DOWNLOADED = "has_downloaded";
    /**
     * Key for the on-device image location; because it is written into content, it travels with
     * the content column when the message is stored.
     */
    private static final String LOCAL_IMG_URL = "local_img_url";
    // 消息体字段end

    /**
     * 根据原图URL中的width、height参数生成原图尺寸，参数缺失时对应值为-1
     */
    public Rect generateImageSize(String imgUrl) {
        // Left and top stay 0, so right and bottom equal the width and height; -1 in either means
        // the parameter was not found.
        Rect rect = new Rect(0, 0, -1, -1);
        if (TextUtils.isEmpty(imgUrl))
            return rect;
        // Requires exactly one '?': "a.jpg?width=640&height=480" splits into two parts, while a
        // URL with no query or with a second '?' returns the unmodified -1 rectangle.
        String[] paramArr = imgUrl.split("\\?");
        if (paramArr == null || paramArr.length != 2)
            return rect;

        String param = paramArr[1];
        if (param == null)
            return rect;
        String[] paramItem = param.split("&");
        if (paramItem == null || paramItem.length <= 0)
            return rect;

        for (String item : paramItem) {
            if (item == null)
                continue;
            // Each pair must split into exactly two parts, so "width=" or "width=1=2" is skipped.
            // For "width=640&height=480" the loop sets right to 640 and bottom to 480; other keys
            // are ignored.
            String[] entry = item.split("=");
            if (entry == null || entry.length != 2)
                continue;
            // isDigitsOnly rejects signs and decimal points, so "width=-5" leaves -1; a digit run
            // longer than int range still passes the check and makes parseInt throw out of the
            // method.
            if (entry[0].equals("width") && TextUtils.isDigitsOnly(entry[1]))
                rect.right = Integer.parseInt(entry[1]);
            else if (entry[0].equals("height") && TextUtils.isDigitsOnly(entry[1]))
                rect.bottom = Integer.parseInt(entry[1]);
        }
        return rect;
    }

    /**
     * Uses the same query parsing as generateImageSize but stores thumb_width and thumb_height
     * into mThumbWidth and mThumbHeight; missing or malformed parameters leave the previous values
     * untouched rather than resetting them.
     */
    public void generateImageThumbSize(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl))
            return;
        String[] paramArr = imgUrl.split("\\?");
        if (paramArr == null || paramArr.length != 2)
            return;

        String param = paramArr[1];
        if (param == null)
            return;
        String[] paramItem = param.split("&");
        if (paramItem == null || paramItem.length <= 0)
            return;

        for (String item : paramItem) {
            if (item == null)
                continue;
            String[] entry = item.split("=");
            if (entry == null || entry.length != 2)
                continue;
            // Keys are compared with equals, so "width" does not match here and "thumb_width" does
            // not match in generateImageSize.
            if (entry[0].equals("thumb_width") && TextUtils.isDigitsOnly(entry[1]))
                mThumbWidth = Integer.parseInt(entry[1]);
            else if (entry[0].equals("thumb_height") && TextUtils.isDigitsOnly(entry[1]))
                mThumbHeight = Integer.parseInt(entry[1]);
        }
    }

    /**
     * Image kinds, stored as their ints under image_type in content.
     */
    public enum EImageType {

        ORIGIN(0), NORMAL(1), GIF(2);

        private int value;

        EImageType(int value) {
            this.value = value;
        }

        /**
         * Maps a stored int back to a constant; any unknown value falls back to ORIGIN, e.g. 7
         * returns ORIGIN.
         */
        public static EImageType getImageType(int value) {
            if (value == ORIGIN.getValue())
                return ORIGIN;
            else if (value == NORMAL.getValue())
                return NORMAL;
            else if (value == GIF.getValue())
                return GIF;
            return ORIGIN;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * Starts as NORMAL from the constructors, but getImageType overwrites it from content, where a
     * missing image_type key reads as 0 and therefore ORIGIN.
     */
    private EImageType eImageType;



    /**
     * 指定消息本地不显示
     */
    private boolean locallyHideMessage;

    /**
     * app本端是否需要保存
     */
    private boolean mNeedSave;

    private static final long serialVersionUID = -7056536102357815569L;

    /**
     * Client-assigned id; together with messageId it decides equals, and it is the sole input of
     * hashCode.
     */
    @Expose
    private long clientMessageId;

    /**
     * Held only in memory: it has no column in getContentValues and is not read by the Cursor
     * constructor.
     */
    private String mTribeExtraInfo;

    private String mMimeType;

    private String mService;

    /**
     * Marker stored in fromId by setIsLocal(true); getIsLocal compares fromId against the same
     * text.
     */
    public static final String LOCAL = "local";

    /**
     * Persisted as 1 or 0 in del_flag; the Cursor constructor treats any positive value as true.
     */
    private boolean mDelFlag;

    /**
     * Written to the iscloud column as a Boolean and read back as true only when the stored int
     * equals 1.
     */
    private boolean mIsCloud;

    @Expose
    private String fromId;

    @Expose
    private String toId;

    @Expose
    private String conversationId;

    @Expose
    private long messageId;

    /**
     * Starts at 0xFF, a value for which getMessageBody refuses to build a body; setSubType and the
     * Cursor constructor replace it.
     */
    @Expose
    private int msgType = 0xFF;

    //扩展字段
    @Expose
    private int ackCode;

    /**
     * Numeric read marker persisted as is_read; isRead treats any non-zero value as read.
     */
    @Expose
    private int read;
    
    /**
     * In memory only; getContentValues has no column for it.
     */
    private int readCount;

    /**
     * Raw payload: JSON for most types, plain text otherwise; most getters below parse it and most
     * setters rewrite it.
     */
    @Expose
    private String content;

    /**
     * Mirror of the "type" key in content; getType refreshes it on each call.
     */
    private int type;

    private String mDegrade_text;

    /**
     * Persisted as intData1 and exposed through getTribeSysMsgType.
     */
    protected int mExtraInt1;

    private String mAuthorId;

    private String mAuthorName;

    /**
     * Returns the same field as getAuthorUserName.
     */
    @Override
    public String getAuthorName() {
        return mAuthorName;
    }

    public void setAuthorName(String mAuthorName) {
        this.mAuthorName = mAuthorName;
    }

    /**
     * Held in seconds, since getTimeInMillisecond multiplies it by 1000; stored in the time
     * column.
     */
    @Expose
    private long timestamp;

    /**
     * Written to the summary column by getContentValues; the Cursor constructor does not read that
     * column back.
     */
    private String mSummary;

    private String mPreviewUrl;

    /**
     * Re-reads local_img_url from content on each call and overwrites the field; a missing key
     * yields an empty string.
     */
    public String getLocalImageUri() {
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            localImageUri = contentJsonObj.optString(LOCAL_IMG_URL);
        }
        return localImageUri;
    }

    /**
     * Updates the mirror field and the content JSON together, so later getters and stored rows
     * agree.
     */
    public void setLocalImageUri(String localImageUri) {
        this.localImageUri = localImageUri;
        putContentValue(LOCAL_IMG_URL, localImageUri);
    }

    private String localImageUri;

    private boolean isAtMsgHasRead;

    //消息是否已经读取过的标志
    private int reallyReaded;

    /**
     * Values for atFlag; the constructors start it at 0.
     */
    public static final int AT_SOMEONE = 1;
    public static final int AT_ALL = 2;

    //@标志
    private int atFlag;

    private List<String> atUserList;

    //将要@的用户列表
    private List<HashMap<String, String>> atMemberList;

    //被@后的确认读写回执UUid
    private String atMsgAckUUid;

    //被@后的确认读写回执发送id
    private String atMsgAckSendId;

    //确认消息是否已读
    private boolean isAtMsgAck;

    //本地消息总未读数
    private int mUnreadCount;

    /**
     * Read and send states persist through their int values in read_status and send_status; the
     * download state has no column and restarts at init after a reload.
     */
    private YWMessageType.ReadState mHasRead;

    private YWMessageType.SendState mHasSend;

    private YWMessageType.DownloadState mHasDowndload;

    /**
     * Built lazily by getMessageBody or assigned by setMessageBody; setContent does not reset it,
     * so a plain or custom body built earlier keeps the text it was built from.
     */
    private YWMessageBody mMessageBody;

    @Override
    public YWMessageBody getMessageBody() {
        // Types 1, 4 and 6 leave the body null, so for them every call runs initMessageBody again
        // and returns null.
        if (mMessageBody == null) {
            initMessageBody();
        }
        return mMessageBody;
    }

    private void initMessageBody() {
        // msgType is reset to 0 before the throw, so the first call fails but a second call builds
        // a plain YWMessageBody from content.
        if (msgType == 0xff) {
            msgType = 0;
            throw new RuntimeException("是否设置了subType");
        }
        if (msgType == 2) {
            // The audio body stores nothing itself; each getter reads the enclosing message's
            // fields, so later changes to size, play time or states show through it.
            mMessageBody = new YWAudioMessageBody() {
                @Override
                public String getContent() {
                    return Message.this.content;
                }

                @Override
                public int getFileSize() {
                    return Message.this.mSize;
                }

                @Override
                public int getPlayTime() {
                    return Message.this.mPlayTime;
                }

                @Override
                public YWMessageType.DownloadState getDownloadState() {
                    return Message.this.mHasDowndload;
                }

                @Override
                public int getDownloadProgress() {
                    return Message.this.mDownloadProgress;
                }

                @Override
                public void setHasDownload(YWMessageType.DownloadState hasDownload) {
                    Message.this.mHasDowndload = hasDownload;
                }

                @Override
                public YWMessageType.ReadState getHasRead() {
                    return Message.this.mHasRead;
                }

                @Override
                public void setHasRead(YWMessageType.ReadState hasRead) {
                    Message.this.mHasRead = hasRead;
                }
            };

        } else if (msgType != 1 && msgType != 4 && msgType != 6) {
            // 类型1、4、6不在此创建消息体
            if (msgType != 66 && msgType != 17) {
                // Plain types use the raw content string as both content and summary.
                mMessageBody = new YWMessageBody();
                mMessageBody.setContent(content);
                mMessageBody.setSummary(content);
            } else {
                // Types 66 and 17 expect JSON with a "header" object holding "summary";
                // "customize" is preferred over "internal" for the content, and the flag, degrade
                // strategy and "extra" are copied when present.
                mMessageBody = new YWCustomMessageBody();
                try {
                    JSONObject contentObj = new JSONObject(content);
                    JSONObject header = contentObj.getJSONObject("header");
                    mMessageBody.setSummary(header.getString("summary"));
                    if (contentObj.has("customize")) {
                        mMessageBody.setContent(contentObj.getString("customize"));
                    } else if (contentObj.has("internal")) {
                        mMessageBody.setContent(contentObj.getString("internal"));
                    }

                    // The flag is stored as a string and parsed here; a non-numeric value throws
                    // into the catch below.
                    if (header.has(TRANSPARENT_FLAG))
                        ((YWCustomMessageBody) mMessageBody).setTransparentFlag(Integer.parseInt(header.getString(TRANSPARENT_FLAG)));
                    if (header.has(DEGRADE))
                        ((YWCustomMessageBody) mMessageBody).setDegradeStrategy(unpackDegradeStrategy(header.optString(DEGRADE)));
                    if (contentObj.has("extra")) {
                        mMessageBody.setExtraData(contentObj.get("extra"));
                    }

                } catch (Exception e) {
                    // Any failure, such as content that is not JSON or a header without "summary",
                    // falls back to the raw content string; steps already applied before the
                    // failure, such as the summary, stay set.
                    mMessageBody.setContent(content);
                }
            }
        }
    }

    /**
     * Wraps the body into the custom JSON layout that initMessageBody reads: header.summary,
     * header.cstmMsgTrans, header.degrade, customize and extra. Non-custom bodies get flag NORMAL
     * (0). A null body is stored but leaves content and msgExInfo unchanged.
     */
    public void setMessageBody(YWMessageBody mMessageBody) {
        this.mMessageBody = mMessageBody;
        int transparentFlag = NORMAL;
        if (this.mMessageBody != null) {
            JSONObject content = new JSONObject();
            JSONObject header = new JSONObject();
            String degrade = "";
            if (mMessageBody instanceof YWCustomMessageBody) {
                transparentFlag = ((YWCustomMessageBody) this.mMessageBody).getTransparentFlag();
                degrade = packDegradeStrategy(((YWCustomMessageBody) this.mMessageBody).getDegradeStrategy());
            }
            try {
                header.put("summary", mMessageBody.getSummary());
                header.put(TRANSPARENT_FLAG, String.valueOf(transparentFlag));
                header.put(DEGRADE, degrade);
                content.put("customize", this.mMessageBody.getContent());
                content.put("header", header);
                content.put("extra", this.mMessageBody.getExtraData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.content = content.toString();
            // The flag is mirrored into msgExInfo as a string, so it can be read without parsing
            // content.
            msgExInfo.put(TRANSPARENT_FLAG, String.valueOf(transparentFlag));
        }
    }

    /**
     * 自定义消息相关
     */
    private String packDegradeStrategy(YWDegradeStrategy degradeStrategy) {
        return null;
    }

    /**
     * Rebuilds the strategy from the header's degrade string.
     */
    private YWDegradeStrategy unpackDegradeStrategy(String content) {
        return new YWDegradeStrategy().init(content);
    }

    /**
     * Refreshed from the size key only by getSize; getFileSize and the audio body return whatever
     * value was last loaded or set.
     */
    private int mSize;

    private int mPlayTime;

    private int mDownloadProgress;

    /**
     * In memory only; neither in content nor in getContentValues.
     */
    private String mImageLocalPath;

    /**
     * Shared by two accessor pairs: getWidth and setWidth go through content, while getPicW and
     * setPicW touch only this field, so the next getWidth overwrites a value set by setPicW with
     * the content value (0 if the key is absent).
     */
    protected int image_width;

    protected int image_height;

    /**
     * transient keeps the cached rectangle out of Java serialization and default Gson output.
     */
    private transient Rect mOriImageSize;

    /**
     * 得到原始大小
     */
    @Override
    public Rect getOriImageSize() {
        // Parses content itself as an image URL once and caches the result; content without a
        // width/height query gives a rectangle of -1 sizes, and later content changes do not
        // recompute it.
        if (this.mOriImageSize == null) {
            this.mOriImageSize = generateImageSize(this.content);
        }
        return this.mOriImageSize;
    }

    public void setOriImageSize(Rect oriImageSize) {
        this.mOriImageSize = oriImageSize;
    }

    /**
     * Zero until generateImageThumbSize finds thumb_width in a URL.
     */
    private int mThumbWidth;

    private int mThumbHeight;

    public int getThumbWidth() {
        return mThumbWidth;
    }

    public int getThumbHeight() {
        return mThumbHeight;
    }

    /**
     * 扩展字段用于存消息的父子关系
     */
    public long getParentId() {
        // Reads parentId from the JSON in mExtraStr1; an empty or unparseable string, or a missing
        // key, yields 0.
        if (!TextUtils.isEmpty(mExtraStr1)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(mExtraStr1);
                return jsonObject.optLong("parentId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return 0;
    }

    /**
     * 扩展字段用于存消息的父子关系
     */
    public void setParentId(long parentId) {
        // Merges into any existing JSON so other keys survive: {"a":1} with 5 becomes
        // {"a":1,"parentId":5}; text that fails to parse is replaced by a fresh object holding
        // only parentId.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(mExtraStr1)) {
            try {
                jsonObject = new JSONObject(mExtraStr1);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObject = new JSONObject();
            }
        } else {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put("parentId", parentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mExtraStr1 = jsonObject.toString();
    }

    //系统消息字段
    public int getTribeSysMsgType() {
        // Returns the value loaded from the intData1 column.
        return mExtraInt1;
    }

    //系统消息字段
    public String getTribeInfo() {
        // Backed by mExtraStr3, persisted in stringData3.
        return mExtraStr3;
    }

    //系统消息字段
    public String getTribeExtraInfo() {
        return mTribeExtraInfo;
    }

    public void setTribeExtraInfo(String tribeExtraInfo) {
        this.mTribeExtraInfo = tribeExtraInfo;
    }

    public void setFileMessageBody(FileMessageBody fileMessageBody) {
        // Encodes the body through MessageCodec into content; the object is also cached so
        // getFileMessageBody returns it without decoding again.
        this.fileMessageBody = fileMessageBody;
        this.content = MessageCodec.toJson(fileMessageBody);
    }

    private FileMessageBody fileMessageBody;

    public FileMessageBody getFileMessageBody() {
        // Only subtype 5 yields a file body; other types return null. The decoded body is cached,
        // and undecodable content is logged and replaced by an empty body with blank strings and
        // size 0.
        if (msgType == 5) {
            if (fileMessageBody == null) {
                try {
                    fileMessageBody = MessageCodec.fromJson(content, FileMessageBody.class);
                } catch (Exception e) {
                    Log.e(TAG, "invalid file message: content=" + content);
                    fileMessageBody = new FileMessageBody("", "", 0, "", "");
                }
            }
            return fileMessageBody;
        }
        return null;
    }

    private QuoteMessageBody quoteMessageBody;

    public QuoteMessageBody getQuoteMessageBody() {
        // Same pattern as getFileMessageBody for subtype 72; a decode failure caches a default
        // QuoteMessageBody.
        if (msgType == 72) {
            if (quoteMessageBody == null) {
                try {
                    quoteMessageBody = MessageCodec.fromJson(content, QuoteMessageBody.class);
                } catch (Exception e) {
                    quoteMessageBody = new QuoteMessageBody();
                }
            }
            return quoteMessageBody;
        }
        return null;
    }

    public void setQuoteMessageBody(QuoteMessageBody quoteMessageBody) {
        // The quote body replaces content entirely, encoded with MessageCodec.
        this.quoteMessageBody = quoteMessageBody;
        this.content = MessageCodec.toJson(quoteMessageBody);
    }

    /**
     * Decodes content on every call without checking msgType or caching; malformed JSON returns
     * null.
     */
    public GrabMessage getGrabMessage() {
        GrabMessage grabMessage;
        try {
            grabMessage = GsonUtils.getPlainGson().fromJson(content, GrabMessage.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            grabMessage = null;
        }
        return grabMessage;
    }

    //包含附加信息
    private Map<String, String> msgExInfo;

    /**
     * Sets the same defaults as the first lines of the Cursor constructor; both give every message
     * its own empty msgExInfo map.
     */
    public Message() {
        isShowShellShopHint = false;
        eImageType = EImageType.NORMAL;
        mHasRead = YWMessageType.ReadState.init;
        mHasSend = YWMessageType.SendState.init;
        mHasDowndload = YWMessageType.DownloadState.init;
        atFlag = 0;
        msgExInfo = new HashMap<String, String>();
        mUnreadCount = 0;
    }

    @Override
    public long getClientMsgId() {
        return clientMessageId;
    }

    public void setClientMsgId(long clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    /**
     * The custom subtype is a separate public field, independent of msgType returned by
     * getSubType.
     */
    @Override
    public int getCustomMsgSubType() {
        return mCustomMsgSubType;
    }

    @Override
    public void setCustomMsgSubType(int subType) {
        this.mCustomMsgSubType = subType;
    }

    @Override
    public boolean isAtMsgAck() {
        return isAtMsgAck;
    }

    @Override
    public boolean isAtMsgHasRead() {
        return isAtMsgHasRead;
    }

    @Override
    public void setAtMsgHasRead(boolean isAtMsgHasRead) {
        this.isAtMsgHasRead = isAtMsgHasRead;
    }

    @Override
    public String getAtMsgAckUUid() {
        return atMsgAckUUid;
    }

    public void setAtMsgAckUUid(String atMsgAckUUid) {
        this.atMsgAckUUid = atMsgAckUUid;
    }

    @Override
    public String getAtMsgAckUid() {
        return atMsgAckSendId;
    }

    public void setAtMsgAckSendId(String atMsgAckSendId) {
        this.atMsgAckSendId = atMsgAckSendId;
    }

    public void setIsAtMsgAck(boolean isAtMsgAck) {
        this.isAtMsgAck = isAtMsgAck;
    }

    @Override
    public List<HashMap<String, String>> getAtMemberList() {
        return atMemberList;
    }

    public void setAtMemberList(List<HashMap<String, String>> atMemberList) {
        this.atMemberList = atMemberList;
    }

    @Override
    public List<String> getAtUserList() {
        return atUserList;
    }

    public void setAtUserList(List<String> atUserList) {
        this.atUserList = atUserList;
    }

    @Override
    public int getAtFlag() {
        return atFlag;
    }

    public void setAtFlag(int atFlag) {
        this.atFlag = atFlag;
    }

    @Override
    public int getMsgReadStatus() {
        return reallyReaded;
    }

    @Override
    public void setMsgReadStatus(int reallyReaded) {
        this.reallyReaded = reallyReaded;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getTextContent() {
        // Plain-text content that fails to parse as JSON is wrapped as {"content": raw}, so for
        // content "hello" this returns "hello"; JSON without the key returns "".
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            textContent = contentJsonObj.optString(CONTENT, "");
        }
        return textContent;
    }

    @Override
    public void setTextContent(String textContent) {
        this.textContent = textContent;
        // Writes the content key; with a null argument org.json removes the key instead of storing
        // null.
        putContentValue(CONTENT, textContent);
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    @Override
    public int getReadCount() {
        return readCount;
    }

    public void setReceiveDisplayName(String name) {
        this.receiveDisplayName = name;
    }

    public String getReceiveDisplayName() {
        return receiveDisplayName;
    }

    @Override
    public long getMsgId() {
        return messageId;
    }

    @Override
    public void setMsgId(long msgId) {
        this.messageId = msgId;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        // Dropping both parsed caches makes the next content-backed getter parse the new string;
        // cached typed bodies and the original image size are not reset here.
        this.content = content;
        this.contentJsonObj = null;
        this.dataJsonObj = null;
    }

    public String getDegrade_text() {
        return mDegrade_text;
    }

    public void setDegrade_text(String degrade_text) {
        this.mDegrade_text = degrade_text;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public String getAuthorId() {
        return mAuthorId;
    }

    public void setAuthorId(String authorId) {
        this.mAuthorId = authorId;
    }

    @Override
    public String getAuthorUserId() {
        if (mAuthorId == null)
            return null;
        // Drops the first eight characters of the author id; an id shorter than eight characters
        // makes substring throw.
        return mAuthorId.substring(8);
    }

    @Override
    public String getAuthorAppkey() {
        return null;
    }

    @Override
    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public String getAuthorUserName() {
        return mAuthorName;
    }

    @Override
    public void setMessageAuthor(IContact author) {
    }

    public void setInternalMessageBody(YWMessageBody body) {
    }

    public YWMessageType.ReadState getHasRead() {
        return mHasRead;
    }

    public void setHasRead(YWMessageType.ReadState hasRead) {
        this.mHasRead = hasRead;
    }

    @Override
    public int getSubType() {
        return msgType;
    }

    @Override
    public void setSubType(int msgType) {
        // Changing the subtype after getMessageBody has run does not rebuild the cached body.
        this.msgType = msgType;
    }

    @Override
    public YWMessageType.SendState getHasSend() {
        return mHasSend;
    }

    public void setHasSend(YWMessageType.SendState hasSend) {
        this.mHasSend = hasSend;
    }

    @Override
    public YWMessageType.DownloadState getDownloadState() {
        return this.mHasDowndload;
    }

    @Override
    public void setHasDownload(YWMessageType.DownloadState isLoaded) {
        this.mHasDowndload = isLoaded;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSize() {
        // Reads size from content, defaulting to 0, and stores it in mSize for getFileSize and the
        // audio body.
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            mSize = contentJsonObj.optInt(SIZE, 0);
        }
        return mSize;
    }

    public void setSize(int size) {
        this.mSize = size;
        putContentValue(SIZE, size);
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    @Override
    public boolean getIsLocal() {
        // Compares with the literal "local", the same text as LOCAL.
        return !TextUtils.isEmpty(fromId) && fromId.equals("local");
    }

    @Override
    public void setIsLocal(boolean isLocal) {
        // Only true has an effect; passing false leaves fromId as it was.
        if (isLocal) {
            fromId = LOCAL;
        }
    }

    @Override
    public boolean isLocallyHideMessage() {
        return locallyHideMessage;
    }

    @Override
    public void setLocallyHideMessage(boolean locallyHideMessage) {
        this.locallyHideMessage = locallyHideMessage;
    }

    @Override
    public int getWidth() {
        // Every call re-reads image_width from content (0 when absent) and overwrites the field.
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            image_width = contentJsonObj.optInt(IMAGE_WIDTH, 0);
        }
        return image_width;
    }

    @Override
    public void setWidth(int width) {
        // Updates the field and the content key together.
        this.image_width = width;
        putContentValue(IMAGE_WIDTH, image_width);
    }

    @Override
    public int getHeight() {
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            image_height = contentJsonObj.optInt(IMAGE_HEIGHT, 0);
        }
        return image_height;
    }

    @Override
    public void setHeight(int height) {
        this.image_height = height;
        putContentValue(IMAGE_HEIGHT, image_height);
    }

    public int getPicW() {
        // Returns the field without consulting content, so it can differ from getWidth until
        // getWidth runs.
        return image_width;
    }

    public void setPicW(int width) {
        this.image_width = width;
    }

    public int getPicH() {
        return image_height;
    }

    public void setPicH(int height) {
        this.image_height = height;
    }

    public EImageType getImageType() {
        // Reads image_type from content, defaulting to 0, which maps to ORIGIN.
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            eImageType = EImageType.getImageType(contentJsonObj.optInt(IMAGE_TYPE, 0));
        }
        return eImageType;
    }

    /**
     * 设置图片类型
     *
     * @param imageType
     */
    public void setImageType(EImageType imageType) {
        // Only the content key changes; the enum field catches up on the next getImageType.
        putContentValue(IMAGE_TYPE, imageType.getValue());
    }

    @Override
    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String type) {
        this.mMimeType = type;
    }

    public String getService() {
        return mService;
    }

    public void setService(String mService) {
        this.mService = mService;
    }

    @Override
    public String getFrom() {
        return fromId;
    }

    public void setFrom(String from) {
        this.fromId = from;
    }

    public String getTo() {
        return toId;
    }

    public void setTo(String to) {
        this.toId = to;
    }

    @Override
    public byte[] getBlob() {
        return mBlob;
    }

    public void setBlob(byte[] blob) {
        this.mBlob = blob;
    }

    @Override
    public void setDownloadProgress(int progress) {
        mDownloadProgress = progress;
    }

    @Override
    public int getDownloadProgress() {
        return mDownloadProgress;
    }

    @Override
    public int getPlayTime() {
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            mPlayTime = contentJsonObj.optInt(PLAY_TIME, 0);
        }
        return mPlayTime;
    }


    public void setPlayTime(int playTime) {
        this.mPlayTime = playTime;
        putContentValue(PLAY_TIME, mPlayTime);
    }

    public int getDuration() {
        // Field-only counterpart of getPlayTime; setDuration does not write play time into
        // content.
        return mPlayTime;
    }

    public void setDuration(int playTime) {
        this.mPlayTime = playTime;
    }

    @Override
    public void setPreviewUrl(String previewUrl) {
        // Null or empty URLs are ignored, so an earlier preview URL cannot be cleared through this
        // setter.
        if (!TextUtils.isEmpty(previewUrl)) {
            this.mPreviewUrl = previewUrl;
            putContentValue(PRE_URL, mPreviewUrl);
        }
    }

    @Override
    public String getImagePreUrl() {
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            mPreviewUrl = contentJsonObj.optString(PRE_URL, "");
        }
        return mPreviewUrl;
    }

    @Override
    public long getTimeInMillisecond() {
        // Converts seconds to milliseconds, e.g. 12 becomes 12000.
        return timestamp * 1000;
    }

    public String toJson() {
        // Both this and toString serialize the whole object through GsonUtils; this uses the
        // variant that writes null fields, toString the plain one.
        return GsonUtils.getSerializeNullsGson().toJson(this);
    }

    @Override
    public String toString() {
        return GsonUtils.getPlainGson().toJson(this);
    }

    @Override
    public boolean getNeedSave() {
        return mNeedSave;
    }

    @Override
    public void setNeedSave(boolean needSave) {
        this.mNeedSave = needSave;
    }

    public String getImageLocalPath() {
        return mImageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.mImageLocalPath = imageLocalPath;
    }

    @Override
    public int getFileSize() {
        // Returns the last loaded mSize without parsing content; call getSize first to refresh it
        // from the size key.
        return mSize;
    }

    /**
     * 名片相关字段和对应接口
     */
    private String displayName;

    /**
     * Contact-card mirrors; each getter refreshes its field from the matching top-level content
     * key, defaulting to "".
     */
    private String companyName;

    private String companyIdentify;

    private String cardMemberId;

    public String getDisplayName() {
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            displayName = contentJsonObj.optString(CARD_DISPLAY_NAME, "");
        }
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        putContentValue(CARD_DISPLAY_NAME, displayName);
    }

    public String getCompanyName() {
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            companyName = contentJsonObj.optString(COMPANY_NAME, "");
        }
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        putContentValue(COMPANY_NAME, companyName);
    }

    public String getCompanyIdentify() {
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            companyIdentify = contentJsonObj.optString(IDENTIFY, "");
        }
        return companyIdentify;
    }

    public void setCompanyIdentify(String companyIdentify) {
        this.companyIdentify = companyIdentify;
        putContentValue(IDENTIFY, companyIdentify);
    }

    public String getCardMemberId() {
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            cardMemberId = contentJsonObj.optString(CARD_MEMBER_ID, "");
        }
        return cardMemberId;
    }

    public void setCardMemberId(String cardMemberId) {
        this.cardMemberId = cardMemberId;
        putContentValue(CARD_MEMBER_ID, cardMemberId);
    }

    //商品卡片相关属性
    private String avatarUrl;

    /**
     * Link-card mirrors; their getters and setters go through the nested "data" object instead of
     * the top level of content.
     */
    private String linkCardTitle;

    private String linkCardFactory;

    private String linkCardPrice;

    private String linkCardWarehouse;

    private String linkCardUnit;

    private String linkCardImg;

    private boolean isSelfHelpMenuH5Card; // 是否自助菜单 h5卡片消息

    public boolean isSelfHelpMenuH5Card() {
        return isSelfHelpMenuH5Card;
    }

    public void setSelfHelpMenuH5Card(boolean isSelfHelpMenuH5Card) {
        this.isSelfHelpMenuH5Card = isSelfHelpMenuH5Card;
    }

    public String getAvatarUrl() {
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            avatarUrl = contentJsonObj.optString(AVATAR_URL, "");
        }
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        putContentValue(AVATAR_URL, avatarUrl);
    }

    public String getLinkCardTitle() {
        // initDataJsonO guarantees a data object, so a missing "data" key reads as "".
        initDataJsonO();
        if (dataJsonObj != null) {
            linkCardTitle = dataJsonObj.optString(CARD_TITLE, "");
        }
        return linkCardTitle;
    }

    public void setLinkCardTitle(String linkCardTitle) {
        this.linkCardTitle = linkCardTitle;
        // putDataValue updates the nested object and then rewrites "data" into content, so content
        // is re-serialized on every card setter.
        putDataValue(CARD_TITLE, linkCardTitle);
    }

    public String getLinkCardFactory() {
        initDataJsonO();
        if (dataJsonObj != null) {
            linkCardFactory = dataJsonObj.optString(CARD_MANUFACTOR, "");
        }
        return linkCardFactory;
    }

    public void setLinkCardFactory(String linkCardFactory) {
        this.linkCardFactory = linkCardFactory;
        putDataValue(CARD_MANUFACTOR, linkCardFactory);
    }

    public String getLinkCardPrice() {
        initDataJsonO();
        if (dataJsonObj != null) {
            linkCardPrice = dataJsonObj.optString(CARD_PRICE, "");
        }
        return linkCardPrice;
    }

    public void setLinkCardPrice(String linkCardPrice) {
        this.linkCardPrice = linkCardPrice;
        putDataValue(CARD_PRICE, linkCardPrice);
    }


    public String getLinkCardWarehouse() {
        initDataJsonO();
        if (dataJsonObj != null) {
            linkCardWarehouse = dataJsonObj.optString(CARD_WAREHOUSE, "");
        }
        return linkCardWarehouse;
    }

    public void setLinkCardWarehouse(String linkCardWarehouse) {
        this.linkCardWarehouse = linkCardWarehouse;
        putDataValue(CARD_WAREHOUSE, linkCardWarehouse);
    }

    public String getLinkCardUnit() {
        initDataJsonO();
        if (dataJsonObj != null) {
            linkCardUnit = dataJsonObj.optString(CARD_UNIT, "");
        }
        return linkCardUnit;
    }

    public void setLinkCardUnit(String linkCardUnit) {
        this.linkCardUnit = linkCardUnit;
        putDataValue(CARD_UNIT, linkCardUnit);
    }

    /**
     * Like getUrl, reads a CARD_ key from the top level of content rather than from "data"; optInt
     * without a fallback returns 0 when the key is missing or not numeric.
     */
    public int getType() {
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            type = contentJsonObj.optInt(CARD_TYPE);
        }
        return type;
    }

    public void setType(int type) {
        this.type = type;
        putContentValue(CARD_TYPE, type);
    }

    private String url;

    public String getUrl() {
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            url = contentJsonObj.optString(CARD_URL, "");
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        putContentValue(CARD_URL, url);
    }

    public String getLinkCardImg() {
        initDataJsonO();
        if (dataJsonObj != null) {
            linkCardImg = dataJsonObj.optString(CARD_IMG, "");
        }
        return linkCardImg;
    }

    public void setLinkCardImg(String linkCardImg) {
        this.linkCardImg = linkCardImg;
        putDataValue(CARD_IMG, linkCardImg);
    }

    public int getAckCode() {
        return ackCode;
    }

    public void setAckCode(int ackCode) {
        this.ackCode = ackCode;
    }

    // 撤回者id
    public String getChangerId() {
        // The changer id is mExtraStr2, persisted in stringData2.
        return mExtraStr2;
    }

    public String getChangerName() {
        return null;
    }

    // 是否展示商城悬浮消息
    public boolean isShowShellShopFloatHint() {
        // Set through setShowOffLineFloatHint; false after construction and not persisted.
        return isShowShellShopHint;
    }

    private boolean isShowShellShopHint;

    public void setShowOffLineFloatHint(boolean hint) {
        isShowShellShopHint = hint;
    }

    public void update(Message msg) {
        // Copies state from msg in place. setContent runs before unpackContent so the caches are
        // cleared and the new content is parsed fresh; msgExInfo then refers to the same map
        // object as msg, so later changes to either show in both. Fields not listed, such as
        // clientMessageId, the extra strings and read, keep their values.
        mHasRead = msg.getHasRead();
        mHasSend = msg.getHasSend();
        mHasDowndload = msg.getDownloadState();
        msgExInfo = msg.getMsgExInfo();
        this.messageId = msg.getMsgId();
        this.conversationId = msg.getConversationId();
        this.setContent(msg.getContent());
        unpackContent(this.content);
        this.msgType = msg.getSubType();
        this.mHasRead = msg.getHasRead();
        this.mHasSend = msg.getHasSend();
        this.timestamp = msg.getTimestamp();
        this.fromId = msg.getFrom();
        this.toId = msg.getTo();
        this.mDelFlag = msg.ismDelFlag();
        this.mDegrade_text = msg.getDegrade_text();
    }

    private void unpackContent(String content) {
        // Refreshes the media and text mirrors from content in one pass. Both callers reach it
        // with contentJsonObj null, so the parse reflects the new string; a null or empty string
        // parses as {} and yields 0 and "" throughout.
        this.content = content;
        initContentJsonIfNecessary();
        this.image_width = contentJsonObj.optInt(IMAGE_WIDTH, 0);
        this.image_height = contentJsonObj.optInt(IMAGE_HEIGHT, 0);
        this.mPlayTime = contentJsonObj.optInt(PLAY_TIME, 0);
        this.mPreviewUrl = contentJsonObj.optString(PRE_URL, "");
        this.textContent = contentJsonObj.optString(CONTENT, "");
        this.htmlContent = contentJsonObj.optString(HTML_CONTENT, "");
    }

    public ContentValues getMsgIsReadValue() {
        // Single-column value for updating only is_read.
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_read", read);
        return contentValues;
    }

    public ContentValues getMsgReallyFlagContentValue() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("msgreallyreaded", reallyReaded);
        return contentValues;
    }

    public ContentValues getMsgContentValue() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("content", content);
        return contentValues;
    }

    /************************ 自定义消息相关 *******************************/
    public static final int NORMAL = 0;
    public int mCustomMsgSubType;

    public boolean ismDelFlag() {
        return mDelFlag;
    }

    public void setmDelFlag(boolean mDelFlag) {
        this.mDelFlag = mDelFlag;
    }

    @Override
    public ContentValues getContentValues() {

        // Column names must match those read in the Cursor constructor. Both state enums are
        // stored as their int values, the delete flag as 1 or 0, and the raw content string
        // carries every content-backed attribute.
        ContentValues contentValues = new ContentValues();
        contentValues.put("client_message_id", clientMessageId);
        contentValues.put("message_id", messageId);
        contentValues.put("conversation_id", conversationId);
        contentValues.put("content", content);
        contentValues.put("summary", mSummary);
        contentValues.put("read_status", mHasRead.getValue());
        contentValues.put("send_status", mHasSend.getValue());
        contentValues.put("time", timestamp);
        contentValues.put("degrade_text", mDegrade_text);
        contentValues.put("del_flag", mDelFlag ? 1 : 0);
        contentValues.put("iscloud", mIsCloud);
        contentValues.put("subtype", msgType);
        contentValues.put("from_id", fromId);
        contentValues.put("to_id", toId);
        contentValues.put("stringData1", mExtraStr1);
        contentValues.put("stringData2", mExtraStr2);
        contentValues.put("stringData3", mExtraStr3);
        contentValues.put("intData1", mExtraInt1);
        contentValues.put("is_read", read);
        return contentValues;
    }

    /**************************   自定义消息相关end ******************************/

    private JSONObject getContentJsonO() {
        // Always returns an object: null or empty content becomes {}, content that is not a JSON
        // object (plain text or "[1,2]") becomes {"content": raw} and also fills textContent, and
        // any other exception yields an empty object.
        JSONObject contentJson = null;
        try {
            contentJson = new JSONObject(TextUtils.isEmpty(this.content) ? "{}" : this.content);
        } catch (JSONException e) {// content不是JSON时按纯文本处理
            contentJson = new JSONObject();
            try {
                this.textContent = this.content;
                contentJson.put(CONTENT, this.content);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            contentJson = new JSONObject();
        }
        return contentJson;
    }

    /**
     * Parsed cache shared by all content-backed getters and setters; setContent clears it.
     */
    private JSONObject contentJsonObj = null;

    private void initContentJsonIfNecessary() {
        if (contentJsonObj == null) {
            contentJsonObj = getContentJsonO();
        }
    }

    /**
     * Nested "data" object; when taken from content it is the same instance held in
     * contentJsonObj, so edits to it show in both.
     */
    private JSONObject dataJsonObj = null;

    private void initDataJsonO() {
        if (dataJsonObj == null) {
            initContentJsonIfNecessary();
            if (contentJsonObj != null) {
                // optJSONObject returns null when "data" is missing or not an object, e.g. a
                // string; an empty object is then created, but it is attached to content only by
                // the next putDataValue.
                dataJsonObj = contentJsonObj.optJSONObject(CARD_DATA);
            }
            if (dataJsonObj == null) {
                try {
                    dataJsonObj = new JSONObject("{}");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String textContent;

    private String htmlContent;

    public String getHTMLContent() {
        // Reads the html key, "" when absent.
        initContentJsonIfNecessary();
        if (contentJsonObj != null) {
            htmlContent = contentJsonObj.optString(HTML_CONTENT, "");
        }
        return htmlContent;
    }

    public void setHTMLContent(String htmlContent) {
        this.htmlContent = htmlContent;
        putContentValue(HTML_CONTENT, htmlContent);
    }

    private String packContentJson() {
        if (contentJsonObj == null) {
            contentJsonObj = getContentJsonO();
        }
        try {
            if (getHeight() == 0) {
                contentJsonObj.put(IMAGE_HEIGHT, this.image_height);
            }
            if (getWidth() == 0) {
                contentJsonObj.put(IMAGE_WIDTH, this.image_width);
            }
            if (getPlayTime() == 0) {
                contentJsonObj.put(PLAY_TIME, this.mPlayTime);
            }
            if (TextUtils.isEmpty(getImagePreUrl())) {
                contentJsonObj.put(PRE_URL, this.mPreviewUrl);
            }

            if (TextUtils.isEmpty(this.getTextContent())) {
                contentJsonObj.put(CONTENT, this.textContent);
            }

            content = contentJsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            content = "";
        }
        return content;
    }

    private void putContentValue(String key, Object object) {
        // Every content-backed setter funnels through here: the key is set on the cached object
        // and the whole content string is regenerated at once. With a null value org.json removes
        // the key.
        if (contentJsonObj == null) {
            contentJsonObj = getContentJsonO();
        }
        try {
            contentJsonObj.put(key, object);
            content = contentJsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void putDataValue(String key, Object object) {
        initDataJsonO();
        try {
            dataJsonObj.put(key, object);
            // Re-putting the object under "data" attaches a newly created object and re-serializes
            // content; for an object already taken from content it replaces the entry with the
            // same instance.
            putContentValue(CARD_DATA, dataJsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equal when the same instance, matching non-zero server ids, or matching non-zero client
        // ids. Messages with server ids 0 and 0 but client ids 7 and 7 are equal; two messages
        // with both ids 0 are equal only if they are the same instance.
        boolean result = false;
        if (o != null && o instanceof Message) {
            Message msg = (Message) o;
            if (msg == this) {
                result = true;
            } else if ((msg.getMsgId() != 0 && msg.getMsgId() == this.getMsgId())
                    || (msg.getClientMsgId() != 0 && msg.getClientMsgId() == this.getClientMsgId())) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit clientMessageId into 32 bits by XOR of its halves.
        return (int) (clientMessageId ^ (clientMessageId >>> 32));
    }

    public ContentValues[] getAtMsgTargetsValues() {
        return null;
    }

    public Message(Cursor cursor) {
        isShowShellShopHint = false;
        eImageType = EImageType.NORMAL;
        mHasRead = YWMessageType.ReadState.init;
        mHasSend = YWMessageType.SendState.init;
        mHasDowndload = YWMessageType.DownloadState.init;
        atFlag = 0;
        msgExInfo = new HashMap<String, String>();
        mUnreadCount = 0;
        // Column names mirror getContentValues. content goes through unpackContent, so the media
        // and text mirrors are filled on load; the summary and msgreallyreaded columns are not
        // read here.
        clientMessageId = cursor.getLong(cursor.getColumnIndex("client_message_id"));
        messageId = cursor.getLong(cursor.getColumnIndex("message_id"));
        conversationId = cursor.getString(cursor.getColumnIndex("conversation_id"));
        unpackContent(cursor.getString(cursor.getColumnIndex("content")));
        msgType = cursor.getInt(cursor.getColumnIndex("subtype"));
        mHasRead = YWMessageType.ReadState.valueOf(cursor.getInt(cursor.getColumnIndex("read_status")));
        mHasSend = YWMessageType.SendState.valueOf(cursor.getInt(cursor.getColumnIndex("send_status")));
        timestamp = cursor.getLong(cursor.getColumnIndex("time"));
        mExtraInt1 = cursor.getInt(cursor.getColumnIndex("intData1"));
        mExtraStr1 = cursor.getString(cursor.getColumnIndex("stringData1"));
        mExtraStr2 = cursor.getString(cursor.getColumnIndex("stringData2"));
        mExtraStr3 = cursor.getString(cursor.getColumnIndex("stringData3"));
        mIsCloud = cursor.getInt(cursor.getColumnIndex("iscloud")) == 1;
        fromId = cursor.getString(cursor.getColumnIndex("from_id"));
        toId = cursor.getString(cursor.getColumnIndex("to_id"));
        mDelFlag = cursor.getInt(cursor.getColumnIndex("del_flag")) > 0 ? true : false;
        mDegrade_text = cursor.getString(cursor.getColumnIndex("degrade_text"));
        read = cursor.getInt(cursor.getColumnIndex("is_read"));
    }

    public IMessageInnerContent getInnerContent() {
        // Subtype 70 decodes a SystemMessageBody, falling back to an empty one on failure; 71
        // decodes AutoReplyQuestions through Gson, where a failure lands in the outer catch and
        // returns null; any other subtype returns null. Nothing is cached, so each call decodes
        // again.
        try {
            if (msgType == 70) {
                try {
                    return MessageCodec.fromJson(content, SystemMessageBody.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return new SystemMessageBody();
                }
            } else if (msgType == 71) {
                return GsonUtils.getPlainGson().fromJson(content, AutoReplyQuestions.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //跟云消息有关的字段
    public boolean isCloud() {
        return mIsCloud;
    }

    public void setCloud(boolean isCloud) {
        this.mIsCloud = isCloud;
    }

    public String getResource() {
        // Another name for the raw content field.
        return this.content;
    }

    public void setResource(String resource) {
        this.content = resource;
    }

    @Override
    public String getMessageTimeVisable() {
        // UI display string, kept in memory only.
        return this.mTimeVisableString;
    }

    public void setMessageTimeVisable(String text) {
        this.mTimeVisableString = text;
    }

    public long getID() {
        // Same value as getMsgId.
        return messageId;
    }

    public boolean isRead() {
        return read != 0;
    }

    @Override
    public int getLocalMessageUnreadCount() {
        // A separate counter from unreadCount below; the constructors reset this one to 0.
        return mUnreadCount;
    }

    @Override
    public void setLocalMessageUnreadCount(int unreadCount) {
        this.mUnreadCount = unreadCount;
    }

    @Override
    public Map<String, String> getMsgExInfo() {
        // Returns the live map, so edits by callers change this message's state.
        return msgExInfo;
    }

    public void setMsgExInfo(Map<String, String> exInfo) {
        this.msgExInfo = exInfo;
    }

    @Override
    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    @Override
    public List<String> getSecurityTips() {
        return securityTips;
    }

    public void setSecurityTips(List<String> securityTips) {
        this.securityTips = securityTips;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUserGroup() {
        return userGroup;
    }

    /**
     * In memory only; getContentValues has no column for it.
     */
    private int direction;

    /**
     * ui消息的时间显示
     */
    private String mTimeVisableString;

    /**
     * JSON数据:
     * {
     * "parentId":123
     * }
     */
    protected String mExtraStr1;

    /**
     * 标识此消息的撤销者
     */
    protected String mExtraStr2;

    /**
     * 申明额外域
     */
    protected String mExtraStr3;

    /**
     * Held in memory only; it is neither in content nor in the stored columns.
     */
    private byte[] mBlob;

    protected double mLatitude;

    protected double mLongitude;

    private String receiveDisplayName;

    private long mReadTime;

    private int security;

    private List<String> securityTips;

    private int unreadCount;

    private int userGroup;

}
