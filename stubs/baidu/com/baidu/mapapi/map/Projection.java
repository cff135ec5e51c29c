// Stand-in for Baidu map Projection: screen points to map points, in the Web Mercator scale of
// the map's zoom level around its centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng centre = status.target != null ? status.target : new LatLng(0, 0);
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, status.zoom));
        double lng = centre.longitude + (point.x - width / 2.0) * degreesPerPixel;
        // Latitude steps are linear here, scaled by the centre's cosine, not the exact Mercator
        // curve.
        double lat = centre.latitude - (point.y - height / 2.0) * degreesPerPixel * Math.cos(Math.toRadians(centre.latitude));
        return new LatLng(lat, lng);
    }
}
