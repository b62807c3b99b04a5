// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a map renderer not served by Maven Central:
// the distance in metres between two points (great-circle).
package com.amap.api.maps;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

public class AMapUtils {
    public static float calculateLineDistance(LatLng start, LatLng end) {
        if (start == null || end == null) {
            return 0f;
        }
        return (float) CoordinateConverter.distance(start.latitude, start.longitude,
                end.latitude, end.longitude);
    }
}
