/*
 * Holds one chat contact's profile, combining personal, company and seller-rating data, and moves
 * it between Gson-parsed JSON, a SQLite row and an Android Parcel. setUserinfo reads a row and
 * getContentValues writes one back under the same column set, so the two must change together.
 * writeToParcel and the Parcel constructor carry only a small subset of fields, in one fixed
 * order. The name shown in lists is resolved through a fallback chain; its pinyin spelling is
 * computed lazily and cached, and the first letter for index grouping is taken from that spelling.
 * Equality and hashing depend only on memberId.
 */
package com.melbeza.imcore.lib.model.contact;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.melbeza.imcore.lib.presenter.contact.IContact;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.PinyinUtils;

import java.io.Serializable;

/**
 * 联系人
 */
public class Contact implements Serializable, IContact, Cloneable, Parcelable {
    private static final String TAG = "Contact";

    // 钢满仓商家非大买家
    public static final String BIG_BUYER_FLAG_FALSE = "0";
    // 钢满仓大买家
    public static final String BIG_BUYER_FLAG_TRUE = "1";

    /**
     * 身份认证状态:通过
     */
    public static final String IDENTITY_STATUS_IDENTIFIED = "1";
    /**
     * 身份认证状态:失败
     */
    public static final String IDENTITY_STATUS_IDENTIFY_FAILURE = "3";
    /**
     * 身份认证状态:已申请
     */
    public static final String IDENTITY_STATUS_IDENTIFYING = "4";
    /**
     * 身份认证状态:未认证
     */
    public static final String IDENTITY_STATUS_NOT_IDENTIFIED = "2";

    private int id;
    private String address;
    /**
     * Gson fills avatarUrl from a JSON key of either "avatarUrl" or "avatar", so both payload
     * shapes land in the same field.
     */
    @SerializedName(alternate = "avatar",value = "avatarUrl")
    private String avatarUrl;
    // 公司简介
    private String companyDesc;
    private String companyName;

    private String companyType;

    /**
     * Transient, so Java serialization and Gson skip it; it is also absent from the database
     * columns and the Parcel, so it lives only in memory until setOnline is called.
     */
    private transient int online;

    private int sex;

    /**
     * Transient like shortNames; getPinyins hands back this array reference directly.
     */
    protected transient String[] nameSpells;
    /**
     * An empty value means "not set", which makes getFirstChar derive the letter from the pinyin
     * spelling instead.
     */
    private String firstChar = "";
    // 公司类型
    private String entType;
    // 好友关系
    private int friendshipType;
    protected long groupId;
    private String loginName;
    private int identity;
    private String identityType;
    private String mainMemberId;
    private String identityStatus;
    private String mainIndustry;
    private String memberId;
    private String mainPaoductsName;
    private boolean isService;

    // 备注名称
    private String remarksName;
    private boolean isTemp;

    private int memberType;
    private int msgRecFlag = 0; // 消息接受方式

    private String stringData1;
    private String stringData2;
    private String stringData3;
    private int intData1;
    // vip等级
    private int vipLevel = -1;
    /**
     * Gson accepts "nickName", "nick" or "nickname" as the JSON key for this field.
     */
    @SerializedName(alternate = {"nick", "nickname"}, value = "nickName")
    private String nickName;
    // 钢材报价剩余次数，默认为-1
    private int quoteRemainCount = -1;
    // 钢材商城报价封禁key，0:未封禁，1:封禁
    private String quoteBan = "0";
    private String selfDesc;
    private String displayName;

    /**
     * This flag is persisted in the "melbezaBusiness" column.
     */
    private int melbezaBusiness = 0; // 0 = 非企业 1=企业

    // 钢满仓商家星级
    private int steelPartner;
    // 钢满仓品牌商家星级
    private int pinpaiPartner;
    // 是否钢满仓优秀卖家
    private boolean isQualityPartner;
    // 钢满仓优秀卖家等级
    private int sellerPartnerLevel;
    // 钢满仓商家年限
    private int partnerYear;
    private int tpYear;
    // 数字化领导力 0代表不是数字化领导组织，1代表是数字化领导组织
    private int digitalLeader;
    // 大买家 1是
    private String bigBuyer;
    // 买家保障
    private boolean buyerProtection;

    private int type;  // 5:黑名单

