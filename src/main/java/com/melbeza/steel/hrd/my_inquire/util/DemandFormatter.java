package com.melbeza.steel.hrd.my_inquire.util;

import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;

import java.util.Date;

/**
 * 旧版询价页面用的格式化，委托给 {@link InquireFormat}
 */
public class DemandFormatter {

    public static String formatDate(Date date) {
        return InquireFormat.formatDateTime(date);
    }

    public static String formatManufactor(String manufactor) {
        return InquireFormat.formatManufacturer(manufactor);
    }

    public static String formatManufacturer(String manufacturer) {
        return InquireFormat.formatManufacturer(manufacturer);
    }

    public static String formatPrice(Double price) {
        return InquireFormat.formatPrice(price == null ? 0 : price);
    }
}
