// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a map renderer not served by Maven Central:
// turns screen points into map coordinates (Web Mercator, 256-pixel tiles) for the current
// camera and view size.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double worldSize(double zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double lngToX(double lng, double zoom) {
        return (lng + 180) / 360 * worldSize(zoom);
    }

    static double latToY(double lat, double zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    static double xToLng(double x, double zoom) {
        return x / worldSize(zoom) * 360 - 180;
    }

    static double yToLat(double y, double zoom) {
        double n = Math.PI - 2 * Math.PI * y / worldSize(zoom);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng target = map.getTarget();
        double zoom = map.getZoom();
        double x = lngToX(target.longitude, zoom) + point.x - map.getViewWidth() / 2.0;
        double y = latToY(target.latitude, zoom) + point.y - map.getViewHeight() / 2.0;
        return new LatLng(yToLat(y, zoom), xToLng(x, zoom));
    }

}
