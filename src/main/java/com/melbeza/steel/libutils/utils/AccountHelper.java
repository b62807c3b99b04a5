/*
 * Keeps the signed-in user's identity in one process-wide object. The user id and login key are
 * cached in fields and written through to a PreferenceStore, while the fuller profile lives in the
 * nested Account and is stored in and read back from the ContactEntry table by user_id. Preference
 * values are read only when the stored account version equals Account.VERSION, which saveAccount
 * records after writing the profile row. A separate static lock, condition and flag let markReady
 * release callbacks queued by runWhenReady, each running on its own thread.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.melbeza.steel.libutils.data.AppConstants;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.db.ContactContract.ContactEntry;

import java.io.Serializable;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class AccountHelper {

    /**
     * Preference key under which setLoginKey stores the login key and getLoginKey reads it back.
     */
    public static String APP_LOGIN_KEY = "app_loginkey";
    public static String PATH_AVATAR = "path_avatar";
    /**
     * Preference key holding the Account.VERSION written by saveAccount; a missing key reads as -1
     * and so never matches.
     */
    private static final String ACCOUNT_VERSION_KEY = "account_version";

    private final String TAG = "AccountHelper";
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile AccountHelper instance;
    /**
     * Cached login key; null means not loaded yet, so getLoginKey retries the preferences on each
     * call until a value is found.
     */
    private String loginKey;
    /**
     * Cached user id; stays null while the stored version does not match, and becomes "" when the
     * version matches but no id was ever stored.
     */
    private String userId;
    private Context context;
    private PreferenceStore storage;
    /**
     * Lazily built profile; null until getAccount finds a non-empty user id or saveAccount
     * supplies one.
     */
    private Account account;

    /**
     * The lock, condition and flag are static and shared by all callers, so markReady works even
     * before getInstance has created an object.
     */
    private static ReentrantLock lock = new ReentrantLock();
    private static Condition readyCondition = lock.newCondition();
    /**
     * Once markReady sets this, nothing here clears it, so every runWhenReady call made afterwards
     * passes its wait at once.
     */
    private static volatile boolean ready = false;

    /**
     * Only getInstance creates the object; storage is the default PreferenceStore for the first
     * context passed in.
     */
    private AccountHelper(Context context) {
        this.context = context;
        storage = PreferenceStore.getDefaultInstanceCompat(context);
    }

    // 标记账户数据已就绪，并唤醒等待的线程
    public static void markReady() {
        try {
            lock.lock();
            ready = true;
            // signalAll rather than signal, because several runWhenReady threads may be parked and
            // each must wake to run its own action.
            readyCondition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    private boolean hasCurrentAccountVersion() {
        // Example: a fresh install has no stored version, so -1 is compared with VERSION 1, the
        // check fails, and the id and key stay unread.
        return storage.getInt(ACCOUNT_VERSION_KEY, -1) == Account.VERSION;
    }

    public Account getAccount() {
        // Once built, the cached account is returned even if setUserId later changes the id; only
        // saveAccount replaces it.
        if (account != null) {
            return account;
        }
        // With no user id the method returns null; otherwise the account starts with only the
        // member id and loadAccountFromDb fills the rest if a row exists.
        if (!TextUtils.isEmpty(getUserId())) {
            account = new Account(getUserId());
            loadAccountFromDb();
        }

        return account;
    }

    public String getLoginKey() {
        if (loginKey == null) {
            if (hasCurrentAccountVersion()) {
                loginKey = storage.getString(AccountHelper.APP_LOGIN_KEY, null);
            }
        }
        return loginKey;
    }

    public String getBuyerFlag() {
        // The key is derived from the current user id, so each user keeps a separate role flag;
        // with none stored, "buyer" is returned. It is read through PreferenceStore.getInstance,
        // not the storage field.
        return PreferenceStore.getInstance(context).getString(AppConstants.localHomePageStatusKey(getUserId()), "buyer");
    }

    public String getUserId() {
        if (userId == null) {
            if (hasCurrentAccountVersion()) {
                // The "im_id" default is "", so once the version matches the cached value is
                // non-null even with no id stored, and isLoggedIn then reports false.
                userId = storage.getString("im_id", "");
            }
        }

        // Only the version-mismatch path leaves null here, and the error is logged on every such
        // call.
        if (userId == null) {
            LogUtils.e(TAG, "getUserId null");
        }

        return userId;
    }

    public boolean isLoggedIn() {
        // Both the id and the key must be non-empty; an empty string counts the same as null.
        return !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getLoginKey());
    }

    public boolean isBuyer() {
        String flag = getBuyerFlag();
        // Any flag other than exactly "buyer" counts as not a buyer.
        return TextUtils.equals(flag, "buyer");
    }

    public void loadAccountFromDb() {
        // Selects rows whose user_id equals the userId field directly, not via getUserId, so the
        // id must already be cached; getAccount ensures this by calling getUserId first.
        Cursor cursor = DatabaseHelper.query(context, ContactEntry.CONTENT_URI, userId, null, "user_id=? ", new String[] { userId}, null);
        if (cursor != null && cursor.getCount() > 0) {
            // Only the first matching row is used; with no rows the account is left as it was.
            cursor.moveToFirst();
            if (account == null && !TextUtils.isEmpty(getUserId())) {
                account = new Account(getUserId());
            }
            if (account != null) {
                account.setUserinfo(cursor);
            }
        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
    }

    public static void runWhenReady(@androidx.annotation.NonNull final AliAcountFunc aliAcountFunc) {
        // Each call starts a new thread that parks on the condition until markReady sets the flag,
        // then runs the action on that same thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                lock.lock();
                try {
                    // The loop rechecks the flag after every wakeup, so a spurious wakeup cannot
                    // start the action early.
                    while (!ready) {
                        try {
                            readyCondition.await();
                        } catch (InterruptedException e) {
                            // An interrupt is printed and the thread goes back to waiting, so
                            // interrupting does not cancel the pending action.
                            e.printStackTrace();
                        }
                    }
                } finally {
                    lock.unlock();
                }
                // The action runs after the lock is released, so a slow action never blocks
                // markReady or other waiters.
                if (aliAcountFunc != null) {
                    aliAcountFunc.action();
                }
            }
        }).start();
    }

    public void setBuyerFlag(String buyerFlag) {
        // Stored under the key for whichever user id is current at that moment, so the user id
        // should be set first.
        PreferenceStore.getInstance(context).putString(AppConstants.localHomePageStatusKey(getUserId()), buyerFlag);
    }

    public void setUserId(String userId) {
        // The id is cached and written to "im_id"; after a restart it is read back only if
        // saveAccount has recorded the current version.
        this.userId = userId;
        this.storage.putString("im_id", userId);
    }

    public static AccountHelper getInstance(Context c) {
        // The unsynchronized check keeps later calls lock-free, and the second check inside the
        // lock stops two racing first calls from both constructing; contexts passed after the
        // first are ignored.
        if (instance == null) {
            synchronized (AccountHelper.class) {
                if (instance == null) {
                    instance = new AccountHelper(c);
                }
            }
        }

        return instance;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
        this.storage.putString(AccountHelper.APP_LOGIN_KEY, this.loginKey);
    }

    /**
     * Short alias for getInstance.
     */
    public static AccountHelper get(Context context) {
        return getInstance(context);
    }

    /** 登录凭证，与 getLoginKey 相同 */
    public String getToken() {
        return getLoginKey();
    }

    public void setImToken(String token) {
        setLoginKey(token);
    }

    /**
     * getMemberId, getLoginId and getAccountId all return getUserId unchanged.
     */
    public String getMemberId() {
        return getUserId();
    }

    public String getLoginId() {
        return getUserId();
    }

    public String getAccountId() {
        return getUserId();
    }

    /**
     * getUserInfo and getAccountInfo both return getAccount, including its lazy database load.
     */
    public Account getUserInfo() {
        return getAccount();
    }

    public Account getAccountInfo() {
        return getAccount();
    }

    /** 首页角色（买家 / 卖家），与 getBuyerFlag 相同 */
    public String getHomepageType() {
        return getBuyerFlag();
    }

    public String getUserType() {
        return getBuyerFlag();
    }

    /**
     * Writes the same per-user role flag that setBuyerFlag does.
     */
    public void setIdentity(String identity) {
        setBuyerFlag(identity);
    }

    public void saveAccount(Account account) {
        // The profile row is upserted keyed by the account's member id, and the version is written
        // only after the upsert returns, so a write that throws never records the version.
        this.account = account;
        DatabaseHelper.upsert(context, ContactEntry.CONTENT_URI, account.getMemberId(), account.getContentValues(), false);
        this.storage.putInt(ACCOUNT_VERSION_KEY, Account.VERSION);
    }

    /**
     * Serializable snapshot of one member's profile; getContentValues and setUserinfo map the same
     * fields to and from ContactEntry columns.
     */
    public static class Account implements Serializable {

        /**
         * isBigBuyer compares bigBuyer to "1" exactly, so "0", null or any other text means false.
         */
        public static final String BIG_BUYER_FLAG_TRUE = "1";
        public static final String BIG_BUYER_FLAG_FALSE = "0";

        /**
         * Stored by saveAccount and checked by hasCurrentAccountVersion; changing it makes a
         * previously stored id and key unreadable until saveAccount runs again.
         */
        public static final int VERSION = 1;
        private String memberId;
        private String nickName;
        private String loginName;
        private String mainIndustry;
        private String entType;
        private String mainPaoductsName;
        private String identityStatus;
        private String companyDesc;
        private String avatarUrl;
        private String selfDesc;
        private String address;
        private String phone;
        private int melbezaBusiness;
        private int sex;
        private String companyName;
        private boolean isTemp;
        private String bigBuyer;
        private int tpYear;
        private int memberType;
        private boolean isPartner;
        private boolean isQualityPartner;
        private boolean buyerProtection;
        private int sellerPartnerLeve;
        private int pinpaiPartner;
        private int steelPartner;

        public Account(String id) {
            super();
            memberId = id;
        }

        /**
         * Returns the part after the first colon, e.g. "main:sub" gives "sub"; an id with no
         * colon, or a null or empty one, comes back unchanged.
         */
        private String getChildAccountId(String fullId) {
            if (TextUtils.isEmpty(fullId)) {
                return fullId;
            }
            int index = fullId.indexOf(":");
            if (index != -1) {
                fullId = fullId.substring(index + 1);
            }
            return fullId;
        }

        /**
         * Gives the same result as getChildAccountId for every input.
         */
        private String getChildCountId(String fullId) {
            if (TextUtils.isEmpty(fullId)) {
                return fullId;
            }
            int index = fullId.indexOf(":");
            if (index != -1) {
                fullId = fullId.substring(index + 1);
            }
            return fullId;
        }

        /**
         * An id counts as a child account when it contains a colon; null or empty ids do not.
         */
        private boolean isChildAccount() {
            if (!TextUtils.isEmpty(memberId) && memberId.indexOf(":") != -1) {
                return true;
            }
            return false;
        }

        private boolean isChildCount() {
            if (!TextUtils.isEmpty(memberId) && memberId.indexOf(":") != -1) {
                return true;
            }
            return false;
        }

        public String getAddress() {
            return address;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getBigBuyerFlag() {
            return bigBuyer;
        }

        public String getCompanyName() {
            return companyName;
        }

        /**
         * Booleans are stored as 1 or 0 so setUserinfo can read them back with getInt > 0; user_id
         * carries memberId, the key saveAccount upserts by.
         */
        public ContentValues getContentValues() {
            ContentValues values = new ContentValues();
            values.put("displayname", loginName);
            values.put("sex", sex);
            values.put("region", address);
            values.put("company_name", companyName);
            values.put("company_industry", mainIndustry);
            values.put("company_type", entType);
            values.put("company_prod", mainPaoductsName);
            values.put("company_desc", companyDesc);
            values.put("phone", phone);
            values.put("headpath", avatarUrl);
            values.put("melbezaBusiness", melbezaBusiness);
            values.put("user_id", memberId);
            values.put("nickname", nickName);
            values.put("self_desc", selfDesc);
            values.put("member_type", memberType);
            values.put("identify_status", identityStatus);
            values.put("is_temp", isTemp ? 1 : 0);
            values.put("big_buyer", bigBuyer);
            values.put("company_is_partner", isPartner ? 1 : 0);
            values.put("company_is_quality_partner", isQualityPartner ? 1 : 0);
            values.put("company_seller_partner_level", sellerPartnerLeve);
            values.put("company_tp_year", tpYear);
            values.put("company_buyer_protection", buyerProtection ? 1 : 0);
            values.put("company_is_pinpai_partner", pinpaiPartner);
            values.put("company_is_steel_partner", steelPartner);
            return values;
        }

        public String getIcon() {
            return avatarUrl;
        }

        public String getId() {
            return memberId;
        }

        public String getIdentityStatus() {
            return identityStatus;
        }

        public String getLid() {
            return memberId;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public int getPinpaiPartner() {
            return pinpaiPartner;
        }

        public int getSellerPartnerLeve() {
            return sellerPartnerLeve;
        }

        public int getSex() {
            return sex;
        }

        public String getShowName() {
            return internalGetShowName();
        }

        public int getSteelPartner() {
            return steelPartner;
        }

        public int getTpYear() {
            return tpYear;
        }

        public int getMelbezaBusiness() {
            return melbezaBusiness;
        }

        public boolean isBigBuyer() {
            return TextUtils.equals(bigBuyer, BIG_BUYER_FLAG_TRUE);
        }

        public boolean isBuyerProtection() {
            return buyerProtection;
        }

        public boolean isMainAccount() {
            // Only memberType 1 is a main account; 0, the default for a new Account, is not.
            return memberType == 1;
        }

        public boolean isPartner() {
            return isPartner;
        }

        public boolean isQualityPartner() {
            return isQualityPartner;
        }

        public boolean isTemp() {
            return isTemp;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setIdentityStatus(String identityStatus) {
            this.identityStatus = identityStatus;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPinpaiPartner(int pinpaiPartner) {
            this.pinpaiPartner = pinpaiPartner;
        }

        public void setSelfDesc(String selfDesc) {
            this.selfDesc = selfDesc;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSteelPartner(int steelPartner) {
            this.steelPartner = steelPartner;
        }

        public void setTemp(boolean isTemp) {
            this.isTemp = isTemp;
        }

        public Account setUserinfo(Cursor cursor) {
            // With a null cursor nothing changes and this account is returned as is; otherwise the
            // cursor must already sit on a row, as loadAccountFromDb ensures with moveToFirst.
            if (cursor != null) {
                nickName = cursor.getString(cursor.getColumnIndex("nickname"));
                loginName = cursor.getString(cursor.getColumnIndex("displayname"));
                // memberId is overwritten by the row's user_id.
                memberId = cursor.getString(cursor.getColumnIndex("user_id"));
                mainIndustry = cursor.getString(cursor.getColumnIndex("company_industry"));
                companyName = cursor.getString(cursor.getColumnIndex("company_name"));
                entType = cursor.getString(cursor.getColumnIndex("company_type"));
                mainPaoductsName = cursor.getString(cursor.getColumnIndex("company_prod"));
                identityStatus = cursor.getString(cursor.getColumnIndex("identify_status"));
                companyDesc = cursor.getString(cursor.getColumnIndex("company_desc"));
                melbezaBusiness = cursor.getInt(cursor.getColumnIndex("melbezaBusiness"));

                avatarUrl = cursor.getString(cursor.getColumnIndex("headpath"));
                selfDesc = cursor.getString(cursor.getColumnIndex("self_desc"));
                sex = cursor.getInt(cursor.getColumnIndex("sex"));
                address = cursor.getString(cursor.getColumnIndex("region"));
                phone = cursor.getString(cursor.getColumnIndex("phone"));
                isTemp = cursor.getInt(cursor.getColumnIndex("is_temp")) > 0;
                memberType = cursor.getInt(cursor.getColumnIndex("member_type"));
                bigBuyer = cursor.getString(cursor.getColumnIndex("big_buyer"));

                // True when either the pinpai or the steel partner column is above 0, e.g. pinpai
                // 0 and steel 2 gives true.
                isPartner = cursor.getInt(cursor.getColumnIndex("company_is_pinpai_partner")) > 0 || cursor.getInt(cursor.getColumnIndex("company_is_steel_partner")) > 0;
                isQualityPartner = cursor.getInt(cursor.getColumnIndex("company_is_quality_partner")) > 0;
                buyerProtection = cursor.getInt(cursor.getColumnIndex("company_buyer_protection")) > 0;
                sellerPartnerLeve = cursor.getInt(cursor.getColumnIndex("company_seller_partner_level"));
                tpYear = cursor.getInt(cursor.getColumnIndex("company_tp_year"));
                pinpaiPartner = cursor.getInt(cursor.getColumnIndex("company_is_pinpai_partner"));
                steelPartner = cursor.getInt(cursor.getColumnIndex("company_is_steel_partner"));
            }
            return this;
        }

        public void setMelbezaBusiness(int melbezaBusiness) {
            this.melbezaBusiness = melbezaBusiness;
        }

        private String internalGetShowName() {
            String name = "";
            return name;
        }
    }

    /**
     * Callback run by runWhenReady on its worker thread once markReady has been called.
     */
    public interface AliAcountFunc {
        public void action();
    }
}
