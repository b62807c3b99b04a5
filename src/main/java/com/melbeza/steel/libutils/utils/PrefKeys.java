package com.melbeza.steel.libutils.utils;

/**
 * 通用的一些 Preferences 的 key.
 *
 * <p>该类主要是声明一些 key, 以便统一, 避免不同的地方使用相同的 key, 结果导致内容互相覆盖.</p>
 *
 */
public class PrefKeys {
    /**
     * Stored values are looked up by these exact strings, so renaming one loses saved data.
     */
    public static final String PHONE_NUMBER_KEY = "phone_number";

    public static final String FOREGROUND_TIME_KEY = "foreground_time";

    //保存在sp中的对应的键为"memberId"的值
    public static final String MEMBER_ID_KEY = "memberId";

}
