/*
 * Extends the channel contact contract with Android Parcelable, so contacts can be passed in a
 * Parcel. It adds int codes for gender, tags, online status, profile state and contact type. It
 * also declares getters such as getPhone, getGroupId, getLid, getPinyins, getShortPinyins,
 * getSignatures and getType.
 */
package com.melbeza.imcore.lib.presenter.contact;

import android.os.Parcelable;

public interface IContact extends com.melbeza.imcore.contact.IContact, Parcelable {
    public static final int GENDER_FEMALE = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_UNKNOW = -1;
    public static final int IDTAG_NORMAL = 0;
    public static final int IDTAG_RECOMMEND = 1;
    public static final int IDTRIBETAG_ADMIN = 2;
    public static final int IDTRIBETAG_HOST = 4;
    /**
     * Online is 0 and offline is 1, so a zero status means online.
     */
    public static final int ONLINESTATUS_OFFLINE = 1;
    public static final int ONLINESTATUS_ONLINE = 0;
    public static final int PROFILE_NOT_EXISTL = 2;
    public static final int PROFILE_NULL = 0;
    public static final int PROFILE_SUCCESS = 1;
    /**
     * A single carriage-return character, declared as a separator constant.
     */
    public static final String SPELL_SPLIT = "\r";
    /**
     * Contact type codes run 0, 1, 2, 4 and 5, with 3 unused.
     */
    public static final int TYPE_BLOCK = 5;
    public static final int TYPE_FRIEND = 1;
    public static final int TYPE_LOCAL_CONTACT = 2;
    public static final int TYPE_PUBACCOUNT = 4;
    public static final int TYPE_STRANGER = 0;

    @Override
    String getAvatarPath();

    long getGroupId();

    String getLid();

    int getMsgRecFlag();

    String getPhone();

    String[] getPinyins();

    String[] getShortPinyins();

    @Override
    String getShowName();

    String getSignatures();

    int getType();
}
