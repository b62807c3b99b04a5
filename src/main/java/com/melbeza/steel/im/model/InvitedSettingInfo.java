/*
 * Bean for a member's invitation settings: business city, regions and a region map, main products,
 * four reject lists, and an allow-invite code. allowInvite is stored as an int and read back only
 * through isAllowInvite, which turns it into a boolean; there is no int getter. The list and map
 * fields are stored and returned as the very references given.
 */
package com.melbeza.steel.im.model;

import java.util.ArrayList;
import java.util.HashMap;

public class InvitedSettingInfo {

    /**
     * Only ALLOW_INVITE counts as allowed; REFUSE_INVITE, the unset default 0 and any other value
     * all read as false in isAllowInvite.
     */
    public static final int ALLOW_INVITE = 1;
    public static final int REFUSE_INVITE = 2;

    private String businessAddress;  //业务城市
    private String memberId;   //用户id
    private int allowInvite;  //是否允许邀请
    private ArrayList<String> preferRegion; // 业务地区
    /**
     * Map values here are ArrayList, while InvitedAreaInfo's map uses List, so one class's map
     * cannot be assigned to the other's field.
     */
    private HashMap<String, ArrayList<String>> preferRegionMap;
    private ArrayList<String> preferCategory3; // 主营产品
    private ArrayList<String> rejectProduct;  //拒单产品
    private ArrayList<String> rejectBuyer; // 拒单采购商
    private ArrayList<String> rejectMaterial; // 拒绝代购材质
    /**
     * Reject days are kept as strings, so any numeric use needs parsing.
     */
    private ArrayList<String> rejectTime; // 拒绝天数

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getMemberId() {
        return memberId;
    }

    public ArrayList<String> getPreferCategory3() {
        return preferCategory3;
    }

    public ArrayList<String> getPreferRegion() {
        return preferRegion;
    }

    public HashMap<String, ArrayList<String>> getPreferRegionMap() {
        return preferRegionMap;
    }

    public ArrayList<String> getRejectBuyer() {
        return rejectBuyer;
    }

    public ArrayList<String> getRejectMaterial() {
        return rejectMaterial;
    }

    public ArrayList<String> getRejectProduct() {
        return rejectProduct;
    }

    public ArrayList<String> getRejectTime() {
        return rejectTime;
    }

    public boolean isAllowInvite() {
        return allowInvite == ALLOW_INVITE;
    }

    /**
     * The value is not checked against the constants: setAllowInvite(1) makes isAllowInvite()
     * true, while 2, 0 or any other number makes it false.
     */
    public void setAllowInvite(int inviteOn) {
        this.allowInvite = inviteOn;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPreferCategory3(ArrayList<String> preferCategory3) {
        this.preferCategory3 = preferCategory3;
    }

    public void setPreferRegion(ArrayList<String> preferRegion) {
        this.preferRegion = preferRegion;
    }

    public void setPreferRegionMap(HashMap<String, ArrayList<String>> preferRegionMap) {
        this.preferRegionMap = preferRegionMap;
    }

    public void setRejectBuyer(ArrayList<String> rejectBuyer) {
        this.rejectBuyer = rejectBuyer;
    }

    public void setRejectMaterial(ArrayList<String> rejectMaterial) {
        this.rejectMaterial = rejectMaterial;
    }

    public void setRejectProduct(ArrayList<String> rejectProduct) {
        this.rejectProduct = rejectProduct;
    }

    public void setRejectTime(ArrayList<String> rejectTime) {
        this.rejectTime = rejectTime;
    }
}
