// Stand-in for AMap's map SDK (com.amap.api.maps), not served: a plain stand-in for AMap's map renderer; only the members this app calls.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(target, zoom, c.tilt, c.bearing);
        });
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing);
        });
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** Fits the bounds into the view less the given margins (Web Mercator, 256 px tiles). */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
                                                   final int top, final int bottom) {
        return new CameraUpdate(map -> {
            double[] sw = Projection.world(bounds.southwest, 0), ne = Projection.world(bounds.northeast, 0);
            double w = Math.max(1, map.width() - left - right), h = Math.max(1, map.height() - top - bottom);
            double zoom = Math.min(Math.log(w / Math.max(ne[0] - sw[0], 1e-9)), Math.log(h / Math.max(sw[1] - ne[1], 1e-9)))
                    / Math.log(2);
            CameraPosition c = map.getCameraPosition();
            float z = new CameraPosition(c.target, (float) zoom, 0, 0).zoom;
            double[] a = Projection.world(bounds.southwest, z), b = Projection.world(bounds.northeast, z);
            Point p = map.pointToCenter();
            double cx = (a[0] + b[0]) / 2 - ((left + map.width() - right) / 2.0 - p.x);
            double cy = (a[1] + b[1]) / 2 - ((top + map.height() - bottom) / 2.0 - p.y);
            return new CameraPosition(Projection.latLng(cx, cy, z), z, c.tilt, c.bearing);
        });
    }
}
