/*
 * Holds three strings, proName and two remark fields, each null until set. They are exposed
 * through plain getters and setters with no validation or formatting.
 */
package com.melbeza.steel.hrd.demandv2.model;

public class SupplementRecommendModel {
    private String proName;
    private String proRemarkOne;
    private String proRemarkTwo;

    public String getProName() {
        return proName;
    }

    public String getProRemarkOne() {
        return proRemarkOne;
    }

    public String getProRemarkTwo() {
        return proRemarkTwo;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setProRemarkOne(String proRemarkOne) {
        this.proRemarkOne = proRemarkOne;
    }

    public void setProRemarkTwo(String proRemarkTwo) {
        this.proRemarkTwo = proRemarkTwo;
    }
}
