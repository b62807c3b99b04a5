// Stand-in for the AMap location SDK (com.amap.api.location), a device location service not served
// by Maven Central: the distance in metres between two points on the earth (great-circle).
package com.amap.api.location;

public class CoordinateConverter {

    static final double EARTH_RADIUS = 6371008.8;

    public static float calculateLineDistance(DPoint start, DPoint end) {
        if (start == null || end == null) {
            return 0f;
        }
        return (float) distance(start.getLatitude(), start.getLongitude(),
                end.getLatitude(), end.getLongitude());
    }

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
