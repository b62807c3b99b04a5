package com.melbeza.imcore.lib.model.contact;

/**
 * 联系人分组
 */
public interface UserGroup {
    /**
     * 普通的联系人
     */
    final int NORMAL_USER = 0;
    /**
     * 服务账号
     */
    final int SERVICE_ACCOUNT = 1;
    /**
     * 订阅号
     */
    final int SUBSCRIPTION_ACCOUNT = 2;
}
