package com.melbeza.steel.im.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 拒绝邀请提交的内容：询价单，选中的拒绝原因（地区、品名、材质、企业）及其值，其他原因。
 */
public class RefuseInvitationParams {
    public long demandId;
    public List<String> reasons = new ArrayList<>();
    public String area;
    public String productName;
    public String material;
    public String memberId;
    public String otherReason;
}
