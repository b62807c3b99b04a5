/*
 * Shortens region names, first through a fixed alias table and then by stripping a suffix, with
 * null passed through unchanged.
 */
package com.melbeza.steel.cache;

import java.util.HashMap;

public class RegionNameNormalizer {

    private static final HashMap<String, String> regionAliases = new HashMap<>();

    static {
        regionAliases.put("内蒙古自治区", "内蒙古");
        regionAliases.put("广西壮族自治区", "广西");
        regionAliases.put("宁夏回族自治区", "宁夏");
        regionAliases.put("新疆维吾尔自治区", "新疆");
        regionAliases.put("澳门特别行政区", "澳门");
        regionAliases.put("香港特别行政区", "香港");
        regionAliases.put("西藏自治区", "西藏");
    }

    public static String normalizeRegion(String region) {
        if (region == null) {
            return null;
        }

        // first check if it in map
        String mapped = regionAliases.get(region);
        if (mapped != null) {
            return mapped;
        }

        // remove suffix 市 省
        if (region.endsWith("省") || region.endsWith("市")) {
            // Removes only the single last character.
            return region.substring(0, region.length() - 1);
        }

        // remove suffix 自治区
        if (region.endsWith("自治区")) {
            // Reached only when no alias matched and the name ends in neither 省 nor 市.
            return region.substring(0, region.length() - 3);
        }

        return region;
    }
}
