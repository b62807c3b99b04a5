/*
 * Bean for a member's profile: member and account ids, mobile number, nickname, avatar URL,
 * company name and display name, plus an integer identity. Every field is private with one getter
 * and one setter; nothing is checked or derived, so a null or empty value comes back exactly as it
 * was set.
 */
package com.melbeza.steel.im.model;

public class MineNewIdentityInfo {
    private String memberId;
    /**
     * An int that starts at 0, unlike the other ids here, which are strings.
     */
    private int identity;
    private String mobile;
    private String nickName;
    private String avatarUrl;
    private String accountId;
    private String companyName;
    /**
     * Its accessors are getDispalyName and setDispalyName, spelled exactly like this field.
     */
    private String dispalyName;

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDispalyName() {
        return dispalyName;
    }

    public int getIdentity() {
        return identity;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDispalyName(String dispalyName) {
        this.dispalyName = dispalyName;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
