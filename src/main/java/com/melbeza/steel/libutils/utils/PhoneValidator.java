package com.melbeza.steel.libutils.utils;

/**
 * 手机号校验，与 StringUtils.isPhoneNumber 相同
 */
public class PhoneValidator {

    public static boolean isValid(String phone) {
        return StringUtils.isPhoneNumber(phone);
    }
}
