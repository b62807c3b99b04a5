/*
 * Bean for a member's invited areas: business city, member id, a list of regions and a map from
 * keys to region lists. Getters and setters pass references straight through, so editing a
 * returned list or map changes this object's state.
 */
package com.melbeza.steel.im.model;

import java.util.HashMap;
import java.util.List;

public class InvitedAreaInfo {
    private String businessAddress;  //业务城市
    private String memberId;   //用户id
    private List<String> preferRegion; //业务地区
    /**
     * Declared as HashMap rather than Map, so the setter accepts only that concrete type.
     */
    private HashMap<String, List<String>> preferRegionMap; // 区域

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getMemberId() {
        return memberId;
    }

    public List<String> getPreferRegion() {
        return preferRegion;
    }

    public HashMap<String, List<String>> getPreferRegionMap() {
        return preferRegionMap;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPreferRegion(List<String> preferRegion) {
        this.preferRegion = preferRegion;
    }

    public void setPreferRegionMap(HashMap<String, List<String>> preferRegionMap) {
        this.preferRegionMap = preferRegionMap;
    }
}
