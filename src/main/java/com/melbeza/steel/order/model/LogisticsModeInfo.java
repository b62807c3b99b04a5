/*
 * Serializable holder for a location and a logistics choice, all as Strings. Province, city and
 * area are each stored as a name plus a separate code, alongside a detail address, an arrival date
 * and three logistics-type fields. Setters store values as given and getters return them as
 * stored. Nothing keeps a name matched to its code or one type field matched to another, so
 * callers must set each pair together.
 */
package com.melbeza.steel.order.model;

import java.io.Serializable;

public class LogisticsModeInfo implements Serializable {
    /**
     * Plain String with no parsing here; text in any date format, or null, is accepted.
     */
    private String appointedArrivalDate;
    private String area;
    private String areaCode;
    private String city;
    private String cityCode;
    private String detailAddress;
    /**
     * logisticsType, logisticsTypeString and serverLogisticsType are three independent fields;
     * changing one leaves the other two as they were.
     */
    private String logisticsType;
    private String logisticsTypeString;
    private String province;
    /**
     * Like areaCode and cityCode, this code is stored apart from its name, so updating province
     * alone leaves provinceCode holding the old value.
     */
    private String provinceCode;
    private String serverLogisticsType;

    public String getAppointedArrivalDate() {
        return this.appointedArrivalDate;
    }

    public String getArea() {
        return this.area;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getCity() {
        return this.city;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getDetailAddress() {
        return this.detailAddress;
    }

    public String getLogisticsType() {
        return this.logisticsType;
    }

    public String getLogisticsTypeString() {
        return this.logisticsTypeString;
    }

    public String getProvince() {
        return this.province;
    }

    public String getProvinceCode() {
        return this.provinceCode;
    }

    public String getServerLogisticsType() {
        return this.serverLogisticsType;
    }

    public void setAppointedArrivalDate(String appointedArrivalDate) {
        this.appointedArrivalDate = appointedArrivalDate;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setLogisticsType(String logisticsType) {
        this.logisticsType = logisticsType;
    }

    public void setLogisticsTypeString(String logisticsTypeString) {
        this.logisticsTypeString = logisticsTypeString;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setServerLogisticsType(String serverLogisticsType) {
        this.serverLogisticsType = serverLogisticsType;
    }
}