    private String phone;

    protected transient String shortNames[]; // 姓名简拼

    /**
     * Sets only memberId; every other field keeps its initializer default, e.g. vipLevel -1 and
     * quoteBan "0".
     */
    public Contact(String id) {
        this.memberId = id;
    }

    /**
     * 如果是子账号， id 会包含冒号, 这里直接返回取冒号后面的
     */
    private String getChildAccountId(String id) {
        if (TextUtils.isEmpty(id)) {
            return id;
        }
        // Only the first colon splits: "a:b" gives "b", "a:b:c" gives "b:c", and an id without a
        // colon comes back unchanged.
        int cp = id.indexOf(":");
        if (cp != -1) {
            id = id.substring(cp + 1);
        }
        return id;
    }

    /**
     * Performs the same first-colon extraction as getChildAccountId, and likewise returns null or
     * empty input as it is.
     */
    private String getChildCountId(String id) {
        if (TextUtils.isEmpty(id)) {
            return id;
        }
        int cp = id.indexOf(":");
        if (cp != -1) {
            id = id.substring(cp + 1);
        }
        return id;
    }

    /**
     * 显示名称优先级： 备注名称=》 昵称=》 用户名 =》手机号 =》显示名 =》会员id
     */
    private String internalGetShowName() {
        // Each step skips both null and empty strings. For example, remarksName "" with nickName
        // "Li" yields "Li".
        if (!TextUtils.isEmpty(remarksName)) {
            return remarksName;
        }
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        if (!TextUtils.isEmpty(loginName)) {
            return loginName;
        }
        if (!TextUtils.isEmpty(phone)) {
            return phone;
        }
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        // Last fallback, which can itself be null when memberId was never set; getNameSpell and
        // getFirstChar then yield empty results.
        return memberId;
    }

    public Contact() {
    }

    /**
     * Reads the cursor's current row; the cursor must already be positioned on a row.
     */
    public Contact(Cursor cursor) {
        this.setUserinfo(cursor);
    }

    private boolean isChildAccount() {
        // A contact counts as a child account when its memberId contains a colon, which is the
        // same separator that getChildAccountId strips.
        return !TextUtils.isEmpty(this.memberId) && this.memberId.indexOf(":") != -1;
    }

    private boolean isChildCount() {
        // Same check as isChildAccount.
        return !TextUtils.isEmpty(memberId) && memberId.indexOf(":") != -1;
    }

