// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a map renderer not served by Maven Central:
// a change of the map's camera (target and zoom level).
package com.amap.api.maps;

public final class CameraUpdate {
    interface Change {
        void apply(AMap map);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
