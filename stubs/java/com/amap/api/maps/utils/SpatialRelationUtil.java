// Stand-in for AMap's map SDK (com.amap.api.maps.utils), not served: only the members this app calls, computed for real.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    /**
     * The point of the polyline nearest to the given point, with the index of the segment's first
     * vertex (locally flat: longitude scaled by the cosine of the latitude). Null for no points.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) return null;
        if (points.size() == 1) return new Pair<>(0, points.get(0));
        double k = Math.cos(Math.toRadians(point.latitude));
        Pair<Integer, LatLng> best = null;
        double bestD = Double.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i), b = points.get(i + 1);
            double ax = a.longitude * k, ay = a.latitude, dx = b.longitude * k - ax, dy = b.latitude - ay;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((point.longitude * k - ax) * dx + (point.latitude - ay) * dy) / len));
            double px = ax + t * dx, py = ay + t * dy;
            double d = (px - point.longitude * k) * (px - point.longitude * k) + (py - point.latitude) * (py - point.latitude);
            if (d < bestD) {
                bestD = d;
                best = new Pair<>(i, new LatLng(a.latitude + t * (b.latitude - a.latitude),
                        a.longitude + t * (b.longitude - a.longitude)));
            }
        }
        return best;
    }
}