    /**
     * 从数据库游标读取联系人信息
     */
    public Contact setUserinfo(Cursor cursor) {
        // A null cursor leaves every field untouched. Otherwise each listed column must be present
        // in the query's projection, because getColumnIndex gives -1 for a missing column and that
        // index is passed straight to the getter.
        if (cursor != null) {
            this.nickName = cursor.getString(cursor.getColumnIndex("nickname"));
            // The "displayname" column maps to loginName, not to the displayName field, which is
            // never loaded from the database.
            this.loginName = cursor.getString(cursor.getColumnIndex("displayname"));
            this.memberId = cursor.getString(cursor.getColumnIndex("user_id"));
            this.mainIndustry = cursor.getString(cursor.getColumnIndex("company_industry"));
            this.companyName = cursor.getString(cursor.getColumnIndex("company_name"));
            // The "company_type" column fills entType; the separate companyType field is not
            // stored in the database.
            this.entType = cursor.getString(cursor.getColumnIndex("company_type"));
            this.mainPaoductsName = cursor.getString(cursor.getColumnIndex("company_prod"));
            // The "type" column holds identity, not the type field that isBlocked checks, so
            // blacklist state is not restored from a row.
            this.identity = cursor.getInt(cursor.getColumnIndex("type"));
            this.identityStatus = cursor.getString(cursor.getColumnIndex("identify_status"));
            this.identityType = cursor.getString(cursor.getColumnIndex("identity_type"));
            this.mainMemberId = cursor.getString(cursor.getColumnIndex("main_member_id"));
            this.companyDesc = cursor.getString(cursor.getColumnIndex("company_desc"));
            this.avatarUrl = cursor.getString(cursor.getColumnIndex("headpath"));
            this.melbezaBusiness = cursor.getInt(cursor.getColumnIndex("melbezaBusiness"));
            this.selfDesc = cursor.getString(cursor.getColumnIndex("self_desc"));
            this.sex = cursor.getInt(cursor.getColumnIndex("sex"));
            this.address = cursor.getString(cursor.getColumnIndex("region"));
            this.phone = cursor.getString(cursor.getColumnIndex("phone"));
            // Booleans are stored as integers, and any value above 0 reads back as true.
            this.isTemp = cursor.getInt(cursor.getColumnIndex("is_temp")) > 0;
            this.isService = cursor.getInt(cursor.getColumnIndex("is_service")) > 0;
            this.memberType = cursor.getInt(cursor.getColumnIndex("member_type"));
            this.friendshipType = cursor.getInt(cursor.getColumnIndex("friendship_type"));

            this.remarksName = cursor.getString(cursor.getColumnIndex("remarks_name"));
            this.steelPartner = cursor.getInt(cursor.getColumnIndex("company_is_steel_partner"));
            this.pinpaiPartner = cursor.getInt(cursor.getColumnIndex("company_is_pinpai_partner"));
            this.isQualityPartner = cursor.getInt(cursor.getColumnIndex("company_is_quality_partner")) > 0;
            // 买家保障
            this.buyerProtection = cursor.getInt(cursor.getColumnIndex("company_buyer_protection")) > 0;

            this.sellerPartnerLevel = cursor.getInt(cursor.getColumnIndex("company_seller_partner_level"));
            this.partnerYear = cursor.getInt(cursor.getColumnIndex("company_seller_partner_year"));
            this.tpYear = cursor.getInt(cursor.getColumnIndex("company_tp_year"));
            this.bigBuyer = cursor.getString(cursor.getColumnIndex("big_buyer"));
            this.stringData1 = cursor.getString(cursor.getColumnIndex("string_data1"));
            this.stringData2 = cursor.getString(cursor.getColumnIndex("string_data2"));
            this.stringData3 = cursor.getString(cursor.getColumnIndex("string_data3"));
            this.intData1 = cursor.getInt(cursor.getColumnIndex("int_data1"));
        }
        // Returns this, so a call can be chained after construction or reuse of an instance.
        return this;
    }

