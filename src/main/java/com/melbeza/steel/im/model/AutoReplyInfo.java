/*
 * Holds the auto-reply settings as public fields, with no logic or checks.
 */
package com.melbeza.steel.im.model;

public class AutoReplyInfo {
    public int replyswitch;//自动回复开关状态
    public String content;//自动回复内容
    public String memberId;//商家ID

}
