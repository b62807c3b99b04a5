/*
 * Holds a supplier summary whose getters often read fields with different names:
 * getQuotationsSpeed reads quoteVelocity and isCredit reads financeFlag. Latitude and longitude
 * are text that getLat and getLng parse on each call. distance is set later through setDistance
 * and guarded by a sentinel.
 */
package com.melbeza.steel.hrd.supplier.model;

public class SupplierInfo {

    private String companyName;
    private String creditSellerQuotaDesc;
    private String latitude;
    private String longitude;
    private String mainProd;

    private String memberId;
    private String zhiMaLevel;

    private boolean depositUserFlag;
    private boolean payPartnerFlag;
    private boolean freePartnerFlag;
    private boolean qualityPartnerFlag;
    private boolean financeFlag;
    private boolean digitalLeaderFlag;
    private int partnerYear;
    private int sellerLevel;
    private int quoteVelocity;
    private int quote30;
    private int tradingVolume;

    /**
     * Sentinel meaning no distance yet. Because it is Integer.MIN_VALUE, every other int,
     * including 0 and negatives, can serve as a real distance.
     */
    private static final int INVALID_DISTANCE = Integer.MIN_VALUE;
    /**
     * transient excludes this from default serialization. It starts at the sentinel, so
     * hasValidDistance is false until setDistance stores another value.
     */
    private transient int distance = INVALID_DISTANCE;

    private String quoteVelocityDescription;
    private String quote30Description;
    private String tradingVolumeDescription;

    public String getMemberId() {
        return memberId;
    }

    public boolean isBuyerGuarantee() {
        return depositUserFlag;
    }

    public SupplierInfo() {
    }

    public String getCompanyName() {
        return companyName;
    }

    public boolean isSteelPartner() {
        // True when either partner flag is set: pay true and free false gives true, and both false
        // gives false.
        return payPartnerFlag || freePartnerFlag;
    }

    public int getPartnerYear() {
        return partnerYear;
    }

    public String getCreditSellerQuotaDesc() {
        return creditSellerQuotaDesc;
    }

    public int getSellerLevel() {
        return sellerLevel;
    }

    /**
     * Checks only that both strings are non-null and non-empty, not that they parse. So "abc"
     * passes here while getLat still returns NaN.
     */
    public boolean hasLatLng() {
        return latitude != null && !latitude.isEmpty() && longitude != null && !longitude.isEmpty();
    }

    /**
     * Parses latitude on every call. Text that is not a number, such as "" or "abc", yields NaN
     * through the caught NumberFormatException.
     */
    public double getLat() {
        try {
            return Double.valueOf(latitude);
        } catch (NumberFormatException ignore) {}
        return Double.NaN;
    }

    public double getLng() {
        try {
            return Double.valueOf(longitude);
        } catch (NumberFormatException ignore) {}
        return Double.NaN;
    }

    public int getDistance() {
        return distance;
    }

    public boolean hasValidDistance() {
        return distance != INVALID_DISTANCE;
    }

    public int getQuotationsSpeed() {
        return quoteVelocity;
    }

    public int getQuotationsNumber() {
        return quote30;
    }

    public int getAccumulativeDealNumber() {
        return tradingVolume;
    }

    /**
     * Uses the same conversion as SupplierDetailsInfo.getZhiMaLevel, so an unmatched or null name
     * returns null.
     */
    public ZhimaLevel getZhimaLevel() {
        try {
            return ZhimaLevel.valueOf(zhiMaLevel);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isQualityPartner() {
        return qualityPartnerFlag;
    }

    public boolean isCredit() {
        return financeFlag;
    }

    public boolean isDigitalLeaderFlag() {
        return digitalLeaderFlag;
    }

    public String getMainProduct() {
        return mainProd;
    }

    public void setDigitalLeaderFlag(boolean digitalLeaderFlag) {
        this.digitalLeaderFlag = digitalLeaderFlag;
    }

    /**
     * Storing Integer.MIN_VALUE makes hasValidDistance report false again.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }
}
