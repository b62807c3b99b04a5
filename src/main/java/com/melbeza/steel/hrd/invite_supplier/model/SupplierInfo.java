/*
 * Holds one supplier's data, split into basic company data, statistics and a business district,
 * plus a distance computed on the device. Identity is the seller member id: equals and hashCode
 * both use it, which lets list lookups find a supplier by id. Coordinates are kept as strings and
 * parsed on demand, with NaN or false returned for missing or unparsable text. Each class copies
 * itself through a Parcel by writing its fields in a fixed order that its CREATOR reads back in
 * the same order.
 */
package com.melbeza.steel.hrd.invite_supplier.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.melbeza.steel.hrd.supplier.model.ZhimaLevel;

import java.util.ArrayList;
import java.util.List;

public class SupplierInfo implements Parcelable {
    /**
     * Integer.MIN_VALUE marks a distance that was never computed; the field starts at this value.
     */
    private static final int INVALID_DISTANCE = Integer.MIN_VALUE;

    /**
     * Most getters and equals read through this object with no null check, so it must be set
     * before they are called.
     */
    private SupplierBasicInfo supplierBasicInfoVo;
    private boolean steelPartner;
    // 买家担保
    private boolean buyerGuarantee;
    private SupplierStatistics supplierStatistics;
    private String evaluateStatistics;
    private boolean credit;
    private String creditSellerQuotaDesc;
    private String pinYin;
    public int defaultSortNumber;
    private boolean digitalLeaderFlag;
    // 合作年限
    private int partnerYear;
    private boolean qualityPartnerFlag;
    private String zhiMaLevel;

    // 与当前地点的距离
    private transient int distance = INVALID_DISTANCE;

    /**
     * Sample data: the one SupplierInfo is added three times, so all entries are the same object
     * and equal to each other; unset fields keep their defaults, distance included at the invalid
     * marker.
     */
    public static List<SupplierInfo> mockData() {
        List<SupplierInfo> data = new ArrayList<>();

        SupplierInfo info = new SupplierInfo();
        info.buyerGuarantee = true;
        info.credit = true;
        info.partnerYear = 3;

        SupplierBasicInfo basicInfo = new SupplierBasicInfo();
        basicInfo.sellerMemberId = "asdasdf";
        basicInfo.company_name = "示例钢材公司";
        basicInfo.main_prod = "螺纹钢、冷轧版";
        info.supplierBasicInfoVo = basicInfo;

        SupplierStatistics statistics = new SupplierStatistics();
        statistics.quotationsNumber = 3;
        statistics.accumulativeDealNumber = 10;
        statistics.quotationsSpeed = 30;
        info.supplierStatistics = statistics;
        data.add(info);
        data.add(info);
        data.add(info);

        return data;
    }

    @Override
    public boolean equals(Object obj) {
        // A null or any other type is unequal; otherwise two suppliers are equal when their seller
        // member ids match, whatever their other fields hold.
        if (!(obj instanceof SupplierInfo)) {
            return false;
        }

        SupplierInfo other = (SupplierInfo) obj;

        return this.supplierBasicInfoVo.sellerMemberId.equals(other.supplierBasicInfoVo.sellerMemberId);
    }

    public String getAddress() {
        return supplierBasicInfoVo.business_area;
    }

    public BusinessDistrict getBusinessDistrict() {
        return supplierBasicInfoVo.businessDistrict;
    }

    public String getCompanyName() {
        return supplierBasicInfoVo.getCompanyName();
    }

    public String getContactTel() {
        return supplierBasicInfoVo.contactTel;
    }

    public String getCreditSellerQuotaDesc() {
        return creditSellerQuotaDesc;
    }

    public int getDefaultSortNumber() {
        return defaultSortNumber;
    }

    public int getDistance() {
        return distance;
    }

    public String getEvaluateStatistics() {
        return evaluateStatistics;
    }

    /**
     * Parses the latitude text on every call; text that does not parse as a double gives NaN,
     * which callers must test with Double.isNaN because NaN compares unequal to everything.
     */
    public double getLat() {
        try {
            return Double.valueOf(supplierBasicInfoVo.latitude);
        } catch (NumberFormatException exception) {
            return Double.NaN;
        }
    }

