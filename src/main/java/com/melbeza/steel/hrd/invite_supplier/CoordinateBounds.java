/*
 * Accumulates a latitude/longitude bounding box from map points, one include call at a time.
 * Latitude is a plain min/max. Longitude is kept as a west-to-east arc that may wrap across the
 * 180/-180 meridian, and it grows toward whichever side needs the smaller eastward gap, using the
 * GeoMath helpers.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.amap.api.maps.model.LatLng;

/**
 * 经纬度边界
 */
public class CoordinateBounds {

    /**
     * Both latitudes start at opposite extremes so that the first included point sets both of
     * them; until then max is below min.
     */
    private double maxLatitude = -Double.MAX_VALUE;
    private double minLatitude = Double.MAX_VALUE;

    /**
     * NaN marks that no longitude has been included yet, and both longitude getters return NaN
     * until then.
     */
    private double westLongitude = Double.NaN;
    private double eastLongitude = Double.NaN;

    public CoordinateBounds include(LatLng location) {
        if (location == null) {
            return this;
        }
        maxLatitude = Math.max(maxLatitude, location.latitude); //最大纬度
        minLatitude = Math.min(minLatitude, location.latitude); //最小纬度
        double lng = location.longitude;
        if (Double.isNaN(westLongitude)) {
            westLongitude = lng;
            eastLongitude = lng;
        } else if (!GeoMath.isLongitudeInRange(lng, westLongitude, eastLongitude)) {
            //点不在经度区间[westLongitude, eastLongitude]
            //更新已有的区间是否需要更新
            //右边以westLongitude为界的距离
            double distToWest = GeoMath.clockwiseDistance(lng, westLongitude);
            //左边以eastLongitude为界的距离
            double distToEast = GeoMath.clockwiseDistance(eastLongitude, lng);
            // Example with arc [170, 175] and lng -178: distToWest is clockwiseDistance(-178, 170)
            // = 348 and distToEast is clockwiseDistance(175, -178) = 7, so east becomes -178 and
            // the arc wraps across 180. A tie also moves east.
            if (distToWest < distToEast) {
                //以西边界扩展区间(包容需要较小的一边)
                westLongitude = lng;
            } else {
                //以东边界扩展区间(包容需要较小的一边)
                eastLongitude = lng;
            }
        }//else lng在已有经度区间内, 无需处理

        return this;
    }

    public double getMaxLatitude() {
        return maxLatitude;
    }

    public double getMinLatitude() {
        return minLatitude;
    }

    public double getWestLongitude() {
        return westLongitude;
    }

    public double getEastLongitude() {
        return eastLongitude;
    }
}
