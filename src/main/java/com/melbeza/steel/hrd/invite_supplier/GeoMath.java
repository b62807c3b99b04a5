package com.melbeza.steel.hrd.invite_supplier;

public class GeoMath {

    /**
     * 顺时针(向东)方向计算start到end的距离(角度), 角度范围在[0，360）之间
     *
     * @param start 开始点, 角度
     * @param end   结束点, 角度
     * @return 角度
     */
    public static double clockwiseDistance(double start, double end) {
        // 170 to -170 gives 20, and -170 to 170 gives 340.
        if (start <= end) {
            return end - start;
        }
        //顺时针特性, 邻接180/-180处, end < start
        //在正数的取值范围内是 360 - start + end = 360 + (end - start)
        return (end - start) + 360;
    }

    /**
     * 检查 longitude经度是否在 [west, east] 区间
     * <p>
     * 对于位于180/-180附近的边界特殊处理
     *
     * @param longitude 经度
     * @param west      西边经度
     * @param east      东边经度
     * @return true 在区间内, 否则, false
     */
    public static boolean isLongitudeInRange(double longitude, double west,
                                             double east) {
        if (west <= east) {
            //非180/-180邻接, 范围在 [west, east]
            return longitude >= west && longitude <= east;
        } else {//180/-180邻接
            // west > east means the range crosses ±180. For example, [170, -170] contains 175 and
            // -175 but not 0.
            return longitude >= west || longitude <= east;
        }
    }

    /**
     * value + off, 保证结果不超过边界[-90, 90]
     *
     * @param value 纬度
     * @param off   偏移, 可正可负
     * @return 计算后的值, 在值域内
     */
    public static double clampLatitude(double value, double off) {
        double d = value + off;
        // Latitude is clamped, not wrapped.
        if (d > 90) {
            return 90;
        } else if (d < -90) {
            return -90;
        }
        return d;
    }

    /**
     * value + off, 保证计算后的值在[-180, 180]值域内
     *
     * @param value 经度
     * @param off   可正可负
     * @return 计算后的值, 在值域内
     */
    public static double normalizeLongitude(double value, double off) {
        double d = value + off;
        // Only one 360 step is applied, for example 170 + 30 = 200 becomes -160. A sum above 540
        // or below -540 stays out of range.
        if (d > 180) {
            return d - 360;
        } else if (d < -180) {
            return d + 360;
        }
        return d;
    }


}