    /**
     * Same parsing as getLat, applied to the longitude text.
     */
    public double getLng() {
        try {
            return Double.valueOf(supplierBasicInfoVo.longitude);
        } catch (NumberFormatException exception) {
            return Double.NaN;
        }
    }

    /**
     * Delegates to SupplierBasicInfo.getMainProduct, so it returns null when no product text is
     * set.
     */
    public String[] getMainProduct() {
        return supplierBasicInfoVo.getMainProduct();
    }

    public String getMemberId() {
        return supplierBasicInfoVo.sellerMemberId;
    }

    public int getPartnerYear() {
        return partnerYear;
    }

    public String getPinYin() {
        return pinYin;
    }

    public int getSellerLevel() {
        return supplierBasicInfoVo.seller_partner_level;
    }

    public SupplierBasicInfo getSupplierBasicInfoVo() {
        return supplierBasicInfoVo;
    }

    public SupplierStatistics getSupplierStatistics() {
        return supplierStatistics;
    }

    /**
     * Maps the stored text onto a ZhimaLevel constant by exact name; an unknown name or null makes
     * valueOf throw, which is caught and returned as null.
     */
    public ZhimaLevel getZhiMaLevel() {
        try {
            return ZhimaLevel.valueOf(zhiMaLevel);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stricter than getLat and getLng: null or empty text and the point 0,0 also count as no
     * location. Examples: "31.2" and "0" give true; "0" and "0.0" give false since both parse to
     * zero; "abc" gives false.
     */
    public boolean hasLatLng() {
        String lats = this.supplierBasicInfoVo.latitude;
        String lngs = this.supplierBasicInfoVo.longitude;
        if (lats == null || lats.isEmpty() || lngs == null || lngs.isEmpty()) {
            return false;
        }
        try {
            double lat = Double.valueOf(lats);
            double lng = Double.valueOf(lngs);
            return !(lat == 0 && lng == 0);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True once setDistance has stored any other value, including one read back from a parcel.
     */
    public boolean hasValidDistance() {
        // 不可能有 -2147483648 的距离
        return distance != INVALID_DISTANCE;
    }

    /**
     * Hashes only the seller member id, matching equals, so equal suppliers share a hash code in
     * sets and maps.
     */
    @Override
    public int hashCode() {
        return supplierBasicInfoVo.sellerMemberId.hashCode();
    }

    public boolean isAuthorized() {
        return supplierBasicInfoVo.sellerAuth;
    }

    public boolean isBuyerGuarantee() {
        return buyerGuarantee;
    }

    public boolean isCredit() {
        return credit;
    }

    public boolean isDigitalLeaderFlag() {
        return digitalLeaderFlag;
    }

    /**
     * isQualityPartner and isQualityPartnerFlag read the same field.
     */
    public boolean isQualityPartner() {
        return qualityPartnerFlag;
    }

    public boolean isQualityPartnerFlag() {
        return qualityPartnerFlag;
    }

    public boolean isSteelPartner() {
        return steelPartner;
    }

    public void setBuyerGuarantee(boolean buyerGuarantee) {
        this.buyerGuarantee = buyerGuarantee;
    }

    public void setCredit(boolean credit) {
        this.credit = credit;
    }

    public void setDefaultSortNumber(int defaultSortNumber) {
        this.defaultSortNumber = defaultSortNumber;
    }

    public void setDigitalLeaderFlag(boolean digitalLeaderFlag) {
        this.digitalLeaderFlag = digitalLeaderFlag;
    }

    /**
     * Any value except Integer.MIN_VALUE counts as valid to hasValidDistance.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setPartnerYear(int partnerYear) {
        this.partnerYear = partnerYear;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setQualityPartnerFlag(boolean qualityPartnerFlag) {
        this.qualityPartnerFlag = qualityPartnerFlag;
    }

    public void setSteelPartner(boolean steelPartner) {
        this.steelPartner = steelPartner;
    }

    public void setSupplierBasicInfoVo(SupplierBasicInfo supplierBasicInfoVo) {
        this.supplierBasicInfoVo = supplierBasicInfoVo;
    }

    public void setSupplierStatistics(SupplierStatistics supplierStatistics) {
        this.supplierStatistics = supplierStatistics;
    }

    public void setZhiMaLevel(String zhiMaLevel) {
        this.zhiMaLevel = zhiMaLevel;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in CREATOR; a field added to one must go at the
        // same position in the other, and booleans are written as 1 or 0.
        dest.writeParcelable(supplierBasicInfoVo, flags);
        dest.writeInt(steelPartner ? 1 : 0);
        dest.writeInt(buyerGuarantee ? 1 : 0);
        dest.writeInt(credit ? 1 : 0);
        dest.writeString(pinYin);
        dest.writeInt(defaultSortNumber);
        dest.writeInt(partnerYear);
        dest.writeInt(qualityPartnerFlag ? 1 : 0);
        dest.writeString(zhiMaLevel);
        dest.writeParcelable(supplierStatistics, flags);
        dest.writeInt(distance);
    }

    public static final Parcelable.Creator<SupplierInfo> CREATOR = new Parcelable.Creator<SupplierInfo>() {
        // Rebuilds through setters in exactly the order writeToParcel wrote; any int other than 1
        // reads back as false.
        public SupplierInfo createFromParcel(Parcel source) {
            SupplierInfo supplierInfo = new SupplierInfo();
            // The SupplierInfo class loader is passed so the nested parcelable classes can be
            // found while reading.
            supplierInfo.setSupplierBasicInfoVo((SupplierBasicInfo) source.readParcelable(SupplierInfo.class.getClassLoader()));
            supplierInfo.setSteelPartner(source.readInt() == 1);
            supplierInfo.setBuyerGuarantee(source.readInt() == 1);
            supplierInfo.setCredit(source.readInt() == 1);
            supplierInfo.setPinYin(source.readString());
            supplierInfo.setDefaultSortNumber(source.readInt());

            int partnerYear = source.readInt();
            supplierInfo.setPartnerYear(partnerYear);
            supplierInfo.setQualityPartnerFlag(source.readInt() == 1);
            supplierInfo.setZhiMaLevel(source.readString());
            supplierInfo.setSupplierStatistics((SupplierStatistics) source.readParcelable(SupplierInfo.class.getClassLoader()));
            supplierInfo.setDistance(source.readInt());
            return supplierInfo;

        }

        public SupplierInfo[] newArray(int size) {
            return new SupplierInfo[size];
        }
    };

    /**
     * Counts shown for a supplier, parceled as three ints and then a string.
     */
    public static class SupplierStatistics implements Parcelable {
        private int accumulativeDealNumber;
        private int quotationsNumber;
        private int quotationsSpeed;
        private String quotationCategory;

        public static final Parcelable.Creator<SupplierStatistics> CREATOR = new Parcelable.Creator<SupplierStatistics>() {
            // Reads deal count, quotation count, quotation speed and then category, the order
            // writeToParcel writes them.
            public SupplierStatistics createFromParcel(Parcel source) {
                SupplierStatistics statistics = new SupplierStatistics();
                statistics.setAccumulativeDealNumber(source.readInt());
                statistics.setQuotationsNumber(source.readInt());
                statistics.setQuotationsSpeed(source.readInt());
                statistics.setQuotationCategory(source.readString());
                return statistics;
            }

            public SupplierStatistics[] newArray(int size) {
                return new SupplierStatistics[size];
            }
        };

        public int getAccumulativeDealNumber() {
            return accumulativeDealNumber;
        }

        public String getQuotationCategory() {
            return quotationCategory;
        }

        public int getQuotationsNumber() {
            return quotationsNumber;
        }

        public int getQuotationsSpeed() {
            return quotationsSpeed;
        }

        public void setAccumulativeDealNumber(int accumulativeDealNumber) {
            this.accumulativeDealNumber = accumulativeDealNumber;
        }

        public void setQuotationCategory(String quotationCategory) {
            this.quotationCategory = quotationCategory;
        }

        public void setQuotationsNumber(int quotationsNumber) {
            this.quotationsNumber = quotationsNumber;
        }

        public void setQuotationsSpeed(int quotationsSpeed) {
            this.quotationsSpeed = quotationsSpeed;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(accumulativeDealNumber);
            dest.writeInt(quotationsNumber);
            dest.writeInt(quotationsSpeed);
            dest.writeString(quotationCategory);
        }
    }

    /**
     * A district key with its value. Equality and hashing use value only, while ordering uses key
     * only, so two districts with the same value and different keys are equal but can compare
     * nonzero.
     */
    public static class BusinessDistrict implements Comparable<BusinessDistrict>, Parcelable{
        private String key;
        private String value;

        public static final Creator<BusinessDistrict> CREATOR = new Creator<BusinessDistrict>() {
            @Override
            public BusinessDistrict createFromParcel(Parcel source) {
                BusinessDistrict businessDistrict = new BusinessDistrict();
                businessDistrict.setKey(source.readString());
                businessDistrict.setValue(source.readString());
                return businessDistrict;
            }

            @Override
            public BusinessDistrict[] newArray(int size) {
                return new BusinessDistrict[size];
            }
        };

        /**
         * Indicates whether some other object is "equal to" this one.
         * <p>
         * The {@code equals} method implements an equivalence relation
         * on non-null object references:
         * <ul>
         * <li>It is <i>reflexive</i>: for any non-null reference value
         *     {@code x}, {@code x.equals(x)} should return
         *     {@code true}.
         * <li>It is <i>symmetric</i>: for any non-null reference values
         *     {@code x} and {@code y}, {@code x.equals(y)}
         *     should return {@code true} if and only if
         *     {@code y.equals(x)} returns {@code true}.
         * <li>It is <i>transitive</i>: for any non-null reference values
         *     {@code x}, {@code y}, and {@code z}, if
         *     {@code x.equals(y)} returns {@code true} and
         *     {@code y.equals(z)} returns {@code true}, then
         *     {@code x.equals(z)} should return {@code true}.
         * <li>It is <i>consistent</i>: for any non-null reference values
         *     {@code x} and {@code y}, multiple invocations of
         *     {@code x.equals(y)} consistently return {@code true}
         *     or consistently return {@code false}, provided no
         *     information used in {@code equals} comparisons on the
         *     objects is modified.
         * <li>For any non-null reference value {@code x},
         *     {@code x.equals(null)} should return {@code false}.
         * </ul>
         * <p>
         * The {@code equals} method for class {@code Object} implements
         * the most discriminating possible equivalence relation on objects;
         * that is, for any non-null reference values {@code x} and
         * {@code y}, this method returns {@code true} if and only
         * if {@code x} and {@code y} refer to the same object
         * ({@code x == y} has the value {@code true}).
         * <p>
         * Note that it is generally necessary to override the {@code hashCode}
         * method whenever this method is overridden, so as to maintain the
         * general contract for the {@code hashCode} method, which states
         * that equal objects must have equal hash codes.
         *
         * @param obj the reference object with which to compare.
         * @return {@code true} if this object is the same as the obj
         * argument; {@code false} otherwise.
         * @see #hashCode()
         */
        @Override
        public boolean equals(Object obj) {
            // The same object is equal at once; otherwise only value is compared, and two null
            // values count as equal.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BusinessDistrict)) {
                return false;
            }

            BusinessDistrict district = (BusinessDistrict) obj;

            return value == district.value || (value != null && value.equals(district.value));
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // A null value hashes to 0, consistent with equals treating two null values as equal.
            return value != null ? value.hashCode() : 0;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled
         * by the Parcelable.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         *              May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
        }

        @Override
        public int compareTo(@NonNull BusinessDistrict o) {
            // Orders by key with null keys first: a reference-equal key, including both null,
            // gives 0; null against "A" gives -1 and "A" against null gives 1; two non-null keys
            // use String.compareTo, so "A" sorts before "B".
            if (key == o.key) {
                return 0;
            }

            if (key == null) {
                return -1;
            }

            if (o.key == null) {
                return 1;
            }

            return key.compareTo(o.key);
        }
    }

    /**
     * Company and seller fields for one supplier, with coordinates kept as raw text that
     * SupplierInfo parses when asked.
     */
    public static class SupplierBasicInfo implements Parcelable {
        private String contactTel;
        private int seller_partner_level;
        /**
         * The identity used by SupplierInfo.equals and hashCode.
         */
        private String sellerMemberId;
        private String business_area;
        private String company_name;
        /**
         * Latitude and longitude stay as strings; SupplierInfo.getLat, getLng and hasLatLng parse
         * them.
         */
        private String latitude;
        private String longitude;
        // 主营产品，以|隔开
        private String main_prod;
        private BusinessDistrict businessDistrict;
        // 是否已认证
        private boolean sellerAuth;

        public static final Parcelable.Creator<SupplierBasicInfo> CREATOR = new Parcelable.Creator<SupplierBasicInfo>() {
            public SupplierBasicInfo createFromParcel(Parcel source) {
                SupplierBasicInfo basicInfo = new SupplierBasicInfo();
                // Reads id, area, name, phone, latitude, longitude, products, level, district and
                // the auth flag, matching the order of writeToParcel.
                basicInfo.setSellerMemberId(source.readString());
                basicInfo.setBusiness_area(source.readString());
                basicInfo.setCompany_name(source.readString());
                basicInfo.setContactTel(source.readString());
                basicInfo.setLatitude(source.readString());
                basicInfo.setLongitude(source.readString());
                basicInfo.setMain_prod(source.readString());
                basicInfo.setSeller_partner_level(source.readInt());
                basicInfo.setBusinessDistrict((BusinessDistrict) source.readParcelable(SupplierBasicInfo.class.getClassLoader()));
                // Only 1 reads back as true, matching the 1 or 0 that writeToParcel writes.
                basicInfo.setSellerAuth(source.readInt() == 1);
                return basicInfo;

            }

            public SupplierBasicInfo[] newArray(int size) {
                return new SupplierBasicInfo[size];
            }
        };

        public BusinessDistrict getBusinessDistrict() {
            return businessDistrict;
        }

        public String getBusiness_area() {
            return business_area;
        }

        /**
         * getCompanyName and getCompany_name return the same field.
         */
        public String getCompanyName() {
            return company_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getContactTel() {
            return contactTel;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String[] getMainProduct() {
            // Null product text gives null rather than an empty array.
            if (main_prod == null) {
                return null;
            }
            // Splits on a literal pipe, escaped because split takes a regex. Example:
            // "rebar|plate" gives two entries and "rebar" gives one; trailing empty pieces are
            // dropped, so "rebar|" also gives one.
            return main_prod.split("\\|");
        }

        public String getMain_prod() {
            return main_prod;
        }

        public String getSellerMemberId() {
            return sellerMemberId;
        }

        public int getSeller_partner_level() {
            return seller_partner_level;
        }

        public boolean isSellerAuth() {
            return sellerAuth;
        }

        public void setBusinessDistrict(BusinessDistrict businessDistrict) {
            this.businessDistrict = businessDistrict;
        }

        public void setBusiness_area(String business_area) {
            this.business_area = business_area;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMain_prod(String main_prod) {
            this.main_prod = main_prod;
        }

        public void setSellerAuth(boolean sellerAuth) {
            this.sellerAuth = sellerAuth;
        }

        public void setSellerMemberId(String sellerMemberId) {
            this.sellerMemberId = sellerMemberId;
        }

        public void setSeller_partner_level(int seller_partner_level) {
            this.seller_partner_level = seller_partner_level;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the order CREATOR reads, with sellerAuth last as 1 or 0.
            dest.writeString(sellerMemberId);
            dest.writeString(business_area);
            dest.writeString(company_name);
            dest.writeString(contactTel);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(main_prod);
            dest.writeInt(seller_partner_level);
            dest.writeParcelable(businessDistrict, flags);
            dest.writeInt(sellerAuth ? 1 : 0);
        }
    }
}
