package com.melbeza.steel.im.model;

/**
 * 手机通讯录联系人与平台会员的对应信息。
 */
public class MemberInfo {
    public String memberId;
    public String nick;
    public String avatar;
    public String phone;
    public String phoneName;
    public String nameSpell;
    public String sortLetters;
    public ContactStatus state;

    public enum ContactStatus {
        alreadyRegister, notRegister
    }
}
