/*
 * Plain data holder for a linked Alipay account: nickname, avatar, Alipay user id and a seller
 * flag, each set and read through its own accessor pair with no checks or defaults.
 */
package com.melbeza.steel.mine.model;

public class AlipayBindedModel {

  private String nickName;

  private String avatar;

  private String alipayUserId;

  private boolean isSeller;

  public String getAlipayUserId() {
    return alipayUserId;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getNickName() {
    return nickName;
  }

  public boolean isSeller() {
    return isSeller;
  }

  public void setAlipayUserId(String alipayUserId) {
    this.alipayUserId = alipayUserId;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  /**
   * The setter carries the "Is" prefix while the getter is isSeller(), so the two names do not
   * form a standard bean property pair.
   */
  public void setIsSeller(boolean isSeller) {
    this.isSeller = isSeller;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

}
