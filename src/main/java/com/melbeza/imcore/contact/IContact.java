package com.melbeza.imcore.contact;

/**
 * 联系人基础接口
 */
public interface IContact {
    String getAvatarPath();

    String getShowName();

    String getAppKey();

    String getMemberId();
}