    public ContentValues getContentValues() {
        // Writes the same column names that setUserinfo reads, so a row written here reloads into
        // an equal set of fields. A column added on one side must be added on the other.
        ContentValues values = new ContentValues();
        values.put("displayname", loginName);
        values.put("sex", sex);
        values.put("region", address);
        values.put("company_name", companyName);
        values.put("company_type", entType);
        values.put("company_prod", mainPaoductsName);
        values.put("company_desc", companyDesc);

        values.put("friendship_type", friendshipType);
        values.put("phone", phone);
        values.put("member_type", memberType);

        values.put("string_data1", stringData1);
        values.put("string_data2", stringData2);
        values.put("string_data3", stringData3);
        values.put("int_data1", intData1);

        values.put("headpath", avatarUrl);
        values.put("melbezaBusiness", melbezaBusiness);
        values.put("user_id", memberId);
        values.put("nickname", nickName);

        values.put("self_desc", selfDesc);

        values.put("company_industry", mainIndustry);
        // Stores identity under "type", mirroring setUserinfo, so the type field and its blacklist
        // value 5 are not persisted by this method.
        values.put("type", identity);
        values.put("identify_status", identityStatus);
        values.put("identity_type", identityType);
        values.put("main_member_id", mainMemberId);

        // Booleans are written as 1 or 0 to match the "> 0" test used when reading.
        values.put("is_temp", isTemp ? 1 : 0);
        values.put("is_service", isService ? 1 : 0);
        values.put("remarks_name", remarksName);

        values.put("company_is_steel_partner", steelPartner);
        values.put("company_is_pinpai_partner", pinpaiPartner);
        values.put("company_is_quality_partner", isQualityPartner ? 1 : 0);
        values.put("company_seller_partner_level", sellerPartnerLevel);
        values.put("company_seller_partner_year", partnerYear);
        values.put("company_tp_year", tpYear);
        values.put("company_buyer_protection", buyerProtection ? 1 : 0);

        values.put("big_buyer", bigBuyer);
        return values;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public String getAvatarPath() {
        // Returns the same field as getAvatarUrl and getIcon.
        return avatarUrl;
    }

    public void setSelfDesc(String selfDesc) {
        this.selfDesc = selfDesc;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getMelbezaBusiness() {
        return melbezaBusiness;
    }

    public void setMelbezaBusiness(int melbezaBusiness) {
        this.melbezaBusiness = melbezaBusiness;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getFriendshipType() {
        return friendshipType;
    }

    public void setFriendshipType(int friendshipType) {
        this.friendshipType = friendshipType;
    }

    public String getRemarksName() {
        return remarksName;
    }

    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }

    public int getSteelPartner() {
        return this.steelPartner;
    }

    public void setSteelPartner(int partner) {
        this.steelPartner = partner;
    }

    public int getPinpaiPartner() {
        return this.pinpaiPartner;
    }

    public void setPinpaiPartner(int partner) {
        this.pinpaiPartner = partner;
    }

    /**
     * 获取钢满仓优秀卖家等级
     */
    public int getSellerPartnerLevel() {
        return sellerPartnerLevel;
    }

    public void setSellerPartnerLevel(int level) {
        this.sellerPartnerLevel = level;
    }

    /**
     * 获取钢满仓商家年限
     */
    public int getPartnerYear() {
        return this.partnerYear;
    }

    public void setPartnerYear(int year) {
        this.partnerYear = year;
    }

    public int getTpYear() {
        return tpYear;
    }

    public void setTpYear(int tpYear) {
        this.tpYear = tpYear;
    }

    /**
     * 获取钢满仓商家大买家标识flag
     */
    public String getBigBuyerFlag() {
        return this.bigBuyer;
    }

    public boolean isBigBuyer() {
        // Null-safe because the constant is the receiver: a null or "0" bigBuyer gives false, and
        // only exactly "1" gives true.
        return BIG_BUYER_FLAG_TRUE.equals(this.bigBuyer);
    }

    /**
     * Reads eight fields in exactly the order writeToParcel writes them; any change of order or
     * count must be made in both places. All other fields take their initializer defaults.
     */
    public Contact(Parcel in) {

        this.memberId = in.readString();
        this.avatarUrl = in.readString();
        this.selfDesc = in.readString();
        this.type = in.readInt();
        this.nickName = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.companyName = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes memberId, avatarUrl, selfDesc, type, nickName, phone, address and companyName in
        // that order, which is the order the Parcel constructor reads back.
        dest.writeString(this.memberId);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.selfDesc);
        dest.writeInt(this.type);
        dest.writeString(this.nickName);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.companyName);
    }

    @Override
    public String getAppKey() {
        // Every contact reports the same app login key constant, whatever its member.
        return AccountHelper.APP_LOGIN_KEY;
    }

    @Override
    public long getGroupId() {
        return groupId;
    }

    @Override
    public String getLid() {
        return memberId;
    }

    public int getOnlineStatus() {
        // Reflects only what setOnline last stored; the default is 0, since the field is transient
        // and neither read from a cursor nor unparcelled.
        return online;
    }

    public String getStringData1() {
        return stringData1;
    }

    public void setStringData1(String stringData1) {
        this.stringData1 = stringData1;
    }

    public String getStringData2() {
        return stringData2;
    }

    public void setStringData2(String stringData2) {
        this.stringData2 = stringData2;
    }

    public String getStringData3() {
        return stringData3;
    }

    public void setStringData3(String stringData3) {
        this.stringData3 = stringData3;
    }

    public int getIntData1() {
        return intData1;
    }

    public void setIntData1(int intData1) {
        this.intData1 = intData1;
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public int getMsgRecFlag() {
        return msgRecFlag;
    }

    @Override
    public String[] getPinyins() {
        // Returns the transient array itself, so callers see and share the same instance.
        return nameSpells;
    }

    @Override
    public String[] getShortPinyins() {
        return shortNames;
    }

    @Override
    public String getShowName() {
        // Recomputed on every call from the current fields, so a new remark or nickname shows up
        // at once. The cached pinyin in nameSpell does not update with it.
        return internalGetShowName();
    }

    @Override
    public String getSignatures() {
        return selfDesc;
    }

    /**
     * The Parcelable framework uses this to rebuild a Contact through the Parcel constructor and
     * to size typed arrays.
     */
    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };


    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void generateSpell() {
    }

