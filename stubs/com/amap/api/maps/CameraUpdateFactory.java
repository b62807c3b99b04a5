// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a map renderer not served by Maven Central:
// makes camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public void apply(AMap map) {
                map.setCamera(target, map.getZoom());
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public void apply(AMap map) {
                map.setCamera(target, zoom);
            }
        });
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public void apply(AMap map) {
                map.setCamera(map.getTarget(), zoom);
            }
        });
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public void apply(AMap map) {
                map.setCamera(map.getTarget(), map.getZoom() + 1);
            }
        });
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public void apply(AMap map) {
                map.setCamera(map.getTarget(), map.getZoom() - 1);
            }
        });
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padded view. */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
                                                   final int paddingRight, final int paddingTop,
                                                   final int paddingBottom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public void apply(AMap map) {
                double west = Projection.lngToX(bounds.southwest.longitude, 0);
                double east = Projection.lngToX(bounds.northeast.longitude, 0);
                double north = Projection.latToY(bounds.northeast.latitude, 0);
                double south = Projection.latToY(bounds.southwest.latitude, 0);
                LatLng center = new LatLng(Projection.yToLat((north + south) / 2, 0),
                        Projection.xToLng((west + east) / 2, 0));
                double width = Math.max(1, map.getViewWidth() - paddingLeft - paddingRight);
                double height = Math.max(1, map.getViewHeight() - paddingTop - paddingBottom);
                double zoomX = east > west ? Math.log(width / (east - west)) / Math.log(2) : AMap.MAX_ZOOM;
                double zoomY = south > north ? Math.log(height / (south - north)) / Math.log(2) : AMap.MAX_ZOOM;
                map.setCamera(center, (float) Math.min(zoomX, zoomY));
            }
        });
    }
}