    @Override
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public String getIcon() {
        return this.avatarUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEntType() {
        return entType;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getMainPaoductsName() {
        return mainPaoductsName;
    }

    public void setMainPaoductsName(String mainPaoductsName) {
        this.mainPaoductsName = mainPaoductsName;
    }

    public String getMainIndustry() {
        return mainIndustry;
    }

    public void setMainIndustry(String mainIndustry) {
        this.mainIndustry = mainIndustry;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(String identityStatus) {
        this.identityStatus = identityStatus;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getMainMemberId() {
        return mainMemberId;
    }

    public void setMainMemberId(String mainMemberId) {
        this.mainMemberId = mainMemberId;
    }

    public String getId() {
        return memberId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean isService() {
        return isService;
    }

    public void setService(boolean isService) {
        this.isService = isService;
    }

    // 获取公司简介
    public String getCompanyDesc() {
        return companyDesc;
    }

    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }

    public boolean isBlocked() {
        // A type of 5 marks a blacklisted contact. Only setType and the Parcel constructor assign
        // type.
        return this.type == 5;
    }

    /**
     * 是否身份认证通过
     */
    public boolean isIdentified() {
        // TextUtils.equals handles null, so a status that was never set counts as not identified.
        return TextUtils.equals(this.identityStatus, IDENTITY_STATUS_IDENTIFIED);
    }

    public String getFirstChar() {
        // An explicitly set firstChar is returned as stored, without being upper-cased.
        String ret = firstChar;
        if (!TextUtils.isEmpty(firstChar)) {
            return ret;
        }
        // 取首字母
        String tmp = getNameSpell();
        if (TextUtils.isEmpty(tmp)) {
            return "";
        } else {
            // Takes the first character of the spelling and upper-cases it; a spelling that starts
            // with "w" gives "W".
            return tmp.substring(0, 1).toUpperCase();
        }
    }


    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public String getNameSpell() {
        // The spelling is computed only while the cache is empty and the show name is non-empty.
        // After that it stays fixed, even if the show name changes, until setNameSpell replaces
        // it.
        String showName = getShowName();
        if (TextUtils.isEmpty(nameSpell) && !TextUtils.isEmpty(showName)) {
            // Cached in nameSpell, so later calls and getFirstChar avoid repeating the conversion.
            nameSpell = PinyinUtils.toPinyin(showName);
        }

        return nameSpell;
    }

    public void setNameSpell(String nameSpell) {
        this.nameSpell = nameSpell;
    }


    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }


    public void setOnline(int online) {
        this.online = online;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    // 显示名称的拼音
    private String nameSpell = "";

    public String getQuoteBan() {
        return quoteBan;
    }

    public void setQuoteBan(String quoteBan) {
        this.quoteBan = quoteBan;
    }

    public int getQuoteRemainCount() {
        return quoteRemainCount;
    }

    public void setQuoteRemainCount(int quoteRemainCount) {
        this.quoteRemainCount = quoteRemainCount;
    }

    /**
     * Two objects are equal when their memberIds match, and the other object may be a Contact or a
     * FriendListInfo.FriendInfo. TextUtils.equals treats two null memberIds as equal. hashCode
     * is derived from memberId to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        // Object.equals here is an identity check, a shortcut for comparing an object with itself.
        if (super.equals(o)) {
            return true;
        }
        if (o instanceof Contact) {
            Contact that = (Contact) o;
            return TextUtils.equals(this.memberId, that.getMemberId());
        } else if (o instanceof FriendListInfo.FriendInfo) {
            FriendListInfo.FriendInfo that = (FriendListInfo.FriendInfo) o;
            return TextUtils.equals(this.memberId, that.getMemberId());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses memberId alone, matching equals, so two contacts with the same memberId hash alike
        // in sets and maps; a null memberId hashes to 0.
        return memberId == null ? 0 : memberId.hashCode();
    }

    @Override
    public Object clone() {
        Contact contact = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares the String arrays nameSpells
            // and shortNames with the original.
            contact = (Contact) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Returns null only when the catch branch ran, and the Cloneable declaration on this class
        // keeps Object.clone from throwing for Contact.
        return contact;
    }

    public void setDigitalLeader(int digitalLeader) {
        this.digitalLeader = digitalLeader;
    }

    public int getDigitalLeader() {
        return digitalLeader;
    }
}
